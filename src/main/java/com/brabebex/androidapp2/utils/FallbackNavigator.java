/*
 * Runs when the no-future-dates error dialog is done. Without fallback it closes the calling
 * activity and opens the best-sellers event list for the same zip and state codes. With fallback
 * it closes the fallback activity, but only for that fixed message and a direction of "next" in
 * any letter case.
 */
package com.brabebex.androidapp2.utils;

import com.brabebex.androidapp2.callback.DoneCallback;

 class FallbackNavigator implements DoneCallback {
    private FutureDatesCallback futureDatesCallback;
    private String message;

    public FallbackNavigator(FutureDatesCallback futureDatesCallback, String message) {
        this.futureDatesCallback = futureDatesCallback;
        this.message = message;
    }

    @Override
    public void onDone() {
        if (!this.futureDatesCallback.showFallback) {
            futureDatesCallback.activity.finish();
            futureDatesCallback.activity.openEventList("/best-selling-gifts-shm", "Best Sellers", this.futureDatesCallback.zipCode, this.futureDatesCallback.stateCode);
        } else if ((message.equalsIgnoreCase("Sorry, no future dates are available")) && (futureDatesCallback.direction.equalsIgnoreCase("next"))) {
            futureDatesCallback.fallbackActivity.finish();
        }

    }
}
