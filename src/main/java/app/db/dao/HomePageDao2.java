/*
 * Stores home page content models in the SQLite table NewHomePageTable and reads them back, one
 * model per row with one column per model field. Reads start at queryAll, which opens a cursor
 * over every row and places it on the first row. readList then calls readModel once per row, and
 * loadAll closes the cursor afterwards; getAll is a second entry point to loadAll. Writes go
 * through insertModel or save, which both copy only the non-empty fields into ContentValues and
 * insert a new row. The database handle lives in BaseDao and every method here shares it.
 * deleteAll is the only method that removes rows.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.newHomePageData.NewHomePageDataModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.StringUtils2;

/**
 * HomePage data Dao class for DB CRUD operations
 */
public class HomePageDao2 extends BaseDao<NewHomePageDataModel> {

	/**
	 * Instantiates a new home page DAO.
	 * 
	 * @param database
	 *            the database to work on
	 * 
	 */
	public HomePageDao2(SQLiteDatabase database) {
		// All later reads, inserts and deletes go through the database handed to the base class
		// here. The parameter is an open SQLiteDatabase.
		super(database);
	}

	/**
	 * Reads one model per cursor row, starting at the current position.
	 */
	public List<NewHomePageDataModel> readList(Cursor cursor) {

		// The list starts empty and grows by one model per loop pass. A cursor with no rows
		// therefore yields an empty list, never null, and callers can iterate the result without a
		// null check.
		List<NewHomePageDataModel> lists = new ArrayList<NewHomePageDataModel>();

		// The loop runs getCount times and never checks the cursor position itself, so the cursor
		// must arrive on its first row, as queryAll leaves it. For a 3-row cursor, pass 0 reads
		// row 0 and moves to row 1, and pass 1 reads row 1 and moves to row 2. Pass 2 reads row 2
		// and moves past the end, and the loop stops with 3 models.
		for (int i = 0; i < cursor.getCount(); i++) {
			// readModel reads whatever row the cursor is on now, so the read must come before the
			// move on the next line. If the two lines were swapped, the first row would be skipped
			// and one read would happen past the last row.
			lists.add(readModel(cursor));
			// The boolean that moveToNext returns is not checked. Only the loop count decides when
			// reading stops.
			cursor.moveToNext();
		}

		// The cursor is neither closed nor rewound here. Closing it stays with the caller, which
		// is why loadAll wraps this call in try/finally.
		return lists;

	}

