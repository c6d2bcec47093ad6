/*
 * Stores and reads FindAGiftModel rows in FindAGiftTable, with occassion_name acting as the key.
 * save works as an upsert: it looks up the occasion name, then either overwrites all four columns
 * of the matching rows or inserts a new row. getAll and getList run queryAll, convert every row
 * through cursorToList and cursorToModel, then close the cursor. queryAll and queryByName leave
 * their cursor on the first row and hand it to the caller to close. deleteAll clears the whole
 * table.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.findagift.FindAGiftModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;

public class FindAGiftDao extends BaseDao<FindAGiftModel> {

	public FindAGiftDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Walks getCount() rows from the current position, so it expects the cursor on its first row,
	 * as queryAll leaves it.
	 */
	public List<FindAGiftModel> cursorToList(Cursor cursor) {
		List<FindAGiftModel> findAGiftModelList = new ArrayList<>();
		AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());

		for (int i = 0; i < cursor.getCount(); i++) {
			findAGiftModelList.add(cursorToModel(cursor));
			cursor.moveToNext();
		}
		return findAGiftModelList;
	}

	public FindAGiftModel cursorToModel(Cursor cursor) {
		FindAGiftModel findAGiftModel = new FindAGiftModel();
		if (null != cursor) {
			findAGiftModel.setOccassion_name(cursor.getString(cursor.getColumnIndex("occassion_name")));
			findAGiftModel.setCollection_id(cursor.getString(cursor.getColumnIndex("collection_id")));
			// The model's order field lives in a column named orders.
			findAGiftModel.setOrder(cursor.getString(cursor.getColumnIndex("orders")));
			findAGiftModel.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
		}

		return findAGiftModel;
	}

	public void deleteAll(){
		AppLog.logError(TAG, "delete error = ");
		database.delete("FindAGiftTable", null, null);
	}

	public Cursor queryAll() {
		Cursor cursor = database.query("FindAGiftTable", null, null, null, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor queryByName(String occassion_name){
		Cursor cursor = database.query("FindAGiftTable", null, "occassion_name = ?", new String[]{occassion_name}, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	public List<FindAGiftModel> getAll() {
		Cursor cursor = queryAll();
		List<FindAGiftModel> list = cursorToList(cursor);
		cursor.close();
		return list;
	}

	public List<FindAGiftModel> getList() {
		return getAll();
	}

	/**
	 * Returns the row ID from SQLiteDatabase.insert, or -1 on failure or on any exception, which
	 * is logged.
	 */
	public long insert(FindAGiftModel findAGiftModel) {
		long result;
		try {
			AppLog.logDebugWithTag(TAG, "insert data = " + findAGiftModel);
			ContentValues values = new ContentValues();

			values.put("occassion_name", findAGiftModel.getOccassion_name());
			values.put("collection_id", findAGiftModel.getCollection_id());
			values.put("orders", findAGiftModel.getOrder());
			values.put("brand_id", findAGiftModel.getBrand_id());

			result = database.insert("FindAGiftTable", null, values);
			AppLog.logError(TAG, "insert suceess = " + result);
		} catch (Exception ex) {
			result = -1;
			AppLog.logError(TAG, "insert error = " + ex.getMessage());
		}

		return result;
	}

	@Override
	public void save(FindAGiftModel item) {
		// The cursor is used only for its row count and is closed at the end whichever branch
		// runs.
		Cursor cursor = queryByName(item.getOccassion_name());
		if (cursor.getCount() > 0){
			ContentValues values = new ContentValues();

			values.put("occassion_name", item.getOccassion_name());
			values.put("collection_id", item.getCollection_id());
			values.put("orders", item.getOrder());
			values.put("brand_id", item.getBrand_id());
			// Updates every row whose occassion_name matches, so rows sharing a name all receive
			// the same values.
			database.update("FindAGiftTable", values, "occassion_name = ?", new String[]{item.getOccassion_name()});
		}else{
			insert(item);
		}
		cursor.close();
	}
}
