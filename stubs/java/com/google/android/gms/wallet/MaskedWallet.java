// Stand-in for com.google.android.gms.wallet.MaskedWallet of Google Play services' wallet API
// (Google Pay; not served here): the buyer's chosen address and the Google transaction id that a
// masked wallet request returns. Getters keep the obfuscated names the app calls.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class MaskedWallet implements Parcelable {

    private final String googleTransactionId;
    private final UserAddress buyerAddress;

    public MaskedWallet(String googleTransactionId, UserAddress buyerAddress) {
        this.googleTransactionId = googleTransactionId;
        this.buyerAddress = buyerAddress;
    }

    /** The buyer's address. */
    public UserAddress l() {
        return buyerAddress;
    }

    /** getGoogleTransactionId. */
    public String m() {
        return googleTransactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(googleTransactionId);
        dest.writeParcelable(buyerAddress, flags);
    }

    public static final Creator<MaskedWallet> CREATOR = new Creator<MaskedWallet>() {
        @Override
        public MaskedWallet createFromParcel(Parcel in) {
            return new MaskedWallet(in.readString(), in.<UserAddress>readParcelable(UserAddress.class.getClassLoader()));
        }

        @Override
        public MaskedWallet[] newArray(int size) {
            return new MaskedWallet[size];
        }
    };
}
