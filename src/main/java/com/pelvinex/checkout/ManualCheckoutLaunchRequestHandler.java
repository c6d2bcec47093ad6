package com.pelvinex.checkout;

final class ManualCheckoutLaunchRequestHandler implements MessageRouter.MessageHandler {
    private ManualCheckoutBridge bridge;
    final ManualCheckoutSession session;

    ManualCheckoutLaunchRequestHandler(ManualCheckoutBridge bridge, ManualCheckoutSession session) {
        this.bridge = bridge;
        this.session = session;
    }

    @Override
    public final void handle(BridgeMessage message, MessageRouter.Callback callback) throws Exception {
        ManualCheckoutSession.ManualCheckoutLaunchHandler launchHandler = new ManualCheckoutSession.ManualCheckoutLaunchHandler() {
            @Override
            public final void launch() {
                callback.respond(null);
            }
        };
        ManualCheckoutLaunchTask task = new ManualCheckoutLaunchTask(this, launchHandler);
        this.bridge.runTask(task);
    }
}
