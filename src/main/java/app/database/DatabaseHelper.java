package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wrapper for the app database.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	
	/**
	 * Set once by initialize; getInstance throws until then.
	 */
	public static DatabaseHelper instance;

    public static String DB_NAME = "licai.db";

    public static int DB_VERSION = 2;

	public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

	/**
	 * Creates the single instance of this helper if it does not exist yet.
	 * 
	 * @param context The {@link Context} the database is opened with, NOT NULL
	 */
	public static synchronized void initialize(final Context context)
	{
		// Only the first call creates the helper; later calls ignore their context and keep the
		// first one.
		if(instance == null)
		{
			instance = new DatabaseHelper(context);
		}
	}
	
	/**
	 * This method returns an instance of this singleton class.<br>
	 * It is necessary for {@link #initialize(Context) initialize} to be invoked first before calling this method.
	 * 
	 * @return DatabaseHelper instance
	 * @throws IllegalStateException
	 */
	public static synchronized DatabaseHelper getInstance()
	{
		if(instance != null)
		{
			return instance;
		}

		throw new IllegalStateException(DatabaseHelper.class.getSimpleName()
								+ " is not initialized, call initializeInstance(..) method first.");
	}
	
	@Override
	public void onCreate(final SQLiteDatabase db)
	{
		// Runs only when no database file exists yet, so it creates just the user record table.
		db.execSQL(UserRecordTable.getInstance().buildCreateSql());
	}
	
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
		// Called when the stored version is below DB_VERSION; the rows and schema stay as migrate
		// leaves them.
		UserRecordTable.getInstance().migrate(db, oldVersion, newVersion);
	}
	
}
