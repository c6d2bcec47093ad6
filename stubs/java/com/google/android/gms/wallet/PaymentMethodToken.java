// Stand-in for com.google.android.gms.wallet.PaymentMethodToken of Google Play services' wallet API
// (Google Pay; not served here): the payment token of a full wallet, as the gateway receives it.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentMethodToken implements Parcelable {

    private final String token;

    public PaymentMethodToken(String token) {
        this.token = token;
    }

    /** getToken. */
    public String l() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    public static final Creator<PaymentMethodToken> CREATOR = new Creator<PaymentMethodToken>() {
        @Override
        public PaymentMethodToken createFromParcel(Parcel in) {
            return new PaymentMethodToken(in.readString());
        }

        @Override
        public PaymentMethodToken[] newArray(int size) {
            return new PaymentMethodToken[size];
        }
    };
}
