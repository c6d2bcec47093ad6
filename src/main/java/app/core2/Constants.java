package app.core2;

public class Constants {

    /**
     * Gift-card and card-authorization services. The host is the one backend setting
     * (app.core2.ApiConfig.baseUrl); user names and passwords are PLACEHOLDERS.
     */
    public static class ApiConfig {
        public static final String serviceHost = app.core2.ApiConfig.baseUrl;
        public static final String sourceId = app.core2.ApiConfig.SOURCE_ID;
        public static final String egcUsername = "PLACEHOLDER_EGC_USERNAME";
        public static final String egcPassword = "PLACEHOLDER_EGC_PASSWORD";
        public static final String creditCardUsername = "PLACEHOLDER_CC_USERNAME";
        public static final String creditCardPassword = "PLACEHOLDER_CC_PASSWORD";
    }
}
