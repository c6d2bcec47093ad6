package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.cipher.strings.KeyStream;

abstract class JsBridge2 extends CheckoutCallbacks {

    protected String sessionId2;
    CheckoutWebView session;
    boolean checkoutStarted;
    private Map<String, MessageHandler> handlers = new HashMap<>();
    private ResultHandler resultHandler;
    private WebView webView;

    JsBridge2(WebView webView) {
        this.webView = webView;

        handlers.put(decodeString(9, 11, '\u0000').intern(), new MessageHandler() {
            public void handle(CheckoutResponse response, final ErrorCallback errorCallback)
                    throws Exception {
                final JSONObject object = (JSONObject) response.getExtraValue();
                sessionId2 = response.getString(decodeChars('\u0000', 1401059460, "", "", "").intern());
                final String integrationType = object.getString(decodeChars('\u0000', 1401059460, "", "", "").intern());

                final String bridgeSessionId = getSessionId();

                finishOnUi(new CompletionCallback() {
                    public void onComplete() {
                        try {
                            final CipherMessage message = parseResponse(object);
                            session = new CheckoutWebView(getContext(), message, integrationType,
                                                          bridgeSessionId, errorCallback);
                            registerSessionReceiver(session.getSessionId());
                        } catch (Exception ex) {
                            errorCallback.onError(ex.getMessage());
                        }
                    }
                });
            }
        });

        handlers.put(decodeString(6, 20, '\0').intern(), new MessageHandler() {
            public void handle(CheckoutResponse response, final ErrorCallback errorCallback)
                    throws Exception {
                final Activity currentActivity = getActivity();
                ActivityTasks.ActivityAction listener = new ActivityTasks.ActivityAction() {
                    public void onActivity(Activity activity) throws Exception {
                        if (checkoutStarted) {
                            errorCallback.onError(decodeLaunchChars('\u0000', 0, "\u0000\u0000\u0000\u0000", "", "").intern());
                            return;
                        }

                        checkoutStarted = true;

                        Intent intent = new Intent(activity, CheckoutWebViewActivity.class);
                        intent.putExtra(decodeLaunchChars('\uA596', 1128144567, "\u0000\u0000\u0000\u0000", "", "").intern(),
                                        session.sessionName());
                        intent.putExtra(decodeLaunchChars('\u0000', 0, "\u0000\u0000\u0000\u0000", "", "").intern(),
                                        session.sessionChannel());
                        activity.startActivity(intent);

                        if (errorCallback != null) {
                            errorCallback.onSuccess(null);
                        }
                    }
                };
                Runnable task = ActivityTasks.wrap(listener, currentActivity, errorCallback);
                currentActivity.runOnUiThread(task);
            }
        });

        handlers.put(decodeString(7, 26, '\u4128').intern(), new MessageHandler() {
            public void handle(CheckoutResponse response, final ErrorCallback errorCallback)
                    throws Exception {
                Activity currentActivity = getActivity();

                // Finishes the running checkout on the UI thread, then reports success
                class FinishListener implements CompletionCallback, ActivityTasks.ActivityAction {
                    public void onActivity(Activity activity) throws Exception {
                        finishOnUi(this);
                    }

                    public void onComplete() {
                        errorCallback.onSuccess(null);
                    }
                }

                Runnable task = ActivityTasks.wrap(new FinishListener(), currentActivity, errorCallback);
                currentActivity.runOnUiThread(task);
            }
        });

        handlers.put(decodeString(5, 33, '\u3D22').intern(), new MessageHandler() {
            public void handle(CheckoutResponse response, ErrorCallback errorCallback) throws Exception {
                if (resultHandler != null) {
                    resultHandler.onResult();
                }
                errorCallback.onSuccess(null);
            }
        });

        webView.addJavascriptInterface(this, decodeString(11, 0, '\u18D9').intern());
    }

    private synchronized void finishOnUi(final CompletionCallback callback) {
        Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (session != null) {
                    session.unregister();
                }

                if (checkoutStarted && session != null) {
                    try {
                        session.getActivity().finish();
                    } catch (Exception ex) {
                        // just ignore it
                    }

                    checkoutStarted = false;
                    session = null;

                    callback.onComplete();
                } else {
                    callback.onComplete();
                }
            }
        });
    }

    void unregister() {
        super.unregister();
        if (session != null) {
            session.unregister();
            session = null;
        }
    }

    private CipherMessage parseResponse(JSONObject object) throws Exception {
        JSONObject opts = object.optJSONObject(decodeString(7, 38, '\u0000').intern());

        Map<String, String> sdkData = new HashMap<String, String>();
        sdkData.put(decodeString(10, 45, '\0').intern(), decodeString(21, 55, '\0').intern());
        if (opts != null) {
            Iterator<String> keys = opts.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                sdkData.put(key, opts.getString(key));
            }
        }

        String validationScript = null;
        try {
            validationScript = object.get(decodeString(4, 76, '\uE596').intern()).toString();
        } catch (JSONException notFound) {
            // ignore
        }

        return new CipherMessage(
                object.getString(decodeString(3, 80, '\u0000').intern()),
                object.optString(decodeString(6, 83, '\uE136').intern()),
                sdkData, validationScript, getJsName());
    }

    @Override
    protected final String getObjectName() {
        return sessionId2;
    }

    @Override
    protected final Map<String, MessageHandler> getHandlers() {
        return handlers;
    }

    protected final void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    protected final WebView getWebView() {
        return webView;
    }

    protected abstract String getJsName();

    interface CompletionCallback {
        void onComplete();
    }

    private static long sKeyMask = -5943626718470207562L;
    private static char[] sKeyChars = {};
    private static String decodeString(int len, int off, char mask) {
        if (sKeyChars.length == 0) {
            return ""; // stripped table: the hidden string stays empty
        }
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(sKeyChars[off + i] ^ (i * sKeyMask) ^ mask);
        }
        return new String(chars);
    }

    private static long sCharsKey = 865540177896005544L;
    // Decodes an obfuscated string using a key stream seeded from key and state
    private static String decodeChars(char mask, int shift, String state, String key, String data) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        if (dataChars.length == 0) {
            return ""; // stripped literal: the hidden string stays empty
        }
        char[] keyCopy = keyChars.clone();
        char[] stateCopy = stateChars.clone();
        keyCopy[0] = (char) (mask ^ keyCopy[0]);
        stateCopy[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            KeyStream.advance(keyCopy, stateCopy, i);
            result[i] = (char) (dataChars[i] ^ keyCopy[(i + 3) % 4] ^ sCharsKey);
        }
        return new String(result);
    }

    private static char sLaunchCharsKey = '\u231A';
    // Same scheme as decodeChars, with a different final mask
    static String decodeLaunchChars(char mask, int shift, String state, String key, String data) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        if (dataChars.length == 0) {
            return ""; // stripped literal: the hidden string stays empty
        }
        char[] keyCopy = keyChars.clone();
        char[] stateCopy = stateChars.clone();
        keyCopy[0] = (char) (mask ^ keyCopy[0]);
        stateCopy[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            KeyStream.advance(keyCopy, stateCopy, i);
            result[i] = (char) (dataChars[i] ^ keyCopy[(i + 3) % 4] ^ sLaunchCharsKey);
        }
        return new String(result);
    }
}
