package com.pelvinex.checkout;

/**
 * Runs on the UI thread when the checkout page asks to be launched: hands the launcher to the
 * session's screen.
 */
final class ManualCheckoutLaunchTask implements Runnable {
    private final ManualCheckoutLaunchRequestHandler requestHandler;
    private final ManualCheckoutSession.ManualCheckoutLaunchHandler launchHandler;

    ManualCheckoutLaunchTask(ManualCheckoutLaunchRequestHandler requestHandler,
                             ManualCheckoutSession.ManualCheckoutLaunchHandler launchHandler) {
        this.requestHandler = requestHandler;
        this.launchHandler = launchHandler;
    }

    @Override
    public final void run() {
        this.requestHandler.session.onReady(this.launchHandler);
    }
}
