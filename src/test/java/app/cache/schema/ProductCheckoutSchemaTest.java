package app.cache.schema;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductCheckoutSchemaTest {

    @Test
    public void cartTableKeepsARowWithItsTextAndRealColumns() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        ProductCheckoutSchema.createTable(db);
        ContentValues row = new ContentValues();
        row.put("partNumber", "P100");
        row.put("price", 40.0);
        row.put("taxAmount", "3.20");
        db.insert("ProductCheckoutTable", null, row);
        try (Cursor c = db.rawQuery("SELECT partNumber, price, taxAmount FROM ProductCheckoutTable", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("P100", c.getString(0));
            assertEquals(43.2, c.getDouble(1) + Double.parseDouble(c.getString(2)), 1e-9);
        }
    }
}
