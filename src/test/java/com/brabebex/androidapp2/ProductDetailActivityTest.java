/*
 * Robolectric tests open ProductDetailActivity with the same extras the app's category grid and
 * search results send, then check what the page shows and what it stores and starts. The page
 * loads asynchronously, so each test waits through the ProductFlowSupport helpers (waitFor,
 * idleFor, choose) and never reads views straight after creation. Zip submission, the age dialog
 * and the personalization dialog are each expected to block the delivery calendar until their
 * input passes. The calendar must then be started for a result, with the chosen product recorded
 * in AppPreference. setUp replaces the shared Application before every test.
 */
package com.brabebex.androidapp2;

import static com.brabebex.androidapp2.ProductFlowSupport.choose;
import static com.brabebex.androidapp2.ProductFlowSupport.freshApp;
import static com.brabebex.androidapp2.ProductFlowSupport.idleFor;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.Spinner;
import android.widget.TextView;

import app.db.dao.RecentlyViewedDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.activity.DeliveryCalendarNewActivity;
import com.brabebex.androidapp2.callback.ProductListCallback;
import com.brabebex.androidapp2.dialog.AgeDialog;
import com.brabebex.androidapp2.dialog.PersonalizeGiftDialog;
import com.brabebex.androidapp2.fragments.DatePickerDialogTheme;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The product page: opened from a grid and from search it shows the product's images, price
 * and description; the recipient zip is checked (blank, short, unknown, not deliverable) before the
 * delivery calendar opens with the chosen size, zip and location type; age-restricted sizes ask for
 * a birth date of 21 years or more, and personalized ones for their lines.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /**
     * Application built by freshApp for the current test; it is the Context for every intent the
     * tests create.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so no test reuses the Application of an earlier one.
        app = freshApp();
    }

    /** The intent a category grid (ProductGridAdapter) builds for a tapped product. */
    private static Intent gridIntent(Application app, String partNumber, String collectionId) {
        // Every extra is set, even the blank ones, so the activity receives a complete set of
        // keys: brand "1001", the given collection id and the given part number.
        Intent intent = new Intent(app, ProductDetailActivity.class);
        intent.putExtra(AppConstants.nameKey, "");
        intent.putExtra(AppConstants.brandCode, "1001");
        intent.putExtra(AppConstants.idKey, collectionId);
        intent.putExtra(AppConstants.partNumberKey, partNumber);
        intent.putExtra("from", "");
        intent.putExtra("countryCode", "");
        intent.putExtra("countryName", "");
        return intent;
    }

    private static ProductDetailActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume; the data it shows still
        // arrives later.
        final ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        final Spinner locations = activity.findViewById(R.id.productdetail_SpinnerlocationType);
        // A filled location-type spinner is the sign that loading has finished; without this wait,
        // later reads of name, price or sizes could see empty views.
        waitFor(() -> locations.getAdapter() != null && locations.getAdapter().getCount() > 0);
        return activity;
    }

    private static String text(ProductDetailActivity activity, int id) {
        // Only valid for ids whose view is a TextView; any other view type throws
        // ClassCastException here.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openedFromAGridItShowsImagesPriceAndDescription() {
        ProductDetailActivity activity = open(gridIntent(app, "1001-P-20001", "/chocolate-dipped-strawberries"));

        assertEquals("Classic Dipped Strawberries", text(activity, R.id.productdetail_txtName));
        // The sale price, with the higher list price struck through.
        assertEquals("$29.99", text(activity, R.id.productdetail_txtPriceSale));
        assertEquals("$34.99", text(activity, R.id.productdetail_txtPriceRetail));
        WebView description = activity.findViewById(R.id.productdetail_txtDescription);
        // The description is rendered as HTML in a WebView, so the test checks the data last
        // passed to loadDataWithBaseURL rather than any text property.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Fresh strawberries hand-dipped in milk chocolate."));

        Gallery gallery = activity.findViewById(R.id.productdetail_gallery);
        assertTrue(gallery.getAdapter().getCount() > 0);
        // Passing a null convertView makes the adapter build a new cell; its first child carries
        // the image URL as its tag.
        View cell = gallery.getAdapter().getView(0, null, gallery);
        String image = (String) ((android.view.ViewGroup) cell).getChildAt(0).getTag();
        // The URL is the assertion message, so a failure shows which image was found.
        assertTrue(image, image.startsWith("https://") && image.endsWith("/images/20001x.jpg"));

        // Each size is offered with its price; the product is now recently viewed.
        Spinner sizes = activity.findViewById(R.id.productdetail_spinnerSku);
        // Three sizes are expected for this part number.
        assertEquals(3, sizes.getAdapter().getCount());
        // Opening one product leaves exactly one row in the recently viewed table.
        assertEquals(1, new RecentlyViewedDao(BerriesDatabaseHelper.getDatabase()).queryAll().getCount());
    }

    @Test
    public void openedFromASearchResultItShowsThatProduct() {
        // The app's search, then the intent its result grid builds for the first hit.
        final ArrayList<Product> results = new ArrayList<>();
        final ProductDetailActivity[] host = new ProductDetailActivity[1];
        // Opened with a bare intent only to give searchProducts an activity to run on; its own
        // display is never checked.
        host[0] = Robolectric.buildActivity(ProductDetailActivity.class, new Intent(app, ProductDetailActivity.class)).setup().get();
        // First page of results for "gift basket", with both filters null; the callback copies the
        // products it receives into results.
        new ServiceActions().searchProducts(host[0], 1, "gift basket", null, null, new ProductListCallback() {
            @Override
            public void onProductsLoaded(ArrayList<Product> products, int totalProducts) {
                results.addAll(products);
            }
        });
        // The callback fires asynchronously, so results stays empty until the wait ends.
        waitFor(() -> !results.isEmpty());
        Product hit = results.get(0);
        Intent intent = new Intent(app, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        // The whole Product travels serialized under productKey, next to its brand id and its id
        // as the part number.
        bundle.putSerializable(AppConstants.productKey, hit);
        intent.putExtras(bundle);
        intent.putExtra(AppConstants.nameKey, "");
        intent.putExtra(AppConstants.brandCode, hit.getBrandId());
        intent.putExtra(AppConstants.partNumberKey, hit.getId());

        ProductDetailActivity activity = open(intent);

        assertEquals("Fruit & Snack Gift Basket", text(activity, R.id.productdetail_txtName));
        assertEquals("$64.99", text(activity, R.id.productdetail_txtPriceSale));
    }

    /**
     * The zip is validated only when the next button is clicked, so each call is a complete
     * submission.
     */
    private static void submitZip(ProductDetailActivity activity, String zip) {
        ((EditText) activity.findViewById(R.id.productdetail_edtZipCode)).setText(zip);
        activity.findViewById(R.id.productdetail_next).performClick();
    }

    private static void expectToast(String expected) {
        // Waits for the matching text instead of asserting at once, because an answer can arrive
        // after the click returns.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRecipientZipIsCheckedBeforeTheDeliveryCalendarOpens() {
        ProductDetailActivity activity = open(gridIntent(app, "1001-P-20001", "/chocolate-dipped-strawberries"));

        // A blank zip and a 3-digit zip get two different local messages.
        submitZip(activity, "");
        expectToast(activity.getString(R.string.alert_empty_zipcode_blank));
        submitZip(activity, "100");
        expectToast(activity.getString(R.string.alert_empty_zipcode));
        // The zip service does not know it.
        submitZip(activity, "12345");
        // This message comes from the zip service's reply, not from a string resource.
        expectToast("Zip code 12345 is not valid.");
        // Known but not delivered to.
        submitZip(activity, "99950");
        expectToast(activity.getString(R.string.alert_zipcode_not_available));
        // None of the four rejected zips may have opened any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second size and the second location type.
        choose(activity.findViewById(R.id.productdetail_spinnerSku), 1);
        // Gives the size change time to settle before the location type is changed.
        idleFor(300);
        choose(activity.findViewById(R.id.productdetail_SpinnerlocationType), 1);
        submitZip(activity, "10001");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeliveryCalendarNewActivity.class.getName(), started.intent.getComponent().getClassName());
        // The calendar must be started for a result with request code 332.
        assertEquals(332, started.requestCode);
        ProductCheckoutModel selected = AppPreference.getInstance().getSelectedProduct();
        // Index 1 of the sizes must yield SKU 20001D at 44.99, and index 1 of the location types
        // location id "2".
        assertEquals("20001D", selected.getProductSKU());
        assertEquals(44.99f, selected.getPrice(), 0.001f);
        assertEquals("10001", selected.getZipCode());
        assertEquals("2", selected.getLocationId());
    }

    /**
     * Drives the real AgeDialog flow, but feeds the date straight to the picker fragment's
     * onDateSet and skips the picker UI.
     */
    private static AgeDialog pickBirthDate(ProductDetailActivity activity, int yearsAgo) {
        AgeDialog dialog = new AgeDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.ageDatePicker).performClick();
        // Without running pending transactions the picker fragment is not yet added, and
        // findFragmentByTag("Theme") returns null.
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialogTheme picker = (DatePickerDialogTheme) activity.getFragmentManager().findFragmentByTag("Theme");
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -yearsAgo);
        // One extra day back puts the birth date past the birthday: with yearsAgo 20 the recipient
        // is 20 years and a day old and still under 21, while with 21 they just qualify.
        birth.add(Calendar.DAY_OF_YEAR, -1);
        // Calendar.MONTH is zero-based, matching the month argument of onDateSet.
        picker.onDateSet(null, birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        return dialog;
    }

    @Test
    public void anAgeRestrictedGiftNeedsARecipientOfAtLeast21() {
        ProductDetailActivity activity = open(gridIntent(app, "1001-P-20001", ""));

        AgeDialog none = new AgeDialog(activity);
        none.show();
        // Submitting before any date is picked must give the "select date of birth" toast.
        none.findViewById(R.id.submitText).performClick();
        assertEquals("Please select date of birth", ShadowToast.getTextOfLatestToast());

        AgeDialog young = pickBirthDate(activity, 20);
        young.findViewById(R.id.submitText).performClick();
        assertEquals("Recipient age cannot be less than 21", ShadowToast.getTextOfLatestToast());
        // An under-age date keeps the disclaimer hidden, so there is nothing to continue from.
        assertEquals(View.GONE, young.findViewById(R.id.ageDisclaimerLayout).getVisibility());

        AgeDialog adult = pickBirthDate(activity, 21);
        adult.findViewById(R.id.submitText).performClick();
        assertEquals(View.VISIBLE, adult.findViewById(R.id.ageDisclaimerLayout).getVisibility());
        // An accepted age only shows the disclaimer; the calendar must not open until continue is
        // tapped.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Continue adds the gift on to the delivery calendar with the birth date.
        adult.findViewById(R.id.continueDisclaimerText).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -21);
        // Only the stored year is checked, and the stored value must begin with it followed by a
        // dash.
        assertTrue(AppPreference.getInstance().getSelectedProduct().getCustomerDOB().startsWith(birth.get(Calendar.YEAR) + "-"));
    }

    @Test
    public void aPersonalizedGiftAsksForItsLinesAndRequiredOnesCannotBeEmpty() {
        ProductDetailActivity activity = open(gridIntent(app, "1001-P-20007", ""));
        submitZip(activity, "10001");
        // The gift's two lines are asked for before the calendar.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PersonalizeGiftDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A separate dialog with these arguments is driven directly; it must show two input rows.
        PersonalizeGiftDialog required = new PersonalizeGiftDialog(activity, "3", "1-20,2-20");
        required.show();
        RecyclerView lines = required.findViewById(R.id.recyclerViewEditText);
        lines.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // A RecyclerView creates no rows until it is measured and laid out; the forced 1000 by
        // 1000 pass makes getChildAt return real rows.
        lines.layout(0, 0, 1000, 1000);
        ((EditText) lines.getChildAt(0).findViewById(R.id.editTextInput)).setText("Happy");
        required.findViewById(R.id.continueBtn).performClick();
        // With only the first row filled, the second row must be rejected by its number.
        assertEquals("Line 2 can't be empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) lines.getChildAt(1).findViewById(R.id.editTextInput)).setText("Birthday");
        required.findViewById(R.id.continueBtn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ProductCheckoutModel selected = AppPreference.getInstance().getSelectedProduct();
        // The filled lines must be stored joined by a caret in entry order, together with SKU
        // 20007S.
        assertEquals("Happy^Birthday", selected.getPersonalizationInformation());
        assertEquals("20007S", selected.getProductSKU());
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
