package com.brabebex.androidapp2;

import android.content.Context;

import com.brabebex.androidapp2.utils.DeliveryCalendarHelper;

/**
 * Gives the delivery calendar its cell binder (the day's event icon and surcharge), shared through
 * the app's service locator.
 */
public class AppController {

    private final AppServices services;

    private AppController(AppServices services) {
        this.services = services;
    }

    public static AppController getInstance(Context context) {
        return new AppController(AppServices.getInstance(context));
    }

    public DeliveryCalendarHelper getEventCache() {
        return services.getDeliveryCalendarHelper();
    }
}
