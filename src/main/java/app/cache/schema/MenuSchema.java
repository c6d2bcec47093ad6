/*
 * Creates and drops the SQLite menu table, where menu_id is required and UNIQUE, so each menu item
 * is stored at most once.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class MenuSchema {
    //create table
    public static void createTable(SQLiteDatabase db) {
        // Inserting a second row with an existing menu_id violates the UNIQUE constraint.
        // menu_order and the dates are TEXT, so they sort as strings, with "10" before "9".
        String sql = "CREATE TABLE MenuTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "menu_id TEXT NOT NULL UNIQUE, "
                + "menu_order TEXT, "
                + "menu_parent_id TEXT, "
                + "menu_collection_id TEXT, "
                + "menu_link_collection_id TEXT, "
                + "menu_title TEXT, "
                + "menu_label TEXT, "
                + "menu_start_date TEXT, "
                + "menu_end_date TEXT, "
                + "menu_brand_id TEXT "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS MenuTable";

        db.execSQL(sql);
    }

}
