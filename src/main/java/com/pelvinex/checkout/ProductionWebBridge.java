/*
 * A minimal bridge over a given WebView: its JS interface name is the user agent built with the
 * true flag, and its context is the WebView's own.
 */
package com.pelvinex.checkout;

import android.content.Context;
import android.webkit.WebView;

final class ProductionWebBridge extends JsBridge2 {
    public ProductionWebBridge(WebView view) {
        super(view);
    }

    @Override
    protected final String getJsName() {
        return CheckoutUtils.buildUserAgent(this.getWebView(), true);
    }

    @Override
    protected final Context getContext() {
        return this.getWebView().getContext();
    }
}
