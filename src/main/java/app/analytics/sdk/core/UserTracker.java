package app.analytics.sdk.core;

import android.os.Bundle;

import com.brabebex.androidapp2.checkout.AnalyticsLogger;

/**
 * The signed-in user of the app's analytics. A sign-in (a user id) is handed on as a "login"
 * event; null clears the user.
 */
public class UserTracker {

    private static final UserTracker instance = new UserTracker();

    private final AnalyticsLogger logger = new AnalyticsLogger();

    private String userId;

    public static UserTracker getInstance() {
        return instance;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
        if (userId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            logger.logEvent(bundle, "login");
        }
    }
}
