package app.core2.util;

import app.core2.ApiConfig;

/**
 * Hosts of the account services and the query suffix of their paths.
 */
public class CheckoutCallbacks {

    /**
     * Query-string suffix of the account paths. The local backend serves the plain paths, so none
     * is added.
     */
    public static String buildQueryParams(boolean first) {
        return "";
    }

    public static class BuildConfig {
        public static final String accountHost = ApiConfig.baseUrl;
        public static final String visaCheckoutHost = ApiConfig.baseUrl;
    }
}
