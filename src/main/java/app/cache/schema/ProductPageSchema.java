/*
 * Creates and drops a SQLite table of product-page settings: message bar, a people-bought banner
 * with min and max refresh increments, image-scroll, guarantee and creative values, and
 * featured-collection tab settings, all TEXT.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class ProductPageSchema

{
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        // increment_on_page_refresh_max and _min are TEXT with no CHECK, so the table accepts a
        // non-numeric value or a min above the max.
        String sql = "CREATE TABLE ProductPageTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "global_message_bar_status TEXT, "
                + "global_message_text TEXT, "
                + "yellow_people_bought_banner TEXT, "

                + "increment_on_page_refresh_max TEXT, "
                + "increment_on_page_refresh_min TEXT, "

                + "product_image_scroll_status TEXT, "
                + "product_image_scroll TEXT, "

                + "smile_guarantee_status TEXT, "
                + "select_creative TEXT, "

                + "featured_collection_tab_status TEXT, "
                + "featured_collection_number_of_product_shown TEXT, "
                + "exclusion_product_for_gloabl_message_bar TEXT "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        String sql = "DROP TABLE IF EXISTS ProductPageTable";

        db.execSQL(sql);
    }

}
