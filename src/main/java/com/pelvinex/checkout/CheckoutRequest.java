/*
 * A plain holder for what a checkout run needs: the host activity, the profile, the purchase
 * details and the listener for the result, with package-private getters for each of them.
 */
package com.pelvinex.checkout;

import android.app.Activity;

final class CheckoutRequest {
    private Activity activity;
    private Profile profile;
    private PurchaseInfo purchaseInfo;
    private VisaCheckoutSdk.VisaCheckoutResultListener listener;
    private ResultHandler resultHandler;

    /**
     * The values are stored exactly as they are passed in, with no null checks, so callers of the
     * getters must cope with any null given here.
     */
    public CheckoutRequest(Activity activity,
                           Profile profile,
                           PurchaseInfo purchaseInfo,
                           VisaCheckoutSdk.VisaCheckoutResultListener listener) {
        this.activity = activity;
        this.profile = profile;
        this.purchaseInfo = purchaseInfo;
        this.listener = listener;
        this.resultHandler = null;
    }

    final Profile getProfile() {
        return this.profile;
    }

    final Activity getActivity() {
        return this.activity;
    }

    final PurchaseInfo getPurchaseInfo() {
        return this.purchaseInfo;
    }

    final VisaCheckoutSdk.VisaCheckoutResultListener getListener() {
        return this.listener;
    }
}
