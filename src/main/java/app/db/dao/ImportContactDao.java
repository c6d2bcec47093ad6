/*
 * Keeps one address-detail string per product SKU in ImportContactTable. save looks up the SKU and
 * closes the cursor right after counting, then either updates the matching rows or inserts a new
 * one. Repeated saves for a SKU therefore replace its address rather than adding rows. queryBySku
 * returns an open cursor on the first match that the caller must close, and deleteBySku removes
 * every row for a SKU.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.ImportAddressFromContactModel;

import app.core2.AppLog;

public class ImportContactDao extends BaseDao<ImportAddressFromContactModel> {

	public ImportContactDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Reads the current row only. With a null cursor it returns a model with no fields set.
	 */
	public ImportAddressFromContactModel cursorToModel(Cursor cursor) {
		ImportAddressFromContactModel importAddressFromContactModel = new ImportAddressFromContactModel();
		if (null != cursor) {
			importAddressFromContactModel.setmProductSku(cursor.getString(cursor.getColumnIndex("product_sku")));
			importAddressFromContactModel.setmAddressDetail(cursor.getString(cursor.getColumnIndex("address_detail")));
		}

		return importAddressFromContactModel;
	}

	public void deleteBySku(String sku){
		database.delete("ImportContactTable", "product_sku = ?", new String[]{sku});
	}

	public Cursor queryBySku(String sku) {
		Cursor cursor = database.query("ImportContactTable", null,
				"product_sku = ?",
				new String[]{sku}, null, null,
				null);
		if (cursor != null)
			cursor.moveToFirst();

		return cursor;

	}

	/**
	 * Returns the row ID, or -1 on failure or any exception, which is logged.
	 */
	public long insert(ImportAddressFromContactModel CountryModel) {
		long result;
		try {
			AppLog.logDebugWithTag(TAG, "insert data = " + CountryModel);
			ContentValues values = new ContentValues();
			values.put("product_sku", CountryModel.getmProductSku());
			values.put("address_detail", CountryModel.getmAddressDetail());


			result = database.insert("ImportContactTable",
					null, values);
		} catch (Exception ex) {
			result = -1;
			AppLog.logError(TAG, "insert error = " + ex.getMessage());
		}

		return result;
	}

	@Override
	public void save(ImportAddressFromContactModel item) {
		Cursor cursor = queryBySku(item.getmProductSku());
		int count = cursor.getCount();
		// Closing before the write means no cursor stays open while update or insert runs.
		cursor.close();
		if (count > 0){
			ContentValues values = new ContentValues();
			values.put("product_sku", item.getmProductSku());
			values.put("address_detail", item.getmAddressDetail());

			String where = "product_sku = ?";
			// Overwrites both columns of every row with this SKU.
			database.update("ImportContactTable", values, where, new String[]{item.getmProductSku()});
		}else{
			insert(item);
		}
	}
}
