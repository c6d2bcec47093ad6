package com.brabebex.androidapp2.checkout;

import android.os.Bundle;

/**
 * Product-page analytics: each product view goes to the app's analytics (AnalyticsLogger).
 */
public class AnalyticsTracker {

    private final AnalyticsLogger logger = new AnalyticsLogger();

    /**
     * A "view_item" event with the product's id and name.
     */
    public void trackProductView(String productId, String productName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", productId);
        bundle.putString("item_name", productName);
        logger.logEvent(bundle, "view_item");
    }
}
