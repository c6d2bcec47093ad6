package app.core;

import android.app.Application;
import android.content.Context;

/**
 * Handle common entities per Application
 * Handle Application level variable and constants
 */

public class AppContext {

    private static AppContext instance;

    private Context context;
    private Application application;

    private String appId;
    private String appName;

    /**
     * Lazily created and unsynchronized; every getter returns null until its matching setter runs.
     */
    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    public void setAppId(String appId){
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * BerriesDatabaseHelper.getDatabase reads this, so set it before any database access.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The checkout's tracking mark ("Triggered" once the wallet event was sent), kept in appId as
     * the newer checkout does.
     */
    public String getTrackingState() {
        return appId;
    }

    public void setTrackingState(String trackingState) {
        this.appId = trackingState;
    }

    /**
     * The card security code entered for the current payment, kept only in memory in appName,
     * where the card authorization reads it.
     */
    public String getCvv() {
        return appName;
    }

    public void setCvv(String cvv) {
        this.appName = cvv;
    }
}
