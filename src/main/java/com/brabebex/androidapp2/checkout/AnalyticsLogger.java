/*
 * Sends an event to the app's analytics object. Any exception is caught and printed, so a logging
 * failure never reaches the caller.
 */
package com.brabebex.androidapp2.checkout;

import android.os.Bundle;

import com.brabebex.androidapp2.BerriesApp;

public class AnalyticsLogger {
    public void logEvent(Bundle bundle, String eventName) {
        try {
            BerriesApp.getInstance().getAnalytics().logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
