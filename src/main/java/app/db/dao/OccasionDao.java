/*
 * Persists OccasionModel items in OccasionTable and reads them back as a list. getAll runs
 * queryAll, whose cursor is already on its first row, and converts each row with cursorToList and
 * cursorToModel. It closes the cursor in finally even if conversion throws. save inserts without
 * checking for an existing row, so deleteAll is what keeps repeated loads from piling up
 * duplicates.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.occasion.OccasionModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;

public class OccasionDao extends BaseDao<OccasionModel> {

	public OccasionDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Reads getCount() rows from the current position, so the cursor must start on its first row.
	 */
	public List<OccasionModel> cursorToList(Cursor cursor) {
		List<OccasionModel> occasionModelList = new ArrayList<>();
		AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());

		for (int i = 0; i < cursor.getCount(); i++) {
			occasionModelList.add(cursorToModel(cursor));
			cursor.moveToNext();
		}
		return occasionModelList;
	}

	public OccasionModel cursorToModel(Cursor cursor) {
		OccasionModel occasionModel = new OccasionModel();
		if (null != cursor) {
			occasionModel.setCollection_id(cursor.getString(cursor.getColumnIndex("collection_id")));
			occasionModel.setImage(cursor.getString(cursor.getColumnIndex("image")));
			// label comes from the title column and title from collection_title, matching how
			// insert writes them.
			occasionModel.setLabel(cursor.getString(cursor.getColumnIndex("title")));
			occasionModel.setTitle(cursor.getString(cursor.getColumnIndex("collection_title")));
			occasionModel.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
		}

		return occasionModel;
	}

	public void deleteAll(){
		database.delete("OccasionTable", null, null);
	}

	public Cursor queryAll() {
		Cursor cursor = database.query("OccasionTable", null, null, null, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	public List<OccasionModel> getAll() {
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
	public long insert(OccasionModel occasionModel) {
		long result;
		try {
			AppLog.logDebugWithTag(TAG, "insert data = " + occasionModel);
			ContentValues values = new ContentValues();
			values.put("collection_id", occasionModel.getCollection_id());
			values.put("image", occasionModel.getImage());
			values.put("title", occasionModel.getLabel());
			values.put("collection_title", occasionModel.getTitle());
			values.put("brand_id", occasionModel.getBrand_id());
			result = database.insert("OccasionTable", null, values);
		} catch (Exception ex) {
			result = -1;
			AppLog.logError(TAG, "insert error = " + ex.getMessage());
		}

		return result;
	}

	@Override
	public void save(OccasionModel item) {
		insert(item);
	}
}
