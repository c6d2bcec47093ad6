/*
 * Holds state codes and names in StatesTable, keyed on state_code. getAll reads every row through
 * queryAll, toList and fromCursor. save is an upsert that checks queryByCode before choosing
 * update or insert, and deleteAll clears the table.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.AppLog;

import com.cyvavia.service.others.StatesModel;

import java.util.ArrayList;
import java.util.List;

public class StatesDao2 extends BaseDao<StatesModel> {

    public StatesDao2(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Reads getCount() rows starting at the cursor's current position, so the cursor must already
     * be on the first row, as queryAll leaves it. An empty cursor gives an empty list.
     */
    public List<StatesModel> toList(Cursor cursor) {
        List<StatesModel> list = new ArrayList<>();
        AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * A null cursor gives a model with no code or name set.
     */
    public StatesModel fromCursor(Cursor cursor) {

        StatesModel data = new StatesModel();

        if (cursor != null) {
            data.setState_code(cursor.getString(cursor.getColumnIndex("state_code")));
            data.setState_name(cursor.getString(cursor.getColumnIndex("state_name")));
        }
        return data;
    }

    public void deleteAll() {
        database.delete("StatesTable", null, null);
    }

    public Cursor queryAll() {
        Cursor cursor = database.query("StatesTable", null, null, null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The code is bound as a selection argument. The cursor is placed on the first match, and the
     * caller must close it.
     */
    public Cursor queryByCode(String code) {

        String where = "state_code = ?";
        Cursor cursor = database.query("StatesTable", null, where, new String[]{code}, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The finally block closes the cursor even if mapping a row fails.
     */
    public List<StatesModel> getAll() {
        Cursor cursor = queryAll();
        try {
            return toList(cursor);
        } finally {
            cursor.close();
        }
    }

    public long insert(StatesModel data) {
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + data);
            ContentValues values = new ContentValues();
            values.put("state_code", data.getState_code());
            values.put("state_name", data.getState_name());
            return database.insert("StatesTable", null, values);

        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    @Override
    public void save(final StatesModel data) {
        // The lookup serves only as an existence check, so its cursor is closed before the write.
        Cursor cursor = queryByCode(data.getState_code());
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if(exists) {

            ContentValues values = new ContentValues();
            values.put("state_code", data.getState_code());
            values.put("state_name", data.getState_name());

            String where = "state_code = ?";
            // Updates every row with this state_code, rewriting its name.
            database.update("StatesTable", values, where, new String[]{data.getState_code()});
        } else{
            insert(data);
        }
    }
}
