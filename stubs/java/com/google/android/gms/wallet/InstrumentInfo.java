// Stand-in for com.google.android.gms.wallet.InstrumentInfo of Google Play services' wallet API
// (Google Pay; not served here): one card of a full wallet.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class InstrumentInfo implements Parcelable {

    private final String instrumentType;

    public InstrumentInfo(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    /** getInstrumentType: the card network, such as "VISA" or "MASTERCARD". */
    public String o() {
        return instrumentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instrumentType);
    }

    public static final Creator<InstrumentInfo> CREATOR = new Creator<InstrumentInfo>() {
        @Override
        public InstrumentInfo createFromParcel(Parcel in) {
            return new InstrumentInfo(in.readString());
        }

        @Override
        public InstrumentInfo[] newArray(int size) {
            return new InstrumentInfo[size];
        }
    };
}
