/*
 * Connects a checkout web page to the host app through the handler map inherited from JsBridge2.
 * The constructor registers one handler that records a message field in initParam and replies with
 * the request's profile and purchase info as JSON. A second handler wraps the page's payment
 * payload in a summary for the request's listener. It also adds one forwarding handler per config
 * request found in the purchase info and in the profile. The user-agent string from CheckoutUtils
 * is set on the WebView and is also returned as the JS interface name. Context and Activity both
 * come from the request's activity.
 */
package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

import org.json.JSONObject;

import runtime.strings.cipher.PairCipher;

class CheckoutWebBridge extends JsBridge2 {
    private static int sCounter;
    private static long sStringKey = -6652867446249960157L;
    private static int sParity = 1;
    /**
     * Supplies the activity, profile, purchase info and result listener; it is set once in the
     * constructor.
     */
    private CheckoutRequest request;
    /**
     * Filled by the first handler from the incoming message; this class never reads it.
     */
    String initParam;

    CheckoutWebBridge(WebView view, CheckoutRequest request) {
        super(view);
        this.request = request;
        Map<String, MessageHandler> handlers = this.getHandlers();
        // The local alias lets the anonymous handlers reach this instance's initParam and getHost.
        CheckoutWebBridge bridge = this;
        handlers.put(decode("").intern(), new MessageHandler() {
            private static int sCounter;
            private static int sParity = 1;
            private static char sKeySecond = '\u4615';
            private static char sKeyFirst = '\u8640';
            private static char sKeyThird = '\ua613';
            private static char sKeyFourth = '\u2fdb';

            // Decodes an obfuscated string two characters at a time.
            private static String decipher(String encoded) {
                // Walks the input two chars at a time and passes each pair through
                // PairCipher.decrypt with the four fixed key chars, writing the results back at
                // the same positions.
                Object source = encoded;
                int counter = sCounter;
                int start = counter + 27;
                sParity = start % 128;
                int startParity = start % 2;
                if (encoded != null) {
                    counter += 93;
                    sParity = counter % 128;
                    int sourceParity = counter % 2;
                    source = encoded.toCharArray();
                }
                char[] chars = (char[]) source;
                if (chars.length == 0) {
                    return ""; // stripped literal: the hidden string stays empty
                }
                char[] result = new char[chars.length];
                char[] pair = new char[2];
                int index = 0;
                while ((index < chars.length ? 0 : 1) != 1) {
                    int step = sCounter + 71;
                    sParity = step % 128;
                    if ((step % 2 == 0 ? 4 : 83) != 4) {
                        pair[0] = chars[index];
                        int nextIndex = index + 1;
                        pair[1] = chars[nextIndex];
                        PairCipher.decrypt(pair, sKeyFirst, sKeySecond, sKeyThird, sKeyFourth);
                        result[index] = pair[0];
                        result[nextIndex] = pair[1];
                        index += 2;
                        continue;
                    }
                    pair[1] = chars[index];
                    pair[0] = chars[index * 0];
                    PairCipher.decrypt(pair, sKeyFirst, sKeySecond, sKeyThird, sKeyFourth);
                    result[index] = pair[1];
                    result[index ^ 1] = pair[1];
                    index += 112;
                }
                // The first decoded char is a length prefix: a value of 5 returns the five chars
                // that follow it, so the text starts at index 1.
                char length = result[0];
                String decoded = new String(result, 1, length);
                int end = sParity + 77;
                sCounter = end % 128;
                if ((end % 2 != 0 ? 60 : 14) != 14) {
                    throw null;
                }
                return decoded;
            }

            @Override
            public final void handle(CheckoutResponse message, ErrorCallback callback) throws Exception {
                // The reply nests the profile JSON, extended with the SDK's campaign data, and the
                // purchase info JSON in one object. The reply is sent through callback.onResult,
                // after initParam is set.
                bridge.initParam = message.getString(decipher("").intern());
                JSONObject response = new JSONObject();
                JSONObject profile = bridge.getHost().getProfile().toJSON();
                profile.put(decipher("").intern(),
                        VisaCheckoutSdk.getsCampaignData());
                response.put(decipher("").intern(), profile);
                response.put(decipher("")
                        .intern(), bridge.getHost().getPurchaseInfo().toJSON());
                callback.onResult(response);
                int end = sParity + 7;
                sCounter = end % 128;
                if ((end % 2 != 0 ? 66 : 44) == 66) {
                    throw null;
                }
            }
        });
        handlers.put(decode("").intern(), new MessageHandler() {
            @Override
            public final void handle(CheckoutResponse message, ErrorCallback callback) throws Exception {
                // The extra value is cast directly, so a payload that is not a JSONObject throws
                // ClassCastException out of handle.
                JSONObject payload = (JSONObject) message.getExtraValue();
                VisaPaymentSummary summary = new VisaPaymentSummary(payload);
                // The page gets its null acknowledgement before the listener is called, so an
                // exception in the listener does not stop that reply.
                callback.onResult(null);
                requestOf(bridge).getListener().onResult(summary);
            }
        });
        // Each config request from the purchase info gets a handler keyed by a prefix plus the map
        // key. It forwards the message's extra value and relays whatever the request later sends
        // back to the page's callback. A null map adds nothing.
        Map<String, VisaConfigRequest> purchaseConfigRequests = this.request.getPurchaseInfo().getConfigRequestMap();
        if (purchaseConfigRequests != null) {
            for (Map.Entry<String, VisaConfigRequest> entry : purchaseConfigRequests.entrySet()) {
                // instanceof is false for null, so entries with null values get no handler.
                if (entry.getValue() instanceof VisaConfigRequest) {
                    String key = new StringBuilder()
                            .append(decode("")
                            .intern()).append(entry.getKey()).toString();
                    VisaConfigRequest configRequest = entry.getValue();
                    handlers.put(key, new MessageHandler() {
                        @Override
                        public final void handle(CheckoutResponse message, ErrorCallback callback) throws Exception {
                            configRequest.handleConfigRequest(message.getExtraValue(), new VisaConfigResponse() {
                                @Override
                                public final void sendResponse(Object response) {
                                    callback.onResult(response);
                                }
                            });
                        }
                    });
                }
            }
        }
        // Same as the purchase loop, but for the profile's map; any resulting key equal to an
        // earlier one replaces that handler, as Map.put keeps the last value.
        Map<String, VisaConfigRequest> profileConfigRequests = this.request.getProfile().getConfigRequestMap();
        if (profileConfigRequests != null) {
            for (Map.Entry<String, VisaConfigRequest> entry : profileConfigRequests.entrySet()) {
                if (entry.getValue() instanceof VisaConfigRequest) {
                    String key = new StringBuilder()
                            .append(decode("").intern())
                            .append(entry.getKey()).toString();
                    VisaConfigRequest configRequest = entry.getValue();
                    handlers.put(key, new MessageHandler() {
                        @Override
                        public final void handle(CheckoutResponse message, ErrorCallback callback) throws Exception {
                            configRequest.handleConfigRequest(message.getExtraValue(), new VisaConfigResponse() {
                                @Override
                                public final void sendResponse(Object response) {
                                    callback.onResult(response);
                                }
                            });
                        }
                    });
                }
            }
        }
        // Builds the user agent with the false flag, where ProductionWebBridge passes true.
        view.getSettings().setUserAgentString(CheckoutUtils.buildUserAgent(view, false));
    }

