/*
 * Stores and reads product-page display settings in ProductPageTable, where every row is rewritten
 * together. Reads go queryAll, then toList, then fromCursor: queryAll puts the cursor on the first
 * row, and toList walks forward once per row, mapping each row's twelve text columns onto a
 * ProductPageModel. Writes go through save, which counts the rows first. If any row exists it
 * updates all of them in place; otherwise it falls back to insert. Both write paths copy only the
 * fields that StringUtils2.isEmpty does not report as empty.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.AppLog;
import app.core2.StringUtils2;

import com.cyvavia.bean.cms.product.ProductPageModel;

import java.util.ArrayList;
import java.util.List;

public class ProductPageDao extends BaseDao<ProductPageModel> {

    public ProductPageDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Walks the cursor from its current position and takes one model per row for getCount() rows.
     * It never moves to the first row itself, so the caller must pass a cursor already placed
     * there, as queryAll does. An empty cursor gives an empty list, and the cursor stays open for
     * the caller to close.
     */
    public List<ProductPageModel> toList(Cursor cursor) {
        List<ProductPageModel> list = new ArrayList<>();
        AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * Maps the row at the cursor's current position; a null cursor gives a model with no fields
     * set. Every column is read as a string, including the increment min and max values, so any
     * numeric meaning is left to the model's users.
     */
    public ProductPageModel fromCursor(Cursor cursor) {

        ProductPageModel data = new ProductPageModel();

        if (cursor != null) {
            data.setGlobal_message_bar_status(cursor.getString(cursor.getColumnIndex("global_message_bar_status")));
            data.setGlobal_message_text(cursor.getString(cursor.getColumnIndex("global_message_text")));
            data.setYellow_people_bought_banner(cursor.getString(cursor.getColumnIndex("yellow_people_bought_banner")));
            data.setIncrement_on_page_refresh_max(cursor.getString(cursor.getColumnIndex("increment_on_page_refresh_max")));
            data.setIncrement_on_page_refresh_min(cursor.getString(cursor.getColumnIndex("increment_on_page_refresh_min")));
            data.setProduct_image_scroll_status(cursor.getString(cursor.getColumnIndex("product_image_scroll_status")));
            data.setProduct_image_scroll(cursor.getString(cursor.getColumnIndex("product_image_scroll")));
            data.setSmile_guarantee_status(cursor.getString(cursor.getColumnIndex("smile_guarantee_status")));
            data.setSelect_creative(cursor.getString(cursor.getColumnIndex("select_creative")));
            data.setFeatured_collection_tab_status(cursor.getString(cursor.getColumnIndex("featured_collection_tab_status")));
            data.setFeatured_collection_number_of_product_shown(cursor.getString(cursor.getColumnIndex("featured_collection_number_of_product_shown")));
            data.setExclusion_product_for_gloabl_message_bar(cursor.getString(cursor.getColumnIndex("exclusion_product_for_gloabl_message_bar")));
        }
        return data;
    }

    /**
     * A null where clause removes every row.
     */
    public void deleteAll() {
        database.delete("ProductPageTable", null, null);
    }

    /**
     * Moves to the first row so toList can start reading at once. On an empty result the loop in
     * toList runs zero times. The caller owns the returned cursor.
     */
    public Cursor queryAll() {
        Cursor cursor = database.query("ProductPageTable", null, null, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        return cursor;
    }

    /**
     * The finally block releases the cursor even if mapping a row throws.
     */
    public List<ProductPageModel> getAll() {
        Cursor cursor = queryAll();
        try {
            return toList(cursor);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Builds the column set field by field and leaves out empty values, so those columns take
     * whatever default the table schema defines. Returns the new row id, or -1 when
     * SQLiteDatabase.insert reports failure or when an exception is caught and logged here.
     */
    public long insert(ProductPageModel data) {
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + data);
            ContentValues values = new ContentValues();
            if (!StringUtils2.isEmpty(data.getGlobal_message_bar_status()))
                values.put("global_message_bar_status", data.getGlobal_message_bar_status());
            if (!StringUtils2.isEmpty(data.getGlobal_message_text()))
                values.put("global_message_text", data.getGlobal_message_text());
            if (!StringUtils2.isEmpty(data.getYellow_people_bought_banner()))
                values.put("yellow_people_bought_banner", data.getYellow_people_bought_banner());
            if (!StringUtils2.isEmpty(data.getIncrement_on_page_refresh_max()))
                values.put("increment_on_page_refresh_max", data.getIncrement_on_page_refresh_max());
            if (!StringUtils2.isEmpty(data.getIncrement_on_page_refresh_min()))
                values.put("increment_on_page_refresh_min", data.getIncrement_on_page_refresh_min());
            if (!StringUtils2.isEmpty(data.getProduct_image_scroll_status()))
                values.put("product_image_scroll_status", data.getProduct_image_scroll_status());
            if (!StringUtils2.isEmpty(data.getProduct_image_scroll()))
                values.put("product_image_scroll", data.getProduct_image_scroll());
            if (!StringUtils2.isEmpty(data.getSmile_guarantee_status()))
                values.put("smile_guarantee_status", data.getSmile_guarantee_status());
            if (!StringUtils2.isEmpty(data.getSelect_creative()))
                values.put("select_creative", data.getSelect_creative());
            if (!StringUtils2.isEmpty(data.getFeatured_collection_tab_status()))
                values.put("featured_collection_tab_status", data.getFeatured_collection_tab_status());
            if (!StringUtils2.isEmpty(data.getFeatured_collection_number_of_product_shown()))
                values.put("featured_collection_number_of_product_shown", data.getFeatured_collection_number_of_product_shown());
            if (!StringUtils2.isEmpty(data.getExclusion_product_for_gloabl_message_bar()))
                values.put("exclusion_product_for_gloabl_message_bar", data.getExclusion_product_for_gloabl_message_bar());
            return database.insert("ProductPageTable", null, values);
        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    /**
     * The row count decides between update and insert, since no key column is used. The update has
     * no where clause, so it rewrites every existing row. Empty fields are left out of the values,
     * so an empty field in data keeps the stored value instead of clearing it. For example, a
     * stored select_creative stays in place when data's select_creative is empty.
     */
    @Override
    public void save(ProductPageModel data) {
        // The cursor is needed only for its row count, so it is closed before any write.
        Cursor countCursor = queryAll();
        int count = countCursor.getCount();
        countCursor.close();
        if (count > 0) {
            ContentValues values = new ContentValues();
            if (!StringUtils2.isEmpty(data.getGlobal_message_bar_status()))
                values.put("global_message_bar_status", data.getGlobal_message_bar_status());
            if (!StringUtils2.isEmpty(data.getGlobal_message_text()))
                values.put("global_message_text", data.getGlobal_message_text());
            if (!StringUtils2.isEmpty(data.getYellow_people_bought_banner()))
                values.put("yellow_people_bought_banner", data.getYellow_people_bought_banner());
            if (!StringUtils2.isEmpty(data.getIncrement_on_page_refresh_max()))
                values.put("increment_on_page_refresh_max", data.getIncrement_on_page_refresh_max());
            if (!StringUtils2.isEmpty(data.getIncrement_on_page_refresh_min()))
                values.put("increment_on_page_refresh_min", data.getIncrement_on_page_refresh_min());
            if (!StringUtils2.isEmpty(data.getProduct_image_scroll_status()))
                values.put("product_image_scroll_status", data.getProduct_image_scroll_status());
            if (!StringUtils2.isEmpty(data.getProduct_image_scroll()))
                values.put("product_image_scroll", data.getProduct_image_scroll());
            if (!StringUtils2.isEmpty(data.getSmile_guarantee_status()))
                values.put("smile_guarantee_status", data.getSmile_guarantee_status());
            if (!StringUtils2.isEmpty(data.getSelect_creative()))
                values.put("select_creative", data.getSelect_creative());
            if (!StringUtils2.isEmpty(data.getFeatured_collection_tab_status()))
                values.put("featured_collection_tab_status", data.getFeatured_collection_tab_status());
            if (!StringUtils2.isEmpty(data.getFeatured_collection_number_of_product_shown()))
                values.put("featured_collection_number_of_product_shown", data.getFeatured_collection_number_of_product_shown());
            if (!StringUtils2.isEmpty(data.getExclusion_product_for_gloabl_message_bar()))
                values.put("exclusion_product_for_gloabl_message_bar", data.getExclusion_product_for_gloabl_message_bar());
            // The null where clause applies these values to all rows; the result is the number of
            // rows changed.
            long result = database.update("ProductPageTable", values, null, null);
            AppLog.logDebugWithTag(TAG, "update result = " + result);
        } else {
            insert(data);
        }
    }
}
