/*
 * Stores WildBeautyCollectionModel products in MarryPoppinsCollectionTable. It uses the same ten
 * string columns and the same field mapping as LegendaryChristmasCollectionDao, so a change to the
 * model's fields has to be made in both classes. queryAll returns a cursor on its first row.
 * getAll converts every row through cursorToList and cursorToModel and closes the cursor in
 * finally. save inserts without checking for an existing product, so deleteAll is what prevents
 * duplicates when a list is stored again.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.WildBeauty.WildBeautyCollectionModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;

public class MarryPoppinsCollectionDao extends BaseDao<WildBeautyCollectionModel> {

	public MarryPoppinsCollectionDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Reads getCount() rows from the current position, so the cursor must be on its first row when
	 * passed in.
	 */
	public List<WildBeautyCollectionModel> cursorToList(Cursor cursor) {
		List<WildBeautyCollectionModel> flowerTypeModelList = new ArrayList<>();
		AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());

		for (int i = 0; i < cursor.getCount(); i++) {
			flowerTypeModelList.add(cursorToModel(cursor));
			cursor.moveToNext();
		}
		return flowerTypeModelList;
	}

	/**
	 * Column names match the model's field names one to one. A null cursor gives a model with
	 * nothing set.
	 */
	public WildBeautyCollectionModel cursorToModel(Cursor cursor) {
		WildBeautyCollectionModel wildBeautyCollectionModel = new WildBeautyCollectionModel();
		if (null != cursor) {
			wildBeautyCollectionModel.setProductBase(cursor.getString(cursor.getColumnIndex("productBase")));
			wildBeautyCollectionModel.setImage(cursor.getString(cursor.getColumnIndex("image")));
			wildBeautyCollectionModel.setBrandCode(cursor.getString(cursor.getColumnIndex("brandCode")));
			wildBeautyCollectionModel.setDiscription(cursor.getString(cursor.getColumnIndex("discription")));
			wildBeautyCollectionModel.setStoreId(cursor.getString(cursor.getColumnIndex("storeId")));
			wildBeautyCollectionModel.setProductImagePath(cursor.getString(cursor.getColumnIndex("productImagePath")));
			wildBeautyCollectionModel.setHeight(cursor.getString(cursor.getColumnIndex("height")));
			wildBeautyCollectionModel.setWidth(cursor.getString(cursor.getColumnIndex("width")));
			wildBeautyCollectionModel.setPrice(cursor.getString(cursor.getColumnIndex("price")));
			wildBeautyCollectionModel.setProductname(cursor.getString(cursor.getColumnIndex("productname")));
		}

		return wildBeautyCollectionModel;
	}

	public void deleteAll(){
		database.delete("MarryPoppinsCollectionTable", null, null);
	}

	public Cursor queryAll() {
		Cursor cursor = database.query("MarryPoppinsCollectionTable", null, null, null, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	public List<WildBeautyCollectionModel> getAll() {
		Cursor cursor = queryAll();
		try {
			return cursorToList(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns the row ID, or -1 when insert fails or any exception occurs, which is logged rather
	 * than rethrown.
	 */
	public long insert(WildBeautyCollectionModel model) {
		long result;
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

			result = database.insert("MarryPoppinsCollectionTable", null, values);
		} catch (Exception ex) {
			result = -1;
			AppLog.logError(TAG, "insert error = " + ex.getMessage());
		}

		return result;
	}

	@Override
	public void save(WildBeautyCollectionModel item) {
		insert(item);
	}

}
