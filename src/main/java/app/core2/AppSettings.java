package app.core2;

public class AppSettings {

    public static class BuildConfig {
        /** This is a debug build: gift cards are taken as the order's gift-card payment. */
        public static final boolean DebugBuild = true;
        public static final String orderPrefix = ApiConfig.ORDER_PREFIX;
    }
}