	/**
	 * Reads the model at the current cursor row.
	 */
	public NewHomePageDataModel readModel(Cursor cursor) {
		// create a NewHomePageDataModel object to receive data
		NewHomePageDataModel newHomepage = new NewHomePageDataModel();

		// When the cursor is null the whole block is skipped and the freshly constructed model
		// comes back untouched. Callers always receive a model object, but with none of the
		// setters below applied.
		if (cursor != null) {
			// Every string here must match a column of NewHomePageTable and the keys used in
			// insertModel and save. 79 columns are read in all: 7 global fields, 10 collection
			// fields, 20 per featured block (2 blocks), 3 banner-block fields, 14 grid fields, 3
			// product fields and 2 titles. getColumnIndex returns -1 for a name the table does not
			// have.
			newHomepage
					.setCollectionImageUrl(cursor.getString(cursor
							.getColumnIndex("collection_image_url")));
			// Each column index is looked up by name on every call, so the order of these reads
			// does not need to follow the table's column order. Every value is read with
			// getString, so the status columns and product_block_collection_id reach the model as
			// text like all the others. Any conversion to numbers or flags belongs to the code
			// that uses the model.
			newHomepage.setGrid_image_url(cursor.getString(cursor
					.getColumnIndex("grid_image_url")));
			newHomepage.setBanner_image_url(cursor.getString(cursor
					.getColumnIndex("banner_image_url")));
			// The four global message columns are read as a group. A new column added to the table
			// does not appear in the model until a matching line is added here and in both write
			// lists in insertModel and save.
			newHomepage.setGlobal_message_bar(cursor.getString(cursor
					.getColumnIndex("global_message_bar")));
			newHomepage.setGlobal_message_text(cursor.getString(cursor
					.getColumnIndex("global_message_text")));
			newHomepage.setGlobal_message_link_status(cursor
					.getString(cursor
							.getColumnIndex("global_message_link_status")));
			newHomepage.setGlobal_message_link(cursor.getString(cursor
					.getColumnIndex("global_message_link")));
			// The collection block is a status value plus three collections, each with a text, a
			// link and an image column numbered 1 to 3.
			newHomepage.setCollection_block_status(cursor.getString(cursor
					.getColumnIndex("collection_block_status")));
			newHomepage.setCollection_1_text(cursor.getString(cursor
					.getColumnIndex("collection_1_text")));
			newHomepage.setCollection_1_link(cursor.getString(cursor
					.getColumnIndex("collection_1_link")));
			newHomepage.setCollection_1_image(cursor.getString(cursor
					.getColumnIndex("collection_1_image")));
			newHomepage.setCollection_2_text(cursor.getString(cursor
					.getColumnIndex("collection_2_text")));
			newHomepage.setCollection_2_link(cursor.getString(cursor
					.getColumnIndex("collection_2_link")));
			newHomepage.setCollection_2_image(cursor.getString(cursor
					.getColumnIndex("collection_2_image")));
			newHomepage.setCollection_3_text(cursor.getString(cursor
					.getColumnIndex("collection_3_text")));
			newHomepage.setCollection_3_link(cursor.getString(cursor
					.getColumnIndex("collection_3_link")));
			newHomepage.setCollection_3_image(cursor.getString(cursor
					.getColumnIndex("collection_3_image")));
			// The first featured block starts with its status and title, then six numbered text,
			// link and image triplets. If a row holds "Shoes" in featured_collection_1_text_2,
			// then getFeatured_collection_1_text_2 returns "Shoes" on the model built from that
			// row.
			newHomepage
					.setFeatured_collection_block_status1(cursor
							.getString(cursor
									.getColumnIndex("featured_collection_block_status1")));
			newHomepage.setFeatured_collection_1_title(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_title")));
			newHomepage.setFeatured_collection_1_text_1(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_text_1")));
			newHomepage.setFeatured_collection_1_link_1(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_link_1")));
			newHomepage
					.setFeatured_collection_1_image_1(cursor.getString(cursor
							.getColumnIndex("featured_collection_1_image_1")));
			newHomepage.setFeatured_collection_1_text_2(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_text_2")));
			newHomepage.setFeatured_collection_1_link_2(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_link_2")));
			newHomepage
					.setFeatured_collection_1_image_2(cursor.getString(cursor
							.getColumnIndex("featured_collection_1_image_2")));
			newHomepage.setFeatured_collection_1_text_3(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_text_3")));
			newHomepage.setFeatured_collection_1_link_3(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_link_3")));
			newHomepage
					.setFeatured_collection_1_image_3(cursor.getString(cursor
							.getColumnIndex("featured_collection_1_image_3")));
			newHomepage.setFeatured_collection_1_text_4(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_text_4")));
			newHomepage.setFeatured_collection_1_link_4(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_link_4")));
			newHomepage
					.setFeatured_collection_1_image_4(cursor.getString(cursor
							.getColumnIndex("featured_collection_1_image_4")));
			newHomepage.setFeatured_collection_1_text_5(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_text_5")));
			newHomepage.setFeatured_collection_1_link_5(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_link_5")));
			newHomepage
					.setFeatured_collection_1_image_5(cursor.getString(cursor
							.getColumnIndex("featured_collection_1_image_5")));
			newHomepage.setFeatured_collection_1_text_6(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_text_6")));
			newHomepage.setFeatured_collection_1_link_6(cursor.getString(cursor
					.getColumnIndex("featured_collection_1_link_6")));
			newHomepage
					.setFeatured_collection_1_image_6(cursor.getString(cursor
							.getColumnIndex("featured_collection_1_image_6")));
			// The banner image block has three columns: its status, the image and the link it
			// points to.
			newHomepage.setBanner_image_block_status(cursor.getString(cursor
					.getColumnIndex("banner_image_block_status")));
			newHomepage.setBanner_image(cursor.getString(cursor
					.getColumnIndex("banner_image")));
			newHomepage.setBanner_image_link(cursor.getString(cursor
					.getColumnIndex("banner_image_link")));
			// The second featured block mirrors the first, with "status2" and "_2_" in place of
			// "status1" and "_1_". Copying a line from the first block without changing both parts
			// of the name would fill a block-2 field from block 1.
			newHomepage
					.setFeatured_collection_block_status2(cursor
							.getString(cursor
									.getColumnIndex("featured_collection_block_status2")));
			newHomepage.setFeatured_collection_2_title(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_title")));
			newHomepage.setFeatured_collection_2_text_1(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_text_1")));
			newHomepage.setFeatured_collection_2_link_1(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_link_1")));
			newHomepage
					.setFeatured_collection_2_image_1(cursor.getString(cursor
							.getColumnIndex("featured_collection_2_image_1")));
			newHomepage.setFeatured_collection_2_text_2(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_text_2")));
			newHomepage.setFeatured_collection_2_link_2(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_link_2")));
			newHomepage
					.setFeatured_collection_2_image_2(cursor.getString(cursor
							.getColumnIndex("featured_collection_2_image_2")));
			newHomepage.setFeatured_collection_2_text_3(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_text_3")));
			newHomepage.setFeatured_collection_2_link_3(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_link_3")));
			newHomepage
					.setFeatured_collection_2_image_3(cursor.getString(cursor
							.getColumnIndex("featured_collection_2_image_3")));
			newHomepage.setFeatured_collection_2_text_4(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_text_4")));
			newHomepage.setFeatured_collection_2_link_4(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_link_4")));
			newHomepage
					.setFeatured_collection_2_image_4(cursor.getString(cursor
							.getColumnIndex("featured_collection_2_image_4")));
			newHomepage.setFeatured_collection_2_text_5(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_text_5")));
			newHomepage.setFeatured_collection_2_link_5(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_link_5")));
			newHomepage
					.setFeatured_collection_2_image_5(cursor.getString(cursor
							.getColumnIndex("featured_collection_2_image_5")));
			newHomepage.setFeatured_collection_2_text_6(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_text_6")));
			newHomepage.setFeatured_collection_2_link_6(cursor.getString(cursor
					.getColumnIndex("featured_collection_2_link_6")));
			newHomepage
					.setFeatured_collection_2_image_6(cursor.getString(cursor
							.getColumnIndex("featured_collection_2_image_6")));
			// The grid block has a status and a title, then four numbered text, link and image
			// triplets.
			newHomepage.setGrid_collection_block_status(cursor.getString(cursor
					.getColumnIndex("grid_collection_block_status")));
			newHomepage
					.setGrid_collection_title(cursor.getString(cursor
							.getColumnIndex("grid_collection_title")));
			newHomepage
					.setGrid_collection_1_text(cursor.getString(cursor
							.getColumnIndex("grid_collection_1_text")));
			newHomepage
					.setGrid_collection_1_link(cursor.getString(cursor
							.getColumnIndex("grid_collection_1_link")));
			newHomepage
					.setGrid_collection_1_image(cursor.getString(cursor
							.getColumnIndex("grid_collection_1_image")));
			newHomepage
					.setGrid_collection_2_text(cursor.getString(cursor
							.getColumnIndex("grid_collection_2_text")));
			newHomepage
					.setGrid_collection_2_link(cursor.getString(cursor
							.getColumnIndex("grid_collection_2_link")));
			newHomepage
					.setGrid_collection_2_image(cursor.getString(cursor
							.getColumnIndex("grid_collection_2_image")));
			newHomepage
					.setGrid_collection_3_text(cursor.getString(cursor
							.getColumnIndex("grid_collection_3_text")));
			newHomepage
					.setGrid_collection_3_link(cursor.getString(cursor
							.getColumnIndex("grid_collection_3_link")));
			newHomepage
					.setGrid_collection_3_image(cursor.getString(cursor
							.getColumnIndex("grid_collection_3_image")));
			newHomepage
					.setGrid_collection_4_text(cursor.getString(cursor
							.getColumnIndex("grid_collection_4_text")));
			newHomepage
					.setGrid_collection_4_link(cursor.getString(cursor
							.getColumnIndex("grid_collection_4_link")));
			newHomepage
					.setGrid_collection_4_image(cursor.getString(cursor
							.getColumnIndex("grid_collection_4_image")));
			// The product block's collection reference is stored and read as text, like every
			// other column here.
			newHomepage.setProduct_block_status(cursor.getString(cursor
					.getColumnIndex("product_block_status")));
			newHomepage
					.setProduct_block_text(cursor.getString(cursor
							.getColumnIndex("product_block_text")));
			newHomepage
					.setProduct_block_collection_id(cursor.getString(cursor
							.getColumnIndex("product_block_collection_id")));
			// Two standalone titles close the list. Reading them last has no effect on the result,
			// because each column is found by name.
			newHomepage
					.setBanner_title(cursor.getString(cursor
							.getColumnIndex("banner_title")));
			newHomepage
					.setGlobal_nav_title(cursor.getString(cursor
							.getColumnIndex("global_nav_title")));
		}

		// The same model instance is returned whether or not the cursor held data. A caller cannot
		// tell a null cursor from a row whose columns were all empty.
		return newHomepage;
	}

	/**
	 * Delete all rows in this table.
	 */
	public void deleteAll() {
		// Passing null for both the where clause and its arguments makes SQLiteDatabase.delete
		// remove every row, and the deleted-row count it returns is dropped. Afterwards the
		// table's row count is zero, so the next save takes its else branch and calls insertModel.
		database.delete("NewHomePageTable",
				null, null);
	}

	/**
	 * Statement to Query all
	 *
	 * @return an cursor, moved to its first row.
	 */
	public Cursor queryAll() {

		// The null column list selects every column. The null selection, arguments, grouping,
		// having and ordering apply no filter and no explicit sort, so rows come back in the order
		// SQLite chooses.
		Cursor cursor = database.query("NewHomePageTable",
				null, null, null, null, null, null);

		// Positioning on the first row here is what lets readList start reading at once. On an
		// empty table moveToFirst returns false and getCount is 0, so readList's loop never runs
		// and nothing is read from the cursor.
		cursor.moveToFirst();

		// A caller that uses queryAll directly takes over the duty of closing the returned cursor,
		// as loadAll does in its finally block.
		return cursor; // cursor is left open
	}

	/**
	 * Statement to query all and load data in the table
	 *
	 * @return a List<NewHomePageDataModel> with all rows of the table
	 */
	public List<NewHomePageDataModel> loadAll() {

		// queryAll has already moved the cursor to its first row, which is the starting position
		// that readList requires.
		Cursor cursor = queryAll();
		// The finally block closes the cursor whether readList returns normally or throws. This
		// path therefore does not leave a cursor open even when reading a row fails.
		try {
			// readList builds the whole list before the finally block runs, so closing the cursor
			// afterwards does not affect the models being returned.
			return readList(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns exactly what loadAll returns: one model per stored row, in the order queryAll yields
	 * them.
	 */
	public List<NewHomePageDataModel> getAll() {
		return loadAll();
	}

	/**
	 * Builds one row from the model's non-empty fields, inserts it, and returns the new row ID or
	 * -1. SQLiteDatabase.insert gives -1 on a database error, and the catch block below gives -1
	 * on any exception, so callers cannot tell the two apart. A null model throws at the first
	 * getter call, is caught, and also yields -1. Earlier rows are never touched, so each
	 * successful call adds one row.
	 */
	public long insertModel(NewHomePageDataModel value) {
		try {
			// A new ContentValues on each call keeps entries from an earlier insert out of this
			// one.
			ContentValues contentValues = new ContentValues();

			// A field goes into the row only when StringUtils2.isEmpty says it is not empty. A
			// skipped field leaves its column out of the INSERT, so that column takes the table's
			// default. Take a model whose only non-empty field is banner_title "Sale": the
			// ContentValues ends up with one entry and every other column gets its default.
			if (!StringUtils2.isEmpty(value.getCollectionImageUrl())) {
				contentValues.put("collection_image_url",
						value.getCollectionImageUrl());
			}

			if (!StringUtils2.isEmpty(value.getGrid_image_url())) {
				contentValues.put("grid_image_url",
						value.getGrid_image_url());
			}

			if (!StringUtils2.isEmpty(value.getBanner_image_url())) {
				contentValues.put("banner_image_url",
						value.getBanner_image_url());
			}

			// The keys written from here on are the same strings that readModel looks up, so a row
			// written here reads back into the same model fields.
			if (!StringUtils2.isEmpty(value.getGlobal_message_bar())) {
				contentValues.put("global_message_bar",
						value.getGlobal_message_bar());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_message_text())) {
				contentValues.put("global_message_text",
						value.getGlobal_message_text());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_message_link_status())) {
				contentValues
						.put("global_message_link_status",
								value.getGlobal_message_link_status());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_message_link())) {
				contentValues.put("global_message_link",
						value.getGlobal_message_link());
			}

			// The collection block status and the three collection triplets are written in the
			// same order that readModel reads them. The order only aids comparison, because
			// ContentValues is keyed by column name.
			if (!StringUtils2.isEmpty(value.getCollection_block_status())) {
				contentValues.put(
						"collection_block_status",
						value.getCollection_block_status());
			}

			if (!StringUtils2.isEmpty(value.getCollection_1_text())) {
				contentValues.put("collection_1_text",
						value.getCollection_1_text());
			}

			if (!StringUtils2.isEmpty(value.getCollection_1_link())) {
				contentValues.put("collection_1_link",
						value.getCollection_1_link());
			}

			if (!StringUtils2.isEmpty(value.getCollection_1_image())) {
				contentValues.put("collection_1_image",
						value.getCollection_1_image());
			}

			if (!StringUtils2.isEmpty(value.getCollection_2_text())) {
				contentValues.put("collection_2_text",
						value.getCollection_2_text());
			}

			if (!StringUtils2.isEmpty(value.getCollection_2_link())) {
				contentValues.put("collection_2_link",
						value.getCollection_2_link());
			}

			if (!StringUtils2.isEmpty(value.getCollection_2_image())) {
				contentValues.put("collection_2_image",
						value.getCollection_2_image());
			}

			if (!StringUtils2.isEmpty(value.getCollection_3_text())) {
				contentValues.put("collection_3_text",
						value.getCollection_3_text());
			}

			if (!StringUtils2.isEmpty(value.getCollection_3_link())) {
				contentValues.put("collection_3_link",
						value.getCollection_3_link());
			}

			if (!StringUtils2.isEmpty(value.getCollection_3_image())) {
				contentValues.put("collection_3_image",
						value.getCollection_3_image());
			}

			// The first featured block is written here: its status, its title and six triplets,
			// numbered 1 to 6.
			if (!StringUtils2.isEmpty(value.getFeatured_collection_block_status1())) {
				contentValues
						.put("featured_collection_block_status1",
								value.getFeatured_collection_block_status1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_title())) {
				contentValues
						.put("featured_collection_1_title",
								value.getFeatured_collection_1_title());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_1())) {
				contentValues
						.put("featured_collection_1_text_1",
								value.getFeatured_collection_1_text_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_1())) {
				contentValues
						.put("featured_collection_1_link_1",
								value.getFeatured_collection_1_link_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_1())) {
				contentValues
						.put("featured_collection_1_image_1",
								value.getFeatured_collection_1_image_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_2())) {
				contentValues
						.put("featured_collection_1_text_2",
								value.getFeatured_collection_1_text_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_2())) {
				contentValues
						.put("featured_collection_1_link_2",
								value.getFeatured_collection_1_link_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_2())) {
				contentValues
						.put("featured_collection_1_image_2",
								value.getFeatured_collection_1_image_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_3())) {
				contentValues
						.put("featured_collection_1_text_3",
								value.getFeatured_collection_1_text_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_3())) {
				contentValues
						.put("featured_collection_1_link_3",
								value.getFeatured_collection_1_link_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_3())) {
				contentValues
						.put("featured_collection_1_image_3",
								value.getFeatured_collection_1_image_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_4())) {
				contentValues
						.put("featured_collection_1_text_4",
								value.getFeatured_collection_1_text_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_4())) {
				contentValues
						.put("featured_collection_1_link_4",
								value.getFeatured_collection_1_link_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_4())) {
				contentValues
						.put("featured_collection_1_image_4",
								value.getFeatured_collection_1_image_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_5())) {
				contentValues
						.put("featured_collection_1_text_5",
								value.getFeatured_collection_1_text_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_5())) {
				contentValues
						.put("featured_collection_1_link_5",
								value.getFeatured_collection_1_link_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_5())) {
				contentValues
						.put("featured_collection_1_image_5",
								value.getFeatured_collection_1_image_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_6())) {
				contentValues
						.put("featured_collection_1_text_6",
								value.getFeatured_collection_1_text_6());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_6())) {
				contentValues
						.put("featured_collection_1_link_6",
								value.getFeatured_collection_1_link_6());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_6())) {
				contentValues
						.put("featured_collection_1_image_6",
								value.getFeatured_collection_1_image_6());
			}

			// The banner image block's status, image and link come between the two featured
			// blocks, matching their place in readModel.
			if (!StringUtils2.isEmpty(value.getBanner_image_block_status())) {
				contentValues.put(
						"banner_image_block_status",
						value.getBanner_image_block_status());
			}

			if (!StringUtils2.isEmpty(value.getBanner_image())) {
				contentValues.put("banner_image",
						value.getBanner_image());
			}

			if (!StringUtils2.isEmpty(value.getBanner_image_link())) {
				contentValues.put("banner_image_link",
						value.getBanner_image_link());
			}

			// The second featured block uses the "status2" and "_2_" keys. Each key must pair with
			// its own block-2 getter, or the blocks' values end up swapped in the stored row.
			if (!StringUtils2.isEmpty(value.getFeatured_collection_block_status2())) {
				contentValues
						.put("featured_collection_block_status2",
								value.getFeatured_collection_block_status2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_title())) {
				contentValues
						.put("featured_collection_2_title",
								value.getFeatured_collection_2_title());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_1())) {
				contentValues
						.put("featured_collection_2_text_1",
								value.getFeatured_collection_2_text_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_1())) {
				contentValues
						.put("featured_collection_2_link_1",
								value.getFeatured_collection_2_link_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_1())) {
				contentValues
						.put("featured_collection_2_image_1",
								value.getFeatured_collection_2_image_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_2())) {
				contentValues
						.put("featured_collection_2_text_2",
								value.getFeatured_collection_2_text_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_2())) {
				contentValues
						.put("featured_collection_2_link_2",
								value.getFeatured_collection_2_link_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_2())) {
				contentValues
						.put("featured_collection_2_image_2",
								value.getFeatured_collection_2_image_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_3())) {
				contentValues
						.put("featured_collection_2_text_3",
								value.getFeatured_collection_2_text_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_3())) {
				contentValues
						.put("featured_collection_2_link_3",
								value.getFeatured_collection_2_link_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_3())) {
				contentValues
						.put("featured_collection_2_image_3",
								value.getFeatured_collection_2_image_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_4())) {
				contentValues
						.put("featured_collection_2_text_4",
								value.getFeatured_collection_2_text_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_4())) {
				contentValues
						.put("featured_collection_2_link_4",
								value.getFeatured_collection_2_link_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_4())) {
				contentValues
						.put("featured_collection_2_image_4",
								value.getFeatured_collection_2_image_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_5())) {
				contentValues
						.put("featured_collection_2_text_5",
								value.getFeatured_collection_2_text_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_5())) {
				contentValues
						.put("featured_collection_2_link_5",
								value.getFeatured_collection_2_link_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_5())) {
				contentValues
						.put("featured_collection_2_image_5",
								value.getFeatured_collection_2_image_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_6())) {
				contentValues
						.put("featured_collection_2_text_6",
								value.getFeatured_collection_2_text_6());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_6())) {
				contentValues
						.put("featured_collection_2_link_6",
								value.getFeatured_collection_2_link_6());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_6())) {
				contentValues
						.put("featured_collection_2_image_6",
								value.getFeatured_collection_2_image_6());
			}

			// The grid block's status, title and four numbered triplets are written here.
			if (!StringUtils2.isEmpty(value.getGrid_collection_block_status())) {
				contentValues.put(
						"grid_collection_block_status",
						value.getGrid_collection_block_status());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_title())) {
				contentValues.put("grid_collection_title",
						value.getGrid_collection_title());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_1_text())) {
				contentValues.put("grid_collection_1_text",
						value.getGrid_collection_1_text());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_1_link())) {
				contentValues.put("grid_collection_1_link",
						value.getGrid_collection_1_link());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_1_image())) {
				contentValues.put(
						"grid_collection_1_image",
						value.getGrid_collection_1_image());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_2_text())) {
				contentValues.put("grid_collection_2_text",
						value.getGrid_collection_2_text());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_2_link())) {
				contentValues.put("grid_collection_2_link",
						value.getGrid_collection_2_link());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_2_image())) {
				contentValues.put(
						"grid_collection_2_image",
						value.getGrid_collection_2_image());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_3_text())) {
				contentValues.put("grid_collection_3_text",
						value.getGrid_collection_3_text());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_3_link())) {
				contentValues.put("grid_collection_3_link",
						value.getGrid_collection_3_link());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_3_image())) {
				contentValues.put(
						"grid_collection_3_image",
						value.getGrid_collection_3_image());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_4_text())) {
				contentValues.put("grid_collection_4_text",
						value.getGrid_collection_4_text());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_4_link())) {
				contentValues.put("grid_collection_4_link",
						value.getGrid_collection_4_link());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_4_image())) {
				contentValues.put(
						"grid_collection_4_image",
						value.getGrid_collection_4_image());
			}

			// The product block fields are written as text, just as readModel reads them back.
			if (!StringUtils2.isEmpty(value.getProduct_block_status())) {
				contentValues.put("product_block_status",
						value.getProduct_block_status());
			}

			if (!StringUtils2.isEmpty(value.getProduct_block_text())) {
				contentValues.put("product_block_text",
						value.getProduct_block_text());
			}

			if (!StringUtils2.isEmpty(value.getProduct_block_collection_id())) {
				contentValues
						.put("product_block_collection_id",
								value.getProduct_block_collection_id());
			}

			// The two standalone titles are the last optional columns. After them the
			// ContentValues holds only the fields that passed the empty test.
			if (!StringUtils2.isEmpty(value.getBanner_title())) {
				contentValues.put("banner_title",
						value.getBanner_title());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_nav_title())) {
				contentValues.put("global_nav_title",
						value.getGlobal_nav_title());
			}

			// The null second argument means no null-column hack is given, so the columns written
			// depend entirely on contentValues. The value returned is the rowid of the new row.
			return database.insert("NewHomePageTable",
					null, contentValues);

		} catch (Exception e) {
			// Any exception thrown while building the values or inserting ends here and is
			// reported only as -1. The exception object is dropped, and the caller sees only the
			// -1.
			return -1;
		}
	}

	/**
	 * Overrides the save method of BaseDao and returns nothing. Both branches add a row: the if
	 * branch inserts directly, and the else branch delegates to insertModel. Only the else branch
	 * catches exceptions, through insertModel's try/catch.
	 */
	@Override
	public void save(NewHomePageDataModel value) {

		// A count above zero means the table already holds rows. The count is read with a single
		// COUNT query, without loading any columns.
		if (DatabaseUtils.queryNumEntries(database, "NewHomePageTable") > 0) {
			// The ContentValues built here matches insertModel field for field, with the same
			// empty test. A column added to the table has to be added to both lists, as well as to
			// readModel, for it to be stored and read on both paths.
			ContentValues contentValues = new ContentValues();

			// As in insertModel, empty fields are left out of the insert, so their columns in the
			// new row take the table defaults. Values in rows stored earlier are not carried over.
			if (!StringUtils2.isEmpty(value.getCollectionImageUrl())) {
				contentValues.put("collection_image_url",
						value.getCollectionImageUrl());
			}

			if (!StringUtils2.isEmpty(value.getGrid_image_url())) {
				contentValues.put("grid_image_url",
						value.getGrid_image_url());
			}

			if (!StringUtils2.isEmpty(value.getBanner_image_url())) {
				contentValues.put("banner_image_url",
						value.getBanner_image_url());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_message_bar())) {
				contentValues.put("global_message_bar",
						value.getGlobal_message_bar());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_message_text())) {
				contentValues.put("global_message_text",
						value.getGlobal_message_text());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_message_link_status())) {
				contentValues
						.put("global_message_link_status",
								value.getGlobal_message_link_status());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_message_link())) {
				contentValues.put("global_message_link",
						value.getGlobal_message_link());
			}

			if (!StringUtils2.isEmpty(value.getCollection_block_status())) {
				contentValues.put(
						"collection_block_status",
						value.getCollection_block_status());
			}

			if (!StringUtils2.isEmpty(value.getCollection_1_text())) {
				contentValues.put("collection_1_text",
						value.getCollection_1_text());
			}

			if (!StringUtils2.isEmpty(value.getCollection_1_link())) {
				contentValues.put("collection_1_link",
						value.getCollection_1_link());
			}

			if (!StringUtils2.isEmpty(value.getCollection_1_image())) {
				contentValues.put("collection_1_image",
						value.getCollection_1_image());
			}

			if (!StringUtils2.isEmpty(value.getCollection_2_text())) {
				contentValues.put("collection_2_text",
						value.getCollection_2_text());
			}

			if (!StringUtils2.isEmpty(value.getCollection_2_link())) {
				contentValues.put("collection_2_link",
						value.getCollection_2_link());
			}

			if (!StringUtils2.isEmpty(value.getCollection_2_image())) {
				contentValues.put("collection_2_image",
						value.getCollection_2_image());
			}

			if (!StringUtils2.isEmpty(value.getCollection_3_text())) {
				contentValues.put("collection_3_text",
						value.getCollection_3_text());
			}

			if (!StringUtils2.isEmpty(value.getCollection_3_link())) {
				contentValues.put("collection_3_link",
						value.getCollection_3_link());
			}

			if (!StringUtils2.isEmpty(value.getCollection_3_image())) {
				contentValues.put("collection_3_image",
						value.getCollection_3_image());
			}

			// The first featured block's status check is split across two lines. It is the same
			// test applied to every other field.
			if (!StringUtils2.isEmpty(value
					.getFeatured_collection_block_status1())) {
				contentValues
						.put("featured_collection_block_status1",
								value.getFeatured_collection_block_status1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_title())) {
				contentValues
						.put("featured_collection_1_title",
								value.getFeatured_collection_1_title());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_1())) {
				contentValues
						.put("featured_collection_1_text_1",
								value.getFeatured_collection_1_text_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_1())) {
				contentValues
						.put("featured_collection_1_link_1",
								value.getFeatured_collection_1_link_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_1())) {
				contentValues
						.put("featured_collection_1_image_1",
								value.getFeatured_collection_1_image_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_2())) {
				contentValues
						.put("featured_collection_1_text_2",
								value.getFeatured_collection_1_text_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_2())) {
				contentValues
						.put("featured_collection_1_link_2",
								value.getFeatured_collection_1_link_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_2())) {
				contentValues
						.put("featured_collection_1_image_2",
								value.getFeatured_collection_1_image_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_3())) {
				contentValues
						.put("featured_collection_1_text_3",
								value.getFeatured_collection_1_text_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_3())) {
				contentValues
						.put("featured_collection_1_link_3",
								value.getFeatured_collection_1_link_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_3())) {
				contentValues
						.put("featured_collection_1_image_3",
								value.getFeatured_collection_1_image_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_4())) {
				contentValues
						.put("featured_collection_1_text_4",
								value.getFeatured_collection_1_text_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_4())) {
				contentValues
						.put("featured_collection_1_link_4",
								value.getFeatured_collection_1_link_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_4())) {
				contentValues
						.put("featured_collection_1_image_4",
								value.getFeatured_collection_1_image_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_5())) {
				contentValues
						.put("featured_collection_1_text_5",
								value.getFeatured_collection_1_text_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_5())) {
				contentValues
						.put("featured_collection_1_link_5",
								value.getFeatured_collection_1_link_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_5())) {
				contentValues
						.put("featured_collection_1_image_5",
								value.getFeatured_collection_1_image_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_text_6())) {
				contentValues
						.put("featured_collection_1_text_6",
								value.getFeatured_collection_1_text_6());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_link_6())) {
				contentValues
						.put("featured_collection_1_link_6",
								value.getFeatured_collection_1_link_6());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_1_image_6())) {
				contentValues
						.put("featured_collection_1_image_6",
								value.getFeatured_collection_1_image_6());
			}

			// The banner image block is written between the two featured blocks, in the same place
			// as in insertModel and readModel.
			if (!StringUtils2.isEmpty(value.getBanner_image_block_status())) {
				contentValues.put(
						"banner_image_block_status",
						value.getBanner_image_block_status());
			}

			if (!StringUtils2.isEmpty(value.getBanner_image())) {
				contentValues.put("banner_image",
						value.getBanner_image());
			}

			if (!StringUtils2.isEmpty(value.getBanner_image_link())) {
				contentValues.put("banner_image_link",
						value.getBanner_image_link());
			}

			// The second featured block's status key is "featured_collection_block_status2", which
			// readModel reads back into setFeatured_collection_block_status2.
			if (!StringUtils2.isEmpty(value
					.getFeatured_collection_block_status2())) {
				contentValues
						.put("featured_collection_block_status2",
								value.getFeatured_collection_block_status2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_title())) {
				contentValues
						.put("featured_collection_2_title",
								value.getFeatured_collection_2_title());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_1())) {
				contentValues
						.put("featured_collection_2_text_1",
								value.getFeatured_collection_2_text_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_1())) {
				contentValues
						.put("featured_collection_2_link_1",
								value.getFeatured_collection_2_link_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_1())) {
				contentValues
						.put("featured_collection_2_image_1",
								value.getFeatured_collection_2_image_1());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_2())) {
				contentValues
						.put("featured_collection_2_text_2",
								value.getFeatured_collection_2_text_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_2())) {
				contentValues
						.put("featured_collection_2_link_2",
								value.getFeatured_collection_2_link_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_2())) {
				contentValues
						.put("featured_collection_2_image_2",
								value.getFeatured_collection_2_image_2());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_3())) {
				contentValues
						.put("featured_collection_2_text_3",
								value.getFeatured_collection_2_text_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_3())) {
				contentValues
						.put("featured_collection_2_link_3",
								value.getFeatured_collection_2_link_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_3())) {
				contentValues
						.put("featured_collection_2_image_3",
								value.getFeatured_collection_2_image_3());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_4())) {
				contentValues
						.put("featured_collection_2_text_4",
								value.getFeatured_collection_2_text_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_4())) {
				contentValues
						.put("featured_collection_2_link_4",
								value.getFeatured_collection_2_link_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_4())) {
				contentValues
						.put("featured_collection_2_image_4",
								value.getFeatured_collection_2_image_4());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_5())) {
				contentValues
						.put("featured_collection_2_text_5",
								value.getFeatured_collection_2_text_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_5())) {
				contentValues
						.put("featured_collection_2_link_5",
								value.getFeatured_collection_2_link_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_5())) {
				contentValues
						.put("featured_collection_2_image_5",
								value.getFeatured_collection_2_image_5());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_text_6())) {
				contentValues
						.put("featured_collection_2_text_6",
								value.getFeatured_collection_2_text_6());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_link_6())) {
				contentValues
						.put("featured_collection_2_link_6",
								value.getFeatured_collection_2_link_6());
			}

			if (!StringUtils2.isEmpty(value.getFeatured_collection_2_image_6())) {
				contentValues
						.put("featured_collection_2_image_6",
								value.getFeatured_collection_2_image_6());
			}

			// The grid block entries follow: a status, a title and four numbered triplets.
			if (!StringUtils2.isEmpty(value.getGrid_collection_block_status())) {
				contentValues.put(
						"grid_collection_block_status",
						value.getGrid_collection_block_status());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_title())) {
				contentValues.put("grid_collection_title",
						value.getGrid_collection_title());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_1_text())) {
				contentValues.put("grid_collection_1_text",
						value.getGrid_collection_1_text());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_1_link())) {
				contentValues.put("grid_collection_1_link",
						value.getGrid_collection_1_link());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_1_image())) {
				contentValues.put("grid_collection_1_image",
						value.getGrid_collection_1_image());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_2_text())) {
				contentValues.put("grid_collection_2_text",
						value.getGrid_collection_2_text());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_2_link())) {
				contentValues.put("grid_collection_2_link",
						value.getGrid_collection_2_link());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_2_image())) {
				contentValues.put("grid_collection_2_image",
						value.getGrid_collection_2_image());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_3_text())) {
				contentValues.put("grid_collection_3_text",
						value.getGrid_collection_3_text());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_3_link())) {
				contentValues.put("grid_collection_3_link",
						value.getGrid_collection_3_link());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_3_image())) {
				contentValues.put("grid_collection_3_image",
						value.getGrid_collection_3_image());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_4_text())) {
				contentValues.put("grid_collection_4_text",
						value.getGrid_collection_4_text());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_4_link())) {
				contentValues.put("grid_collection_4_link",
						value.getGrid_collection_4_link());
			}

			if (!StringUtils2.isEmpty(value.getGrid_collection_4_image())) {
				contentValues.put("grid_collection_4_image",
						value.getGrid_collection_4_image());
			}

			// The product block fields and the two titles complete the same key set used by
			// insertModel.
			if (!StringUtils2.isEmpty(value.getProduct_block_status())) {
				contentValues.put("product_block_status",
						value.getProduct_block_status());
			}

			if (!StringUtils2.isEmpty(value.getProduct_block_text())) {
				contentValues.put("product_block_text",
						value.getProduct_block_text());
			}

			if (!StringUtils2.isEmpty(value.getProduct_block_collection_id())) {
				contentValues.put("product_block_collection_id",
						value.getProduct_block_collection_id());
			}

			if (!StringUtils2.isEmpty(value.getBanner_title())) {
				contentValues.put("banner_title",
						value.getBanner_title());
			}

			if (!StringUtils2.isEmpty(value.getGlobal_nav_title())) {
				contentValues.put("global_nav_title",
						value.getGlobal_nav_title());
			}
			// This branch adds a new row and leaves the existing rows in place. With 2 rows
			// stored, queryNumEntries returns 2, this insert runs, and the table then holds 3
			// rows, all of which loadAll returns. The returned row ID is discarded, and an
			// exception from insert is not caught here.
			database.insert("NewHomePageTable", null,
					contentValues);

		} else {
			// With an empty table the work goes to insertModel, which builds the same values
			// inside its try/catch. Its row ID or -1 is not passed on to the caller of save.
			this.insertModel(value);
		}
	}
}
