/*
 * Tests how a delivery date is chosen on the calendar screen, the flexible-date screen and the
 * wheel picker. Calendar tests store a fixture product in AppPreference with setSelectedProduct,
 * build the calendar, and tap the first day it marks deliverable; what follows depends on the
 * product and on fromMyCart: a florist bouquet's date leads to the add-ons, a boxed gift's date to
 * its flexible options, and a cart caller gets the date back as a result. The flexible-date and
 * wheel tests build their screens from intents made here and read back AppPreference or the result
 * intent.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.freshApp;
import static com.brabebex.androidapp2.ProductFlowSupport.loadStartupSettings;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.core2.DateUtils;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.wheelview.WheelView;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Picking the delivery date: the calendar shows the backend's deliverable dates, and a tapped
 * date is stored on the product, with its charge, before the add-ons are offered (or, from the
 * cart, handed back); a boxed gift's date offers its flexible-delivery options, and a chosen
 * flexible-date option and a wheel-picked day come back to their callers.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryDateTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh app; startup settings are loaded only by the tests that open the
        // calendar.
        app = freshApp();
    }

    /** The product as the product page hands it to the calendar (CartNavigator.openDeliveryCalendar). */
    static ProductCheckoutModel strawberries() {
        // A boxed gift of type GPT marked ship-now, whose dates the calendar answers with
        // flexible-delivery options.
        ProductCheckoutModel model = new ProductCheckoutModel();
        model.setCatentryId("200001");
        model.setPartNumber("1001-P-20001");
        model.setProductBase("20001");
        model.setProductSKU("20001S");
        model.setProductName("Classic Dipped Strawberries");
        model.setBrandCode("1001");
        model.setProdType("GPT");
        model.setShipNow("Y");
        model.setShipAlone("N");
        model.setPrice(29.99f);
        model.setSkuListPrice("34.99");
        model.setZipCode("10001");
        model.setLocationId("1");
        model.setCountryCode3("USA");
        model.setCountryCode("USA");
        model.setQuantity(1);
        return model;
    }

    /**
     * A florist-delivered bouquet: florist dates have no flexible-delivery options, so a tapped
     * date is taken at once.
     */
    static ProductCheckoutModel sunflowers() {
        // Built from strawberries so the shared fields (zip, location, country, brand, quantity,
        // ship-alone) stay equal, with the ids, name, type FPT, ship-now and prices changed.
        ProductCheckoutModel model = strawberries();
        model.setCatentryId("200009");
        model.setPartNumber("1001-P-20009");
        model.setProductBase("20009");
        model.setProductSKU("20009S");
        model.setProductName("Sunflower Bouquet");
        model.setProdType("FPT");
        model.setShipNow("N");
        model.setPrice(49.99f);
        model.setSkuListPrice("54.99");
        return model;
    }

    /**
     * Collects GridViews depth-first in child order; it does not look inside a GridView, and a
     * plain view adds nothing.
     */
    private static List<GridView> grids(View view) {
        List<GridView> found = new ArrayList<>();
        if (view instanceof GridView) {
            found.add((GridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(grids(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Taps the first day the calendar marks deliverable and returns its day number. */
    static String tapFirstDeliverableDay(DeliveryCalendarNewActivity calendar) {
        final View container = calendar.findViewById(R.id.parent_layout);
        // The calendar fills after it opens, so the wait lasts until a grid exists and the first
        // one has an adapter.
        waitFor(() -> !grids(container).isEmpty() && grids(container).get(0).getAdapter() != null);
        for (GridView grid : grids(container)) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Each cell is built afresh; a day text view tagged "yes" marks a deliverable day.
                View cell = grid.getAdapter().getView(i, null, grid);
                TextView day = cell.findViewById(R.id.adapterdeliver_txtDay);
                if ("yes".equals(day.getTag())) {
                    // performItemClick passes position and id as i, as a tap on that cell would.
                    grid.performItemClick(cell, i, i);
                    // Returns the day number as shown, which may be a single digit such as "5".
                    return day.getText().toString();
                }
            }
        }
        throw new AssertionError("no deliverable day shown");
    }

    @Test
    public void aTappedDateIsStoredWithItsChargeAndTheAddOnsAreOffered() {
        loadStartupSettings(app);
        AppPreference.getInstance().setSelectedProduct(sunflowers());
        DeliveryCalendarNewActivity calendar = Robolectric.buildActivity(DeliveryCalendarNewActivity.class,
                new Intent(app, DeliveryCalendarNewActivity.class)).setup().get();

        String day = tapFirstDeliverableDay(calendar);
        // The add-ons start happens after the tap returns, so the test waits for it to be
        // recorded.
        waitFor(() -> shadowOf(calendar).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult addOns = shadowOf(calendar).getNextStartedActivityForResult();
        assertEquals(AddOnsNewActivity.class.getName(), addOns.intent.getComponent().getClassName());
        // The request code and the two add-ons come from the calendar's start of the add-ons
        // screen.
        assertEquals(65434, addOns.requestCode);
        ArrayList<AddOnsModel> offered = (ArrayList<AddOnsModel>) addOns.intent.getSerializableExtra("list");
        assertEquals(2, offered.size());
        ProductCheckoutModel selected = AppPreference.getInstance().getSelectedProduct();
        // The stored date starts with the two-digit day: a tapped "5" must begin "05"; the date
        // itself is the failure message.
        assertTrue(selected.getDeliveryDate(), selected.getDeliveryDate().startsWith(day.length() == 1 ? "0" + day : day));
        // A shipping charge is stored with the date, and it is above zero.
        assertTrue(selected.getShipppingCharge() > 0);
    }

    @Test
    public void aStoredProductThatCannotBeReadStillOpensTheCalendar() {
        loadStartupSettings(app);
        // The selected-product key holds "[", which cannot be read back as a product; the calendar
        // must still open and show its layout.
        AppPreference.getInstance().saveString(AppPreference.selectedProductKey, "[");
        DeliveryCalendarNewActivity calendar = Robolectric.buildActivity(DeliveryCalendarNewActivity.class,
                new Intent(app, DeliveryCalendarNewActivity.class)).setup().get();
        assertTrue(calendar.findViewById(R.id.parent_layout).isShown());
    }

    @Test
    public void fromTheCartTheTappedDateIsHandedBack() {
        loadStartupSettings(app);
        AppPreference.getInstance().setSelectedProduct(sunflowers());
        Intent intent = new Intent(app, DeliveryCalendarNewActivity.class);
        // With fromMyCart the tap ends the calendar: it finishes with RESULT_OK and a deliveryDate
        // equal to the date stored on the product.
        intent.putExtra("fromMyCart", true);
        DeliveryCalendarNewActivity calendar = Robolectric.buildActivity(DeliveryCalendarNewActivity.class, intent).setup().get();

        tapFirstDeliverableDay(calendar);

        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        assertEquals(AppPreference.getInstance().getSelectedProduct().getDeliveryDate(),
                shadowOf(calendar).getResultIntent().getStringExtra("deliveryDate"));
    }

    @Test
    public void aBoxedGiftDateOffersItsFlexibleDeliveryOptions() {
        loadStartupSettings(app);
        // The boxed gift, whose tapped date leads to FlexibleDate instead of the add-ons.
        AppPreference.getInstance().setSelectedProduct(strawberries());
        DeliveryCalendarNewActivity calendar = Robolectric.buildActivity(DeliveryCalendarNewActivity.class,
                new Intent(app, DeliveryCalendarNewActivity.class)).setup().get();

        tapFirstDeliverableDay(calendar);

        Intent flexible = shadowOf(calendar).getNextStartedActivityForResult().intent;
        assertEquals(FlexibleDate.class.getName(), flexible.getComponent().getClassName());
        // Two options, STD and FLEX2, each with its message and instruction at the same index.
        assertEquals(2, flexible.getIntExtra("flexiMsgNo", 0));
        assertEquals(Arrays.asList("STD", "FLEX2"), flexible.getStringArrayListExtra("flexiOptionCode"));
        assertTrue(flexible.getStringArrayListExtra("msgSecond").get(1).startsWith("Arrives within 2 days"));
        assertTrue(flexible.getStringArrayListExtra("flexiSplInstruction").get(1).startsWith("Flexible delivery: deliver from"));
        assertTrue(flexible.getStringExtra("msgfirst").startsWith("Flexible delivery for"));
    }

    @Test
    public void aFlexibleDateOptionIsStoredForTheCalendar() {
        // The extras the calendar sends for a date with two flexible options.
        Intent intent = new Intent(app, FlexibleDate.class);
        // The list extras are index-aligned: option i takes element i of flexiOptionCode,
        // msgSecond, flexiSplInstruction and flexiDate.
        intent.putExtra(AppConstants.flexiDateKey, "22-DEC-2025");
        intent.putExtra("flexiMsgNo", 2);
        intent.putStringArrayListExtra("flexiOptionCode", new ArrayList<>(Arrays.asList("F1", "F2")));
        // The message is shown as HTML, so &nbsp; reads as a space in the text checked below.
        intent.putExtra("msgfirst", "Choose&nbsp;how we deliver");
        intent.putExtra("msgFlexHeader", "Flexible delivery");
        intent.putStringArrayListExtra("msgSecond", new ArrayList<>(Arrays.asList("On <b>Monday</b>", "Any day this week")));
        intent.putStringArrayListExtra("flexiSplInstruction", new ArrayList<>(Arrays.asList("Exact day", "Flexible week")));
        intent.putStringArrayListExtra("flexiDate", new ArrayList<>(Arrays.asList("22-DEC-25", "26-DEC-25")));
        // Only the first option has a forced delivery date; the second's is empty.
        intent.putStringArrayListExtra("forcedDeliveryDate", new ArrayList<>(Arrays.asList("22-DEC-25", "")));
        FlexibleDate flexible = Robolectric.buildActivity(FlexibleDate.class, intent).setup().get();

        RadioGroup options = flexible.findViewById(R.id.radio_group);
        // One radio button per option, matching flexiMsgNo.
        assertEquals(2, options.getChildCount());
        assertEquals("Choose how we deliver", ((TextView) flexible.findViewById(R.id.tv_frstmsg)).getText().toString());
        // Choosing option 1 and proceeding stores index 1 of each list: F2, "Any day this week",
        // "Flexible week" and "26-DEC-25".
        options.getChildAt(1).performClick();
        flexible.findViewById(R.id.proceedBtn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(flexible).getResultCode());
        assertEquals("F2", AppPreference.getInstance().getFlexiCode());
        assertEquals("Any day this week", AppPreference.getInstance().getFlexiMsg());
        assertEquals("Flexible week", AppPreference.getInstance().getFlexiSplInt());
        assertEquals("26-DEC-25", AppPreference.getInstance().getFlexiDate());
    }

    @Test
    public void theWheelReturnsThePickedDay() {
        Intent intent = new Intent(app, WheelPickerActivity.class);
        intent.putExtra("From", "HomeVariant");
        WheelPickerActivity picker = Robolectric.buildActivity(WheelPickerActivity.class, intent).setup().get();
        WheelView wheel = picker.findViewById(R.id.slot_1);
        // The wheel opens on its first item.
        assertEquals(0, wheel.getCurrentItem());
        // The first row is two days out (three once past the day's cutoff).
        int offset = picker.isPastCutoff() ? 3 : 2;
        // The wheel's second child view shows the label for that first day.
        assertEquals(DateUtils.formatDayLabel(offset), ((TextView) wheel.getChildAt(1)).getText().toString());

        // Moving three items on adds three days: before the cutoff 2 + 3 = 5 days from today,
        // after it 3 + 3 = 6.
        wheel.setCurrentItem(3);
        picker.findViewById(R.id.done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // birthdayKey carries the day's label and dateKey the same day as dd-MM-yy.
        assertEquals(DateUtils.formatDayLabel(offset + 3), result.getStringExtra(AppConstants.birthdayKey));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, offset + 3);
        // The expected date is built from today's calendar with the same offset, formatted in the
        // default locale.
        assertEquals(new SimpleDateFormat("dd-MM-yy").format(day.getTime()), result.getStringExtra(AppConstants.dateKey));
    }
}
