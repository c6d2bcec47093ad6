/*
 * Stores and loads home page settings in a SQLite table through the inherited database handle,
 * converting between table rows and HomePageModel objects. Reads go through queryCursor, which
 * opens a cursor over every row and column and places it on the first row. readAll then walks that
 * cursor, calling readRow for each row, and getAll wraps both and closes the cursor. Writes build
 * a ContentValues map holding only the model fields that StringUtils2.isEmpty does not flag.
 * insert adds those as a new row, while save updates the existing rows when the table is not empty
 * and inserts otherwise. deleteAll empties the table, so the next save takes the insert path.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.StringUtils2;

import com.cyvavia.bean.cms.home.HomePageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the single-purpose table "HomePageTable", mapped column by column to
 * HomePageModel. Every column is read and written as a string. A new column must be added in three
 * places to round-trip: readRow, insert and save.
 */
public class HomePageDao extends BaseDao<HomePageModel> {

	/**
	 * Passes the open database to BaseDao. Every method shown here works through the inherited
	 * database field, and none of them opens or closes the database itself.
	 */
	public HomePageDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Turns every row of a cursor into a model, in cursor order. The cursor must be non-null and
	 * already on its first row, as queryCursor leaves it, because readRow reads the current
	 * position before the loop advances. The cursor stays open, and closing it is the caller's
	 * job, as getAll does. A cursor with zero rows gives an empty list.
	 */
	public List<HomePageModel> readAll(Cursor cursor) {
		List<HomePageModel> allHomePage = new ArrayList<>();
		// The loop runs getCount times instead of testing the result of moveToNext, so each row
		// adds exactly one model. For two rows: i = 0 reads row 0 and moves to row 1, then i = 1
		// reads row 1 and moves past the end, and the list holds two models.
		for (int i = 0; i < cursor.getCount(); i++) {
			// readRow reads whatever row the cursor is on, so the list follows the cursor's row
			// order, which queryCursor does not set.
			allHomePage.add(readRow(cursor));
			// Advancing after the read, not before it, is what keeps the first row from being
			// skipped. The final move leaves the cursor past the last row, and the loop ends
			// before anything reads there.
			cursor.moveToNext();
		}
		return allHomePage;
	}

