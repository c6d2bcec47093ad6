package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * Trending entries read and written by TrendingDao; trending_order is INTEGER so ordering by it
 * is numeric.
 */
public class TrendingTableSchema {
	public static void create(SQLiteDatabase db) {
		String sql = "CREATE TABLE TrendingTable("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "keyword TEXT, "
				+ "collection_id TEXT, "
				+ "startDate TEXT, "
				+ "endDate TEXT, "
				+ "trending_order INTEGER "
				+ ");";

		db.execSQL(sql);
	}

	public static void drop(SQLiteDatabase db) {
		String sql = "DROP TABLE IF EXISTS TrendingTable";

		db.execSQL(sql);
	}

}
