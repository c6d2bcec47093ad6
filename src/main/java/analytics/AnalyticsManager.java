package analytics;

import android.os.Bundle;

import com.brabebex.androidapp2.checkout.AnalyticsLogger;

/**
 * Order analytics: the items of a placed order go to the app's analytics (AnalyticsLogger).
 */
public class AnalyticsManager {

    private static final AnalyticsManager tracker = new AnalyticsManager();

    private final AnalyticsLogger logger = new AnalyticsLogger();

    public static AnalyticsManager getTracker() {
        return tracker;
    }

    /**
     * One "purchase_item" event per item, with its SKU, price and quantity. The three arrays are
     * parallel.
     */
    public void trackItems(Float[] prices, String[] skus, Double[] quantities) {
        for (int i = 0; i < skus.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", skus[i]);
            bundle.putDouble("price", prices[i] == null ? 0 : prices[i]);
            bundle.putDouble("quantity", quantities[i] == null ? 0 : quantities[i]);
            logger.logEvent(bundle, "purchase_item");
        }
    }
}
