/*
 * Maps rows of WildBeautyTable to WildBeautyCollectionModel objects and back, through the database
 * held by BaseDao. queryAll returns a cursor already on its first row, toModelList reads one model
 * per row from there, and getAll joins the two and closes the cursor. insert and readModel handle
 * the same ten columns by name.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.AppLog;

import com.cyvavia.bean.cms.WildBeauty.WildBeautyCollectionModel;

import java.util.ArrayList;
import java.util.List;

public class WildBeautyDao2 extends BaseDao<WildBeautyCollectionModel> {

	public WildBeautyDao2(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * The cursor must start on its first row, as queryAll leaves it. The loop reads getCount()
	 * rows, advancing after each one, so 3 rows give reads at positions 0, 1 and 2. An empty
	 * cursor gives an empty list.
	 */
	public List<WildBeautyCollectionModel> toModelList(Cursor cursor) {
		final List<WildBeautyCollectionModel> list = new ArrayList<WildBeautyCollectionModel>();
		AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());
		for (int i = 0; i < cursor.getCount(); i++) {
			final WildBeautyCollectionModel model = readModel(cursor);
			list.add(model);
			cursor.moveToNext();
		}

		return list;
	}

	/**
	 * A null cursor yields an empty model. Otherwise each field is read from the current row by
	 * column name, so these names must match the table, including discription.
	 */
	public WildBeautyCollectionModel readModel(Cursor cursor) {
		final WildBeautyCollectionModel model = new WildBeautyCollectionModel();

		if (cursor != null) {
			int nIndex = cursor.getColumnIndex("productBase");
			model.setProductBase(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("image");
			model.setImage(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("brandCode");
			model.setBrandCode(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("discription");
			model.setDiscription(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("storeId");
			model.setStoreId(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("productImagePath");
			model.setProductImagePath(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("height");
			model.setHeight(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("width");
			model.setWidth(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("price");
			model.setPrice(cursor.getString(nIndex));

			nIndex = cursor.getColumnIndex("productname");
			model.setProductname(cursor.getString(nIndex));
		}

		return model;
	}

	public void clearAll() {
		// A null where clause deletes every row, but the table itself remains.
		database.delete("WildBeautyTable", null, null);
	}

	public Cursor queryAll() {
		final Cursor cursor = database.query("WildBeautyTable", null,
				null, null, null, null, null);
		// On an empty result moveToFirst returns false and the count is zero, so toModelList reads
		// nothing.
		cursor.moveToFirst();
		return cursor;
	}

	public List<WildBeautyCollectionModel> getAll() {
		final Cursor cursor = queryAll();
		try {
			return toModelList(cursor);
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
	}

	public long insert(WildBeautyCollectionModel data) {
		try {
			AppLog.logDebugWithTag(TAG, "insert data = " + data);

			final ContentValues values = new ContentValues();

			values.put("productImagePath",
					data.getProductImagePath());
			values.put("image", data.getImage());
			values.put("productname", data.getProductname());
			values.put("discription",
					data.getDiscription());
			values.put("brandCode", data.getBrandCode());
			values.put("storeId", data.getStoreId());
			values.put("height", data.getHeight());
			values.put("width", data.getWidth());
			values.put("price", data.getPrice());
			values.put("productBase", data.getProductBase());

			return database.insert("WildBeautyTable", null, values);
		} catch (final Exception ex) {
			// Any exception, including one from a null data, is logged and mapped to -1, the same
			// value SQLiteDatabase.insert returns when no row is added.
			AppLog.logError(TAG, "insert error = " + ex.getMessage());
			return -1L;
		}
	}

	@Override
	public void save(WildBeautyCollectionModel data) {
		// The row id or -1 from insert is not passed on.
		insert(data);
	}
}
