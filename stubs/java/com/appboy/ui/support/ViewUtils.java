// Stand-in for com.appboy.ui.support.ViewUtils of the Braze Android SDK (not served here).
package com.appboy.ui.support;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ViewUtils {

    public static double convertDpToPixels(Context context, double valueInDp) {
        return valueInDp * context.getResources().getDisplayMetrics().density;
    }

    /** Height of the activity's display in pixels. */
    public static int getDisplayHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
