package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * US states read and written by StatesDao2; same columns as CanadaStatesTable.
 */
public class StatesTableSchema {
	public static void create(SQLiteDatabase db) {
		String sql = "CREATE TABLE StatesTable("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "state_code TEXT NOT NULL, "
				+ "state_name TEXT "
				+ ");";

		db.execSQL(sql);
	}

	public static void drop(SQLiteDatabase db) {
		String sql = "DROP TABLE IF EXISTS StatesTable";

		db.execSQL(sql);
	}

}
