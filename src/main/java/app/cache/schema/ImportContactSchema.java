/*
 * Creates and drops a SQLite table that pairs a required product_sku with address_detail text, one
 * row per entry under an AUTOINCREMENT _id.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class ImportContactSchema
{
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        String sql = "CREATE TABLE ImportContactTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "product_sku TEXT NOT NULL, "
                + "address_detail TEXT "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        // The drop does not fail when the table is absent.
        String sql = "DROP TABLE IF EXISTS ImportContactTable";

        db.execSQL(sql);
    }
}
