package com.brabebex.androidapp2.checkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.ProductFlowSupport;
import com.brabebex.androidapp2.utils.CountrySeeder;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared set-up of the checkout tests: a started app (page settings loaded, countries seeded) on
 * the backend stand-in, with a guest and a cart line of the stand-in's catalog.
 */
public final class CheckoutSupport {

    private CheckoutSupport() {
    }

    /**
     * The app as after its start: fresh singletons and database, the page settings fetched from
     * the stand-in, the countries seeded, and the user shopping as a guest.
     */
    public static Application startedApp() throws Exception {
        Application app = ProductFlowSupport.freshApp();
        screenPrerequisites(app);
        ProductFlowSupport.loadStartupSettings(app);
        new CountrySeeder().seedCountriesIfEmpty();
        AppPreference.getInstance().loginAsGuest();
        return app;
    }

    /**
     * The Facebook SDK counts as started for this application (its app events are only sent on an
     * explicit flush), and no browser offers custom tabs (as on a device without one), so the
     * screens reach out nowhere.
     */
    public static void screenPrerequisites(Application app) throws Exception {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Field started = FacebookSdk.class.getDeclaredField("sdkInitialized");
        started.setAccessible(true);
        ((AtomicBoolean) started.get(null)).set(true);
        Field context = FacebookSdk.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, app);
        FacebookSdk.setApplicationId("0");
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
    }

    /** A tap; the screens' clicks are debounced until the main looper has run. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The error a form field shows, or null. */
    public static String error(EditText field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    /**
     * A delivery date the stand-in delivers on: the Wednesday at least a week ahead, as the cart
     * stores it ("dd-MMM-yy").
     */
    public static String deliveryDate() {
        LocalDate date = LocalDate.now().plusDays(7).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));
        return date.format(DateTimeFormatter.ofPattern("dd-MMM-yy", Locale.US)).toUpperCase(Locale.US);
    }

    /** A cart line of the catalog's Classic Dipped Strawberries (half dozen), without recipient. */
    public static ProductCheckoutModel addToCart() {
        return addToCart("20001S", 29.99f);
    }

    /** The same line in another of the catalog's sizes: its SKU and sale price. */
    public static ProductCheckoutModel addToCart(String sku, float price) {
        ProductCheckoutModel item = new ProductCheckoutModel();
        item.setCatentryId("200001");
        item.setProductSKU(sku);
        item.setProductBase("20001");
        item.setPartNumber("1001-P-20001");
        item.setProductName("Classic Dipped Strawberries");
        item.setBrandCode("1001");
        item.setProdType("GPT");
        item.setShipNow("0");
        item.setShipAlone("N");
        item.setPrice(price);
        item.setSkuListPrice("34.99");
        item.setZipCode("10001");
        item.setCountryCode("USA");
        item.setCountryCode3("USA");
        item.setCountryName("US");
        item.setLocationId("1");
        item.setQuantity(1);
        item.setDeliveryDate(deliveryDate());
        new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).save(item);
        return item;
    }

    /** The message of the message dialog shown last (loading dialogs aside), or null. */
    public static String lastDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
                return String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage());
            }
        }
        return null;
    }
}
