/*
 * Creates and drops the SQLite table that caches collection-page settings, such as message bar,
 * trending collection and products-per-line values. Every column is TEXT, so flags and counts are
 * stored and returned as strings.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class CollectionPageSchema {

    //create table
    public static void createTable(SQLiteDatabase db) {
        // A plain CREATE TABLE throws SQLException if the table already exists, so dropTable must
        // run first whenever the table is rebuilt.
        String sql = "CREATE TABLE CollectionPageTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "global_message_bar_status TEXT, "
                + "global_message_bar_text TEXT, "
                + "imoc_global_status TEXT, "
                + "imoc_collection_status TEXT, "

                + "trending_collection_status TEXT, "
                + "trending_collection_title TEXT, "
                + "trending_collection_id TEXT, "
                + "trending_collection_number_of_products TEXT, "
                + "location_type_status TEXT, "

                + "products_per_line_portrait TEXT, "
                + "products_per_line_landscape TEXT, "
                + "show_more_in_stock_button TEXT, "
                + "exclusion_collection_for_gloabl_message_bar TEXT, "

                + "exclusion_collection_for_imoc TEXT, "
                + "trending_collection_id_brand_id TEXT "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes dropping a table that was never created a no-op rather than an error.
        String sql = "DROP TABLE IF EXISTS CollectionPageTable";

        db.execSQL(sql);
    }

}
