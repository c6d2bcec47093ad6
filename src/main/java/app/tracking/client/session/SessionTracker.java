package app.tracking.client.session;

import app.analytics.sdk.core.UserTracker;

/**
 * The user of the analytics session: the same user UserTracker keeps (null on sign-out).
 */
public class SessionTracker {

    private static final SessionTracker instance = new SessionTracker();

    public static SessionTracker getInstance() {
        return instance;
    }

    public void setUser(String userId) {
        UserTracker.getInstance().setUserId(userId);
    }
}
