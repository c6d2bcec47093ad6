/*
 * Creates and drops the SQLite table that caches one collection's products. Every product field is
 * TEXT, even height, width and price, and _id comes from AUTOINCREMENT.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class BestOfYearCollectionSchema
{
	//create table
	public static void createTable(SQLiteDatabase db)
	{
		String sql = "CREATE TABLE BestOfYearCollectionTable"
				+ "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "image TEXT, "
				+ "productImagePath TEXT, "
				+ "productBase TEXT, "
				+ "storeId TEXT, "
				+ "brandCode TEXT, "
				+ "productname TEXT, "
				+ "height TEXT, "
				+ "width TEXT,"
				+ "discription TEXT, "
                + "price TEXT "
                + ");";

		db.execSQL(sql);
	}

	//drop table
	public static void dropTable(SQLiteDatabase db)
	{
		// IF EXISTS lets this run on a database where the table was never created.
		String sql = "DROP TABLE IF EXISTS BestOfYearCollectionTable";

		db.execSQL(sql);
	}
	
}
