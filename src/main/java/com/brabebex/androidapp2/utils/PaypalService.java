package com.brabebex.androidapp2.utils;

import android.app.Activity;

import com.brabebex.androidapp2.callback.WarningCallback;

/**
 * Sends the PayPal nonce from Braintree for authorization of the order total
 * (SetPaypalAuthorizationService); the outcome comes back through the WarningCallback: the
 * authorization id, a warning when PayPal did not authorize, or the service error.
 */
public class PaypalService {

    public void submitNonce(Activity activity, String orderTotal, String nonce, String orderId, WarningCallback callback) {
        new ServiceActions().authorizePaypal(activity, orderTotal, nonce, orderId, callback);
    }
}
