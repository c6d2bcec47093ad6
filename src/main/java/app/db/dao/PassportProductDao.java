/*
 * Keeps passport products in the SQLite table PassportTable, keyed by product id, and maps them to
 * and from PassportProductModel using the database handle and TAG inherited from BaseDao. Reading
 * runs queryAll, which leaves its cursor on the first row, then toModelList and readModel per row,
 * with loadAll closing the cursor in a finally block. save looks the product up by id through
 * queryById, then either updates that row or inserts a new one.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.AppLog;

import com.cyvavia.bean.cms.passport.PassportProductModel;

import java.util.ArrayList;
import java.util.List;

public class PassportProductDao extends BaseDao<PassportProductModel> {

    public PassportProductDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Relies on the cursor starting at its first row, as queryAll and queryById leave it; reads
     * getCount rows, converting the current row before advancing.
     */
    public List<PassportProductModel> toModelList(Cursor cursor) {
        List<PassportProductModel> list = new ArrayList<>();
        AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(readModel(cursor));
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * Reads only the current row, mapping column id to the product id and is_active to the product
     * status; a null cursor gives an empty model.
     */
    public PassportProductModel readModel(Cursor cursor) {
        PassportProductModel passportModel = new PassportProductModel();
        if (cursor != null) {
            passportModel.setProductId(cursor.getString(cursor.getColumnIndex("id")));
            passportModel.setProductSKU(cursor.getString(cursor.getColumnIndex("product_sku")));
            passportModel.setProductPrice(cursor.getString(cursor.getColumnIndex("price")));
            passportModel.setProductStatus(cursor.getString(cursor.getColumnIndex("is_active")));
            passportModel.setProductDescription(cursor.getString(cursor.getColumnIndex("description")));
            passportModel.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
        }
        return passportModel;
    }

    public void clearAll() {
        database.delete("PassportTable", null, null);
    }

    public Cursor queryAll() {
        Cursor cursor = database.query("PassportTable",
                null,
                null,
                null,
                null,
                null,
                null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The id is bound as a selection argument rather than joined into the SQL text; the caller
     * must close the returned cursor.
     */
    public Cursor queryById(String id) {
        Cursor cursor = database.query("PassportTable",
                null,
                "id = ?",
                new String[]{id},
                null,
                null,
                null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The finally block closes the cursor even if conversion throws.
     */
    public List<PassportProductModel> loadAll() {
        Cursor cursor = queryAll();
        List<PassportProductModel> list;
        try {
            list = toModelList(cursor);
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<PassportProductModel> getPassportProducts() {
        return loadAll();
    }

    /**
     * Returns the new row id, or -1 both when SQLite reports failure and when an exception is
     * caught and logged.
     */
    public long insert(PassportProductModel model) {
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + model);
            ContentValues values = new ContentValues();
            values.put("id", model.getProductId());
            values.put("product_sku", model.getProductSKU());
            values.put("is_active", model.isProductStatus());
            values.put("description", model.getProductDescription());
            values.put("price", model.getProductPrice());
            values.put("duration", model.getDuration());
            return database.insert("PassportTable", null, values);
        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    @Override
    public void save(PassportProductModel model) {
        // Existence is decided by id alone; the count is taken and the cursor closed before any
        // write happens.
        Cursor cursor = queryById(model.getProductId());
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (exists) {
            //update
            ContentValues values = new ContentValues();
            // Every column is written, so null fields in the model replace stored values; the
            // where clause below limits the change to the row with this id.
            values.put("id", model.getProductId());
            values.put("product_sku", model.getProductSKU());
            values.put("is_active", model.isProductStatus());
            values.put("description", model.getProductDescription());
            values.put("price", model.getProductPrice());
            values.put("duration", model.getDuration());

            database.update("PassportTable",
                    values,
                    "id = ?",
                    new String[]{
                            model.getProductId()
                    });
        } else {
            //insert
            insert(model);
        }
    }
}
