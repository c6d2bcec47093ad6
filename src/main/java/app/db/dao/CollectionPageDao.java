/*
 * Keeps a cached copy of collection-page settings in CollectionPageTable, mapping each model field
 * to a column of the same name. Reads go through queryAll, which returns a cursor already on its
 * first row, then cursorToList walks it and calls cursorToModel for each row; getAll wraps these
 * steps and closes the cursor. Writes go through save, which counts the stored rows and either
 * inserts the model as the first row or updates every existing row with only the model's non-empty
 * fields. The table therefore acts as one settings record that is merged over time, and insertAll
 * from the base class feeds each list item through save.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.collection.CollectionPageModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;
import app.core2.StringUtils2;

public class CollectionPageDao extends BaseDao<CollectionPageModel> {

    /**
     * The base constructor throws a RuntimeException if the database is null or not open, so an
     * instance always holds an open handle.
     */
    public CollectionPageDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * This method used to get reference from Cursor to Collection Page Table Model List
     */
    public List<CollectionPageModel> cursorToList(Cursor cursor) {
        // Expects the cursor to already be on its first row, as queryAll leaves it; the loop reads
        // the current row and then advances, once for each row in getCount. The cursor is not
        // closed here, so the caller owns it.
        List<CollectionPageModel> list = new ArrayList<CollectionPageModel>();
        AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            // cursorToModel reads whichever row is current, which is why the moveToNext after it
            // has to stay at the end of the loop body.
            CollectionPageModel collectionPageModel = cursorToModel(cursor);
            list.add(collectionPageModel);
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * This method used to fetch data from Cursor object to CollectionPageModel
     */
    public CollectionPageModel cursorToModel(Cursor cursor) {
        // A null cursor gives back a model with every field unset; otherwise each of the fifteen
        // values is read by column name from the current row, so every named column must exist in
        // the table.
        CollectionPageModel model = new CollectionPageModel();
        if (cursor != null) {
            // Column names are used exactly as stored, including the spelling
            // exclusion_collection_for_gloabl_message_bar, and they must match the keys used in
            // insertRow and save.
            model.setGlobal_message_bar_status(cursor.getString(cursor.getColumnIndex("global_message_bar_status")));
            model.setGlobal_message_bar_text(cursor.getString(cursor.getColumnIndex("global_message_bar_text")));
            model.setImoc_global_status(cursor.getString(cursor.getColumnIndex("imoc_global_status")));
            model.setImoc_collection_status(cursor.getString(cursor.getColumnIndex("imoc_collection_status")));
            model.setTrending_collection_status(cursor.getString(cursor.getColumnIndex("trending_collection_status")));
            model.setTrending_collection_title(cursor.getString(cursor.getColumnIndex("trending_collection_title")));
            model.setTrending_collection_id(cursor.getString(cursor.getColumnIndex("trending_collection_id")));
            model.setTrending_collection_number_of_products(cursor.getString(cursor.getColumnIndex("trending_collection_number_of_products")));
            model.setLocation_type_status(cursor.getString(cursor.getColumnIndex("location_type_status")));
            model.setProducts_per_line_portrait(cursor.getString(cursor.getColumnIndex("products_per_line_portrait")));
            model.setProducts_per_line_landscape(cursor.getString(cursor.getColumnIndex("products_per_line_landscape")));
            model.setShow_more_in_stock_button(cursor.getString(cursor.getColumnIndex("show_more_in_stock_button")));
            model.setExclusion_collection_for_gloabl_message_bar(cursor.getString(cursor.getColumnIndex("exclusion_collection_for_gloabl_message_bar")));
            model.setExclusion_collection_for_imoc(cursor.getString(cursor.getColumnIndex("exclusion_collection_for_imoc")));
            model.setTrending_collection_id_brand_id(cursor.getString(cursor.getColumnIndex("trending_collection_id_brand_id")));
        }
        return model;
    }

    /**
     * Delete all data in Collection Page Table.
     */
    public void deleteAll() {
        // A null where clause and null arguments delete every row.
        database.delete("CollectionPageTable", null, null);
    }

    /**
     * This method used to Fetch all data from Table
     */
    public Cursor queryAll() {
        // Selects all columns and all rows in the database's default order; moveToFirst leaves the
        // cursor on row 0 for cursorToList, and on an empty table getCount is 0, so callers read
        // nothing.
        Cursor cursor = database.query("CollectionPageTable", null,
                null, null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Get all
     *
     * @return List<CollectionPageModel>
     */
    public List<CollectionPageModel> getAll() {
        // The finally block closes the cursor after the list is built, and also if mapping a row
        // throws.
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
    public long insertRow(CollectionPageModel pageModel) {
        // Writes every field, empty or not, unlike the update branch of save; any exception is
        // logged and turned into -1, the same value SQLiteDatabase.insert returns on its own
        // failure.
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + pageModel);
            ContentValues values = new ContentValues();
            values.put("global_message_bar_status", pageModel.getGlobal_message_bar_status());
            values.put("global_message_bar_text", pageModel.getGlobal_message_bar_text());
            values.put("imoc_global_status", pageModel.getImoc_global_status());
            values.put("imoc_collection_status", pageModel.getImoc_collection_status());
            values.put("trending_collection_status", pageModel.getTrending_collection_status());
            values.put("trending_collection_title", pageModel.getTrending_collection_title());
            values.put("trending_collection_id", pageModel.getTrending_collection_id());
            values.put("trending_collection_number_of_products", pageModel.getTrending_collection_number_of_products());

            values.put("location_type_status", pageModel.getLocation_type_status());
            values.put("products_per_line_portrait", pageModel.getProducts_per_line_portrait());
            values.put("products_per_line_landscape", pageModel.getProducts_per_line_landscape());
            values.put("show_more_in_stock_button", pageModel.getShow_more_in_stock_button());

            values.put("exclusion_collection_for_gloabl_message_bar", pageModel.getExclusion_collection_for_gloabl_message_bar());
            values.put("exclusion_collection_for_imoc", pageModel.getExclusion_collection_for_imoc());
            values.put("trending_collection_id_brand_id", pageModel.getTrending_collection_id_brand_id());

            // Reached from save only when the table is empty; later calls go through the update
            // branch.
            return database.insert("CollectionPageTable", null, values);
        } catch (Exception e) {
            // TAG is BaseDao's simple name, so every subclass logs under the tag BaseDao; callers
            // get -1 and no exception.
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    @Override
    public void save(CollectionPageModel pageModel) {

        // The cursor is opened only to count rows: a count of zero means this is the first save,
        // and any other count means there is an existing record to merge into.
        Cursor cursor = queryAll();
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {

            // Only non-empty values overwrite the stored row
            ContentValues values = new ContentValues();
            // For example, with a stored title "Gifts", a model whose title fails this check but
            // whose global_message_bar_status passes it updates only the status column, and
            // "Gifts" stays in place.
            if (!StringUtils2.isEmpty(pageModel.getGlobal_message_bar_status())) {
                values.put("global_message_bar_status",
                        pageModel.getGlobal_message_bar_status());
            }
            if (!StringUtils2.isEmpty(pageModel.getGlobal_message_bar_text())) {
                values.put("global_message_bar_text",
                        pageModel.getGlobal_message_bar_text());
            }
            if (!StringUtils2.isEmpty(pageModel.getImoc_global_status())) {
                values.put("imoc_global_status",
                        pageModel.getImoc_global_status());
            }
            if (!StringUtils2.isEmpty(pageModel.getImoc_collection_status())) {
                values.put("imoc_collection_status",
                        pageModel.getImoc_collection_status());
            }
            if (!StringUtils2.isEmpty(pageModel.getTrending_collection_status())) {
                values.put("trending_collection_status",
                        pageModel.getTrending_collection_status());
            }
            if (!StringUtils2.isEmpty(pageModel.getTrending_collection_title())) {
                values.put("trending_collection_title",
                        pageModel.getTrending_collection_title());
            }
            if (!StringUtils2.isEmpty(pageModel.getTrending_collection_id())) {
                values.put("trending_collection_id",
                        pageModel.getTrending_collection_id());
            }
            if (!StringUtils2.isEmpty(pageModel.getTrending_collection_number_of_products())) {
                values.put("trending_collection_number_of_products",
                        pageModel.getTrending_collection_number_of_products());
            }
            if (!StringUtils2.isEmpty(pageModel.getLocation_type_status())) {
                values.put("location_type_status",
                        pageModel.getLocation_type_status());
            }
            if (!StringUtils2.isEmpty(pageModel.getProducts_per_line_portrait())) {
                values.put("products_per_line_portrait",
                        pageModel.getProducts_per_line_portrait());
            }
            if (!StringUtils2.isEmpty(pageModel.getProducts_per_line_landscape())) {
                values.put("products_per_line_landscape",
                        pageModel.getProducts_per_line_landscape());
            }
            if (!StringUtils2.isEmpty(pageModel.getShow_more_in_stock_button())) {
                values.put("show_more_in_stock_button",
                        pageModel.getShow_more_in_stock_button());
            }
            if (!StringUtils2.isEmpty(pageModel.getExclusion_collection_for_gloabl_message_bar())) {
                values.put("exclusion_collection_for_gloabl_message_bar",
                        pageModel.getExclusion_collection_for_gloabl_message_bar());
            }
            if (!StringUtils2.isEmpty(pageModel.getExclusion_collection_for_imoc())) {
                values.put("exclusion_collection_for_imoc",
                        pageModel.getExclusion_collection_for_imoc());
            }
            if (!StringUtils2.isEmpty(pageModel.getTrending_collection_id_brand_id())) {
                values.put("trending_collection_id_brand_id",
                        pageModel.getTrending_collection_id_brand_id());
            }

            // A null where clause updates every row, so all stored rows get the same values. If no
            // field passed the checks, values is empty and the update is skipped.
            long rowsUpdated = values.size() > 0 ? database.update("CollectionPageTable", values,
                    null, null) : 0;
            // rowsUpdated is the number of rows changed, or 0 when nothing was written.
            AppLog.logDebugWithTag(TAG, "update result = " + rowsUpdated);
        } else {
            // When the table is empty, the whole model becomes the first row, including empty
            // fields, which later merges can fill in.
            insertRow(pageModel);
        }

    }
}
