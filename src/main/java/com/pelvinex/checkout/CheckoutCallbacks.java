/*
 * Bridges a WebView page and native handlers. The page calls the JavaScript interface method with
 * a JSON string, which is parsed into a CheckoutResponse. dispatchMessage picks a handler by the
 * response's secondary value, first from this instance's map and then from the subclass's
 * getHandlers map. Handlers answer through an ErrorCallback, whose result is formatted into a
 * script and run in the WebView on the UI thread, tagged with the response's primary value. The
 * built-in handler rebroadcasts the payload on a session-suffixed action, and a receiver
 * registered for such an action pushes the broadcast text back into the page.
 */
package com.pelvinex.checkout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import crypto.util.cipher.CipherState;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

abstract class CheckoutCallbacks {

    /**
     * Handlers report their outcome here; in dispatchMessage onResult just calls onSuccess, so
     * both send the same JSON value, while onError sends the message as a string value.
     */
    interface ErrorCallback {
        void onSuccess(Object result);

        void onError(String message);

        void onResult(Object result);
    }

    /**
     * Any exception thrown here leaves dispatchMessage and is caught by the JavaScript entry
     * point, which reports its message to the same callback id.
     */
    interface MessageHandler {
        void handle(CheckoutResponse response, ErrorCallback callback) throws Exception;
    }

    // XOR key used by decrypt(String).
    private static long decodeKey = -4570629410839607112L;
    // Branch-state counters: evenCounter always holds an even value, oddCounter an odd one.
    private static int evenCounter;
    private static int oddCounter = 1;

    /**
     * Random per instance and appended to the broadcast action, so only receivers registered for
     * this id get this instance's payloads.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * Consulted before getHandlers(), so a key present here shadows a default handler with the
     * same key.
     */
    private Map<String, MessageHandler> handlers = new HashMap<String, MessageHandler>();

    /**
     * Added by registerSessionReceiver and removed by unregister; it forwards one string extra of
     * each matching broadcast into the page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Branch-state counters of this receiver: evenCounter stays even, oddCounter odd.
        private static int evenCounter;
        private static int oddCounter = 1;
        private static char xorMask = '\u88fd';

        // Decodes an obfuscated string from its data, key and state parts.
        private static String unscramble(int shift, char seedMask, String data, String keyText, String stateText) {
            Object stateSource = stateText;
            Object keySource = keyText;
            Object dataSource = data;
            if (stateText != null) {
                int step = oddCounter + 85;
                evenCounter = step % 128;
                if (step % 2 != 0) {
                    stateText.toCharArray();
                    throw null;
                }
                stateSource = stateText.toCharArray();
            }
            char[] state = (char[]) stateSource;
            int index = 0;
            if (keyText != null) {
                int step = evenCounter + 21;
                oddCounter = step % 128;
                if (step % 2 == 0) {
                    keyText.toCharArray();
                    throw null;
                }
                keySource = keyText.toCharArray();
                step = oddCounter + 121;
                evenCounter = step % 128;
            }
            char[] key = (char[]) keySource;
            char[] input = (char[]) (data != null ? data.toCharArray() : dataSource);
            // Returns before the key and state are cloned, so a null key or state only fails when
            // data is non-empty.
            if (input.length == 0) {
                return ""; // stripped literal: the hidden string stays empty
            }
            char[] keyCopy = key.clone();
            char[] stateCopy = state.clone();
            keyCopy[0] = (char) (seedMask ^ keyCopy[0]);
            stateCopy[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            for (; index < length; index++) {
                CipherState.step(keyCopy, stateCopy, index);
                output[index] = (char) (input[index] ^ keyCopy[(index + 3) % 4] ^ xorMask);
            }
            return new String(output);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int state = evenCounter + 77;
            oddCounter = state % 128;
            // The extra name comes from unscramble, whose shift argument is 0 or 1 depending on
            // the parity of the counter sum.
            final String json = intent.getStringExtra(unscramble(state % 2 != 0 ? 0 : 1, '\ufc54',
                    "",
                    "", "").intern());
            // A missing extra gives null here, and String.format writes null as the text "null" in
            // the script.
            postNativeMessage(json);
            state = oddCounter + 107;
            evenCounter = state % 128;
        }
    };

    public CheckoutCallbacks() {
        // Registers the built-in handler; it never calls the callback, so the page gets no reply
        // for this message.
        handlers.put(decrypt("").intern(), new MessageHandler() {
            @Override
            public void handle(CheckoutResponse response, ErrorCallback callback) throws Exception {
                Intent intent = new Intent(decrypt("").intern() + sessionId);
                intent.putExtra(decrypt("").intern(), response.getPayload());
                // getActivity runs at handle time, so the WebView must be inside an activity when
                // the message arrives.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                int state = evenCounter + 31;
                oddCounter = state % 128;
            }
        });
    }

    public final String getSessionId() {
        int state = evenCounter + 105;
        int odd = oddCounter = state % 128;
        String id = sessionId;
        state = odd + 93;
        evenCounter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return id;
    }

    protected abstract Context getContext();

    protected abstract WebView getWebView();

    public Activity getActivity() {
        int state = evenCounter + 101;
        oddCounter = state % 128;
        if (state % 2 == 0) {
            CheckoutUtils.findActivity(getWebView());
            throw null;
        }
        return CheckoutUtils.findActivity(getWebView());
    }

    protected abstract String getObjectName();

    protected abstract Map<String, MessageHandler> getHandlers();

    /**
     * Synchronized so messages from the JavaScript bridge, which arrive off the UI thread, are
     * dispatched one at a time per instance.
     */
    private synchronized void dispatchMessage(final CheckoutResponse response) throws Exception {
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public void onSuccess(Object result) {
                forwardResult(response.getPrimaryValue(), JsonValue.ofObject(result));
            }

            @Override
            public void onResult(Object result) {
                onSuccess(result);
            }

            @Override
            public void onError(String message) {
                forwardResult(response.getPrimaryValue(), JsonValue.ofString(message));
            }
        };
        // The secondary value picks the handler, while the primary value serves as the callback id
        // for the reply.
        String secondaryValue = response.getSecondaryValue();

