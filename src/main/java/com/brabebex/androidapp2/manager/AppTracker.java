package com.brabebex.androidapp2.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.preferences.AppPreference;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.brabebex.androidapp2.checkout.AnalyticsLogger;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * The app's event tracking: screen and order events go to the app's analytics (AnalyticsLogger),
 * push opens to Braze.
 */
public class AppTracker {

    private final Context context;
    private final AnalyticsLogger logger;

    public AppTracker(Context context, AnalyticsLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Attributes Braze events to the signed-in user.
     */
    public void register(Application application) {
        AppPreference preference = AppPreference.getInstance();
        String userId = preference.getStringPref("key_user_id");
        if ("1".equalsIgnoreCase(preference.getStringPref("key_is_login")) && !TextUtils.isEmpty(userId)) {
            Appboy.getInstance(application).changeUser(userId);
        }
    }

    /**
     * A push notification was opened: Braze gets a "push_opened" event with its campaign id
     * ("cid") and source.
     */
    public void trackOpen(Bundle extras) {
        AppboyProperties properties = new AppboyProperties();
        if (extras != null) {
            properties.addProperty("cid", String.valueOf(extras.get("cid")));
            properties.addProperty("source", String.valueOf(extras.get("source")));
        }
        Appboy.getInstance(context).logCustomEvent("push_opened", properties);
    }

    public void trackEvent(String label) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        logger.logEvent(bundle, "track_event");
    }

    /**
     * A screen view: each dimension (such as "page_view") becomes a parameter.
     */
    public void trackEvent(Context context, Map<String, Object> dimensions) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : dimensions.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        logger.logEvent(bundle, "page_view");
    }

    public void logScreen(Activity activity, Map<String, Object> parameters) {
        trackEvent(activity, parameters);
    }

    /**
     * The outcome of an order attempt: "1" placed, "0" not placed.
     */
    public void recordOrderStatus(Activity activity, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("screen", activity.getClass().getSimpleName());
        logger.logEvent(bundle, "order_status");
    }

    public void trackScreen(Activity activity, String status) {
        recordOrderStatus(activity, status);
    }

    /**
     * A completed checkout with its session (order) id and number of lines.
     */
    public void trackOrder(String checkoutSessionId, ArrayList<ProductCheckoutModel> products) {
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", checkoutSessionId);
        bundle.putInt("items", products == null ? 0 : products.size());
        logger.logEvent(bundle, "order_complete");
    }

    public void trackConversion(Activity activity, String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("value", amount);
        bundle.putString("currency", "USD");
        logger.logEvent(bundle, "conversion");
    }

    /**
     * The placed order as shown on the confirmation screen.
     */
    public void logOrder(String amount, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("value", amount);
        bundle.putString("currency", "USD");
        bundle.putString("transaction_id", orderId);
        logger.logEvent(bundle, "purchase");
    }

    public void logEvent(Bundle bundle, String eventName) {
        logger.logEvent(bundle, eventName);
    }
}
