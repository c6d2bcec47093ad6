/*
 * Tests for the add-ons screens, each on a plain application: freshApp resets the singletons and
 * loadStartupSettings fetches the page settings before anything else runs. setUp then picks a
 * delivery date and asks the backend for the product's add-ons through ServiceActions, expecting
 * three groups. Each test asks the cart navigator to open a screen from a bare Activity, takes the
 * intent that Activity started for a result, and builds the target screen from it. That way the
 * screen receives exactly what the navigator put in the intent, and its result can be read back
 * from its shadow.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.freshApp;
import static com.brabebex.androidapp2.ProductFlowSupport.layout;
import static com.brabebex.androidapp2.ProductFlowSupport.loadStartupSettings;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.adapter.AddOnsAdapter3;
import com.brabebex.androidapp2.callback.AddOnsListCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing add-ons: the add-ons the backend offers for the product and date are listed, then
 * the wrap-ups; a chosen one goes into the cart with the product and back to the calendar, and an
 * add-on's own page hands the chosen size back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOnsTest {

    private Application app;
    /**
     * Filled in setUp with the three groups the backend returns; the tests index into it by
     * position.
     */
    private ArrayList<AddOnsModel> offered;
    /**
     * The strawberries product carrying the chosen delivery date, also stored as the selected
     * product.
     */
    private ProductCheckoutModel product;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
        // The page settings must be in the local tables first; they decide whether the wrap-ups
        // are listed.
        loadStartupSettings(app);

        // A week ahead, on a day boxed gifts are delivered (not Sunday or Monday).
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 7);
        // If the day a week ahead is a Sunday, two days are added and it lands on Tuesday; a
        // Monday needs only one.
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The US locale keeps the month abbreviation independent of the machine's default locale,
        // and it is then upper-cased.
        String deliveryDate = new SimpleDateFormat("dd-MMM-yy", Locale.US).format(day.getTime()).toUpperCase(Locale.US);
        product = DeliveryDateTest.strawberries();
        product.setDeliveryDate(deliveryDate);
        AppPreference.getInstance().setSelectedProduct(product);
        // The add-ons lookup the calendar makes for the chosen date.
        offered = new ArrayList<>();
        final boolean[] done = new boolean[1];
        new ServiceActions().fetchAvailabilityList(app, "12345", "200001", "10001", "1", deliveryDate, "1001", "20001", "GPT",
                "1001-P-20001", new AddOnsListCallback() {
                    @Override
                    public void onAddOnsLoaded(ArrayList<AddOnsModel> addOns) {
                        offered.addAll(addOns);
                        done[0] = true;
                    }

                    @Override
                    public void onError(ServiceException exception, Object response) {
                        // Setting done on error too lets waitFor end, so the size check below
                        // fails rather than the wait timing out.
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
        assertEquals(3, offered.size());
    }

    @Test
    public void aChosenAddOnGoesIntoTheCartWithTheProduct() {
        // A bare Activity acts as the calling calendar, so the intent started for a result can be
        // read from its shadow.
        Activity calendar = Robolectric.buildActivity(Activity.class).setup().get();
        AppServices.getInstance(app).getCartNavigator().openAddOns(calendar, product, null, offered, "10001", "1", "");
        ShadowActivity.IntentForResult opened = shadowOf(calendar).getNextStartedActivityForResult();
        AddOnsNewActivity addOns = Robolectric.buildActivity(AddOnsNewActivity.class, opened.intent).setup().get();

        RecyclerView groups = addOns.findViewById(R.id.add_ons_recycler);
        // The page settings switch wrap-ups on: one from each of the four wrap-up collections
        // follows the offered groups.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 7);
        // Without a measure and layout the RecyclerView binds no children, and getChildAt would
        // return null.
        layout(groups);
        assertEquals("Deluxe Gift Wrap", groups.getChildAt(3).getContentDescription());
        assertEquals("Keepsake Gift Bag", groups.getChildAt(6).getContentDescription());
        assertEquals("CONTINUE", ((Button) addOns.findViewById(R.id.addone_skip)).getText().toString());
        // Open the first group and tick its first add-on.
        groups.getChildAt(0).performClick();
        // Opening a group changes the rows, so the list is laid out again before the nested size
        // list is read.
        layout(groups);
        RecyclerView sizes = groups.getChildAt(0).findViewById(R.id.add_ons_list_recyler);
        layout(sizes);
        // A tap on the row's child view ticks that size's check box, as the next assertion
        // confirms.
        sizes.getChildAt(0).findViewById(R.id.childView).performClick();
        assertTrue(((CheckBox) sizes.getChildAt(0).findViewById(com.pelvinex.checkout.R.id.checkbox)).isChecked());

        // The button labelled CONTINUE writes the cart and closes the screen with its result.
        addOns.findViewById(R.id.addone_skip).performClick();

        List<ProductCheckoutModel> cart = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAll();
        assertEquals(1, cart.size());
        assertEquals("20001S", cart.get(0).getProductSKU());
        AddOnsSKUModel chosen = cart.get(0).getAddOnsModels().get(0).getSelectedSku();
        // The stored choice is the first size of the first offered group, the one ticked above.
        assertEquals(offered.get(0).getSkuList().get(0).getSkuName(), chosen.getSkuName());
        assertTrue(addOns.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addOns).getResultCode());
        ArrayList<AddOnsModel> returned = (ArrayList<AddOnsModel>) shadowOf(addOns).getResultIntent().getSerializableExtra(AppConstants.EXTRA_ADD_ONS_LIST);
        // Only the group with a ticked size is handed back, not all three.
        assertEquals(1, returned.size());
    }

    @Test
    public void aProductWithNoAddOnsIsOfferedOnlyTheWrapUps() {
        // A gift the backend has no add-ons for: the calendar opens the screen without a list, the
        // screen asks the backend itself and gets none, so only the four wrap-ups are listed.
        ProductCheckoutModel bag = DeliveryDateTest.strawberries();
        // New ids for the bag make it a product the backend has no add-ons for.
        bag.setCatentryId("200017");
        bag.setPartNumber("1001-P-20017");
        bag.setProductBase("20017");
        bag.setProductSKU("20017S");
        bag.setProductName("Keepsake Gift Bag");
        bag.setPrice(4.99f);
        bag.setDeliveryDate(product.getDeliveryDate());
        Activity calendar = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty list is passed instead of offered, which leaves the screen to run its own
        // lookup.
        AppServices.getInstance(app).getCartNavigator().openAddOns(calendar, bag, null, new ArrayList<AddOnsModel>(), "10001", "1", "");
        AddOnsNewActivity addOns = Robolectric.buildActivity(AddOnsNewActivity.class, shadowOf(calendar).getNextStartedActivityForResult().intent).setup().get();

        RecyclerView groups = addOns.findViewById(R.id.add_ons_recycler);
        // The wait ends only once the adapter is an AddOnsAdapter3, so the count below is read
        // after that adapter is in place.
        waitFor(() -> groups.getAdapter() instanceof AddOnsAdapter3);
        // 4 rows = 0 offered groups + 4 wrap-ups, so the wrap-ups take positions 0 to 3.
        assertEquals(4, groups.getAdapter().getItemCount());
        layout(groups);
        assertEquals("Deluxe Gift Wrap", groups.getChildAt(0).getContentDescription());
        assertEquals("Keepsake Gift Bag", groups.getChildAt(3).getContentDescription());
    }

    @Test
    public void anAddOnsPageHandsTheChosenSizeBack() {
        Activity addOnsScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // The first offered group is passed as position 0, which comes back in the result's
        // position extra.
        AppServices.getInstance(app).getCartNavigator().openAddToGift(addOnsScreen, offered.get(0), 0, "GPT");
        ShadowActivity.IntentForResult opened = shadowOf(addOnsScreen).getNextStartedActivityForResult();
        // Request code 1000 is what the caller receives with the result.
        assertEquals(1000, opened.requestCode);
        AddToGiftActivity page = Robolectric.buildActivity(AddToGiftActivity.class, opened.intent).setup().get();

        LinearLayout sizes = page.findViewById(R.id.skuLayout);
        // The page shows one child view for each size in the group.
        assertEquals(offered.get(0).getSkuList().size(), sizes.getChildCount());
        // Nothing chosen yet: the button does nothing.
        page.findViewById(R.id.addToGift).performClick();
        // With no size picked, the button leaves the page open.
        assertTrue(!page.isFinishing());

        // Picks the second size, index 1, which the sku extra must name.
        sizes.getChildAt(1).performClick();
        page.findViewById(R.id.addToGift).performClick();

        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(0, result.getIntExtra("position", -1));
        assertEquals(offered.get(0).getSkuList().get(1).getSkuName(), ((AddOnsSKUModel) result.getSerializableExtra("sku")).getSkuName());
    }
}
