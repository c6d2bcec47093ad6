/*
 * Creates and drops a SQLite table of recent search keywords. Each keyword has an INTEGER
 * recent_timeStamp, so rows order numerically by time.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class RecentSearchSchema
{
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        String sql = "CREATE TABLE RecentSearchTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "recent_keyword TEXT, "
                + "recent_timeStamp INTEGER "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        // The drop does nothing when the table is missing.
        String sql = "DROP TABLE IF EXISTS RecentSearchTable";

        db.execSQL(sql);
    }
}
