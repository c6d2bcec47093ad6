/*
 * Reports a "screen_view" analytics event each time an activity resumes, once register has hooked
 * this object into the Application's lifecycle callbacks. The logger is fixed at construction, and
 * register remembers the last application it was given, so the order is: construct, register, then
 * the system drives the callbacks.
 */
package com.brabebex.androidapp2.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brabebex.androidapp2.checkout.AnalyticsLogger;

/**
 * Follows the app's screens through the activity lifecycle: each screen that comes to the front
 * is reported to the app's analytics as a "screen_view".
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks {

    private final AnalyticsLogger logger;
    private Application registeredWith;

    public AppLifecycle(AnalyticsLogger logger) {
        this.logger = logger;
    }

    /**
     * Registers once per application.
     */
    public void register(Application application) {
        // Compares by identity with the application last registered; a repeat call with the same
        // one is skipped, so each resume is not logged twice.
        if (registeredWith != application) {
            application.registerActivityLifecycleCallbacks(this);
            registeredWith = application;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Bundle bundle = new Bundle();
        // Only the simple class name is sent, e.g. "MyCartActivity" without its package.
        bundle.putString("screen_name", activity.getClass().getSimpleName());
        logger.logEvent(bundle, "screen_view");
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
