/*
 * Creates and drops a SQLite table of delivery countries, with a name, two country-code columns, a
 * collection, a flag value and an orders value.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class InternationalDeliverySchema
{
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        // orders is the only INTEGER column here, so it sorts numerically, with 2 before 10,
        // unlike the TEXT orders column in FindAGiftTable.
        String sql = "CREATE TABLE InternationalDeliveryTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "delivery_country_name TEXT, "
                + "country_code_2 TEXT, "
                + "country_code_3 TEXT, "
                + "collection TEXT, "
                + "delivery_country_flag TEXT, "
                + "orders INTEGER "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        String sql = "DROP TABLE IF EXISTS InternationalDeliveryTable";

        db.execSQL(sql);
    }
}
