/*
 * Creates and drops a SQLite table of passport entries, each with an id, SKU, price, description,
 * active flag and duration, all TEXT.
 */
package app.cache.schema;

import android.database.sqlite.SQLiteDatabase;

public class PassportSchema {
    public static void createTable(SQLiteDatabase db) {
        // The id column is separate from _id. _id is assigned locally, while id holds whatever
        // value is inserted.
        String sql = "CREATE TABLE PassportTable("
                + "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "id TEXT, "
                + "product_sku TEXT, "
                + "price TEXT, "
                + "description TEXT, "
                + "is_active TEXT, "
                + "duration TEXT"
                + ");";

        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS PassportTable";

        db.execSQL(sql);
    }
}