    // Decodes an obfuscated string whose first character is the seed.
    private static String decode(String encoded) {
        // The first char is a seed. Every later char at index i is XORed with i times the seed and
        // with sStringKey, so a four-char input yields three chars.
        Object source = encoded;
        int start = sCounter + 95;
        sParity = start % 128;
        int startParity = start % 2;
        int index = 1;
        if ((startParity == 0 ? 1 : 0) == 1) {
            throw null;
        }
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : source);
        if (chars.length == 0) {
            return ""; // stripped literal: the hidden string stays empty
        }
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        int step = sParity + 113;
        sCounter = step % 128;
        int stepParity = step % 2;
        for (; index < chars.length; index++) {
            result[index - 1] = (char) (int) (chars[index] ^ index * seed ^ sStringKey);
        }
        return new String(result);
    }

    /**
     * Static accessor that returns the bridge's request; the payment handler uses it to reach the
     * result listener.
     */
    static CheckoutRequest requestOf(CheckoutWebBridge bridge) {
        int counter = sParity;
        int first = counter + 69;
        sCounter = first % 128;
        int marker = first % 2 != 0 ? 62 : 15;
        CheckoutRequest request = bridge.request;
        if (marker != 15) {
            int trap = 12 / 0;
        }
        counter += 97;
        sCounter = counter % 128;
        if ((counter % 2 != 0 ? 72 : 10) != 72) {
            return request;
        }
        int trap = 11 / 0;
        return request;
    }

    @Override
    protected final String getJsName() {
        int start = sParity + 93;
        sCounter = start % 128;
        // The JS interface name is the same user-agent string the constructor set on the WebView.
        String userAgent = CheckoutUtils.buildUserAgent(this.getWebView(), false);
        int end = sParity + 121;
        sCounter = end % 128;
        int endParity = end % 2;
        return userAgent;
    }

    @Override
    final void unregister() {
        int start = sParity + 17;
        sCounter = start % 128;
        int startParity = start % 2;
        // The base unregister runs before the WebView is destroyed.
        super.unregister();
        this.destroyWebView();
        int end = sParity + 75;
        sCounter = end % 128;
        if ((end % 2 != 0 ? 3 : 93) == 3) {
            throw null;
        }
    }

    @Override
    protected final Context getContext() {
        int start = sCounter + 49;
        sParity = start % 128;
        int startParity = start % 2;
        // Returns the request's activity rather than the WebView's own context.
        Activity activity = this.request.getActivity();
        int end = sParity + 93;
        sCounter = end % 128;
        int endParity = end % 2;
        return activity;
    }

    @Override
    public final Activity getActivity() {
        int start = sParity + 121;
        sCounter = start % 128;
        if ((start % 2 != 0 ? 36 : 32) == 36) {
            this.request.getActivity();
            throw null;
        }
        return this.request.getActivity();
    }

    protected final CheckoutRequest getHost() {
        int start = sParity + 45;
        int next = start % 128;
        sCounter = next;
        if ((start % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        CheckoutRequest current = this.request;
        next += 23;
        sParity = next % 128;
        if ((next % 2 == 0 ? 54 : 68) != 68) {
            throw null;
        }
        return current;
    }
}
