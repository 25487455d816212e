/*
 * Builds a CREATE TABLE IF NOT EXISTS statement from a subclass's table name, ordered column map
 * and constraint clause, and runs plain queries against that table.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public abstract class TableSchema
{
	public abstract Map<String, String> getColumns();

	public String buildCreateSql()
	{
		StringBuilder builder = new StringBuilder();
		Map<String, String> mapColumns = this.getColumns();

		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(this.getTableName());
		builder.append(" (");

		for(String columnkey: mapColumns.keySet())
		{
			builder.append(columnkey).append(" ");
			// Every column, the last one included, is followed by ", ", so getConstraints must
			// return a non-empty clause; for userRecord the statement ends "extra text, UNIQUE
			// (userId) ON CONFLICT REPLACE);".
			builder.append(mapColumns.get(columnkey)).append(", ");
		}

		builder.append(this.getConstraints()).append(");");

		return builder.toString();
	}

	public abstract String getTableName();

	public abstract String getConstraints();

	public Cursor queryTable(final SQLiteDatabase db, final String[] columns, final String selection, final String[] selectionArgs, final String orderBy)
	{
		return db.query(this.getTableName(), columns, selection, selectionArgs, null, null, orderBy);
	}

}
