/*
 * Checks the two ways the local database is cleared. A reset empties only the cart table, while an
 * upgrade from version 3 to 4 drops every table and the saved preferences except the passport
 * prompt flag. Each test starts from a new helper and new preferences, with one cart row and one
 * state row seeded.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.others.StatesModel;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppContext;
import app.db.dao.ProductCheckoutDao;
import app.db.dao.StatesDao2;

/**
 * Sign-out resets the cart but keeps the cached page data; an app update rebuilds every table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BerriesDatabaseHelperTest {

    /**
     * Opened in openDatabase, so it belongs to the helper instance created for the current test.
     */
    private SQLiteDatabase db;

    @Before
    public void openDatabase() throws Exception {
        // The helper and the preferences keep their instance in a static field; each test gets a
        // fresh application, so those left by an earlier test are dropped.
        for (Class<?> singleton : new Class<?>[]{BerriesDatabaseHelper.class, AppPreference.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The keystore provider has to be in place before the preferences are first built, since
        // their encryption keys come from it.
        FakeAndroidKeyStore.install();
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        db = BerriesDatabaseHelper.getDatabase();

        ProductCheckoutModel item = new ProductCheckoutModel();
        item.setCatentryId("1001");
        item.setProductSKU("SKU-A");
        item.setPrice(49.99f);
        // Seeds one cart row and, below, one state row, so each test can tell which table an
        // operation emptied.
        new ProductCheckoutDao(db).save(item);

        StatesModel state = new StatesModel();
        state.setState_code("NY");
        state.setState_name("New York");
        new StatesDao2(db).save(state);
    }

    @Test
    public void resetEmptiesTheCartAndKeepsCachedData() {
        BerriesDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).resetDatabase(db);

        // The cart rows are gone, but the state row seeded above survives the reset.
        assertTrue(new ProductCheckoutDao(db).getAll().isEmpty());
        assertEquals("New York", new StatesDao2(db).getAll().get(0).getState_name());
        // The rebuilt cart table takes new items again.
        ProductCheckoutModel item = new ProductCheckoutModel();
        item.setCatentryId("1002");
        item.setProductSKU("SKU-B");
        new ProductCheckoutDao(db).save(item);
        // Exactly one row: the reset left nothing of the seeded item behind.
        assertEquals(1, new ProductCheckoutDao(db).getAll().size());
    }

    @Test
    public void upgradeFromVersion3RebuildsTablesAndClearsPreferencesButThePassportPrompt() {
        AppPreference.getInstance().saveString("key_user_email", "guest@example.test");
        AppPreference.getInstance().setPassportSignupDisplay(true);

        // Called directly with versions 3 and 4, as an app update from database version 3 would
        // call it.
        BerriesDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).onUpgrade(db, 3, 4);

        assertTrue(new ProductCheckoutDao(db).getAll().isEmpty());
        assertTrue(new StatesDao2(db).getAll().isEmpty());
        // The saved e-mail is wiped along with the tables, while the passport flag set just above
        // is kept.
        assertEquals("", AppPreference.getInstance().getStringPref("key_user_email"));
        assertTrue(AppPreference.getInstance().isPassportSignupDisplay());
    }
}
