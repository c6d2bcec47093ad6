/*
 * Creates and drops a SQLite table of payment-method status flags: three columns for Android and
 * four for iPhone, all TEXT.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class PaymentPageSchema {
    //create table
    public static void createTable(SQLiteDatabase db)
    {
        // Each platform's flags are separate columns, so adding a payment method means adding a
        // column for each platform and rebuilding the table through dropTable and createTable.
        String sql = "CREATE TABLE PaymentPageTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "android_paypal_status TEXT, "
                + "android_visa_checkout_status TEXT, "
                + "android_google_wallet_status TEXT, "

                + "iphone_paypal_status TEXT, "
                + "iphone_visa_checkout_status TEXT, "
                + "iphone_google_wallet_status TEXT, "
                + "iphone_apple_pay_status TEXT "
                + ");";

        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        String sql = "DROP TABLE IF EXISTS PaymentPageTable";

        db.execSQL(sql);
    }
}
