package app.db.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Base abstract Data Access Object
 * Insert functionality
 * @param <T> the table model class
 */
public abstract class BaseDao<T> {

    protected final String TAG = BaseDao.class.getSimpleName();

    //database instance
    protected SQLiteDatabase database;

    /**
     * Requires a non-null, open database; otherwise construction fails with RuntimeException.
     */
    public BaseDao(SQLiteDatabase database) {
        if (database != null) {
            this.database = database;
            if (!database.isOpen()) {
                throw new RuntimeException("SQLiteDatabase is not open. Need to open before any operation.");
            }
        } else {
            throw new RuntimeException("SQLiteDatabase is null. Need to initialize DatabaseHelper constructor before any operation.");
        }
    }

    /**
     * Saves one by one through save, so subclass upsert rules apply; an empty list does nothing.
     */
    public void insertAll(List<T> list) {
        for (int i = 0; i < list.size(); i++) {
            save(list.get(i));
        }
    }

    public abstract void save(T model);
}
