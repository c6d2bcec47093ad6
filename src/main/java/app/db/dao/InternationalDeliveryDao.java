/*
 * Stores InternationalDeliveryModel entries in InternationalDeliveryTable, one row per saved item,
 * and reads them all back. getAll takes the first-row cursor from queryAll, walks it with
 * cursorToList and cursorToModel, and closes it in finally. save only inserts, so a full refresh
 * relies on deleteAll beforehand to avoid duplicate countries. order goes into the orders column
 * as an integer, while the other fields are strings. The collections travel as a single string in
 * the collection column.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.location.InternationalDeliveryModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;

public class InternationalDeliveryDao extends BaseDao<InternationalDeliveryModel> {

	public InternationalDeliveryDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Reads getCount() rows from the current position, so the cursor must start on its first row,
	 * as queryAll provides.
	 */
	public List<InternationalDeliveryModel> cursorToList(Cursor cursor) {
		List<InternationalDeliveryModel> internationalDeliveryModelList = new ArrayList<>();
		AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());

		for (int i = 0; i < cursor.getCount(); i++) {
			internationalDeliveryModelList.add(cursorToModel(cursor));
			cursor.moveToNext();
		}
		return internationalDeliveryModelList;
	}

	public InternationalDeliveryModel cursorToModel(Cursor cursor) {
		InternationalDeliveryModel internationalDeliveryModel = new InternationalDeliveryModel();
		if (null != cursor) {
			internationalDeliveryModel.setDelivery_country_name(cursor.getString(cursor.getColumnIndex("delivery_country_name")));
			internationalDeliveryModel.setCountry_code_2(cursor.getString(cursor.getColumnIndex("country_code_2")));
			internationalDeliveryModel.setCountry_code_3(cursor.getString(cursor.getColumnIndex("country_code_3")));
			internationalDeliveryModel.setCollectionsString(cursor.getString(cursor.getColumnIndex("collection")));
			// order is read with getInt, matching the int that insert puts into orders.
			internationalDeliveryModel.setOrder(cursor.getInt(cursor.getColumnIndex("orders")));
			internationalDeliveryModel.setDelivery_country_flag(cursor.getString(cursor.getColumnIndex("delivery_country_flag")));
		}

		return internationalDeliveryModel;
	}

	public void deleteAll(){
		database.delete("InternationalDeliveryTable", null, null);
	}

	/**
	 * No ORDER BY is given, so the stored orders value does not sort the rows here.
	 */
	public Cursor queryAll() {
		Cursor cursor = database.query("InternationalDeliveryTable", null, null, null, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	public List<InternationalDeliveryModel> getAll() {
		Cursor cursor = queryAll();
		try {
			return cursorToList(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns the row ID, or -1 on failure or any exception, which is logged rather than rethrown.
	 */
	public long insert(InternationalDeliveryModel internationalDeliveryModel) {
		long result;
		try {
			AppLog.logDebugWithTag(TAG, "insert data = " + internationalDeliveryModel);
			ContentValues values = new ContentValues();
			values.put("delivery_country_name", internationalDeliveryModel.getDelivery_country_name());
			values.put("country_code_2", internationalDeliveryModel.getCountry_code_2());
			values.put("country_code_3", internationalDeliveryModel.getCountry_code_3());
			values.put("collection", internationalDeliveryModel.getCollectionsString());
			values.put("orders", internationalDeliveryModel.getOrder());
			values.put("delivery_country_flag", internationalDeliveryModel.getDelivery_country_flag());

			result = database.insert("InternationalDeliveryTable", null, values);
		} catch (Exception ex) {
			result = -1;
			AppLog.logError(TAG, "insert error = " + ex.getMessage());
		}

		return result;
	}

	@Override
	public void save(InternationalDeliveryModel item) {
		insert(item);
	}
}
