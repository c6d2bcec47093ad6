// Stand-in for com.crittercism.app.Crittercism of the Crittercism SDK (not served here): nothing is
// sent over the network. It records, in memory, the handled exceptions, the last location, whether
// the app-load report was made, and each userflow's begin/end/fail, also as an ordered breadcrumb
// trail. The obfuscated c/d/e/j names are kept as the app calls them.
package com.crittercism.app;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crittercism {

    private static final String USERFLOW_BEGUN = "begun";
    private static final String USERFLOW_ENDED = "ended";
    private static final String USERFLOW_FAILED = "failed";

    private static Context applicationContext;
    private static String appId;
    private static CrittercismConfig config;
    private static boolean appLoadSent;
    private static Location lastLocation;
    private static final List<Throwable> handledExceptions = new ArrayList<>();
    private static final Map<String, String> userflows = new HashMap<>();
    private static final List<String> breadcrumbs = new ArrayList<>();

    /**
     * Starts recording for this application (a new application, as in a new test, starts a fresh
     * record; a second call for the same one is ignored). Unless the config delays it, the app-load
     * report is made now.
     */
    public static synchronized void initialize(Context context, String crittercismAppId, CrittercismConfig crittercismConfig) {
        Context application = context.getApplicationContext();
        if (application == applicationContext) {
            return;
        }
        applicationContext = application;
        appId = crittercismAppId;
        config = crittercismConfig;
        lastLocation = null;
        handledExceptions.clear();
        userflows.clear();
        breadcrumbs.clear();
        appLoadSent = config == null || !config.isDelaySendingAppLoad();
    }

    public static synchronized void logHandledException(Throwable exception) {
        handledExceptions.add(exception);
    }

    public static synchronized void updateLocation(Location location) {
        lastLocation = location;
    }

    /** beginUserflow. */
    public static synchronized void c(String name) {
        userflows.put(name, USERFLOW_BEGUN);
        breadcrumbs.add("begin " + name);
    }

    /** endUserflow. */
    public static synchronized void d(String name) {
        userflows.put(name, USERFLOW_ENDED);
        breadcrumbs.add("end " + name);
    }

    /** failUserflow. */
    public static synchronized void e(String name) {
        userflows.put(name, USERFLOW_FAILED);
        breadcrumbs.add("fail " + name);
    }

    /** Adds a text to the breadcrumb trail. */
    public static synchronized void leaveBreadcrumb(String breadcrumb) {
        breadcrumbs.add(breadcrumb);
    }

    /** sendAppLoadData: makes the delayed app-load report. */
    public static synchronized void j() {
        appLoadSent = true;
    }
}
