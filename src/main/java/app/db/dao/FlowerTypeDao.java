/*
 * Persists FlowerTypeModel items in FlowerTypeTable and reads them back as a list. getAll opens a
 * cursor from queryAll, which is already on its first row, and converts every row with
 * cursorToList and cursorToModel. It closes the cursor in a finally block even if conversion
 * throws. save inserts without any lookup, so saving the same item twice stores two rows unless
 * deleteAll runs first.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.flowertype.FlowerTypeModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;

public class FlowerTypeDao extends BaseDao<FlowerTypeModel> {

	public FlowerTypeDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Reads getCount() rows from the current position, so the cursor must start on its first row.
	 */
	public List<FlowerTypeModel> cursorToList(Cursor cursor) {
		List<FlowerTypeModel> flowerTypeModelList = new ArrayList<>();
		AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());

		for (int i = 0; i < cursor.getCount(); i++) {
			flowerTypeModelList.add(cursorToModel(cursor));
			cursor.moveToNext();
		}
		return flowerTypeModelList;
	}

	public FlowerTypeModel cursorToModel(Cursor cursor) {
		FlowerTypeModel flowerTypeModel = new FlowerTypeModel();
		if (null != cursor) {
			flowerTypeModel.setCollection_id(cursor.getString(cursor.getColumnIndex("collection_id")));
			flowerTypeModel.setImage(cursor.getString(cursor.getColumnIndex("image")));
			// The label field reads the title column and the title field reads collection_title.
			// insert writes them the same way, so the pair round-trips unchanged.
			flowerTypeModel.setLabel(cursor.getString(cursor.getColumnIndex("title")));
			flowerTypeModel.setTitle(cursor.getString(cursor.getColumnIndex("collection_title")));
			flowerTypeModel.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));

		}

		return flowerTypeModel;
	}

	public void deleteAll(){
		database.delete("FlowerTypeTable", null, null);
	}

	public Cursor queryAll() {
		Cursor cursor = database.query("FlowerTypeTable", null, null, null, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	public List<FlowerTypeModel> getAll() {
		Cursor cursor = queryAll();
		try {
			return cursorToList(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns the row ID, or -1 when insert fails or throws. Exceptions are logged, not rethrown.
	 */
	public long insert(FlowerTypeModel flowerTypeModel) {
		long result;
		try {
			AppLog.logDebugWithTag(TAG, "insert data = " + flowerTypeModel);
			ContentValues values = new ContentValues();
			values.put("collection_id", flowerTypeModel.getCollection_id());
			values.put("image", flowerTypeModel.getImage());
			values.put("title", flowerTypeModel.getLabel());
			values.put("collection_title", flowerTypeModel.getTitle());
			values.put("brand_id", flowerTypeModel.getBrand_id());

			result = database.insert("FlowerTypeTable", null, values);
		} catch (Exception ex) {
			result = -1;
			AppLog.logError(TAG, "insert error = " + ex.getMessage());
		}

		return result;
	}

	@Override
	public void save(FlowerTypeModel item) {
		insert(item);
	}
}
