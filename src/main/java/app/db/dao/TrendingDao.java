/*
 * Stores trending search entries in TrendingTable and returns them sorted by trending_order. Reads
 * go through queryAll, toList and fromCursor, and getList simply returns getAll. save is an upsert
 * keyed on collection_id: it asks queryByCollectionId whether a row exists, then updates every
 * matching row or inserts a new one.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.cms.trending.TrendingModel;

import java.util.ArrayList;
import java.util.List;

public class TrendingDao extends BaseDao<TrendingModel> {

    public TrendingDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Starts at the cursor's current row, which queryAll sets to the first, and reads getCount()
     * rows. Zero rows give an empty list.
     */
    public List<TrendingModel> toList(Cursor cursor) {
        List<TrendingModel> list = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * Dates are kept as strings and the order as an int from the trending_order column. A null
     * cursor gives a model with no fields set.
     */
    public TrendingModel fromCursor(Cursor cursor) {

        TrendingModel data = new TrendingModel();

        if (cursor != null) {
            data.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
            data.setCollection_id(cursor.getString(cursor.getColumnIndex("collection_id")));
            data.setStartDate(cursor.getString(cursor.getColumnIndex("startDate")));
            data.setEndDate(cursor.getString(cursor.getColumnIndex("endDate")));
            data.setOrder(cursor.getInt(cursor.getColumnIndex("trending_order")));
        }
        return data;
    }

    public void deleteAll() {
        database.delete("TrendingTable", null, null);
    }

    public Cursor queryAll() {
        // Ascending trending_order puts lower values first, for example 1 before 2. The cursor
        // starts on the first row, and the caller must close it.
        Cursor cursor = database.query("TrendingTable", null, null, null, null, null, "trending_order");
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor queryByCollectionId(String collectionId) {
        Cursor cursor = database.query("TrendingTable", null, "collection_id = ?", new String[]{collectionId}, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        return cursor;
    }

    public List<TrendingModel> getAll() {
        Cursor cursor = queryAll();
        try {
            return toList(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<TrendingModel> getList() {
        return getAll();
    }

    /**
     * Returns the new row id, or -1 on failure. Any exception is swallowed without logging.
     */
    public long insert(TrendingModel data) {
        try {
            ContentValues values = new ContentValues();
            values.put("keyword", data.getKeyword());
            values.put("collection_id", data.getCollection_id());
            values.put("startDate", data.getStartDate());
            values.put("endDate", data.getEndDate());
            values.put("trending_order", data.getOrder());
            return database.insert("TrendingTable", null, values);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void save(TrendingModel data) {
        // The cursor serves only as an existence check and is closed before writing.
        Cursor cursor = queryByCollectionId(data.getCollection_id());
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if (exists) {

            ContentValues values = new ContentValues();
            values.put("keyword", data.getKeyword());
            values.put("collection_id", data.getCollection_id());
            values.put("startDate", data.getStartDate());
            values.put("endDate", data.getEndDate());
            values.put("trending_order", data.getOrder());
            String where = "collection_id = ?";
            // Rewrites the keyword, dates and order of every row that shares this collection_id.
            database.update("TrendingTable", values, where, new String[]{data.getCollection_id()});
        } else {
            insert(data);
        }
    }

}
