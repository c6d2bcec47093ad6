/*
 * Creates and drops a SQLite table of menu entries, each with a URL, a title, a parent title and a
 * parent URL.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class MenuGraphQLSchema {
    //create table
    public static void createTable(SQLiteDatabase db) {

        // menu_collection_id has no declared type, so SQLite applies no type conversion to the
        // values stored in it.
        String sql = "CREATE TABLE MenuTableGraphQL"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "menu_url TEXT, "
                + "menu_parent_title TEXT, "
                + "menu_parent_url TEXT, "
                + "menu_title TEXT, "
                + "menu_collection_id" + ");";
        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS MenuTableGraphQL";
        db.execSQL(sql);
    }

}
