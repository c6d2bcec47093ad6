/*
 * Creates and drops a SQLite table of flower-type entries. Each row holds an image, a title and
 * the collection title, collection id and brand id it links to, all as TEXT.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class FlowerTypeSchema
{
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        String sql = "CREATE TABLE FlowerTypeTable"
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
        // The drop does nothing when the table is missing.
        String sql = "DROP TABLE IF EXISTS FlowerTypeTable";

        db.execSQL(sql);
    }
}
