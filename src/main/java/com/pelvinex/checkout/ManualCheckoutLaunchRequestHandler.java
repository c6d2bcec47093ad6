/*
 * Answers a launch message by posting a ManualCheckoutLaunchTask to the bridge activity's UI
 * thread. The page's callback gets its null result only when the session calls the launch handler,
 * not when handle returns.
 */
package com.pelvinex.checkout;

final class ManualCheckoutLaunchRequestHandler implements CheckoutCallbacks.MessageHandler {
    private ManualCheckoutBridge bridge;
    final ManualCheckoutSession session;

    ManualCheckoutLaunchRequestHandler(ManualCheckoutBridge bridge, ManualCheckoutSession session) {
        this.bridge = bridge;
        this.session = session;
    }

    @Override
    public final void handle(CheckoutResponse message, CheckoutCallbacks.ErrorCallback callback) throws Exception {
        ManualCheckoutSession.ManualCheckoutLaunchHandler launchHandler = new ManualCheckoutSession.ManualCheckoutLaunchHandler() {
            @Override
            public final void launch() {
                callback.onResult(null);
            }
        };
        ManualCheckoutLaunchTask task = new ManualCheckoutLaunchTask(this, launchHandler);
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        this.bridge.getActivity().runOnUiThread(task);
    }
}
