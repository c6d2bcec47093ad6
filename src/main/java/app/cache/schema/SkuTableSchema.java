package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * The SKU table that BerriesDatabaseHelper creates, and clears together with the cart on
 * resetDatabase. No DAO of the app reads or writes it, so it holds only a SKU column.
 */
public class SkuTableSchema {
	public static void create(SQLiteDatabase db) {
		String sql = "CREATE TABLE SkuTable("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "productSKU TEXT "
				+ ");";

		db.execSQL(sql);
	}

	public static void drop(SQLiteDatabase db) {
		String sql = "DROP TABLE IF EXISTS SkuTable";

		db.execSQL(sql);
	}

}
