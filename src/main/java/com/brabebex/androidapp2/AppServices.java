/*
 * Keeps one set of app-wide helpers and the state that screens hand to one another, created once
 * per application context and rebuilt when a different one is passed. The helpers are built with
 * the instance, and several share one object: the session manager and payment settings use the
 * same payment flow helper, and the session, passport and checkout helpers use the same login flow
 * helper. The address chosen for a product, its SKU and its location type go through AppPreference
 * under fixed keys, so they outlast a rebuilt instance. The home page, the trending block and the
 * flags live only in fields and are lost with it.
 */
package com.brabebex.androidapp2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.account.OccasionService;
import app.core2.JsonParser;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.checkout.AnalyticsLogger;
import com.brabebex.androidapp2.checkout.AnalyticsTracker;
import com.brabebex.androidapp2.checkout.ApptimizeTests;
import com.brabebex.androidapp2.checkout.ButtonMerchantHelper;
import com.brabebex.androidapp2.checkout.CartNavigator;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PaymentFlowHelper;
import com.brabebex.androidapp2.checkout.PaymentSettings;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.RewardsLoader;
import com.brabebex.androidapp2.checkout.ShippingAddressHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.checkout.ActivityLauncher;
import com.brabebex.androidapp2.checkout.VisaCheckoutHandler;
import com.brabebex.androidapp2.checkout.VisaCheckoutHelper;
import com.brabebex.androidapp2.helper.CheckoutHelper;
import com.brabebex.androidapp2.manager.AppLifecycle;
import com.brabebex.androidapp2.manager.AppTracker;
import com.brabebex.androidapp2.manager.CartTracker;
import com.brabebex.androidapp2.manager.DealsHelper;
import com.brabebex.androidapp2.manager.OccasionFetcher;
import com.brabebex.androidapp2.manager.PassportManager;
import com.brabebex.androidapp2.manager.ReferrerManager;
import com.brabebex.androidapp2.manager.SessionManager;
import com.brabebex.androidapp2.utils.DeliveryCalendarHelper;
import com.brabebex.androidapp2.utils.LoginFlowHelper;
import com.brabebex.androidapp2.utils.ProductCodeMapper;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.bean.cms.findhomepage.FindHomePage;
import com.cyvavia.bean.cms.findhomepage.TrendingProducts;
import com.cyvavia.bean.response.ShippingAddressModel;
import com.cyvavia.bean.visa_checkout_bean.UpdateVisaCheckoutInfoModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * The app's service locator: one instance per application, reached from any context. It hands
 * out the helpers that do the work (navigation, payment, passport, session, tracking...) and
 * keeps the little state screens pass to each other: the address chosen for a product (with its
 * SKU and location type), the home page and its trending block, and a few flags.
 */
public class AppServices {

    /**
     * Preference keys for the picked address (stored as JSON), its SKU and its location type;
     * renaming one leaves values saved under the old key unread.
     */
    private static final String SELECTED_ADDRESS_KEY = "selected_address";
    private static final String SELECTED_SKU_KEY = "selected_address_sku";
    private static final String SELECTED_LOCATION_KEY = "selected_location_id";

    /**
     * Replaced, not reused, whenever getInstance sees another application context; it is only read
     * and written inside the synchronized getInstance.
     */
    private static AppServices instance;

    /**
     * The application context, compared by reference in getInstance to decide whether this
     * instance still fits.
     */
    private final Context context;

    /**
     * Helpers that take no arguments are built right here, a new set for each instance created.
     */
    private final CartNavigator cartNavigator = new CartNavigator();
    private final ActivityLauncher activityLauncher = new ActivityLauncher();
    private final LoginFlowHelper loginFlowHelper = new LoginFlowHelper();
    private final PaymentFlowHelper paymentFlowHelper = new PaymentFlowHelper();
    /**
     * Takes the paymentFlowHelper field above; field initializers run in text order, so this line
     * has to stay below that field.
     */
    private final PaymentSettings paymentSettings = new PaymentSettings(paymentFlowHelper);
    private final ApptimizeTests apptimizeTests = new ApptimizeTests();
    private final ServiceActions serviceActions = new ServiceActions();
    private final PromoCodeHandler promoCodeHandler = new PromoCodeHandler();
    private final ShippingChargeLoader shippingChargeLoader = new ShippingChargeLoader();
    private final ShippingAddressHandler shippingAddressHandler = new ShippingAddressHandler();
    private final VisaCheckoutHelper visaCheckoutHelper = new VisaCheckoutHelper();
    private final VisaCheckoutHandler visaCheckoutHandler = new VisaCheckoutHandler();
    private final CreditCardAuthorizer creditCardAuthorizer = new CreditCardAuthorizer();
    private final CheckoutSubmitter checkoutSubmitter = new CheckoutSubmitter();
    private final RewardsLoader rewardsLoader = new RewardsLoader();
    private final DeliveryCalendarHelper deliveryCalendarHelper = new DeliveryCalendarHelper();
    private final ProductCodeMapper productCodeMapper = new ProductCodeMapper();
    private final ButtonMerchantHelper buttonMerchantHelper = new ButtonMerchantHelper();
    private final AnalyticsLogger analyticsLogger = new AnalyticsLogger();
    private final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
    private final OrderNumberFetcher orderNumberFetcher = new OrderNumberFetcher();
    /**
     * Built on the same orderNumberFetcher that getOrderNumberFetcher hands out, so both see one
     * object; this line has to stay below that field.
     */
    private final GiftCardRedeemer giftCardRedeemer = new GiftCardRedeemer(orderNumberFetcher);
    /**
     * These fields have no initializer: the constructor builds them from the helpers above or from
     * the context.
     */
    private final CheckoutHelper checkoutHelper;
    private final SessionManager sessionManager;
    private final PassportManager passportManager;
    private final AppTracker appTracker;
    private final AppLifecycle appLifecycle;
    private final ReferrerManager referrerManager;
    private final DealsHelper dealsHelper = new DealsHelper();
    private final CartTracker cartTracker;
    private final OccasionFetcher occasionFetcher = new OccasionFetcher();
    private final UpdateVisaCheckoutInfoModel updateVisaInfo = new UpdateVisaCheckoutInfoModel();

