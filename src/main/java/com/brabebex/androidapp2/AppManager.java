package com.brabebex.androidapp2;

import android.content.Context;

/**
 * Another name the add-card screen reaches the app's service locator by.
 */
public final class AppManager {

    private AppManager() {
    }

    public static AppServices getInstance(Context context) {
        return AppServices.getInstance(context);
    }
}
