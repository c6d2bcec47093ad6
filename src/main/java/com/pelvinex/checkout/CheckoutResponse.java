package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.cipher.rounds.CipherState;

/**
 * Response parsed from a JSON string; only the raw JSON is written to a {@link Parcel}.
 */
final class CheckoutResponse implements Parcelable {

    private static int decodeKey = -1572573316;
    private String primaryValue;
    private String secondaryValue;
    private Object extraValue;
    private JSONObject json;
    private String rawJson;
    @SuppressWarnings({"UnusedDeclaration"})
    public static final Parcelable.Creator<CheckoutResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new CheckoutResponse(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CheckoutResponse[size];
        }
    };

    public CheckoutResponse(String message) throws JSONException {
        JSONObject parsed = new JSONObject(message);
        this.primaryValue = parsed.getString(decode("", "\u0000\u0000\u0000\u0000", (char) 7375, 0, "").intern());
        this.secondaryValue = parsed.getString(decode("", "\u0000\u0000\u0000\u0000", (char) 5323, 0, "").intern());
        if (parsed.has(decode("", "\u0000\u0000\u0000\u0000", (char) 61024, 0, "").intern())) {
            this.extraValue = parsed.get(decode("", "\u0000\u0000\u0000\u0000", (char) 61024, 0, "").intern());
        }
        this.json = parsed;
        this.rawJson = message;
    }

    protected CheckoutResponse(Parcel parcel) {
        this.rawJson = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.rawJson);
    }

    protected final String getString(String key) throws Exception {
        return this.json.getString(key);
    }

    protected final Object getExtraValue() {
        return this.extraValue;
    }

    /**
     * The extra value as JSON text, the form in which it is broadcast to the session; null when
     * the response has none.
     */
    protected final String getPayload() {
        return this.extraValue != null ? this.extraValue.toString() : null;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected final String getPrimaryValue() {
        return this.primaryValue;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected final String getSecondaryValue() {
        return this.secondaryValue;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected final String getRawJson() {
        return this.rawJson;
    }

    protected final JSONObject optJSONObject(String key) {
        return this.json.optJSONObject(key);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected final JSONObject getJSONObject(String key) throws Exception {
        return this.json.getJSONObject(key);
    }

//<clinit>
    private static int opCounter = 1;
    private  static  int altCounter;

    static  {
        altCounter = (opCounter + 123) % 128;
        if (altCounter % 2 != 0) {
            int unused = 41 / 0;
        }
    }
//</clinit>


//decode
private static String decode( String decodeCipherText,  String initVector,  char decodeKeyStore,  int checkSum,  String keyStorePassword){int opCounter1 = opCounter + 27; altCounter = opCounter1 % 128; if (opCounter1 % 2 != 0) {throw null;}char[] cipherTextToDecrypt = (decodeCipherText != null? decodeCipherText.toCharArray():null);char[] iv = (initVector != null? initVector.toCharArray():null);char[] keyStore = (keyStorePassword != null? keyStorePassword.toCharArray():null);if (cipherTextToDecrypt.length == 0) {return ""; /* stripped literal: the hidden string stays empty */}char[] secretKey = keyStore.clone();char[] sKeyFactory = iv.clone();secretKey[0] ^= decodeKeyStore;sKeyFactory[2] += checkSum;char[] output = new char[cipherTextToDecrypt.length];for (int i = 0; i < cipherTextToDecrypt.length; i++) {   CipherState.advance(secretKey,sKeyFactory,i);output[i] = (char)((long)(cipherTextToDecrypt[i] ^ secretKey[(i + 3) % 4]) ^ decodeKey);} return new String(output);}

}
