/*
 * Stores product entries for a collection in BestOfYearCollectionTable, one row per model, with
 * ten text columns such as image, price and storeId. Unlike the other DAOs, save never looks for
 * an existing row and always inserts, so insertAll appends the whole list each time, and callers
 * who want a fresh copy must run deleteAll first. Reading follows the shared pattern: queryAll
 * returns a cursor on its first row, cursorToList maps each row through cursorToModel, and getAll
 * closes the cursor.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.WildBeauty.WildBeautyCollectionModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;

public class WildBeautyDao extends BaseDao<WildBeautyCollectionModel> {


    public WildBeautyDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * This method used to get reference from Cursor to BestOfYearCollectionTable Model List
     */
    public List<WildBeautyCollectionModel> cursorToList(Cursor cursor) {
        // Reads one model per row from the current position onward, so the cursor must start on
        // row 0; it is left open for the caller.
        List<WildBeautyCollectionModel> list = new ArrayList<WildBeautyCollectionModel>();
        AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            WildBeautyCollectionModel model = cursorToModel(cursor);
            list.add(model);
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * This method used to fetch data from Cursor object to BestOfYearCollectionTable Model Object
     */
    public WildBeautyCollectionModel cursorToModel(Cursor cursor) {
        // A null cursor gives an empty model; column names, including discription, must match the
        // ones insertRow writes.
        WildBeautyCollectionModel model = new WildBeautyCollectionModel();
        if (cursor != null) {

            model.setProductBase(cursor.getString(cursor.getColumnIndex("productBase")));
            model.setImage(cursor.getString(cursor.getColumnIndex("image")));
            model.setBrandCode(cursor.getString(cursor.getColumnIndex("brandCode")));
            model.setDiscription(cursor.getString(cursor.getColumnIndex("discription")));
            model.setStoreId(cursor.getString(cursor.getColumnIndex("storeId")));
            model.setProductImagePath(cursor.getString(cursor.getColumnIndex("productImagePath")));
            model.setHeight(cursor.getString(cursor.getColumnIndex("height")));
            model.setWidth(cursor.getString(cursor.getColumnIndex("width")));
            model.setPrice(cursor.getString(cursor.getColumnIndex("price")));
            model.setProductname(cursor.getString(cursor.getColumnIndex("productname")));
        }
        return model;
    }

    /**
     * Delete all data in BestOfYearCollectionTable.
     */
    public void deleteAll() {
        database.delete("BestOfYearCollectionTable", null, null);
    }

    /**
     * This method used to Fetch all data from Table
     */
    public Cursor queryAll() {
        // moveToFirst returns false on an empty table, but getCount is then 0, so the mapped list
        // stays empty.
        Cursor cursor = database.query("BestOfYearCollectionTable", null,
                null, null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Get all
     *
     * @return List<WildBeautyCollectionModel>
     */
    public List<WildBeautyCollectionModel> getAll() {
        // The cursor is closed in the finally block even if a row fails to map.
        Cursor cursor = queryAll();
        try {
            return cursorToList(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Insert values to the table
     *
     * @return Last row id.
     */
    public long insertRow(WildBeautyCollectionModel model) {
        // Any exception is logged under the shared BaseDao tag and becomes -1 instead of
        // propagating.
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + model);
            ContentValues values = new ContentValues();
            values.put("productImagePath", model.getProductImagePath());

            values.put("image", model.getImage());
            values.put("productname", model.getProductname());
            values.put("discription", model.getDiscription());
            values.put("brandCode", model.getBrandCode());
            values.put("storeId", model.getStoreId());
            values.put("height", model.getHeight());
            values.put("width", model.getWidth());
            values.put("price", model.getPrice());
            values.put("productBase", model.getProductBase());
            return database.insert("BestOfYearCollectionTable", null, values);
        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    @Override
    public void save(WildBeautyCollectionModel model) {
        // Saving the same model twice gives two identical rows, since the table is never checked
        // first.
        insertRow(model);
    }


}
