package com.pelvinex.checkout;

import android.content.Context;
import android.webkit.WebView;

/**
 * The hidden web view that holds the host activity's context and runs the checkout page the
 * bridge talks to.
 */
final class ContextHolder extends WebView {

    ContextHolder(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
