/*
 * Tests the cart screens over the real cart table: addToCart saves rows through
 * ProductCheckoutDao, MyCartActivity lists them when built, and each action is checked both on
 * screen and in the stored rows. The first test removes a row after confirming, reschedules the
 * remaining one by feeding a calendar result back into the cart, and continues to checkout. The
 * second removes the only row and follows the hand-over to CartActivity, which loads its best
 * sellers asynchronously. Started activities are read from the shadow's record, not run.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.freshApp;
import static com.brabebex.androidapp2.ProductFlowSupport.idleFor;
import static com.brabebex.androidapp2.ProductFlowSupport.loadStartupSettings;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.ProductCheckoutDao;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.ProductFlowSupport;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The cart: its rows come from the stored cart; a row can be removed after confirming, get a
 * new delivery date from the calendar, and the cart goes on to checkout. An emptied cart hands over
 * to the empty-cart screen, which offers the best sellers.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private Application app;
    /**
     * Works on the same database the cart screen reads, so rows saved here are listed and removals
     * made on screen show up in getAll.
     */
    private ProductCheckoutDao cart;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
        cart = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
    }

    /**
     * Every stored item shares brand, type, prices, zip, location, quantity and date; only the ids
     * and name differ. The sale price 29.99 and list price 34.99 differ so the two price fields
     * can be told apart.
     */
    private void addToCart(String catentryId, String sku, String name) {
        ProductCheckoutModel item = new ProductCheckoutModel();
        item.setCatentryId(catentryId);
        item.setProductSKU(sku);
        item.setProductName(name);
        item.setBrandCode("1001");
        item.setProdType("GPT");
        item.setPrice(29.99f);
        item.setSkuListPrice("34.99");
        item.setZipCode("10001");
        item.setLocationId("1");
        item.setQuantity(1);
        item.setDeliveryDate("22-DEC-25");
        cart.save(item);
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out; forcing 1000 by
     * 3000 pixels gives room for every row, so getChildAt can reach them. It is called again after
     * a change to pick up the new rows.
     */
    private static RecyclerView rows(MyCartActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_my_cart_items);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.product_title)).getText().toString();
    }

    /**
     * Rows are found by title, so the test does not depend on the order the adapter lists them in.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title(list, i).equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Yes on the confirmation shown last; the dialog hands the click on through the looper. */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(300);
    }

    @Test
    public void theCartListsRemovesReschedulesAndChecksOut() {
        addToCart("200001", "20001S", "Classic Dipped Strawberries");
        addToCart("200005", "20005S", "Fruit & Snack Gift Basket");
        MyCartActivity activity = Robolectric.buildActivity(MyCartActivity.class, new Intent(app, MyCartActivity.class)).setup().get();

        // The count text turns singular for one item, as the check after the removal shows.
        assertEquals("2 Items", ((TextView) activity.findViewById(R.id.txt_my_cart_items)).getText().toString());
        RecyclerView list = rows(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        View strawberries = row(list, "Classic Dipped Strawberries");
        // The list price shows in the red field and the sale price in the plain one.
        assertEquals("$34.99", ((TextView) strawberries.findViewById(R.id.product_price_red)).getText().toString());
        assertEquals("$29.99", ((TextView) strawberries.findViewById(R.id.product_price)).getText().toString());

        // Remove that row, once confirmed.
        strawberries.findViewById(R.id.product_remove_cross).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing is removed until the dialog with the remove_product message is confirmed.
        assertEquals(activity.getString(R.string.remove_product), String.valueOf(shadowOf(question).getMessage()));
        confirm();
        assertEquals("1 Item", ((TextView) activity.findViewById(R.id.txt_my_cart_items)).getText().toString());
        List<ProductCheckoutModel> stored = cart.getAll();
        assertEquals(1, stored.size());
        // The stored cart keeps only the basket's row.
        assertEquals("20005S", stored.get(0).getProductSKU());

        // A new delivery date from the calendar is stored on the row.
        list = rows(activity);
        list.getChildAt(0).findViewById(R.id.product_delivery_date_value).performClick();
        // The calendar is started for a result and carries fromMyCart, so it hands the chosen date
        // back.
        ShadowActivity.IntentForResult calendar = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeliveryCalendarNewActivity.class.getName(), calendar.intent.getComponent().getClassName());
        assertTrue(calendar.intent.getBooleanExtra("fromMyCart", false));
        // The result the calendar would return is delivered straight to the cart, which writes the
        // new date on the stored row.
        shadowOf(activity).receiveResult(calendar.intent, Activity.RESULT_OK, new Intent().putExtra("deliveryDate", "24-DEC-25"));
        assertEquals("24-DEC-25", cart.getAll().get(0).getDeliveryDate());

        // Checkout.
        activity.findViewById(R.id.mycart_continue).performClick();
        // Continue starts the secure checkout screen.
        assertEquals(NewSecureCheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptiedCartOpensTheEmptyCartScreenWithBestSellers() {
        // Startup settings are loaded only in this test, which goes on to the best-seller screen.
        loadStartupSettings(app);
        addToCart("200001", "20001S", "Classic Dipped Strawberries");
        MyCartActivity activity = Robolectric.buildActivity(MyCartActivity.class, new Intent(app, MyCartActivity.class)).setup().get();
        rows(activity).getChildAt(0).findViewById(R.id.product_remove_cross).performClick();
        confirm();

        // Removing the last row empties the table, finishes the cart and starts CartActivity.
        assertTrue(cart.getAll().isEmpty());
        assertTrue(activity.isFinishing());
        Intent emptyCart = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), emptyCart.getComponent().getClassName());

        // Marked as the running task before CartActivity is built from the recorded intent.
        ProductFlowSupport.runningTask(CartActivity.class);
        CartActivity empty = Robolectric.buildActivity(CartActivity.class, emptyCart).setup().get();
        final GridView bestSellers = empty.findViewById(R.id.cart_RecyclerView);
        // Best sellers arrive asynchronously; the grid counts as loaded once it is visible with an
        // adapter holding at least one item.
        waitFor(() -> bestSellers.getVisibility() == View.VISIBLE && bestSellers.getAdapter() != null && bestSellers.getAdapter().getCount() > 0);
        assertEquals(empty.getString(R.string.best_selling_gift), ((TextView) empty.findViewById(R.id.cart_collectionText)).getText().toString());

        // "See all" opens the whole best-seller collection.
        empty.findViewById(R.id.cart_txtSeeAll).performClick();
        Intent seeAll = shadowOf(empty).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), seeAll.getComponent().getClassName());
        // The id extra sent for the best-seller collection.
        assertEquals("400101", seeAll.getStringExtra(AppConstants.idKey));
    }
}
