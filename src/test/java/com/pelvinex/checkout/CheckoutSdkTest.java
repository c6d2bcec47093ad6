/*
 * Drives the checkout SDK classes against a Robolectric activity built fresh before each test,
 * reading results back through web-view shadows and callbacks. The main looper is idled wherever a
 * result is posted to it rather than produced at once. The secure store is checked without idling,
 * so its load callback must run before loadEntry returns.
 */
package com.pelvinex.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.os.Looper;

import app.core2.ApiConfig;

import com.brabebex.androidapp2.checkout.VisaCheckoutHelper;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The embedded checkout SDK: the checkout page comes from the backend setting, the checkout web
 * view loads its request with its headers and relays bridge messages, the secure store keeps
 * an encrypted token and drops it again, and a fingerprint hint leaves the scan open. Names the
 * SDK hides (message fields, handler keys) are empty strings in this source, so the bridge message
 * below uses them so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutSdkTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, giving the SDK a live
        // context for its web views and dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void manualSessionLoadsCheckoutPageFromBackendSetting() {
        Profile profile = VisaCheckoutHelper.buildProfile(activity);
        PurchaseInfo purchase = new PurchaseInfo.PurchaseInfoBuilder(new BigDecimal("12.50"), "USD").build();

        VisaCheckoutSdk.initManualCheckoutSession(activity, profile, purchase, new ManualCheckoutSession() {
            @Override
            public void onReady(ManualCheckoutLaunchHandler launchHandler) {
            }

            @Override
            public void onResult(VisaPaymentSummary summary) {
            }
        });

        // Only the prefix is checked, so any path the SDK puts after the backend base URL passes.
        String loaded = shadowOf(VisaCheckoutSdk.manualBridge.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(ApiConfig.baseUrl));
    }

    @Test
    public void checkoutWebViewLoadsItsRequestAndRelaysBridgeMessages() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Checkout-Session", "abc");
        String url = ApiConfig.baseUrl + "checkout/page";
        // The request supplies the URL, method, extra headers and user agent that the child web
        // view is expected to apply, as the three assertions below check; the fourth argument is
        // left null.
        CipherMessage request = new CipherMessage(url, "get", headers, null, "checkout-agent");

        CheckoutWebView parent = new CheckoutWebView(activity, request, "parent", "none", new RecordingCallback());
        // The child gets the parent's session id, which makes it the web view that hears messages
        // sent to the parent session.
        CheckoutWebView child = new CheckoutWebView(activity, request, "child", parent.getSessionId(), new RecordingCallback());

        assertEquals(url, shadowOf(child.getWebView()).getLastLoadedUrl());
        assertEquals(headers, shadowOf(child.getWebView()).getLastAdditionalHttpHeaders());
        assertEquals("checkout-agent", child.getWebView().getSettings().getUserAgentString());

        // A page message to the parent session is handed on to the web view listening to it.
        assertNull(shadowOf(child.getWebView()).getLastEvaluatedJavascript());
        parent.visaMessage("{\"\":\"\"}");
        // The relay is posted to the main looper, so without idling it the evaluated JavaScript
        // would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(child.getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void secureStoreKeepsAndReturnsAToken() throws Exception {
        SecureStore store = new SecureStore(activity, "checkout-token-test");
        // Stores under key "token" with the ENCRYPTED flag, so the round trip covers both writing
        // and reading back through the encryption.
        store.store("token", "tok-123", EnumSet.of(StorageFlag.ENCRYPTED), "");

        final AtomicReference<Object> loaded = new AtomicReference<>();
        store.loadEntry("token", new SecureStore.OperationCallback() {
            @Override
            public void onResult(Object res) {
                loaded.set(res);
            }
        });
        // No looper is idled, so this only passes if loadEntry has called back before returning.
        assertEquals("tok-123", loaded.get());

        // Storing null under the same key and flag drops the entry.
        store.store("token", null, EnumSet.of(StorageFlag.ENCRYPTED), "");
        // Resetting to a marker first means a callback that never runs cannot pass as null.
        loaded.set("unset");
        store.loadEntry("token", new SecureStore.OperationCallback() {
            @Override
            public void onResult(Object res) {
                loaded.set(res);
            }
        });
        assertNull(loaded.get());
    }

    @Test
    public void aFingerprintHintLetsTheUserTryAgain() {
        final boolean[] failed = new boolean[1];
        FingerprintAuthenticator scan = new FingerprintAuthenticator(activity, activity.getSystemService(android.hardware.fingerprint.FingerprintManager.class),
                new FingerprintAuthenticator.FingerprintCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        failed[0] = true;
                    }
                }, null);
        scan.showDialog("Touch the sensor");
        // Idling lets the dialog opened by showDialog finish appearing before the help event
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // A help code such as FINGERPRINT_ACQUIRED_TOO_FAST is recoverable, so onError must not
        // fire and the scan stays open.
        scan.onAuthenticationHelp(android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST, "Finger moved too fast");
        assertFalse(failed[0]);
    }

    /**
     * Ignores every outcome, because these web views are checked through their shadows instead.
     */
    private static final class RecordingCallback implements CheckoutCallbacks.ErrorCallback {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(String message) {
        }

        @Override
        public void onResult(Object result) {
        }
    }
}
