/*
 * Creates and drops the SQLite table that caches the newer home page layout. It holds three image
 * URLs, a message bar, a three-item collection block, two featured blocks of six text/link/image
 * slots each, a banner block, a four-item grid, a product block and two titles. Every value is
 * TEXT, including the block status flags. Unlike the other schema classes, createTable uses IF NOT
 * EXISTS, so it can run against an existing table without a drop first.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * The columns follow a regular pattern. A featured block has a status, a title and six slots of
 * three columns, so 2 + 6 × 3 = 20 columns. The grid has 2 + 4 × 3 = 14 columns, and the
 * collection block has 1 + 3 × 3 = 10. That gives 80 columns including _id.
 */
public class NewHomePageSchema {

    //create table
    public static void createTable(SQLiteDatabase db)
    {
        // With IF NOT EXISTS an existing table is left as it is, and columns missing from it are
        // not added. Changing this column list therefore only takes effect after dropTable.
        String sql = "CREATE TABLE IF NOT EXISTS NewHomePageTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "collection_image_url TEXT, "
                + "grid_image_url TEXT, "
                + "banner_image_url TEXT, "

                + "global_message_bar TEXT, "
                + "global_message_text TEXT, "
                + "global_message_link_status TEXT, "
                + "global_message_link TEXT, "

                + "collection_block_status TEXT, "
                + "collection_1_text TEXT, "
                + "collection_1_link TEXT, "
                + "collection_1_image TEXT, "

                + "collection_2_text TEXT, "
                + "collection_2_link TEXT, "
                + "collection_2_image TEXT, "

                + "collection_3_text TEXT, "
                + "collection_3_link TEXT, "
                + "collection_3_image TEXT, "

                + "featured_collection_block_status1 TEXT, "
                + "featured_collection_1_title TEXT, "

                + "featured_collection_1_text_1 TEXT, "
                + "featured_collection_1_link_1 TEXT, "
                + "featured_collection_1_image_1 TEXT, "

                + "featured_collection_1_text_2 TEXT, "
                + "featured_collection_1_link_2 TEXT, "
                + "featured_collection_1_image_2 TEXT, "

                + "featured_collection_1_text_3 TEXT, "
                + "featured_collection_1_link_3 TEXT, "
                + "featured_collection_1_image_3 TEXT, "

                + "featured_collection_1_text_4 TEXT, "
                + "featured_collection_1_link_4 TEXT, "
                + "featured_collection_1_image_4 TEXT, "

                + "featured_collection_1_text_5 TEXT, "
                + "featured_collection_1_link_5 TEXT, "
                + "featured_collection_1_image_5 TEXT, "

                + "featured_collection_1_text_6 TEXT, "
                + "featured_collection_1_link_6 TEXT, "
                + "featured_collection_1_image_6 TEXT, "

                + "banner_image_block_status TEXT, "
                + "banner_image TEXT, "
                + "banner_image_link TEXT, "

                + "featured_collection_block_status2 TEXT, "
                + "featured_collection_2_title TEXT, "

                + "featured_collection_2_text_1 TEXT, "
                + "featured_collection_2_link_1 TEXT, "
                + "featured_collection_2_image_1 TEXT, "

                + "featured_collection_2_text_2 TEXT, "
                + "featured_collection_2_link_2 TEXT, "
                + "featured_collection_2_image_2 TEXT, "

                + "featured_collection_2_text_3 TEXT, "
                + "featured_collection_2_link_3 TEXT, "
                + "featured_collection_2_image_3 TEXT, "

                + "featured_collection_2_text_4 TEXT, "
                + "featured_collection_2_link_4 TEXT, "
                + "featured_collection_2_image_4 TEXT, "

                + "featured_collection_2_text_5 TEXT, "
                + "featured_collection_2_link_5 TEXT, "
                + "featured_collection_2_image_5 TEXT, "

                + "featured_collection_2_text_6 TEXT, "
                + "featured_collection_2_link_6 TEXT, "
                + "featured_collection_2_image_6 TEXT, "

                + "grid_collection_block_status TEXT, "
                + "grid_collection_title TEXT, "

                + "grid_collection_1_text TEXT, "
                + "grid_collection_1_link TEXT, "
                + "grid_collection_1_image TEXT, "

                + "grid_collection_2_text TEXT, "
                + "grid_collection_2_link TEXT, "
                + "grid_collection_2_image TEXT, "

                + "grid_collection_3_text TEXT, "
                + "grid_collection_3_link TEXT, "
                + "grid_collection_3_image TEXT, "

                + "grid_collection_4_text TEXT, "
                + "grid_collection_4_link TEXT, "
                + "grid_collection_4_image TEXT, "

                + "product_block_status TEXT, "
                + "product_block_text TEXT, "
                + "product_block_collection_id TEXT, "

                + "banner_title TEXT, "
                + "global_nav_title TEXT "

                + ");";

        // A second call is a no-op rather than an SQLException, because of IF NOT EXISTS.
        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        // IF EXISTS makes the drop a no-op when the table has not been created yet.
        String sql = "DROP TABLE IF EXISTS NewHomePageTable";

        db.execSQL(sql);
    }

}
