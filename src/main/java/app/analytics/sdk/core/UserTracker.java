package app.analytics.sdk.core;

import android.os.Bundle;

import com.brabebex.androidapp2.checkout.AnalyticsLogger;

/**
 * The signed-in user of the app's analytics. A sign-in (a user id) is handed on as a "login"
 * event; null (sign-out) sends nothing.
 */
public class UserTracker {

    private static final UserTracker instance = new UserTracker();

    private final AnalyticsLogger logger = new AnalyticsLogger();

    public static UserTracker getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        if (userId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            logger.logEvent(bundle, "login");
        }
    }
}
