/*
 * Creates and drops another product table with the same ten TEXT product columns as the other
 * collection tables, under its own table name.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class MarryPoppinsCollectionSchema 
{
	
	//create table
			public static void createTable(SQLiteDatabase db)
			{
				String sql = "CREATE TABLE MarryPoppinsCollectionTable"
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
				// There is no IF NOT EXISTS, so calling createTable twice without a dropTable in
				// between throws SQLException.
				db.execSQL(sql);
			}

			//drop table
			public static void dropTable(SQLiteDatabase db)
			{
				String sql = "DROP TABLE IF EXISTS MarryPoppinsCollectionTable";

				db.execSQL(sql);
			}
}
