/*
 * Creates and drops a SQLite table of occasion entries with the same columns as FlowerTypeTable:
 * image, title, collection title, collection id and brand id, all TEXT.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class OccasionSchema
{
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        String sql = "CREATE TABLE OccasionTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "image TEXT, "
                + "title TEXT, "
                + "collection_title TEXT, "
                + "collection_id TEXT, "
                + "brand_id TEXT "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        String sql = "DROP TABLE IF EXISTS OccasionTable";

        db.execSQL(sql);
    }
}
