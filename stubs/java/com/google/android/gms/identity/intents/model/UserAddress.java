// Stand-in for com.google.android.gms.identity.intents.model.UserAddress of Google Play services
// (not served here): a buyer's address as Google Pay returns it in a masked or full wallet. The
// getters keep the obfuscated names the app calls.
package com.google.android.gms.identity.intents.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the Play services class, this stub holds no company name, e-mail address, sorting code or
 * post-box flag; only the eleven strings below are kept and returned.
 */
public final class UserAddress implements Parcelable {

    private final String name;
    private final String address1;
    private final String address2;
    private final String address3;
    private final String address4;
    private final String address5;
    private final String administrativeArea;
    private final String locality;
    private final String countryCode;
    private final String postalCode;
    private final String phoneNumber;

    public UserAddress(String name, String address1, String address2, String address3, String address4,
                       String address5, String administrativeArea, String locality, String countryCode,
                       String postalCode, String phoneNumber) {
        this.name = name;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.address4 = address4;
        this.address5 = address5;
        this.administrativeArea = administrativeArea;
        this.locality = locality;
        this.countryCode = countryCode;
        this.postalCode = postalCode;
        this.phoneNumber = phoneNumber;
    }

    /** Address line 1. */
    public String l() {
        return address1;
    }

    /** Address line 2. */
    public String m() {
        return address2;
    }

    /** Address line 3. */
    public String o() {
        return address3;
    }

    /** Address line 4. */
    public String p() {
        return address4;
    }

    /** Address line 5. */
    public String q() {
        return address5;
    }

    /** Administrative area (state). */
    public String s() {
        return administrativeArea;
    }

    /** Country code. */
    public String u() {
        return countryCode;
    }

    /** Locality (city). */
    public String v() {
        return locality;
    }

    /** Name of the addressee. */
    public String w() {
        return name;
    }

    /** Phone number. */
    public String x() {
        return phoneNumber;
    }

    /** Postal code. */
    public String y() {
        return postalCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Play services class writes itself as a safe parcel with numbered fields, while this stub
     * writes the eleven strings in a fixed order that CREATOR must read back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(address3);
        dest.writeString(address4);
        dest.writeString(address5);
        dest.writeString(administrativeArea);
        dest.writeString(locality);
        dest.writeString(countryCode);
        dest.writeString(postalCode);
        dest.writeString(phoneNumber);
    }

    public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel in) {
            return new UserAddress(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };
}
