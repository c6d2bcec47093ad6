/*
 * Creates and drops a SQLite table of recently viewed products. It holds catalog ids, names,
 * prices, images, descriptions, country data, a delivery message, a view count and a timestamp.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class RecentlyViewedSchema
{
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        // Only timeStamp and noOfViews are INTEGER and compare numerically. skuMinSalePrice and
        // skuMinPrice are TEXT, so "100" sorts before "20".
        String sql = "CREATE TABLE RecentlyViewedTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "catentryId TEXT, "
                + "parentCollectionId TEXT, "
                + "partNumber TEXT, "
                + "productBase TEXT, "

                + "productName TEXT, "
                + "brandCode TEXT, "
                + "skuMinSalePrice TEXT, "
                + "skuMinPrice TEXT, "

                + "imagePath TEXT, "
                + "description TEXT, "
                + "longDescription TEXT, "
                + "title TEXT ,"

                + "prodType TEXT, "
                + "country TEXT, "
                + "countryCode TEXT, "
                + "timeStamp INTEGER, "

                + "deliverMessage TEXT, "
                + "noOfViews INTEGER "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        String sql = "DROP TABLE IF EXISTS RecentlyViewedTable";

        db.execSQL(sql);
    }
}
