/*
 * Creates and drops a SQLite lookup table of state codes and names, where a row cannot be inserted
 * without a state_code.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class CanadaStatesSchema {
	public static void createTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE CanadaStatesTable("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "state_code TEXT NOT NULL, "
				+ "state_name TEXT "
				+ ");";

		db.execSQL(sql);
	}

	public static void dropTable(SQLiteDatabase db) {
		String sql = "DROP TABLE IF EXISTS CanadaStatesTable";

		db.execSQL(sql);
	}

}
