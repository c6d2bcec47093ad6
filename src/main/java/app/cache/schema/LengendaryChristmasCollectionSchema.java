/*
 * Creates and drops a SQLite product table with the same ten TEXT product columns as
 * BestOfYearCollectionTable, under its own table name.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class LengendaryChristmasCollectionSchema 
{
	//create table
			public static void createTable(SQLiteDatabase db)
			{
				// A plain CREATE TABLE throws if the table already exists, so dropTable must run
				// first when the table is rebuilt.
				String sql = "CREATE TABLE LengendaryChristmasCollectionTable"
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
				String sql = "DROP TABLE IF EXISTS LengendaryChristmasCollectionTable";

				db.execSQL(sql);
			}
}
