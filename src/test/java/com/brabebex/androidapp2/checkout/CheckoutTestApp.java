package com.brabebex.androidapp2.checkout;

import app.preferences.FakeAndroidKeyStore;

import com.brabebex.androidapp2.BerriesApp;

/**
 * The app's own Application for the checkout tests (the checkout screens cast to it), with the
 * backend stand-in running before the app reads its backend setting and the in-memory key store in
 * place before its preferences are first opened.
 */
public class CheckoutTestApp extends BerriesApp {

    @Override
    public void onCreate() {
        backend.BackendServer.startOnce();
        FakeAndroidKeyStore.install();
        super.onCreate();
    }
}
