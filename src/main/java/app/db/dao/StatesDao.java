/*
 * Caches province or state entries in CanadaStatesTable as pairs of code and name, with state_code
 * used as the lookup key. save looks up rows by code through queryByCode and either updates the
 * matching rows or inserts a new one, so repeated saves of one code update it in place rather than
 * add rows. Reads go through queryAll and cursorToList, which getAll wraps and then closes.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.service.others.StatesModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;

public class StatesDao extends BaseDao<StatesModel> {

    public StatesDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * This method used to get reference from Cursor to CanadaStatesTable Model List
     */
    public List<StatesModel> cursorToList(Cursor cursor) {
        // Follows the same walk as the other DAOs: the cursor must start on row 0, as queryAll and
        // queryByCode leave it, and it stays open for the caller.
        List<StatesModel> list = new ArrayList<StatesModel>();
        AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            StatesModel homePageModel = cursorToModel(cursor);
            list.add(homePageModel);
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * This method used to fetch data from Cursor object to CanadaStatesTable Model Object
     */
    public StatesModel cursorToModel(Cursor cursor) {
        StatesModel model = new StatesModel();
        if (cursor != null) {
            model.setState_code(cursor.getString(cursor.getColumnIndex("state_code")));
            model.setState_name(cursor.getString(cursor.getColumnIndex("state_name")));
        }
        return model;
    }

    /**
     * Delete all data in CanadaStatesTable.
     */
    public void deleteAll() {
        database.delete("CanadaStatesTable", null, null);
    }

    /**
     * This method used to Fetch all data from Table
     */
    public Cursor queryAll() {
        Cursor cursor = database.query("CanadaStatesTable", null,
                null, null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * This method used to Fetch the rows with the given state code
     */
    public Cursor queryByCode(String state_code) {
        // The code is bound as a ? argument rather than joined into the SQL text, and moveToFirst
        // positions the cursor for cursorToModel.
        Cursor cursor = database.query("CanadaStatesTable", null,
                "state_code = ?", new String[]{state_code}, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Get all
     *
     * @return List<StatesModel>
     */
    public List<StatesModel> getAll() {
        Cursor cursor = queryAll();
        try {
            return cursorToList(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Insert values to the table
     *
     * @return Last row id.
     */
    public long insertRow(StatesModel states) {
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + states);
            ContentValues values = new ContentValues();
            values.put("state_code", states.getState_code());
            values.put("state_name", states.getState_name());
            return database.insert("CanadaStatesTable", null, values);
        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    @Override
    public void save(StatesModel states) {

        // Only the count is needed, so the cursor is closed in the finally block right after the
        // count is read.
        Cursor cursor = queryByCode(states.getState_code());
        int count;
        try {
            count = cursor.getCount();
        } finally {
            cursor.close();
        }
        // For example, saving ("ON", "Ontario") on an empty table inserts a row; saving ("ON",
        // "Ont.") later finds one match and rewrites its name, leaving one row.
        if (count > 0) {
            ContentValues values = new ContentValues();
            values.put("state_code", states.getState_code());
            values.put("state_name", states.getState_name());
            // state_name is written as given, so a null name replaces the stored one.
            database.update("CanadaStatesTable", values,
                    "state_code = ?", new String[]{states.getState_code()});
        } else {
            insertRow(states);
        }
    }
}