	/**
	 * Copies the cursor's current row into a new HomePageModel with one setter per column. Each
	 * column is looked up by name, so the column order in the table does not matter here. The
	 * cursor must be on a valid row, and this method never moves it. Every value is taken with
	 * getString, so numeric-looking fields such as product counts reach the model as text.
	 */
	public HomePageModel readRow(Cursor cursor) {
		HomePageModel homePageModel = new HomePageModel();
		// For a null cursor no setter runs, and the model is returned as constructed. Callers
		// therefore get an object back rather than null in both cases.
		if (cursor != null) {
			// Every name passed to getColumnIndex must be an actual column of the table and must
			// match the key that insert and save write, or that field cannot round-trip.
			homePageModel.setGlobal_message_bar(cursor.getString(cursor
					.getColumnIndex("global_message_bar")));
			homePageModel.setGlobal_message_text(cursor.getString(cursor
					.getColumnIndex("global_message_text")));
			homePageModel.setGlobal_message_link_status(cursor.getString(cursor
					.getColumnIndex("global_message_link_status")));
			homePageModel.setGlobal_message_link(cursor.getString(cursor
					.getColumnIndex("global_message_link")));
			homePageModel.setHero_banner(cursor.getString(cursor
					.getColumnIndex("hero_banner")));
			homePageModel.setHero_banner_link(cursor.getString(cursor
					.getColumnIndex("hero_banner_link")));
			homePageModel.setHero_banner_link2(cursor.getString(cursor
					.getColumnIndex("hero_banner_link2")));
			homePageModel.setHero_banner_link3(cursor.getString(cursor
					.getColumnIndex("hero_banner_link3")));
			// The featured collection columns come in four numbered groups of status, title, id
			// and product count, each read the same way. The tile rows below follow the same
			// pattern with status, text and two collection ids per row.
			homePageModel.setFeatured_collection_status_1(cursor.getString(cursor.getColumnIndex("featured_collection_status_1")));
			homePageModel.setFeatured_collection_title_1(cursor.getString(cursor.getColumnIndex("featured_collection_title_1")));
			homePageModel.setFeatured_collection_id_1(cursor.getString(cursor.getColumnIndex("featured_collection_id_1")));
			homePageModel.setFeatured_collection_1_number_of_products(cursor.getString(cursor.getColumnIndex("featured_collection_1_number_of_products")));
			homePageModel.setFeatured_collection_status_2(cursor.getString(cursor.getColumnIndex("featured_collection_status_2")));
			homePageModel.setFeatured_collection_title_2(cursor.getString(cursor.getColumnIndex("featured_collection_title_2")));
			homePageModel.setFeatured_collection_id_2(cursor.getString(cursor.getColumnIndex("featured_collection_id_2")));
			homePageModel.setFeatured_collection_2_number_of_products(cursor.getString(cursor.getColumnIndex("featured_collection_2_number_of_products")));
			homePageModel.setTile_row_1_status(cursor.getString(cursor.getColumnIndex("tile_row_1_status")));
			homePageModel.setTiles_row_1_text(cursor.getString(cursor.getColumnIndex("tiles_row_1_text")));
			homePageModel.setTiles_row_1_collection_id_1(cursor.getString(cursor.getColumnIndex("tiles_row_1_collection_id_1")));
			homePageModel.setTiles_row_1_collection_id_2(cursor.getString(cursor.getColumnIndex("tiles_row_1_collection_id_2")));
			homePageModel.setFeatured_collection_status_3(cursor.getString(cursor.getColumnIndex("featured_collection_status_3")));
			homePageModel.setFeatured_collection_title_3(cursor.getString(cursor.getColumnIndex("featured_collection_title_3")));
			homePageModel.setFeatured_collection_id_3(cursor.getString(cursor.getColumnIndex("featured_collection_id_3")));
			homePageModel.setFeatured_collection_3_number_of_products(cursor.getString(cursor.getColumnIndex("featured_collection_3_number_of_products")));
			homePageModel.setFeatured_collection_status_4(cursor.getString(cursor.getColumnIndex("featured_collection_status_4")));
			homePageModel.setFeatured_collection_title_4(cursor.getString(cursor.getColumnIndex("featured_collection_title_4")));
			homePageModel.setFeatured_collection_id_4(cursor.getString(cursor.getColumnIndex("featured_collection_id_4")));
			homePageModel.setFeatured_collection_4_number_of_products(cursor.getString(cursor.getColumnIndex("featured_collection_4_number_of_products")));
			homePageModel.setTile_row_2_status(cursor.getString(cursor.getColumnIndex("tile_row_2_status")));
			homePageModel.setTiles_row_2_text(cursor.getString(cursor.getColumnIndex("tiles_row_2_text")));
			homePageModel.setTiles_row_2_collection_id_1(cursor.getString(cursor.getColumnIndex("tiles_row_2_collection_id_1")));
			homePageModel.setTiles_row_2_collection_id_2(cursor.getString(cursor.getColumnIndex("tiles_row_2_collection_id_2")));
			homePageModel.setPhone_sync_button(cursor.getString(cursor.getColumnIndex("phone_sync_button")));
			homePageModel.setPhone_birthday_button(cursor.getString(cursor.getColumnIndex("phone_birthday_button")));
			homePageModel.setPhone_anniversary_button(cursor.getString(cursor.getColumnIndex("phone_anniversary_button")));
			homePageModel.setHero_banner_file(cursor.getString(cursor.getColumnIndex("hero_banner_file")));
			homePageModel.setHero_banner_file2(cursor.getString(cursor.getColumnIndex("hero_banner_file2")));
			homePageModel.setHero_banner_file3(cursor.getString(cursor.getColumnIndex("hero_banner_file3")));
			homePageModel.setTiles_row_1_background_image_1(cursor.getString(cursor.getColumnIndex("tiles_row_1_background_image_1")));
			homePageModel.setTiles_row_1_background_image_2(cursor.getString(cursor.getColumnIndex("tiles_row_1_background_image_2")));
			homePageModel.setTiles_row_2_background_image_1(cursor.getString(cursor.getColumnIndex("tiles_row_2_background_image_1")));
			homePageModel.setTiles_row_2_background_image_2(cursor.getString(cursor.getColumnIndex("tiles_row_2_background_image_2")));
			// No parsing happens here. Version strings and switch values stay as plain strings in
			// the model, exactly as stored.
			homePageModel.setAndroid_custom_msg(cursor.getString(cursor.getColumnIndex("android_custom_msg")));
			homePageModel.setAndroid_kill_switch(cursor.getString(cursor.getColumnIndex("android_kill_switch")));
			homePageModel.setAndroid_version(cursor.getString(cursor.getColumnIndex("android_version")));
			homePageModel.setAndroid_kill_version_upto_switch(cursor.getString(cursor.getColumnIndex("android_version_up_switch")));
			homePageModel.setAndroid_version_upto(cursor.getString(cursor.getColumnIndex("android_version_up")));
			// The brand id columns are read in their own block after the settings columns. Since
			// lookup is by name, this order need not match the order used in insert or save.
			homePageModel.setGlobal_message_link_brand_id(cursor.getString(cursor.getColumnIndex("global_message_link_brand_id")));
			homePageModel.setHero_banner_link_brand_id(cursor.getString(cursor.getColumnIndex("hero_banner_link_brand_id")));
			homePageModel.setHero_banner_link2_brand_id(cursor.getString(cursor.getColumnIndex("hero_banner_link2_brand_id")));
			homePageModel.setHero_banner_link3_brand_id(cursor.getString(cursor.getColumnIndex("hero_banner_link3_brand_id")));
			homePageModel.setHero_banner_link4_brand_id(cursor.getString(cursor.getColumnIndex("hero_banner_link4_brand_id")));
			homePageModel.setHero_banner_link5_brand_id(cursor.getString(cursor.getColumnIndex("hero_banner_link5_brand_id")));
			homePageModel.setFeatured_collection_id_1_brand_id(cursor.getString(cursor.getColumnIndex("featured_collection_id_1_brand_id")));
			homePageModel.setFeatured_collection_id_2_brand_id(cursor.getString(cursor.getColumnIndex("featured_collection_id_2_brand_id")));
			homePageModel.setTiles_row_1_collection_id_2_brand_id(cursor.getString(cursor.getColumnIndex("tiles_row_1_collection_id_2_brand_id")));
			homePageModel.setFeatured_collection_id_3_brand_id(cursor.getString(cursor.getColumnIndex("featured_collection_id_3_brand_id")));
			homePageModel.setFeatured_collection_id_4_brand_id(cursor.getString(cursor.getColumnIndex("featured_collection_id_4_brand_id")));
			homePageModel.setFeatured_collection_1_image(cursor.getString(cursor.getColumnIndex("featured_collection_1_image")));
			homePageModel.setFeatured_collection_2_image(cursor.getString(cursor.getColumnIndex("featured_collection_2_image")));
			homePageModel.setFeatured_collection_3_image(cursor.getString(cursor.getColumnIndex("featured_collection_3_image")));
			homePageModel.setFeatured_collection_4_image(cursor.getString(cursor.getColumnIndex("featured_collection_4_image")));
			homePageModel.setBest_seller_collection_id(cursor.getString(cursor.getColumnIndex("best_seller_collection_id")));
			homePageModel.setBest_seller_collection_status(cursor.getString(cursor.getColumnIndex("best_seller_collection_status")));
			homePageModel.setTiles_row_2_collection_id_1_brand_id(cursor.getString(cursor.getColumnIndex("tiles_row_2_collection_id_1_brand_id")));

			homePageModel.setTiles_row_2_collection_id_2_brand_id(cursor.getString(cursor.getColumnIndex("tiles_row_2_collection_id_2_brand_id")));

			homePageModel.setTiles_row_1_collection_id_1_brand_id(cursor.getString(cursor.getColumnIndex("tiles_row_1_collection_id_1_brand_id")));
		} 
		return homePageModel;
	}

