/*
 * Stores one settings record in the SQLite table OtherSettingsTable and reads it back as
 * OtherSettingsModel objects, using the database handle and TAG inherited from BaseDao. Reads run
 * through queryAll, which opens a cursor already on its first row, then toModelList, which calls
 * readModel once per row; loadAll and getAll wrap this and close the cursor. Writes go through
 * save, which updates every existing row with the non-empty fields, or falls back to insert when
 * the table is empty.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.AppLog;
import app.core2.StringUtils2;

import com.cyvavia.bean.cms.othersetting.OtherSettingsModel;

import java.util.ArrayList;
import java.util.List;

public class OtherSettingsDao extends BaseDao<OtherSettingsModel> {

    public OtherSettingsDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Expects the cursor to start on its first row, as queryAll leaves it, and reads getCount rows
     * by converting the current row and then stepping forward; for 3 rows it reads rows 0, 1 and
     * 2, and the final moveToNext just moves past the end. An empty cursor gives an empty list.
     */
    public List<OtherSettingsModel> toModelList(Cursor cursor) {
        List<OtherSettingsModel> list = new ArrayList<>();
        AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(readModel(cursor));
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * Converts only the row the cursor currently points at and does not move it; each column is
     * looked up by name and read as a string. A null cursor yields a model with no fields set.
     */
    public OtherSettingsModel readModel(Cursor cursor) {
        OtherSettingsModel settingsModel = new OtherSettingsModel();
        if (cursor != null) {
            settingsModel.setFacebook_signin_button(cursor.getString(cursor.getColumnIndex("facebook_signin_button")));
            settingsModel.setGoogle_signin_button(cursor.getString(cursor.getColumnIndex("google_signin_button")));
            settingsModel.setStore_locator(cursor.getString(cursor.getColumnIndex("store_locator")));
            settingsModel.setCall_us(cursor.getString(cursor.getColumnIndex("call_us")));
            settingsModel.setPrefix_banner_images_url(cursor.getString(cursor.getColumnIndex("prefix_banner_images_url")));
            settingsModel.setPrefix_tile_images_url(cursor.getString(cursor.getColumnIndex("prefix_tile_images_url")));
            settingsModel.setPrefix_tile_images_url(cursor.getString(cursor.getColumnIndex("prefix_tile_images_url")));
            settingsModel.setWrap_up_product_switch(cursor.getString(cursor.getColumnIndex("wrap_up_product_switch")));
            settingsModel.setForced_guided_nav_switch(cursor.getString(cursor.getColumnIndex("forced_guided_nav_switch")));
            settingsModel.setEarliest_delivery_date_switch(cursor.getString(cursor.getColumnIndex("earliest_delivery_date_switch")));
        }
        return settingsModel;
    }

    /**
     * No where clause is given, so every row is removed.
     */
    public void clearAll() {
        database.delete("OtherSettingsTable", null, null);
    }

    /**
     * Returns all columns of all rows with no ordering, already moved to the first row so
     * toModelList can start reading at once; the caller must close it.
     */
    public Cursor queryAll() {
        Cursor cursor = database.query("OtherSettingsTable",
                null,
                null,
                null,
                null,
                null,
                null);
        cursor.moveToFirst();
        return cursor;
    }

    public List<OtherSettingsModel> loadAll() {
        Cursor cursor = queryAll();
        List<OtherSettingsModel> list = toModelList(cursor);
        cursor.close();
        return list;
    }

    public List<OtherSettingsModel> getAll() {
        return loadAll();
    }

    /**
     * Writes every field, empty ones included, as a new row. Returns the new row id, or -1 both
     * when SQLite reports failure and when an exception is caught and logged, so callers see the
     * two cases alike.
     */
    public long insert(OtherSettingsModel model) {
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + model);
            ContentValues values = new ContentValues();
            values.put("facebook_signin_button", model.getFacebook_signin_button());
            values.put("google_signin_button", model.getGoogle_signin_button());
            values.put("store_locator", model.getStore_locator());
            values.put("call_us", model.getCall_us());
            values.put("prefix_banner_images_url", model.getPrefix_banner_images_url());
            values.put("prefix_tile_images_url", model.getPrefix_tile_images_url());
            values.put("wrap_up_product_switch", model.getWrap_up_product_switch());
            values.put("forced_guided_nav_switch", model.getForced_guided_nav_switch());
            values.put("earliest_delivery_date_switch", model.getEarliest_delivery_date_switch());
            return database.insert("OtherSettingsTable", null, values);
        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    @Override
    public void save(OtherSettingsModel model) {
        // Only whether any row exists matters here, so the cursor is closed right after counting.
        Cursor cursor = queryAll();
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if (exists) {
            //update
            ContentValues values = new ContentValues();
            // A field is put only if StringUtils2.isEmpty does not report it as empty, so a model
            // with just call_us set changes only the call_us column and keeps every other stored
            // value.
            if (!StringUtils2.isEmpty(model.getFacebook_signin_button()))
                values.put("facebook_signin_button", model.getFacebook_signin_button());
            if (!StringUtils2.isEmpty(model.getGoogle_signin_button()))
                values.put("google_signin_button", model.getGoogle_signin_button());
            if (!StringUtils2.isEmpty(model.getStore_locator()))
                values.put("store_locator", model.getStore_locator());
            if (!StringUtils2.isEmpty(model.getCall_us()))
                values.put("call_us", model.getCall_us());
            if (!StringUtils2.isEmpty(model.getPrefix_banner_images_url()))
                values.put("prefix_banner_images_url", model.getPrefix_banner_images_url());
            if (!StringUtils2.isEmpty(model.getPrefix_tile_images_url()))
                values.put("prefix_tile_images_url", model.getPrefix_tile_images_url());
            if (!StringUtils2.isEmpty(model.getWrap_up_product_switch()))
                values.put("wrap_up_product_switch", model.getWrap_up_product_switch());
            if (!StringUtils2.isEmpty(model.getForced_guided_nav_switch()))
                values.put("forced_guided_nav_switch", model.getForced_guided_nav_switch());
            if (!StringUtils2.isEmpty(model.getEarliest_delivery_date_switch()))
                values.put("earliest_delivery_date_switch", model.getEarliest_delivery_date_switch());

            // With no where clause every row receives these values; the logged result is the
            // number of rows changed.
            long result = database.update("OtherSettingsTable", values, null, null);
            AppLog.logDebugWithTag(TAG, "update result = " + result);
        } else {
            //insert
            insert(model);
        }
    }

}
