// Stand-in for com.braze.configuration.BrazeConfig of the Braze Android SDK (not served here): the
// settings handed to Appboy.configure, kept as given.
package com.braze.configuration;

/**
 * Unlike the Braze SDK's class, which carries many more settings (the API key among them), this
 * stub keeps only the six below, and it has no way to read them back once built.
 */
public class BrazeConfig {

    private final String defaultNotificationChannelName;
    private final String defaultNotificationChannelDescription;
    private final boolean pushDeepLinkBackStackActivityEnabled;
    private final Class<?> pushDeepLinkBackStackActivityClass;
    private final boolean inAppMessageTestPushEagerDisplayEnabled;
    private final boolean handlePushDeepLinksAutomatically;

    private BrazeConfig(Builder builder) {
        this.defaultNotificationChannelName = builder.defaultNotificationChannelName;
        this.defaultNotificationChannelDescription = builder.defaultNotificationChannelDescription;
        this.pushDeepLinkBackStackActivityEnabled = builder.pushDeepLinkBackStackActivityEnabled;
        this.pushDeepLinkBackStackActivityClass = builder.pushDeepLinkBackStackActivityClass;
        this.inAppMessageTestPushEagerDisplayEnabled = builder.inAppMessageTestPushEagerDisplayEnabled;
        this.handlePushDeepLinksAutomatically = builder.handlePushDeepLinksAutomatically;
    }

    public static class Builder {
        private String defaultNotificationChannelName;
        private String defaultNotificationChannelDescription;
        private boolean pushDeepLinkBackStackActivityEnabled;
        private Class<?> pushDeepLinkBackStackActivityClass;
        private boolean inAppMessageTestPushEagerDisplayEnabled;
        private boolean handlePushDeepLinksAutomatically;

        public Builder setDefaultNotificationChannelName(String name) {
            this.defaultNotificationChannelName = name;
            return this;
        }

        public Builder setDefaultNotificationChannelDescription(String description) {
            this.defaultNotificationChannelDescription = description;
            return this;
        }

        public Builder setPushDeepLinkBackStackActivityEnabled(boolean enabled) {
            this.pushDeepLinkBackStackActivityEnabled = enabled;
            return this;
        }

        public Builder setPushDeepLinkBackStackActivityClass(Class<?> activityClass) {
            this.pushDeepLinkBackStackActivityClass = activityClass;
            return this;
        }

        public Builder setInAppMessageTestPushEagerDisplayEnabled(boolean enabled) {
            this.inAppMessageTestPushEagerDisplayEnabled = enabled;
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean enabled) {
            this.handlePushDeepLinksAutomatically = enabled;
            return this;
        }

        public BrazeConfig build() {
            return new BrazeConfig(this);
        }
    }
}
