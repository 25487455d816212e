/*
 * Keeps one row per user id in the userRecord table, holding login name, gesture and last login
 * time. Each operation takes the readable or writable database from the DatabaseHelper singleton,
 * so DatabaseHelper.initialize must have run first, and most close the helper when done so the
 * next call reopens it. saveRecord builds on getUserRecord and updateLoginTime, while
 * getUserRecord and getGesture read rows through getQueryColumns and readRecord, which must name
 * the same columns.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bratarel.licai.model.UserRecord;

import app.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserRecordTable extends TableSchema {

    public static UserRecordTable instance;


    public static synchronized UserRecordTable getInstance()
    {
        if(instance == null)
        {
            instance = new UserRecordTable();
        }
        return instance;
    }

    @Override
    public Map<String, String> getColumns()
    {
        // A LinkedHashMap keeps insertion order, so buildCreateSql emits the columns in exactly
        // this order.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("_id", "integer primary key autoincrement");
        map.put("userId", "text NOT NULL");
        map.put("loginName", "text NOT NULL");
        map.put("gesture", "text");
        map.put("loginTime", "TIMESTAMP DEFAULT CURRENT_TIMESTAMP ");
        map.put("extra", "text");
        return map;
    }

    // 根据用户id读取用户信息
    public UserRecord getUserRecord(String userId) {
        UserRecord userRecord = null;
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query("userRecord", getQueryColumns(),
                "userId=?", new String[] { userId.toString() },
                null, null, null);
        cursor.moveToFirst();
        // Returns null for an empty id or no match; the loop keeps the last row, but the UNIQUE
        // (userId) constraint leaves at most one.
        while (!cursor.isAfterLast()) {
            userRecord = readRecord(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        DatabaseHelper.getInstance().close();
        return userRecord;
    }

    public final void updateLoginTime(String userId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        if (StringUtils.isEmptyOrNull(userId)) return;
        ContentValues values = new ContentValues();
        String loginTime = currentTime();
        values.put("loginTime", loginTime);
        String whereClause = "userId=?";
        String [] whereArgs = new String[]{String.valueOf(userId)};
        db.update("userRecord", values, whereClause, whereArgs);
        DatabaseHelper.getInstance().close();
    }

    public final String [] getQueryColumns(){
        // Omits _id, loginTime and extra; readRecord looks up exactly these three names, so the
        // two must change together.
        String[] columns = new String[]{"userId", "loginName", "gesture"};
        return columns;
    }

    /**
     * Formats in the default time zone as yyyy-MM-dd HH:mm:ss text; a new SimpleDateFormat per
     * call avoids sharing that non-thread-safe class.
     */
    public final String currentTime() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date());
    }


    /**
     * Inserts a new row and returns its row id, or -1 if the insert fails; for an existing user
     * only the login time is refreshed and 0 is returned.
     */
    public long saveRecord(String userId, String loginName) {
        UserRecord record = getUserRecord(userId);
        if (record == null) {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            // A blank loginName leaves the NOT NULL column unset, which makes SQLite reject the
            // row, so insert returns -1.
            if (StringUtils.isNotBlank(loginName)) {
                values.put("loginName", loginName);
            }
            values.put("loginTime", currentTime());
            long ret = db.insert("userRecord", null, values);
            DatabaseHelper.getInstance().close();
            return ret;
        } else {
            updateLoginTime(userId);
            return 0;
        }
    }

    public int updateGesture(String userId, String gesture) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        if (StringUtils.isEmptyOrNull(userId))
            return 0;
        ContentValues values = new ContentValues();
        values.put("gesture", gesture);
        String whereClause = "userId=?";
        String[] whereArgs = new String[] { String.valueOf(userId) };
        // Returns the number of rows changed: 0 when the id is empty or unknown, otherwise 1 given
        // the unique userId.
        int ret = db.update("userRecord", values, whereClause,
                whereArgs);
        DatabaseHelper.getInstance().close();
        return ret;
    }

    public String getGesture(String userId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        String [] columns = getQueryColumns();
        Cursor cursor = queryTable(db, columns,
                "userId = ?", new String[]{""+userId}, null);
        // Stays "" when no row matches; a matching row with no stored gesture yields null from
        // getString.
        String gesture = "";
        if (cursor.moveToNext()) {
            gesture = cursor.getString(cursor.getColumnIndex("gesture"));
        }
        if (!cursor.isClosed())
            cursor.close();
        DatabaseHelper.getInstance().close();
        return gesture;
    }

    public final UserRecord readRecord(Cursor cursor) {
        // Reads the cursor's current row, so the caller must position it first; getColumnIndex
        // gives -1 for a column the query did not select.
        UserRecord record = new UserRecord();
        record.setUserId(cursor.getString(cursor
                .getColumnIndex("userId")));
        record.setLoginName(cursor.getString(cursor.getColumnIndex("loginName")));
        record.setGesture(cursor.getString(cursor.getColumnIndex("gesture")));
        return record;
    }
    @Override
    public String getTableName()
    {
        return "userRecord";
    }

    @Override
    public String getConstraints()
    {
        // ON CONFLICT REPLACE makes an insert with an existing userId delete the old row and store
        // the new one instead of failing.
        return "UNIQUE (userId) ON CONFLICT REPLACE";
    }

    public void migrate(final SQLiteDatabase db, final int oldVersion, final int newVersion){
    }
}