        // Check local handlers.
        MessageHandler handler = handlers.get(secondaryValue);
        if (handler != null) {
            int state = oddCounter + 73;
            evenCounter = state % 128;
            if (state % 2 != 0) {
                handler.handle(response, callback);
                throw null;
            }
            handler.handle(response, callback);

        } else {
            // Check default handlers.
            handler = getHandlers().get(secondaryValue);
            // An unknown key produces no reply, so the page's callback for it never fires.
            if (handler == null) {
                // Ignore unrecognized message.
                return;
            }
            int state = evenCounter + 107;
            oddCounter = state % 128;
            if (state % 2 == 0) {
                handler.handle(response, callback);
                throw null;
            }
            handler.handle(response, callback);
        }
    }

    private void forwardResult(String callbackId, JsonValue value) {
        int state = evenCounter + 83;
        oddCounter = state % 128;
        boolean even = state % 2 == 0;
        evaluateResult(callbackId, value);
        if (even) {
            throw null;
        }
    }

    /**
     * Malformed JSON is dropped with no reply, since there is no callback id to answer to yet;
     * handler exceptions are reported as a string value, which may be null when the exception has
     * no message.
     */
    @JavascriptInterface
    public void visaMessage(String message) {
        CheckoutResponse response;
        try {
            response = new CheckoutResponse(message);
        } catch (JSONException e) {
            // Invalid request string.
            return;
        }
        int odd = oddCounter;
        evenCounter = (odd + 55) % 128;
        int state = odd + 45;
        evenCounter = state % 128;
        try {
            if (state % 2 != 0) {
                decrypt("").intern();
                decrypt("").intern();
                dispatchMessage(response);
                throw null;
            }
            decrypt("").intern();
            decrypt("").intern();
            dispatchMessage(response);
        } catch (Exception e) {
            evaluateResult(response.getPrimaryValue(), JsonValue.ofString(e.getMessage()));
        }
    }

    private void evaluateResult(String callbackId, JsonValue value) {
        Activity activity = getActivity();
        // The template is filled with the object name and the value serialized together with the
        // callback id; formatting happens on the calling thread.
        final String funcCall = String.format(decrypt("").intern(), getObjectName(), value
                .toJson(callbackId));
        // WebView methods must run on the UI thread, so the script is posted there and its return
        // value is ignored.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().evaluateJavascript(funcCall, null);
            }
        });
        int state = evenCounter + 29;
        oddCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    private void postNativeMessage(String message) {
        Activity activity = getActivity();
        // The message is inserted as-is rather than serialized through JsonValue, so it must
        // already be valid script text.
        final String script = String.format(decrypt("").intern(), getObjectName(), message);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().evaluateJavascript(script, null);
            }
        });
        int state = evenCounter + 121;
        oddCounter = state % 128;
        if (state % 2 == 0) {
            int trap = 9 / 0;
        }
    }

    /**
     * Detaches the WebView from its parent before destroying it; a null WebView returns early, and
     * each step calls getWebView() again, so it must keep returning the same view.
     */
    protected final void destroyWebView() {
        int state = evenCounter + 119;
        oddCounter = state % 128;
        if (getWebView() == null) {
            state = oddCounter + 67;
            evenCounter = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            return;
        }
        if (getWebView().getParent() instanceof ViewGroup) {
            state = evenCounter + 31;
            oddCounter = state % 128;
            ((ViewGroup) getWebView().getParent()).removeView(getWebView());
        }
        getWebView().destroy();
    }

    void unregister() {
        int state = evenCounter + 5;
        oddCounter = state % 128;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        state = evenCounter + 103;
        oddCounter = state % 128;
    }

    final void registerSessionReceiver(String sessionId) {
        // Unregistering first makes repeated calls replace the filter instead of adding a second
        // one; LocalBroadcastManager ignores a receiver that was never registered.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        IntentFilter filter = new IntentFilter(decrypt("").intern() + sessionId);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        int state = oddCounter + 35;
        evenCounter = state % 128;
        if (state % 2 != 0) {
            int trap = 59 / 0;
        }
    }

    // Decodes an obfuscated string; its first char seeds the per-position XOR.
    private static String decrypt(String input) {
        Object source = input;
        int odd = oddCounter;
        int state = odd + 57;
        evenCounter = state % 128;
        int i = 1;
        decode: {
            if (state % 2 == 0) {
                if (input == null) {
                    break decode;
                }
            } else {
                int trap = 60 / 0;
                if (input == null) {
                    break decode;
                }
            }
            odd += 61;
            evenCounter = odd % 128;
            if (odd % 2 != 0) {
                source = input.toCharArray();
                int trap = 66 / 0;
            } else {
                source = input.toCharArray();
            }
        }
        char[] key = (char[]) source;
        if (key.length == 0) {
            return ""; // stripped literal: the hidden string stays empty
        }
        char h = key[0];
        char[] output = new char[key.length - 1];

        for (; i < key.length; i++) {
            // i * h is an int, XOR with the long key widens to long, and the char cast keeps only
            // the low 16 bits, so only the low 16 bits of decodeKey matter.
            output[i - 1] = (char) (key[i] ^ i * h ^ decodeKey);
        }
        return new String(output);
    }
}
