// Stand-in for com.appboy.support.AppboyLogger of the Braze Android SDK (not served here): keeps
// the log level the app sets.
package com.appboy.support;

import android.util.Log;

public class AppboyLogger {

    private static int logLevel = Log.INFO;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
