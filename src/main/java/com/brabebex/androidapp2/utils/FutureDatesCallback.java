/*
 * Adapts a delivery-calendar request for loadFutureDeliveryDates. Success goes straight to the
 * wrapped ObjectCallback. Failure swaps the error text for a fixed no-future-dates message and
 * lets the activity handle the exception. It then shows an error dialog whose done action is a
 * FallbackNavigator, and finally reports onError. The fields are kept so FallbackNavigator can
 * read the activities, flags and location codes when the dialog closes.
 */
package com.brabebex.androidapp2.utils;

import android.app.Activity;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.callback.ObjectCallback;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import app.core2.AppLog;

class FutureDatesCallback implements ServiceCallback {
    final ServiceActions serviceActions;
    final ObjectCallback callback;
    final BaseActivity activity;
    final boolean showFallback;
    final String zipCode;
    final String stateCode;
    final String direction;
    final Activity fallbackActivity;

    FutureDatesCallback(ServiceActions serviceActions, ObjectCallback callback, BaseActivity activity, boolean showFallback, String zipCode, String stateCode, String direction, Activity fallbackActivity) {
        this.serviceActions = serviceActions;
        this.callback = callback;
        this.activity = activity;
        this.showFallback = showFallback;
        this.zipCode = zipCode;
        this.stateCode = stateCode;
        this.direction = direction;
        this.fallbackActivity = fallbackActivity;
    }

    public void handleOnFailure(ServiceException serviceException, Object object) {
        // messageCopy is assigned before anything in the try can throw, so on this path
        // FallbackNavigator always gets the fixed message and its message test passes.
        String messageCopy = null;
        try {
            messageCopy = "Sorry, no future dates are available";
            serviceException.setErrorMessage("Sorry, no future dates are available");
            this.activity.handleException(serviceException, this.activity);
        } catch (Exception e) {
           AppLog.logException(e);
        }

        this.activity.showErrorWithCallback(serviceException, this.activity.getResources().getString(R.string.app_name), new FallbackNavigator(this, messageCopy));

        this.callback.onError(serviceException, object);
    }

    public void handleOnSuccess(Object object) {
        this.callback.onSuccess(object);
    }
}
