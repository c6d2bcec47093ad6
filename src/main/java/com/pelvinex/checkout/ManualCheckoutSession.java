package com.pelvinex.checkout;

/**
 * Implemented by the screen that runs a manual checkout session: onReady hands it the launcher
 * once the checkout page is ready (the screen calls launch() when the user chooses to pay), and
 * onResult gets the payment summary.
 */
public interface ManualCheckoutSession {

    interface ManualCheckoutLaunchHandler {
        void launch();
    }

    void onReady(ManualCheckoutLaunchHandler launchHandler);

    void onResult(VisaPaymentSummary summary);
}
