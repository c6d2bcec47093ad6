package lib.tracking.analytics.events;

import android.os.Bundle;

import com.brabebex.androidapp2.checkout.AnalyticsLogger;

/**
 * Cart analytics: each add-to-cart goes to the app's analytics (AnalyticsLogger).
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker instance = new AnalyticsTracker();

    private final AnalyticsLogger logger = new AnalyticsLogger();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    /**
     * An "add_to_cart" event with the item's SKU, price and quantity.
     */
    public void trackAddToCart(double price, String sku, double quantity) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", sku);
        bundle.putDouble("price", price);
        bundle.putDouble("quantity", quantity);
        logger.logEvent(bundle, "add_to_cart");
    }
}