	/**
	 * Removes every row of the table. With no rows left, the next save counts zero and inserts
	 * instead of updating.
	 */
	public void deleteAll() {
		// A null where clause with null arguments matches all rows. The count of deleted rows that
		// delete returns is not used.
		database.delete("HomePageTable", null, null);
	}

	/**
	 * Opens a cursor over the whole table, used both by the readers and by the row count in save.
	 * The caller owns the returned cursor and must close it, as getAll and save do.
	 */
	public Cursor queryCursor() {
		// Passing null for columns selects every column, which readRow needs because it looks up
		// the full set by name. The null selection, group, having and order arguments mean no
		// filter and no fixed row order.
		Cursor cursor = database.query("HomePageTable",
				null,
				null,
				null,
				null,
				null,
				null);
		// moveToFirst puts the cursor on row 0 so readRow can read at once. On an empty table it
		// returns false and leaves the cursor before the first row, and nothing reads it there
		// because readAll then loops zero times.
		if (cursor != null) {
			cursor.moveToFirst();
		} 
		return cursor;
	}

	/**
	 * Reads the whole table into a list of models, with one model per row, and returns an empty
	 * list when the table has no rows.
	 */
	public List<HomePageModel> getAll() {
		Cursor cursor = queryCursor();
		try {
			return readAll(cursor);
		} finally {
			// Closing in finally releases the cursor both on a normal return and when readAll
			// throws. The list is complete before the cursor closes, so the models stay usable
			// afterwards.
			cursor.close();
		}
	}

