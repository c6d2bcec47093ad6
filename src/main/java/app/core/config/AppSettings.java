package app.core.config;

public class AppSettings {

    public static class Values {
        /** The source id of the order header. */
        public static final String PARTNER_ID = app.core2.ApiConfig.sourceId;
    }
}
