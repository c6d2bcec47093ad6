/*
 * Creates and drops a SQLite table of app-wide settings: two sign-in button values, store locator
 * and call-us values, two image URL prefixes and three switches, all stored as TEXT.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class OtherSettingsSchema {

    public static void createTable(SQLiteDatabase db) {
        // No boolean type or CHECK is imposed on the switch columns, so whatever string is written
        // is returned unchanged.
        String sql = "CREATE TABLE OtherSettingsTable("
                + "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "facebook_signin_button TEXT, "
                + "google_signin_button TEXT, "
                + "store_locator TEXT, "
                + "call_us TEXT, "
                + "prefix_banner_images_url TEXT, "
                + "wrap_up_product_switch TEXT, "
                + "forced_guided_nav_switch TEXT, "
                + "earliest_delivery_date_switch TEXT, "
                + "prefix_tile_images_url TEXT"
                +");";

        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS OtherSettingsTable";

        db.execSQL(sql);
    }

}
