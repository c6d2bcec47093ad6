/*
 * Creates and drops a SQLite table of countries keyed by an AUTOINCREMENT _id, with a required
 * country_code and an optional name and country_code3.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class CountrySchema
{
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        String sql = "CREATE TABLE CountryTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "country_code TEXT NOT NULL, "
                + "country_name TEXT, "
                + "country_code3 TEXT "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        // IF EXISTS keeps the drop from failing on a fresh database.
        String sql = "DROP TABLE IF EXISTS CountryTable";

        db.execSQL(sql);
    }
}
