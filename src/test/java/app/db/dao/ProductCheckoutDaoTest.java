package app.db.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyvavia.bean.productdetails.ProductCheckoutModel;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppContext;
import app.preferences.BerriesDatabaseHelper;

/**
 * The cart as the screens use it: rows written and read through BerriesDatabaseHelper's database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductCheckoutDaoTest {

    private ProductCheckoutDao dao;

    @Before
    public void openCart() throws Exception {
        // The helper keeps its instance in a static field; each test gets a fresh application, so
        // the helper left by an earlier test is dropped.
        Field instance = BerriesDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        dao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
    }

    private static ProductCheckoutModel product(String catentryId, String sku, float price) {
        ProductCheckoutModel model = new ProductCheckoutModel();
        model.setCatentryId(catentryId);
        model.setProductSKU(sku);
        model.setPartNumber(sku);
        model.setProductName("Dipped berries " + sku);
        model.setPrice(price);
        model.setQuantity(1);
        return model;
    }

    @Test
    public void addingChangingAndRemovingACartItem() {
        dao.save(product(" 1001 ", "SKU-A", 49.99f));
        dao.save(product("1002", "SKU-B", 29.99f));

        List<ProductCheckoutModel> cart = dao.getAll();
        assertEquals(2, cart.size());
        ProductCheckoutModel first = cart.get(0).getProductSKU().equals("SKU-A") ? cart.get(0) : cart.get(1);
        assertEquals("1001", first.getCatentryId());
        assertEquals(49.99f, first.getPrice(), 0.001f);

        // A model read back carries its row id, so saving it again changes that row in place.
        first.setQuantity(3);
        dao.save(first);
        cart = dao.getAll();
        assertEquals(2, cart.size());
        ProductCheckoutModel changed = cart.get(0).getProductSKU().equals("SKU-A") ? cart.get(0) : cart.get(1);
        assertEquals(3, changed.getQuantity());

        // A fresh model for the same product has no row id yet and becomes a second row.
        dao.save(product("1001", "SKU-A", 49.99f));
        assertEquals(3, dao.getAll().size());

        dao.deleteBySkuAndId("SKU-A", changed.getUniqueId());
        assertEquals(2, dao.getAll().size());
        dao.deleteBySku("SKU-A");
        cart = dao.getAll();
        assertEquals(1, cart.size());
        assertEquals("SKU-B", cart.get(0).getProductSKU());
    }
}