	/**
	 * Adds a new row built from the model and returns the new row id, or -1 when the insert fails.
	 * Unlike save, it does not check for an existing row, so each successful call adds one more
	 * row. Fields that StringUtils2.isEmpty flags are left out, so their columns get the table's
	 * default value instead of anything from the model.
	 */
	public long insert(HomePageModel homePageModel) {
		try {
			// The keys of this map are column names, so each key must match the name readRow looks
			// up for the same field.
			ContentValues values = new ContentValues();
			// Each field is added only when StringUtils2.isEmpty does not flag it. For example, a
			// model with hero banner set and global message text empty puts a hero_banner key but
			// no global_message_text key, so the new row holds the table default in
			// global_message_text.
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_bar()))
				values.put("global_message_bar", homePageModel.getGlobal_message_bar());
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_text()))
				values.put("global_message_text", homePageModel.getGlobal_message_text());
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_link_status()))
				values.put("global_message_link_status", homePageModel.getGlobal_message_link_status());
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_link()))
				values.put("global_message_link", homePageModel.getGlobal_message_link());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner()))
				values.put("hero_banner", homePageModel.getHero_banner());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link()))
				values.put("hero_banner_link", homePageModel.getHero_banner_link());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link2()))
				values.put("hero_banner_link2", homePageModel.getHero_banner_link2());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link3()))
				values.put("hero_banner_link3", homePageModel.getHero_banner_link3());
			// Product counts go in as the strings the model holds. No number check happens here,
			// so whatever text the model carries is what readRow later returns.
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_status_1()))
				values.put("featured_collection_status_1", homePageModel.getFeatured_collection_status_1());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_title_1()))
				values.put("featured_collection_title_1", homePageModel.getFeatured_collection_title_1());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_1()))
				values.put("featured_collection_id_1", homePageModel.getFeatured_collection_id_1());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_1_number_of_products()))
				values.put("featured_collection_1_number_of_products", homePageModel.getFeatured_collection_1_number_of_products());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_status_2()))
				values.put("featured_collection_status_2", homePageModel.getFeatured_collection_status_2());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_title_2()))
				values.put("featured_collection_title_2", homePageModel.getFeatured_collection_title_2());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_2()))
				values.put("featured_collection_id_2", homePageModel.getFeatured_collection_id_2());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_2_number_of_products()))
				values.put("featured_collection_2_number_of_products", homePageModel.getFeatured_collection_2_number_of_products());
			if (!StringUtils2.isEmpty(homePageModel.getTile_row_1_status()))
				values.put("tile_row_1_status", homePageModel.getTile_row_1_status());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_text()))
				values.put("tiles_row_1_text", homePageModel.getTiles_row_1_text());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_collection_id_1()))
				values.put("tiles_row_1_collection_id_1", homePageModel.getTiles_row_1_collection_id_1());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_collection_id_2()))
				values.put("tiles_row_1_collection_id_2", homePageModel.getTiles_row_1_collection_id_2());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_status_3()))
				values.put("featured_collection_status_3", homePageModel.getFeatured_collection_status_3());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_title_3()))
				values.put("featured_collection_title_3", homePageModel.getFeatured_collection_title_3());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_3()))
				values.put("featured_collection_id_3", homePageModel.getFeatured_collection_id_3());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_3_number_of_products()))
				values.put("featured_collection_3_number_of_products", homePageModel.getFeatured_collection_3_number_of_products());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_status_4()))
				values.put("featured_collection_status_4", homePageModel.getFeatured_collection_status_4());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_title_4()))
				values.put("featured_collection_title_4", homePageModel.getFeatured_collection_title_4());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_4()))
				values.put("featured_collection_id_4", homePageModel.getFeatured_collection_id_4());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_4_number_of_products()))
				values.put("featured_collection_4_number_of_products", homePageModel.getFeatured_collection_4_number_of_products());
			if (!StringUtils2.isEmpty(homePageModel.getTile_row_2_status()))
				values.put("tile_row_2_status", homePageModel.getTile_row_2_status());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_text()))
				values.put("tiles_row_2_text", homePageModel.getTiles_row_2_text());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_collection_id_1()))
				values.put("tiles_row_2_collection_id_1", homePageModel.getTiles_row_2_collection_id_1());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_collection_id_2()))
				values.put("tiles_row_2_collection_id_2", homePageModel.getTiles_row_2_collection_id_2());
			if (!StringUtils2.isEmpty(homePageModel.getPhone_sync_button()))
				values.put("phone_sync_button", homePageModel.getPhone_sync_button());
			if (!StringUtils2.isEmpty(homePageModel.getPhone_birthday_button()))
				values.put("phone_birthday_button", homePageModel.getPhone_birthday_button());
			if (!StringUtils2.isEmpty(homePageModel.getPhone_anniversary_button()))
				values.put("phone_anniversary_button", homePageModel.getPhone_anniversary_button());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_file()))
				values.put("hero_banner_file", homePageModel.getHero_banner_file());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_file2()))
				values.put("hero_banner_file2", homePageModel.getHero_banner_file2());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_file3()))
				values.put("hero_banner_file3", homePageModel.getHero_banner_file3());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_background_image_1()))
				values.put("tiles_row_1_background_image_1", homePageModel.getTiles_row_1_background_image_1());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_background_image_2()))
				values.put("tiles_row_1_background_image_2", homePageModel.getTiles_row_1_background_image_2());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_background_image_1()))
				values.put("tiles_row_2_background_image_1", homePageModel.getTiles_row_2_background_image_1());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_background_image_2()))
				values.put("tiles_row_2_background_image_2", homePageModel.getTiles_row_2_background_image_2());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_custom_msg()))
				values.put("android_custom_msg", homePageModel.getAndroid_custom_msg());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_kill_switch()))
				values.put("android_kill_switch", homePageModel.getAndroid_kill_switch());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_version()))
				values.put("android_version", homePageModel.getAndroid_version());
			// The column names differ from the model names here. android_version_up_switch holds
			// Android_kill_version_upto_switch, and android_version_up holds Android_version_upto.
			// Keep these pairs the same in readRow, insert and save.
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_kill_version_upto_switch()))
				values.put("android_version_up_switch", homePageModel.getAndroid_kill_version_upto_switch());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_version_upto()))
				values.put("android_version_up", homePageModel.getAndroid_version_upto());
			// The four featured collection image columns are written after the android_ columns.
			// Any order gives the same row, because each put is keyed by its column name.
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_1_image()))
				values.put("featured_collection_1_image", homePageModel.getFeatured_collection_1_image());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_2_image()))
				values.put("featured_collection_2_image", homePageModel.getFeatured_collection_2_image());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_3_image()))
				values.put("featured_collection_3_image", homePageModel.getFeatured_collection_3_image());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_4_image()))
				values.put("featured_collection_4_image", homePageModel.getFeatured_collection_4_image());
			if (!StringUtils2.isEmpty(homePageModel.getBest_seller_collection_id()))
				values.put("best_seller_collection_id", homePageModel.getBest_seller_collection_id());
			if (!StringUtils2.isEmpty(homePageModel.getBest_seller_collection_status()))
				values.put("best_seller_collection_status", homePageModel.getBest_seller_collection_status());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_kill_version_upto_switch()))
				values.put("android_version_up_switch", homePageModel.getAndroid_kill_version_upto_switch());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_version_upto()))
				values.put("android_version_up", homePageModel.getAndroid_version_upto());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_1_image()))
				values.put("featured_collection_1_image", homePageModel.getFeatured_collection_1_image());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_1_image()))
				values.put("featured_collection_1_image", homePageModel.getFeatured_collection_1_image());
			// The brand id fields follow the same rule as the rest: each one is stored only when
			// non-empty, in the column whose name ends in _brand_id.
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_link_brand_id()))
				values.put("global_message_link_brand_id", homePageModel.getGlobal_message_link_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link_brand_id()))
				values.put("hero_banner_link_brand_id", homePageModel.getHero_banner_link_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link2_brand_id()))
				values.put("hero_banner_link2_brand_id", homePageModel.getHero_banner_link2_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link3_brand_id()))
				values.put("hero_banner_link3_brand_id", homePageModel.getHero_banner_link3_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link4_brand_id()))
				values.put("hero_banner_link4_brand_id", homePageModel.getHero_banner_link4_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link5_brand_id()))
				values.put("hero_banner_link5_brand_id", homePageModel.getHero_banner_link5_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_1_brand_id()))
				values.put("featured_collection_id_1_brand_id", homePageModel.getFeatured_collection_id_1_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_2_brand_id()))
				values.put("featured_collection_id_2_brand_id", homePageModel.getFeatured_collection_id_2_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_collection_id_2_brand_id()))
				values.put("tiles_row_1_collection_id_2_brand_id", homePageModel.getTiles_row_1_collection_id_2_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_3_brand_id()))
				values.put("featured_collection_id_3_brand_id", homePageModel.getFeatured_collection_id_3_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_4_brand_id()))
				values.put("featured_collection_id_4_brand_id", homePageModel.getFeatured_collection_id_4_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_collection_id_1_brand_id()))
				values.put("tiles_row_2_collection_id_1_brand_id", homePageModel.getTiles_row_2_collection_id_1_brand_id());

			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_collection_id_2_brand_id()))
				values.put("tiles_row_2_collection_id_2_brand_id", homePageModel.getTiles_row_2_collection_id_2_brand_id());

			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_collection_id_1_brand_id()))
				values.put("tiles_row_1_collection_id_1_brand_id", homePageModel.getTiles_row_1_collection_id_1_brand_id());



			// The second argument, nullColumnHack, is null. SQL cannot insert a row without naming
			// at least one column, so a model with every field flagged empty gives an empty map
			// and no row is added. Otherwise the result is the id of the new row.
			return database.insert("HomePageTable", null, values);
		} catch (Exception e) {
			// Any exception raised while reading the model or inserting ends here as -1, including
			// a null model whose first getter call throws. This matches the value
			// SQLiteDatabase.insert returns for its own failures, so callers check one result. The
			// exception itself is not kept.
			return -1;
		}
	}

	// Updates the stored row when the table has one, otherwise inserts it.
	@Override
	public void save(HomePageModel homePageModel) {
		// Counts rows by opening a full-table cursor and closing it right away. The cursor is
		// closed before any write, so it is not left open across the update or insert.
		Cursor countCursor = queryCursor();
		int rowCount = countCursor.getCount();
		countCursor.close();
		// Any count above zero takes the update path, including a count of two or more. Only an
		// empty table reaches insert, so save never adds a row once the table already has one.
		if (rowCount > 0) {
			// Built with the same field-to-column pairs and the same emptiness test as insert, so
			// a field saved here is read back by readRow under the same name.
			ContentValues values = new ContentValues();
			// An empty field is left out of the update, so its column keeps the value already
			// stored rather than being cleared. For example, if the row holds hero_banner A and
			// global_message_text B, saving a model with hero banner C and empty text leaves the
			// row with C and B. Calling deleteAll before save sends the model down the insert
			// path, where left-out columns take the table default.
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_bar()))
				values.put("global_message_bar", homePageModel.getGlobal_message_bar());
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_text()))
				values.put("global_message_text", homePageModel.getGlobal_message_text());
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_link_status()))
				values.put("global_message_link_status", homePageModel.getGlobal_message_link_status());
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_link()))
				values.put("global_message_link", homePageModel.getGlobal_message_link());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner()))
				values.put("hero_banner", homePageModel.getHero_banner());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link()))
				values.put("hero_banner_link", homePageModel.getHero_banner_link());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link2()))
				values.put("hero_banner_link2", homePageModel.getHero_banner_link2());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link3()))
				values.put("hero_banner_link3", homePageModel.getHero_banner_link3());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_status_1()))
				values.put("featured_collection_status_1", homePageModel.getFeatured_collection_status_1());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_title_1()))
				values.put("featured_collection_title_1", homePageModel.getFeatured_collection_title_1());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_1()))
				values.put("featured_collection_id_1", homePageModel.getFeatured_collection_id_1());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_1_number_of_products()))
				values.put("featured_collection_1_number_of_products", homePageModel.getFeatured_collection_1_number_of_products());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_status_2()))
				values.put("featured_collection_status_2", homePageModel.getFeatured_collection_status_2());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_title_2()))
				values.put("featured_collection_title_2", homePageModel.getFeatured_collection_title_2());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_2()))
				values.put("featured_collection_id_2", homePageModel.getFeatured_collection_id_2());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_2_number_of_products()))
				values.put("featured_collection_2_number_of_products", homePageModel.getFeatured_collection_2_number_of_products());
			if (!StringUtils2.isEmpty(homePageModel.getTile_row_1_status()))
				values.put("tile_row_1_status", homePageModel.getTile_row_1_status());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_text()))
				values.put("tiles_row_1_text", homePageModel.getTiles_row_1_text());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_collection_id_1()))
				values.put("tiles_row_1_collection_id_1", homePageModel.getTiles_row_1_collection_id_1());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_collection_id_2()))
				values.put("tiles_row_1_collection_id_2", homePageModel.getTiles_row_1_collection_id_2());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_status_3()))
				values.put("featured_collection_status_3", homePageModel.getFeatured_collection_status_3());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_title_3()))
				values.put("featured_collection_title_3", homePageModel.getFeatured_collection_title_3());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_3()))
				values.put("featured_collection_id_3", homePageModel.getFeatured_collection_id_3());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_3_number_of_products()))
				values.put("featured_collection_3_number_of_products", homePageModel.getFeatured_collection_3_number_of_products());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_status_4()))
				values.put("featured_collection_status_4", homePageModel.getFeatured_collection_status_4());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_title_4()))
				values.put("featured_collection_title_4", homePageModel.getFeatured_collection_title_4());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_4()))
				values.put("featured_collection_id_4", homePageModel.getFeatured_collection_id_4());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_4_number_of_products()))
				values.put("featured_collection_4_number_of_products", homePageModel.getFeatured_collection_4_number_of_products());
			if (!StringUtils2.isEmpty(homePageModel.getTile_row_2_status()))
				values.put("tile_row_2_status", homePageModel.getTile_row_2_status());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_text()))
				values.put("tiles_row_2_text", homePageModel.getTiles_row_2_text());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_collection_id_1()))
				values.put("tiles_row_2_collection_id_1", homePageModel.getTiles_row_2_collection_id_1());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_collection_id_2()))
				values.put("tiles_row_2_collection_id_2", homePageModel.getTiles_row_2_collection_id_2());
			if (!StringUtils2.isEmpty(homePageModel.getPhone_sync_button()))
				values.put("phone_sync_button", homePageModel.getPhone_sync_button());
			if (!StringUtils2.isEmpty(homePageModel.getPhone_birthday_button()))
				values.put("phone_birthday_button", homePageModel.getPhone_birthday_button());
			if (!StringUtils2.isEmpty(homePageModel.getPhone_anniversary_button()))
				values.put("phone_anniversary_button", homePageModel.getPhone_anniversary_button());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_file()))
				values.put("hero_banner_file", homePageModel.getHero_banner_file());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_file2()))
				values.put("hero_banner_file2", homePageModel.getHero_banner_file2());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_file3()))
				values.put("hero_banner_file3", homePageModel.getHero_banner_file3());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_background_image_1()))
				values.put("tiles_row_1_background_image_1", homePageModel.getTiles_row_1_background_image_1());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_background_image_2()))
				values.put("tiles_row_1_background_image_2", homePageModel.getTiles_row_1_background_image_2());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_background_image_1()))
				values.put("tiles_row_2_background_image_1", homePageModel.getTiles_row_2_background_image_1());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_background_image_2()))
				values.put("tiles_row_2_background_image_2", homePageModel.getTiles_row_2_background_image_2());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_custom_msg()))
				values.put("android_custom_msg", homePageModel.getAndroid_custom_msg());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_kill_switch()))
				values.put("android_kill_switch", homePageModel.getAndroid_kill_switch());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_version()))
				values.put("android_version", homePageModel.getAndroid_version());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_kill_version_upto_switch()))
				values.put("android_version_up_switch", homePageModel.getAndroid_kill_version_upto_switch());
			if (!StringUtils2.isEmpty(homePageModel.getAndroid_version_upto()))
				values.put("android_version_up", homePageModel.getAndroid_version_upto());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_1_image()))
				values.put("featured_collection_1_image", homePageModel.getFeatured_collection_1_image());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_2_image()))
				values.put("featured_collection_2_image", homePageModel.getFeatured_collection_2_image());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_3_image()))
				values.put("featured_collection_3_image", homePageModel.getFeatured_collection_3_image());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_4_image()))
				values.put("featured_collection_4_image", homePageModel.getFeatured_collection_4_image());
			if (!StringUtils2.isEmpty(homePageModel.getBest_seller_collection_id()))
				values.put("best_seller_collection_id", homePageModel.getBest_seller_collection_id());
			if (!StringUtils2.isEmpty(homePageModel.getBest_seller_collection_status()))
				values.put("best_seller_collection_status", homePageModel.getBest_seller_collection_status());
			// Brand id columns are written after the settings columns, in the same order insert
			// uses. The order has no effect on the stored row, since each key names its own
			// column.
			if (!StringUtils2.isEmpty(homePageModel.getGlobal_message_link_brand_id()))
				values.put("global_message_link_brand_id", homePageModel.getGlobal_message_link_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link_brand_id()))
				values.put("hero_banner_link_brand_id", homePageModel.getHero_banner_link_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link2_brand_id()))
				values.put("hero_banner_link2_brand_id", homePageModel.getHero_banner_link2_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link3_brand_id()))
				values.put("hero_banner_link3_brand_id", homePageModel.getHero_banner_link3_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link4_brand_id()))
				values.put("hero_banner_link4_brand_id", homePageModel.getHero_banner_link4_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getHero_banner_link5_brand_id()))
				values.put("hero_banner_link5_brand_id", homePageModel.getHero_banner_link5_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_1_brand_id()))
				values.put("featured_collection_id_1_brand_id", homePageModel.getFeatured_collection_id_1_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_2_brand_id()))
				values.put("featured_collection_id_2_brand_id", homePageModel.getFeatured_collection_id_2_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_collection_id_2_brand_id()))
				values.put("tiles_row_1_collection_id_2_brand_id", homePageModel.getTiles_row_1_collection_id_2_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_3_brand_id()))
				values.put("featured_collection_id_3_brand_id", homePageModel.getFeatured_collection_id_3_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getFeatured_collection_id_4_brand_id()))
				values.put("featured_collection_id_4_brand_id", homePageModel.getFeatured_collection_id_4_brand_id());
			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_collection_id_1_brand_id()))
				values.put("tiles_row_2_collection_id_1_brand_id", homePageModel.getTiles_row_2_collection_id_1_brand_id());

			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_2_collection_id_2_brand_id()))
				values.put("tiles_row_2_collection_id_2_brand_id", homePageModel.getTiles_row_2_collection_id_2_brand_id());

			if (!StringUtils2.isEmpty(homePageModel.getTiles_row_1_collection_id_1_brand_id()))
				values.put("tiles_row_1_collection_id_1_brand_id", homePageModel.getTiles_row_1_collection_id_1_brand_id());

			// A null where clause updates every row in the table rather than one chosen row. With
			// the single row that save keeps, that row receives all non-empty fields of the model.
			// The count of changed rows that update returns is not used.
			database.update("HomePageTable",
					values,
					null,
					null);

		} else {
			// Reached only when the count was zero. save returns nothing, so the row id or -1 that
			// insert produces stays inside this method.
			insert(homePageModel);
		}
	}
}
