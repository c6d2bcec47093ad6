package com.pelvinex.checkout;

import android.app.Activity;

final class ActivityTasks {

    interface ActivityAction {

        void onActivity(Activity activity) throws Exception;

    }

    // Runs the action on the activity; an exception it throws goes to the callback's onError.
    static Runnable wrap(final ActivityAction whatToRun, final Activity activity, final CheckoutCallbacks.ErrorCallback callback) {
        return new Runnable() {
            @Override
            public final void run() {
                try {
                    whatToRun.onActivity(activity);
                    return;
                } catch (Exception ex) {
                    callback.onError(ex.getMessage());
                }
            }
        };
    }

}
