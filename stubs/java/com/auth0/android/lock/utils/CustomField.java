// Stand-in for com.auth0.android.lock.utils.CustomField of Auth0 Lock 2.x (not served here): an extra
// sign-up field of the login screen; its value is saved in the new user's metadata under its key.
package com.auth0.android.lock.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomField implements Parcelable {

    private final int icon;
    private final int type;
    private final String key;
    private final int hint;

    /** icon: drawable (or view) resource, type: 0 name, key: metadata key, hint: string resource. */
    public CustomField(int icon, int type, String key, int hint) {
        this.icon = icon;
        this.type = type;
        this.key = key;
        this.hint = hint;
    }

    public String getKey() {
        return key;
    }

    public int getHint() {
        return hint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeInt(type);
        dest.writeString(key);
        dest.writeInt(hint);
    }

    public static final Creator<CustomField> CREATOR = new Creator<CustomField>() {
        @Override
        public CustomField createFromParcel(Parcel in) {
            return new CustomField(in.readInt(), in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public CustomField[] newArray(int size) {
            return new CustomField[size];
        }
    };
}
