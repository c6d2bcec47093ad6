package app.social.facebook.events;

import android.content.Context;

/**
 * The app's Facebook app-events settings. The Facebook SDK itself is not started from here, so
 * no Facebook server is reached; the helper keeps what the app gives it (app id, debug flag,
 * activation, user identifier).
 */
public class FacebookHelper {

    private static final FacebookHelper instance = new FacebookHelper();

    private Context context;
    private String applicationId;
    private int flags;
    private boolean debugEnabled;
    private boolean activated;
    private String userIdentifier;

    public static FacebookHelper getInstance() {
        return instance;
    }

    public synchronized void init(Context context, String applicationId, int flags) {
        this.context = context.getApplicationContext();
        this.applicationId = applicationId;
        this.flags = flags;
    }

    public synchronized void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public synchronized void activate() {
        activated = true;
    }

    public synchronized void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }
}
