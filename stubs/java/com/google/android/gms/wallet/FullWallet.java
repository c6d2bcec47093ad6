// Stand-in for com.google.android.gms.wallet.FullWallet of Google Play services' wallet API (Google
// Pay; not served here): the billing address, payment method token and card details a full wallet
// request returns. Getters keep the obfuscated names the app calls.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class FullWallet implements Parcelable {

    private final UserAddress billingAddress;
    private final PaymentMethodToken paymentMethodToken;
    private final InstrumentInfo[] instrumentInfos;

    public FullWallet(UserAddress billingAddress, PaymentMethodToken paymentMethodToken, InstrumentInfo[] instrumentInfos) {
        this.billingAddress = billingAddress;
        this.paymentMethodToken = paymentMethodToken;
        this.instrumentInfos = instrumentInfos;
    }

    /** The buyer's billing address. */
    public UserAddress l() {
        return billingAddress;
    }

    /** getInstrumentInfos: the cards paid with. */
    public InstrumentInfo[] m() {
        return instrumentInfos;
    }

    /** getPaymentMethodToken. */
    public PaymentMethodToken o() {
        return paymentMethodToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(billingAddress, flags);
        dest.writeParcelable(paymentMethodToken, flags);
        dest.writeTypedArray(instrumentInfos, flags);
    }

    public static final Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
        @Override
        public FullWallet createFromParcel(Parcel in) {
            UserAddress address = in.readParcelable(UserAddress.class.getClassLoader());
            PaymentMethodToken token = in.readParcelable(PaymentMethodToken.class.getClassLoader());
            InstrumentInfo[] infos = in.createTypedArray(InstrumentInfo.CREATOR);
            return new FullWallet(address, token, infos);
        }

        @Override
        public FullWallet[] newArray(int size) {
            return new FullWallet[size];
        }
    };
}
