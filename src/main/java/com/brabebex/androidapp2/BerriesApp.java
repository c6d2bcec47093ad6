/*
 * Application class that starts app-wide services when the process starts and holds shared session
 * state. onCreate records the instance and configures Braze push with HomeActivity as the
 * deep-link back stack. It fetches a Firebase push token on a background thread, resets services
 * and the gift message, and opens the database helper. It then installs a crash handler that saves
 * the crash message before passing on to the previous handler, and starts Crittercism and, last,
 * Facebook tracking. The remaining members are plain getters and setters for values such as build
 * number, screen code, deep link, wallet and drawer selection.
 */
package com.brabebex.androidapp2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.social.facebook.events.FacebookHelper;

import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.support.AppboyLogger;
import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sharisberries.androidapp2.R;

import java.util.HashMap;
import java.util.Map;

public class BerriesApp extends Application {

    private static BerriesDatabaseHelper manager;
    /**
     * The handler in place before onCreate replaced it; exceptionHandler passes every crash on to
     * it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Stays -1 until setVersionCode is called.
     */
    private int versionCode = -1;
    private int buildNumber = -1;
    private boolean sentFlag = false;
    private static BerriesApp instance;
    public static Boolean defaultFlag = false;
    private boolean loaded = false;
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Static and set in onCreate, so getAnalytics returns null before the application is created.
     */
    private static FirebaseAnalytics analytics;
    private int screenCode;
    private String username;
    private String deepLink;
    private boolean ready;
    private boolean paused = false;
    private boolean enabled = true;
    private boolean walletReady;
    private boolean orderPlaced;
    // Drawer menu group and child last opened; -1 means none.
    private int selectedGroupPosition = -1;
    /**
     * Uses the same -1-for-none rule as the group position.
     */
    private int selectedChildPosition = -1;



    /**
     * Saves the crash message to preferences, then hands the same exception to the previous
     * default handler so the platform's crash handling still runs.
     */
    private Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable exception) {
            exception.printStackTrace();
            String errorInfo = exception.getCause() != null ? exception.getCause().getMessage() : null;
            // Stores the top-level message, which may be null.
            AppPreference.getInstance().setKeyCrashName(exception.getMessage());
            defaultHandler.uncaughtException(thread, exception);
        }
    };
    public static BerriesApp getInstance() {
        if (instance == null) {
            instance = new BerriesApp();
        }

        // singleton pattern
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate and before any class from a secondary
        // dex is loaded.
        MultiDex.install(this);
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getScreenCode() {
        return screenCode;
    }

    public String getUsername() {
        return username;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /**
     * Facebook is initialised with the app id and, when logged in, the user identifier before the
     * debug flag is applied and activate is called.
     */
    public void setupTracking() {

        // init Facebook
        configureFacebook();
        FacebookHelper.getInstance().setDebugEnabled(AppLog.debugEnabled);
        FacebookHelper.getInstance().activate();

    }

    public boolean isSentFlag() {
        return sentFlag;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSentFlag(boolean sentFlag) {
        this.sentFlag = sentFlag;
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance returns this object for the rest of onCreate and
        // afterwards.
        instance = this;

        ApiConfig.setDebugMode(true);
        AppLog.debugEnabled = false;


        AppContext appContext = AppContext.getInstance();
        appContext.setApplication(this);
        analytics = FirebaseAnalytics.getInstance(this);

        BrazeConfig brazeConfig = new BrazeConfig.Builder()
                .setDefaultNotificationChannelName("Braze Push")
                .setDefaultNotificationChannelDescription("Braze related push")
                .setPushDeepLinkBackStackActivityEnabled(true)
                .setPushDeepLinkBackStackActivityClass(HomeActivity.class)
                .setInAppMessageTestPushEagerDisplayEnabled(true)
                .setHandlePushDeepLinksAutomatically(true)
                .build();
        // The SDK is configured before the lifecycle listener is registered and before the token
        // thread hands a token to Braze.
        Appboy.configure(this, brazeConfig);

        this.registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener());

        AppboyLogger.setLogLevel(Log.VERBOSE);

        // Fetch the push token off the main thread and hand it to Braze
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getToken blocks, so it runs off the main thread. Any exception is logged, and
                // push registration is then skipped.
                try {
                    String token = FirebaseInstanceId.getInstance()
                            .getToken(getString(R.string.sender_id), getString(R.string.firebase_scope));
                    // Runs on the background thread; Braze receives a token only when getToken
                    // returns without throwing.
                    Braze.getInstance(BerriesApp.this).registerAppboyPushMessages(token);
                } catch (final Exception e) {
                    Log.e("BerriesApp", "Push token registration failed", e);
                }
            }
        }).start();


        AppPreference.getInstance().setGiftMsg("");

        // initialized is reset to false before the lifecycle and tracker register against this
        // application.
        AppServices.getInstance(getApplicationContext()).setInitialized(false);
        AppServices.getInstance(getApplicationContext()).getLifecycle().register(this);
        AppServices.getInstance(getApplicationContext()).getAppTracker().register(this);

        // db manager initialization
        manager = BerriesDatabaseHelper.getInstance(this);

        // Captured before the replacement so exceptionHandler can pass crashes to the previous
        // handler. Swapping these two lines would make it pass crashes to itself and recurse.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        CrittercismConfig config = new CrittercismConfig();
        config.l(true);
        Crittercism.initialize(this.getApplicationContext(),
                "YOUR_CRITTERCISM_APP_ID",config);

        // Runs last; configureFacebook reads the login and email preferences.
        setupTracking();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory is left to the default handling; the process keeps running.
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * The user identifier is set only when the login preference is "1", case ignored, and the
     * stored email is non-empty. The email is passed through StringUtils2.normalize first.
     */
    public void configureFacebook() {
        FacebookHelper.getInstance().init(this, getResources().getString(R.string.facebook_app_id), 24721);
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") &&
                !TextUtils.isEmpty(AppPreference.getInstance().getStringPref("key_user_email"))) {
            FacebookHelper.getInstance().setUserIdentifier(StringUtils2.normalize(AppPreference.getInstance().getStringPref("key_user_email")));
        }
    }


    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }

    public void setScreenCode(int screenCode) {
        this.screenCode = screenCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getSelectedGroupPosition() {
        return selectedGroupPosition;
    }

    public void setSelectedGroupPosition(int selectedGroupPosition) {
        this.selectedGroupPosition = selectedGroupPosition;
    }

    public void setSelectedChildPosition(int selectedChildPosition) {
        this.selectedChildPosition = selectedChildPosition;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public boolean isWalletReady() {
        return walletReady;
    }

    public void setWalletReady(boolean walletReady) {
        this.walletReady = walletReady;
    }

    public void setOrderPlaced(boolean orderPlaced) {
        this.orderPlaced = orderPlaced;
    }

}