    /**
     * In-memory state: unlike the picked address, it is null or false again after getInstance
     * builds a new instance.
     */
    private FindHomePage findHomePage;
    private TrendingProducts trendingProducts;
    private boolean initialized;
    private boolean filterApplied;
    private boolean refreshNeeded;

    /**
     * Runs after every field initializer, so the helpers passed here are already built.
     */
    private AppServices(Context applicationContext) {
        this.context = applicationContext;
        this.sessionManager = new SessionManager(loginFlowHelper, paymentFlowHelper);
        this.passportManager = new PassportManager(loginFlowHelper);
        this.checkoutHelper = new CheckoutHelper(loginFlowHelper, shippingChargeLoader);
        this.appTracker = new AppTracker(applicationContext, analyticsLogger);
        this.appLifecycle = new AppLifecycle(analyticsLogger);
        // Has to follow the appTracker line, since a final field can't be read before it is
        // assigned.
        this.referrerManager = new ReferrerManager(appTracker);
        // Built last and given this, so every other field is already set by the time CartTracker
        // gets the instance.
        this.cartTracker = new CartTracker(this, applicationContext);
    }

    /**
     * One instance per application: a context of another application gets a fresh one.
     */
    public static synchronized AppServices getInstance(Context context) {
        // When getApplicationContext gives null, the given context itself becomes the key.
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compares by reference: an activity and a service of one app resolve to the same
        // application object and so share the instance. A new instance built here keeps nothing
        // from the old one except what lives in AppPreference.
        if (instance == null || instance.context != applicationContext) {
            instance = new AppServices(applicationContext);
        }
        return instance;
    }

    // ---------------------------------------------------------------- navigation

    public CartNavigator getCartNavigator() {
        // Like every getter here, returns the object built with this instance, so a caller holding
        // it across a rebuild keeps the old one.
        return cartNavigator;
    }

    public ActivityLauncher getNavigator() {
        return activityLauncher;
    }

    public ServiceActions getServiceActions() {
        return serviceActions;
    }

    public ReferrerManager getReferrerManager() {
        return referrerManager;
    }

    // ---------------------------------------------------------------- login, session, passport

