/*
 * Creates and drops a SQLite table that maps each occasion name, which is required, to a
 * collection id, a brand id and an orders value stored as TEXT.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class FindAGiftSchema {
	public static void createTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE FindAGiftTable("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "occassion_name TEXT NOT NULL, "
                + "collection_id TEXT, "
				+ "orders TEXT, "
                + "brand_id TEXT "
				+ ");";

		db.execSQL(sql);
	}

	public static void dropTable(SQLiteDatabase db) {
		String sql = "DROP TABLE IF EXISTS FindAGiftTable";

		db.execSQL(sql);
	}
}
