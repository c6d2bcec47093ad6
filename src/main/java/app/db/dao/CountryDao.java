/*
 * Maps rows of CountryTable to CountryModel objects and back, using the database handle passed up
 * to BaseDao. queryAll and queryByName return cursors already moved to the first row, and
 * cursorToList and cursorToModel read from the cursor's current position, so they expect a cursor
 * from one of those queries. getAll, count and findByName close the cursors they open. Callers of
 * queryAll or queryByName own the returned cursor and must close it. save stores a country only
 * when its name is new, while insert writes every time it is called.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.location.CountryModel;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppLog;

public class CountryDao extends BaseDao<CountryModel> {
    
    public CountryDao( SQLiteDatabase database) {
        super( database);
    }

    /**
     * Reads getCount() rows, starting at the cursor's current row and advancing after each one, so
     * the cursor must start on its first row, as queryAll leaves it. A null cursor gives an empty
     * list.
     */
    public List<CountryModel> cursorToList(Cursor cursor) {
        List<CountryModel> countryModelList = new ArrayList<>();
        if (cursor != null) {
            AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());

            for (int i = 0; i < cursor.getCount(); i++) {
                countryModelList.add(cursorToModel(cursor));
                cursor.moveToNext();
            }
        }
        return countryModelList;
    }

    /**
     * Reads the three columns of the current row only. With a null cursor it returns an empty
     * model rather than null, unlike findByName.
     */
    public CountryModel cursorToModel(Cursor cursor) {
        CountryModel countryModel = new CountryModel();
        if (cursor != null) {
            countryModel.setCountry_code(cursor.getString(cursor.getColumnIndex("country_code")));
            countryModel.setCountry_name(cursor.getString(cursor.getColumnIndex("country_name")));
            countryModel.setCountry_code_3digit(cursor.getString(cursor.getColumnIndex("country_code3")));
        }

        return countryModel;
    }

    /**
     * The selection is an exact equality match on country_name. It returns the first matching row,
     * or null when nothing matches, and closes the cursor in both cases.
     */
    public CountryModel findByName(String name) {
        CountryModel countryModel = new CountryModel();
        Cursor cursor = queryByName(name);
        if (cursor != null && cursor.moveToFirst()) {
            countryModel.setCountry_code(cursor.getString(cursor.getColumnIndex("country_code")));
            countryModel.setCountry_name(cursor.getString(cursor.getColumnIndex("country_name")));
            countryModel.setCountry_code_3digit(cursor.getString(cursor.getColumnIndex("country_code3")));
        } else {
            countryModel = null;
        }
        if (cursor != null)
            cursor.close();

        return countryModel;
    }

    /**
     * Selects all columns with no filter and no ORDER BY, so rows come back in whatever order
     * SQLite yields them.
     */
    public Cursor queryAll() {
        Cursor cursor = database.query("CountryTable", null, null, null, null, null,
                null);

        if (cursor != null)
            cursor.moveToFirst();

        return cursor;
    }

    public Cursor queryByName(String name) {
        Cursor cursor = database.query("CountryTable", null,
                "country_name = ?",
                new String[]{name}, null, null,
                null);
        if (cursor != null)
            cursor.moveToFirst();

        return cursor;
    }

    public List<CountryModel> getAll() {
        Cursor cursor = queryAll();
        List<CountryModel> list = cursorToList(cursor);
        if (cursor != null)
            cursor.close();

        return list;
    }

    /**
     * Gives the same list as getAll.
     */
    public List<CountryModel> getAllCountries() {
        return getAll();
    }

    /**
     * Counts by running the full query and reading getCount. A null or empty cursor gives 0.
     */
    public int count(){
        Cursor cursor = queryAll();
        int count = 0;
        if (cursor!=null){
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }


    /**
     * Returns the new row ID from SQLiteDatabase.insert, or -1 when insert reports failure. It
     * also returns -1 when any exception is thrown while reading the model or writing, and that
     * exception is logged.
     */
    public long insert(CountryModel countryModel) {
        long result;
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + countryModel);
            ContentValues values = new ContentValues();
            values.put("country_code", countryModel.getCountry_code());
            values.put("country_name", countryModel.getCountry_name());
            values.put("country_code3", countryModel.getCountry_code_3digit());

            result = database.insert("CountryTable",
                    null, values);
        } catch (Exception ex) {
            result = -1;
            AppLog.logError(TAG, "insert error = " + ex.getMessage());
        }
        return result;
    }

    /**
     * The lookup uses country_name alone, so two countries with different codes but the same name
     * keep only the one stored first.
     */
    @Override
    public void save(CountryModel item) {
        Cursor cursor = queryByName(item.getCountry_name());
        // only inserted when no country with this name is stored yet
        if (cursor.getCount() <= 0){
            insert(item);
        }
        cursor.close();
    }
}
