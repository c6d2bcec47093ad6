package com.pelvinex.checkout;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Entry point of the checkout SDK: starts a manual checkout session for a screen and keeps the
 * checkout buttons' card art up to date.
 */
public final class VisaCheckoutSdk {

    public interface VisaCheckoutResultListener {
        void onResult(VisaPaymentSummary summary);
    }

    private static final Set<CheckoutButton> buttons =
            Collections.newSetFromMap(new WeakHashMap<CheckoutButton, Boolean>());
    static ManualCheckoutBridge manualBridge;

    private VisaCheckoutSdk() {
    }

    /**
     * Loads the checkout page for the profile's environment in a hidden web view; the session is
     * told when the page is ready to launch (onReady) and gets the payment result (onResult). A
     * new session replaces the previous one.
     */
    public static void initManualCheckoutSession(Activity activity, Profile profile, PurchaseInfo purchaseInfo,
                                                 final ManualCheckoutSession session) {
        if (manualBridge != null) {
            manualBridge.unregister();
        }
        CheckoutRequest request = new CheckoutRequest(activity, profile, purchaseInfo, new VisaCheckoutResultListener() {
            @Override
            public void onResult(VisaPaymentSummary summary) {
                session.onResult(summary);
            }
        });
        manualBridge = new ManualCheckoutBridge(request, session);
    }

    // Campaign data sent with the profile; this app has none.
    static JSONObject getsCampaignData() {
        return null;
    }

    static synchronized void addButton(CheckoutButton button) {
        buttons.add(button);
    }

    // The stored card art changed: every initialised button shows it again.
    static void notifyCustomButtonUpdated() {
        List<CheckoutButton> current;
        synchronized (VisaCheckoutSdk.class) {
            current = new ArrayList<>(buttons);
        }
        for (CheckoutButton button : current) {
            button.post(button::showCardArt);
        }
    }
}
