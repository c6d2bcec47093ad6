/*
 * Creates and drops the SQLite table for checkout items. Each row combines a product with its
 * pricing, recipient name and address, delivery date, card message, flexible-delivery fields and
 * add-ons. Most columns are TEXT. The is-flags and ignoreCardMessage are INTEGER, as are quantity,
 * noOfViews and timeStamp; price and shipppingCharge are REAL, and addonList is a BLOB.
 * createTable has no IF NOT EXISTS, so dropTable must run before it when the table is rebuilt.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * Code that reads or writes this table must use the column names exactly as spelled here, for
 * example shipppingCharge with three p's, catagoryname and ocassionCode.
 */
public class ProductCheckoutSchema
{
    public static void createTable(SQLiteDatabase db)
    {
        // Money values are split across types. Because price is REAL, 49.99 compares numerically,
        // while skuListprice, taxAmount and discountAmount are TEXT and compare as strings.
        // addonList as a BLOB stores raw bytes as given.
        String sql = "CREATE TABLE ProductCheckoutTable"
                + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "

                + "catentryId TEXT, "
                + "partNumber TEXT, "
                + "productBase TEXT, "
                + "productName TEXT, "

                + "brandCode TEXT, "
                + "skuMinSalePrice TEXT, "
                + "skuMinPrice TEXT, "
                + "imagePath TEXT, "
                + "deceasedName TEXT, "

                + "serviceTime TEXT, "
                + "description TEXT, "
                + "longDescription TEXT, "
                + "title TEXT ,"

                + "prodType TEXT, "
                + "zipCode TEXT, "
                + "productImagePath TEXT, "
                + "firstName TEXT, "

                + "lastName TEXT, "
                + "addressOne TEXT, "
                + "addressTwo TEXT, "
                + "city TEXT ,"

                + "isCityNotShown INTEGER ,"
                + "isBillingAddress INTEGER ,"
                + "state TEXT, "
                + "deliverZipCode TEXT, "

                + "countryCode TEXT, "
                + "deliveryDate TEXT, "
                + "personalizedDetails TEXT, "
                + "timeStamp INTEGER, "

                + "noOfViews INTEGER, "
                + "quantity INTEGER, "
                + "price REAL, "
                + "skuListprice TEXT, "

                + "productSKU TEXT, "
                + "logicalOrder TEXT, "
                + "shipppingCharge REAL, "
                + "addonList BLOB, "

                + "cardMessage TEXT, "
                + "shipAlone TEXT, "
                + "shipNow TEXT, "
                + "ocassionCode TEXT, "

                + "taxAmount TEXT, "
                + "discountAmount TEXT,"
                + "serviceCharge TEXT,"
                + "demoGraphicsID TEXT,"

                + "ignoreCardMessage INTEGER, "
                + "phoneNumber TEXT,"
                + "countryName TEXT,"
                + "isInternational INTEGER,"

                + "countryCode3 TEXT,"
                + "locationId TEXT,"
                + "messageName TEXT,"

                + "catagoryname TEXT, "
                + "catagoryid TEXT, "
                + "flexGuarantedFlag TEXT, "
                + "outsideDate TEXT, "
                + "businessName TEXT, "
                + "fleximsg TEXT, "
                + "flexOptionCode TEXT, "
                + "flexSplInstruction TEXT, "

                + "customerDOB TEXT, "
                + "forcedDelDate TEXT, "
                + "flexDate TEXT, "
                + "personalizationInformation TEXT, "
                + "storeId TEXT, "
                + "totSurCharge TEXT "

                + ");";

        // Throws SQLException if ProductCheckoutTable already exists.
        db.execSQL(sql);
    }

    //drop table
    public static void dropTable(SQLiteDatabase db)
    {
        // IF EXISTS lets the drop run even before the table has been created.
        String sql = "DROP TABLE IF EXISTS ProductCheckoutTable";

        db.execSQL(sql);
    }

}
