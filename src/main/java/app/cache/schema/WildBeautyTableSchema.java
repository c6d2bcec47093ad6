package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wild Beauty products read and written by WildBeautyDao2; every value is stored as text.
 */
public class WildBeautyTableSchema {
	public static void create(SQLiteDatabase db) {
		String sql = "CREATE TABLE WildBeautyTable("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "image TEXT, "
				+ "productImagePath TEXT, "
				+ "productBase TEXT, "
				+ "storeId TEXT, "
				+ "brandCode TEXT, "
				+ "productname TEXT, "
				+ "height TEXT, "
				+ "width TEXT, "
				+ "discription TEXT, "
				+ "price TEXT "
				+ ");";

		db.execSQL(sql);
	}

	public static void drop(SQLiteDatabase db) {
		String sql = "DROP TABLE IF EXISTS WildBeautyTable";

		db.execSQL(sql);
	}

}
