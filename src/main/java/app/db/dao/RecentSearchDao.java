/*
 * Keeps search keywords in RecentSearchTable, each with the time it was last searched. save looks
 * the keyword up first and then either refreshes that row's timestamp or inserts a new row, so
 * repeating a search adds no duplicate. queryAll lists keywords newest first by recent_timeStamp.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.AppLog;

import com.cyvavia.bean.recentsearch.RecentSearchModel;

public class RecentSearchDao extends BaseDao<RecentSearchModel>{

    public RecentSearchDao(SQLiteDatabase database) {
        super(database);
    }

    public Cursor queryAll() {
        // Descending order puts the latest search first. The returned cursor is already on that
        // row, and the caller must close it.
        Cursor cursor = database.query("RecentSearchTable", null, null, null, null, null, "recent_timeStamp DESC");
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor queryByKeyword(String keyword) {
        String where = "recent_keyword = ?";
        Cursor cursor = database.query("RecentSearchTable", null, where, new String[]{keyword}, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    public long insert(RecentSearchModel data) {
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + data);
            ContentValues values = new ContentValues();
            values.put("recent_keyword", data.getKeyword());
            values.put("recent_timeStamp", data.getTimeStamp());
            return database.insert("RecentSearchTable", null, values);

        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    @Override
    public void save(final RecentSearchModel data) {
        // The lookup cursor serves only as an existence check and is closed in finally before any
        // write.
        Cursor recentSearchCoursor = queryByKeyword(data.getKeyword());
        boolean exists;
        try {
            exists = recentSearchCoursor.getCount() > 0;
        } finally {
            recentSearchCoursor.close();
        }
        if(exists)
        {

            ContentValues values = new ContentValues();
            values.put("recent_keyword", data.getKeyword());
            values.put("recent_timeStamp", data.getTimeStamp());
            String where = "recent_keyword = ?";
            // Rewriting recent_timeStamp for the matching keyword moves that keyword to the top of
            // queryAll's ordering.
            long result = database.update("RecentSearchTable", values, where, new String[]{data.getKeyword()});
            AppLog.logDebugWithTag(TAG, "update result = " + result);

        } else{
            insert(data);
        }
    }


}