    public LoginFlowHelper getLoginFlowHelper() {
        return loginFlowHelper;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public PassportManager getPassportManager() {
        return passportManager;
    }

    // ---------------------------------------------------------------- checkout and payment

    public PaymentFlowHelper getPaymentFlowHelper() {
        return paymentFlowHelper;
    }

    public PaymentSettings getPaymentSettings() {
        return paymentSettings;
    }

    public CheckoutSubmitter getCheckoutSubmitter() {
        return checkoutSubmitter;
    }

    public CheckoutHelper getCheckoutHelper() {
        return checkoutHelper;
    }

    public PromoCodeHandler getPromoCodeHandler() {
        return promoCodeHandler;
    }

    public ShippingChargeLoader getShippingChargeLoader() {
        return shippingChargeLoader;
    }

    public ShippingAddressHandler getShippingAddressHandler() {
        return shippingAddressHandler;
    }

    public VisaCheckoutHelper getVisaCheckoutHelper() {
        return visaCheckoutHelper;
    }

    /**
     * Returns the VisaCheckoutHandler, a separate object from the VisaCheckoutHelper of
     * getVisaCheckoutHelper.
     */
    public VisaCheckoutHandler getExpressCheckoutHelper() {
        return visaCheckoutHandler;
    }

    public CreditCardAuthorizer getCreditCardAuthorizer() {
        return creditCardAuthorizer;
    }

    public GiftCardRedeemer getGiftCardRedeemer() {
        return giftCardRedeemer;
    }

    public OrderNumberFetcher getOrderNumberFetcher() {
        return orderNumberFetcher;
    }

    public ButtonMerchantHelper getButtonSdk() {
        return buttonMerchantHelper;
    }

    /**
     * The Visa Checkout / MasterPass confirm update: its order and payment parts are the shared
     * OrderInfoModel and PayInfoModel.
     */
    public UpdateVisaCheckoutInfoModel getUpdateVisaInfo() {
        // One shared, mutable model: changes made by one screen are seen by every later caller.
        return updateVisaInfo;
    }

    /**
     * Amounts as the checkout shows and sends them: two decimals, a dot and no grouping, whatever
     * the device locale (1299.5 gives "1299.50"); halves round up.
     */
    public DecimalFormat getPriceFormat() {
        // A new format is made on every call, since DecimalFormat isn't thread-safe; 10.125 gives
        // "10.13" and 0.5 gives "0.50".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Without this, the default HALF_EVEN would give "10.12" for 10.125.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    // ---------------------------------------------------------------- address chosen for a product

    /**
     * The address picked for the product being added to the cart (kept in AppPreference), or null
     * when none is picked.
     */
    public ShippingAddressModel getSelectedAddress() {
        // A cleared address is stored as an empty string, which this check treats like a key that
        // was never written.
        String json = AppPreference.getInstance().getStringPref(SELECTED_ADDRESS_KEY);
        return TextUtils.isEmpty(json) ? null : JsonParser.fromJson(json, ShippingAddressModel.class);
    }

    public void setSelectedAddress(ShippingAddressModel address) {
        // Null is saved as an empty string rather than removing the key; the SKU and location type
        // are left as they are.
        AppPreference.getInstance().saveString(SELECTED_ADDRESS_KEY, address == null ? "" : JsonParser.toJson(address));
    }

    /**
     * The SKU the picked address belongs to; empty when none.
     */
    public String getSelectedSku() {
        // May be empty; nothing here ties it to the address saved under SELECTED_ADDRESS_KEY.
        return AppPreference.getInstance().getStringPref(SELECTED_SKU_KEY);
    }

    public void setSelectedSku(String sku) {
        // Stores the empty string for null, so this class never writes null under the key.
        AppPreference.getInstance().saveString(SELECTED_SKU_KEY, sku == null ? "" : sku);
    }

    /**
     * The location type picked with the address; empty when none.
     */
    public String getSelectedLocationId() {
        return AppPreference.getInstance().getStringPref(SELECTED_LOCATION_KEY);
    }

    /**
     * Writes only the location key; the address and SKU keep whatever was last saved for them.
     */
    public void setLocationId(String locationId) {
        AppPreference.getInstance().saveString(SELECTED_LOCATION_KEY, locationId == null ? "" : locationId);
    }

    // ---------------------------------------------------------------- home page

    /**
     * The home page content of the last start-up, or null before it has been loaded.
     */
    public FindHomePage getFindHomePage() {
        // Null until setFindHomePage is called, and again after an instance rebuild, so callers
        // have to handle null.
        return findHomePage;
    }

    /**
     * Kept by the start-up loader once the home page content has arrived.
     */
    public void setFindHomePage(FindHomePage findHomePage) {
        this.findHomePage = findHomePage;
    }

    /**
     * Held apart from findHomePage; setting one doesn't update the other.
     */
    public TrendingProducts getTrendingProducts() {
        return trendingProducts;
    }

    public void setTrendingProducts(TrendingProducts trendingProducts) {
        this.trendingProducts = trendingProducts;
    }

    /**
     * Stays as set until a caller resets it; nothing here clears it after it is read.
     */
    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

    // ---------------------------------------------------------------- A/B tests

    public ApptimizeTests getApptimizeTests() {
        return apptimizeTests;
    }

    // ---------------------------------------------------------------- catalogue and delivery

    public ProductCodeMapper getProductCodeMapper() {
        return productCodeMapper;
    }

    public DeliveryCalendarHelper getDeliveryCalendarHelper() {
        return deliveryCalendarHelper;
    }

    public OccasionFetcher getOccasionService() {
        return occasionFetcher;
    }

    public RewardsLoader getRewardsService() {
        return rewardsLoader;
    }

    public DealsHelper getDealsHelper() {
        return dealsHelper;
    }

    public CartTracker getCartTracker() {
        return cartTracker;
    }

    // ---------------------------------------------------------------- tracking

    public AppTracker getAppTracker() {
        // This AppTracker was built with the application context and the shared analyticsLogger,
        // and it is the one ReferrerManager holds.
        return appTracker;
    }

    public AnalyticsLogger getAnalyticsLogger() {
        return analyticsLogger;
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    /**
     * Returns the AppLifecycle built on the same analyticsLogger that getAnalyticsLogger returns.
     */
    public AppLifecycle getLifecycle() {
        return appLifecycle;
    }
}
