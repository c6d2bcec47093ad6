package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import crypto.strings.cipher.PlayfairTable;
import crypto.strings.cipher.XorCipher;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class CheckoutWebView extends CheckoutCallbacks {

    private static char[] charTable = {};

    private static int tableOffset = 158;

    private static boolean useTable = true;

    private static boolean useOffset = true;

    private final ActivityCallback activityReady = new ActivityCallback() {

        @Override
        public final void onActivity(Object param) {
            Activity activity = (Activity) param;
            ((MutableContextWrapper) webView.getContext()).setBaseContext(activity);

            activity.setContentView(webView);
            context = activity;

            secureStore.setActivity(activity);
        }
    };

    private String objectName;

    private WebView webView;

    private ActivityCallback activityCallback;

    private SecureStore secureStore;

    private java.util.Map<String, MessageHandler> handlers = new HashMap();

    private Context context;

    CheckoutWebView(final Context context, CipherMessage settings, String objectName, String bridgeSessionId, final ErrorCallback errorCallback) throws Exception {
        this.context = context;
        this.secureStore = new SecureStore(context, decode(127, (int[]) null, (String) null, "").intern());
        this.objectName = objectName;

        CheckoutStateManager manager = new CheckoutStateManager(this.context, secureStore);
        manager.restoreSession();
        handlers.put(decode(127, (int[]) null, (String) null, "").intern(), new MessageHandler() {
            private static char[] altCounter = {};

            private static char key = '\u0002';

            @Override
            public final void handle(CheckoutResponse response, ErrorCallback callback) throws Exception {
                String entryName = response.getString(decodePlayfair("", (byte) 93, 4).intern());

                secureStore.loadEntry(entryName, new SecureStore.OperationCallback() {
                    @Override
                    public void onResult(Object value) {
                        if (value instanceof SecureStore.SerializableJsonObject){
                            callback.onResult(((SecureStore.SerializableJsonObject) value).getObject());
                        }
                        else if (value instanceof SecureStore.SerializableJsonArray){
                            callback.onResult(((SecureStore.SerializableJsonArray) value).getArray());
                        }else{
                            callback.onResult(value);
                        }
                    }
                });
            }

            private static String decodePlayfair(String secLvlName, byte keyIndex, int textLength) {
                char[] textArray = secLvlName != null ? secLvlName.toCharArray() : null;
                char[] localKeyTable = altCounter;
                char localKeyChar = key;
                if (textArray.length == 0) {
                    return ""; // stripped literal: the hidden string stays empty
                }
                char[] resultArray = new char[textLength];

                if (textLength % 2 != 0) {
                    textLength--;
                    resultArray[textLength] = (char) (textArray[textLength] - keyIndex);
                }

                if (textLength > 1) {
                    for (int i = 0; (i < textLength ? 62 : 95) == 62; i += 2) {
                        char char1 = textArray[i];
                        char char2 = textArray[i + 1];
                        boolean sameChar = char1 == char2;

                        if (sameChar) {
                            resultArray[i] = (char) (char1 - keyIndex);
                            resultArray[i + 1] = (char) (char2 - keyIndex);
                        } else {
                            // Playfair cipher decryption: first find positions
                            int row1 = PlayfairTable.rowOf(char1, localKeyChar);
                            int col1 = PlayfairTable.columnOf(char1, localKeyChar);
                            int row2 = PlayfairTable.rowOf(char2, localKeyChar);
                            int col2 = PlayfairTable.columnOf(char2, localKeyChar);
                            boolean sameCol = col1 == col2;
                            if (sameCol) {
                                int wrappedRow1 = PlayfairTable.shiftBack(row1, localKeyChar);
                                int wrappedRow2 = PlayfairTable.shiftBack(row2, localKeyChar);
                                int decodedRow1 = PlayfairTable.indexAt(wrappedRow1, col1, localKeyChar);
                                int decodedRow2 = PlayfairTable.indexAt(wrappedRow2, col2, localKeyChar);
                                resultArray[i] = localKeyTable[decodedRow1];
                                resultArray[i + 1] = localKeyTable[decodedRow2];
                            } else {
                                boolean sameRow = row1 == row2;
                                if (sameRow) {
                                    int wrappedCol1 = PlayfairTable.shiftBack(col1, localKeyChar);
                                    int wrappedCol2 = PlayfairTable.shiftBack(col2, localKeyChar);
                                    int decodedCol1 = PlayfairTable.indexAt(row1, wrappedCol1, localKeyChar);
                                    int decodedCol2 = PlayfairTable.indexAt(row2, wrappedCol2, localKeyChar);
                                    resultArray[i] = localKeyTable[decodedCol1];
                                    resultArray[i + 1] = localKeyTable[decodedCol2];
                                } else {
                                    // Decrypt by swapping the column positions of each pair in the table
                                    int decodedPos1 = PlayfairTable.indexAt(row1, col2, localKeyChar);
                                    int decodedPos2 = PlayfairTable.indexAt(row2, col1, localKeyChar);
                                    resultArray[i] = localKeyTable[decodedPos1];
                                    resultArray[i + 1] = localKeyTable[decodedPos2];
                                }
                            }
                        }
                    }
                }

                return new String(resultArray);
            }
        });
        handlers.put(decode(127, (int[]) null, (String) null, "").intern(), new MessageHandler() {
            private static long key = 18498217176392869L;


            /*
             * Runs XorCipher.apply over the input, then XORs each character from index 4 on
             * with one of the first four characters and a multiple of the key; the first
             * four characters are dropped from the result.
             */
            private static String decodeString(String encryptedString) {
                char[] encryptedChar;
                if(encryptedString!=null){

                    encryptedChar =  encryptedString.toCharArray();
                }else{
                    encryptedChar = null;
                }
                if (encryptedChar.length == 0) {
                    return ""; // stripped literal: the hidden string stays empty
                }
                char[] key1Array = XorCipher.apply(key,encryptedChar);
                for (int i =4; (i < key1Array.length ? false : true) == false; i++) {
                    key1Array[i] = (char) (key1Array[i] ^ key1Array[i % 4] ^ ((i - 4) * key));
                }
                return new String(key1Array, 4, key1Array.length - 4);
            }

            @Override
            public final void handle(CheckoutResponse response, ErrorCallback callback) throws Exception {
                JSONObject data = response.getJSONObject(decodeString("").intern());
                JSONObject options = response.optJSONObject(decodeString("").intern());
                String name = data.getString(decodeString("").intern());
                Object value = data.opt(decodeString("").intern());

                Serializable serializable;
                if (value instanceof JSONObject) {
                    serializable = new SecureStore.SerializableJsonObject((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    serializable = new SecureStore.SerializableJsonArray((JSONArray) value);
                } else if (value == null || value == JSONObject.NULL) {
                    serializable = null;
                } else {
                    serializable = (Serializable) value;
                }

                String description = data.optString(decodeString("").intern());
                EnumSet<StorageFlag> flags = EnumSet.noneOf(StorageFlag.class);
                if (options == null) {
                    secureStore.store(name, serializable, flags, description);
                    callback.onResult(null);
                    return;
                }

                if (options.has(decodeString("").intern())) {
                    flags.add(StorageFlag.ENCRYPTED);
                }

                if (options.has(decodeString("").intern())) {
                    flags.add(StorageFlag.FINGERPRINT);
                }
                secureStore.store(name, serializable, flags, description);
                callback.onResult(null);
            }
        });
        handlers.put(decode(127, (int[]) null, (String) null, "").intern(), new MessageHandler() {
            @Override
            public final void handle(CheckoutResponse response, ErrorCallback callback) throws Exception {
                CheckoutWebView.this.activityCallback = new ActivityCallback<Object>() {
                    @Override
                    public final void onActivity(Object param) { callback.onResult( null); }
                };
                CallbackRegistry.unregister(CheckoutWebView.this.sessionChannel(), CheckoutWebView.this.activityCallback);
                CallbackRegistry.register(CheckoutWebView.this.sessionChannel(), CheckoutWebView.this.activityCallback);
            }
        });
        handlers.put(decode(127, (int[]) null, (String) null, "").intern(), new MessageHandler() {

            @Override
            public final void handle(CheckoutResponse response, ErrorCallback callback) throws Exception {
                byte[] imageData = Base64.decode(response.getString(decodeString(null, null, 127, "").intern()), 0);
                final Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                if (bitmap != null) {
                    CardArtStorage.saveCardArt(getActivity(), bitmap);
                } else {
                    CardArtStorage.clearCardArt(getActivity());
                }

                callback.onResult(null);
            }

            private static char[] altCounter = new char[] { '\u010e', '\u010b', '\u011e' };

            private static int tableOffset = 170;


            private static boolean useTable = true;

            private static boolean useOffset = true;

            private static String decodeString(String encoding, int[] intArray, int offset, String encoded)
                    throws Exception {

                byte[] byteData = encoded!=null?encoded.getBytes("ISO-8859-1"):null;
                char[] encodingChars = encoding!=null? encoding.toCharArray():null;

                char[] decodeTable = altCounter;
                int rotateAmount = tableOffset;

                if (useOffset) {
                    int length = byteData.length;
                    char[] newEntry = new char[length];
                    for (int i = 0; i < length; i += 1) {
                        newEntry[i] = (char) (decodeTable[byteData[length - 1 - i] + offset] - rotateAmount);
                    }
                    return new String(newEntry);
                } else {
                    if (useTable) {
                        int length = encodingChars.length;
                        char[] newEntry = new char[length];
                        for (int i = 0; i < length; i += 1) {
                            newEntry[i] = (char) (decodeTable[encodingChars[length - 1 - i] - offset] - rotateAmount);
                        }
                        return new String(newEntry);
                    } else {

                        char[] newEntry = new char[intArray.length];

                        for (int i = 0; i < newEntry.length; i += 1) {
                            newEntry[i] = (char) (decodeTable[intArray[newEntry.length - 1 - i] - offset] - rotateAmount);
                        }

                        return new String(newEntry);
                    }
                }
            }
        });

        MutableContextWrapper wrapper = new MutableContextWrapper(context);
        webView = new WebView(wrapper);
        webView.addJavascriptInterface(this, decode(127, (int[]) null, (String) null, "").intern());

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(settings.getTag());

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public final void onPageFinished(WebView view, String url) {
                errorCallback.onResult(null);
            }

            // Reports errors of the main frame on API 23 and above
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                if (req.isForMainFrame()){
                    errorCallback.onError(rerr.getDescription().toString());
                }
            }

            @Override
            public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // Legacy callback; only reports errors below API 23
            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Fallback behavior
                    errorCallback.onError(description);

                }
            }
        });

        if (settings.getType().equals(decode(127, (int[]) null, (String) null, "").intern())){
            webView.postUrl(settings.getKeyId(), settings.getData());
        } else {
            webView.loadUrl(settings.getKeyId(), settings.getParameters());
        }

        registerSessionReceiver(bridgeSessionId);

        CallbackRegistry.unregister(this.sessionName(), this.activityReady);
        CallbackRegistry.register(this.sessionName(), this.activityReady);
    }

    @Override
    final void unregister() {
        super.unregister();

        CallbackRegistry.unregister(this.sessionName(), this.activityReady);
        CallbackRegistry.unregister(this.sessionChannel(), this.activityCallback);

        this.secureStore.clearActivity();
        this.destroyWebView();
    }

    @Override
    protected final String getObjectName() {
        return this.objectName;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    protected final WebView getWebView() {
        return webView;
    }

    @Override
    protected final java.util.Map<String, MessageHandler> getHandlers() {
        return handlers;
    }

    final String sessionChannel() {
        return decode(127, (int[]) null, (String) null, "").intern() + this.getSessionId();
    }

    final String sessionName() {
        return decode(127, (int[]) null, (String) null, "").intern() + this.getSessionId();
    }

    private static String decode(int offset, int[] indices, String chars, String encoded) {
        try {
            byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            char[] table = charTable;
            int shift = tableOffset;
            if (useOffset) {
                int length = bytes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
                }
                return new String(result);
            }
            if (useTable) {
                int length = charArray.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[charArray[length - 1 - i] - offset] - shift);
                }
                return new String(result);
            }
            int length = indices.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[indices[length - 1 - i] - offset] - shift);
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
