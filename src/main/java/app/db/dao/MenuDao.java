/*
 * Caches Menu entries in MenuTableGraphQL, where a child entry is identified by its parent title
 * and title together. save updates the child that matches both, or inserts it if none exists.
 * Entries with no parent title skip the lookup and are inserted, so top-level items gain a new row
 * on every save unless deleteAll clears the table first. getAll and getList read every row through
 * cursorToList and cursorToModel and close the cursor. The query methods return a cursor on its
 * first row that the caller must close.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuDao extends BaseDao<Menu> {

	public MenuDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Reads getCount() rows from the current position, so the cursor must be on its first row, as
	 * queryAll leaves it.
	 */
	public List<Menu> cursorToList(Cursor cursor) {
		List<Menu> countryModelList = new ArrayList<Menu>();

		for (int i = 0; i < cursor.getCount(); i++) {
			countryModelList.add(cursorToModel(cursor));
			cursor.moveToNext();
		}
		return countryModelList;
	}

	public Menu cursorToModel(Cursor cursor) {
		Menu menuModel = new Menu();
		if (null != cursor) {
			menuModel.setTitle(cursor.getString(cursor
					.getColumnIndex("menu_title")));
			menuModel.setUrl(cursor.getString(cursor
					.getColumnIndex("menu_url")));
			menuModel.setParentUrl(cursor.getString(cursor
					.getColumnIndex("menu_parent_url")));
			menuModel.setParentTitle((cursor.getString(cursor
					.getColumnIndex("menu_parent_title"))));
			menuModel.setCollectionUid((cursor.getString(cursor
					.getColumnIndex("menu_collection_id"))));
		}

		return menuModel;
	}

	public void deleteAll() {
		database.delete("MenuTableGraphQL", null, null);
	}

	public Cursor queryAll() {
		Cursor cursor = database.query("MenuTableGraphQL", null, null,
				null, null, null, null);

		cursor.moveToFirst();

		return cursor;
	}

	/**
	 * The parameters are title then parentTitle, but the selection binds parentTitle to the first
	 * placeholder and title to the second.
	 */
	public Cursor queryByParentTitleAndTitle(String title, String parentTitle) {
		Cursor cursor = database.query("MenuTableGraphQL", null, "menu_parent_title = ? and menu_title = ?", new String[]{parentTitle, title}, null, null, null);

		cursor.moveToFirst();

		return cursor;
	}

	public List<Menu> getAll() {
		Cursor cursor = queryAll();
		List<Menu> list;
		try {
			list = cursorToList(cursor);
		} finally {
			cursor.close();
		}

		return list;
	}

	public List<Menu> getList() {
		return getAll();
	}

	/**
	 * Returns the row ID, or -1 on failure or any exception. Unlike the other DAOs here, no error
	 * is logged.
	 */
	public long insert(Menu menu) {
		long result;
		try {
			ContentValues values = new ContentValues();
			values.put("menu_title", menu.getTitle());
			values.put("menu_url", menu.getUrl());
			values.put("menu_parent_title", menu.getParentTitle());
			values.put("menu_parent_url",menu.getParentUrl() );
			values.put("menu_collection_id", menu.getCollectionUid());

			result = database.insert("MenuTableGraphQL",
					null, values);
		} catch (Exception ex) {
			result = -1;
		}
		return result;
	}

	@Override
	public void save(Menu item) {
		// Items without a parent title are inserted directly, since the lookup needs a parent
		// title to bind into its selection.
		if (item.getParentTitle()!=null){
			Cursor cursor = queryByParentTitleAndTitle(item.getTitle(), item.getParentTitle());
			// The count is read and the cursor closed before writing, so no cursor stays open
			// during update or insert.
			int count = cursor.getCount();
			cursor.close();
			if (count > 0){
				ContentValues values = new ContentValues();
				values.put("menu_title", item.getTitle());
				values.put("menu_url", item.getUrl());
				values.put("menu_parent_title", item.getParentTitle());
				values.put("menu_parent_url",item.getParentUrl() );
				values.put("menu_collection_id", item.getCollectionUid());
				// Overwrites all five columns of every row matching this parent and title pair.
				database.update("MenuTableGraphQL", values,"menu_parent_title = ? and menu_title = ?",new String[]{item.getParentTitle(), item.getTitle()});
			}
			else{
				insert(item);
			}
		}else{
			insert(item);
		}
	}

}
