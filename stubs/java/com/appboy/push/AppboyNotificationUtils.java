// Stand-in for com.appboy.push.AppboyNotificationUtils of the Braze Android SDK (not served here).
package com.appboy.push;

import android.os.Bundle;

public class AppboyNotificationUtils {

    /** Key Braze sets in the silent push it sends to track uninstalls. */
    private static final String UNINSTALL_TRACKING_KEY = "appboy_uninstall_tracking";

    /** True when the push extras, or the Braze "extra" bundle inside them, hold the uninstall-tracking key. */
    public static boolean isUninstallTrackingPush(Bundle notificationExtras) {
        if (notificationExtras == null) {
            return false;
        }
        if (notificationExtras.containsKey(UNINSTALL_TRACKING_KEY)) {
            return true;
        }
        Bundle appboyExtras = notificationExtras.getBundle("extra");
        return appboyExtras != null && appboyExtras.containsKey(UNINSTALL_TRACKING_KEY);
    }
}
