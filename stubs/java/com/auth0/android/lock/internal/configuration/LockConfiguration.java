// Stand-in for com.auth0.android.lock.internal.configuration.LockConfiguration of Auth0 Lock 2.x (not
// served here): the options the Lock builder was given, handed to the login screen (LockActivity).
package com.auth0.android.lock.internal.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.auth0.android.lock.utils.CustomField;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each option as a plain field with a getter and a setter. allowSignUp starts true and every
 * other flag false. writeToParcel and CREATOR must write and read the fields in the same order,
 * since the parcel carries no names, so a new option needs a line at the same place in both.
 * setSignUpFields copies the list it is given, and passing null throws from the ArrayList
 * constructor.
 */
public class LockConfiguration implements Parcelable {

    public static final String EXTRA = "com.auth0.android.lock.key.Options";

    private ArrayList<CustomField> signUpFields = new ArrayList<>();
    private boolean closable;
    private boolean allowSignUp = true;
    private boolean mustAcceptTerms;
    private String defaultDatabaseConnection;
    private String privacyURL;
    private String termsURL;
    private String scheme;
    private String audience;
    private String scope;

    public LockConfiguration() {
    }

    public List<CustomField> getSignUpFields() {
        return signUpFields;
    }

    public void setSignUpFields(List<CustomField> fields) {
        this.signUpFields = new ArrayList<>(fields);
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean isAllowSignUp() {
        return allowSignUp;
    }

    public void setAllowSignUp(boolean allowSignUp) {
        this.allowSignUp = allowSignUp;
    }

    public boolean mustAcceptTerms() {
        return mustAcceptTerms;
    }

    public void setMustAcceptTerms(boolean mustAcceptTerms) {
        this.mustAcceptTerms = mustAcceptTerms;
    }

    public String getDefaultDatabaseConnection() {
        return defaultDatabaseConnection;
    }

    public void setDefaultDatabaseConnection(String connection) {
        this.defaultDatabaseConnection = connection;
    }

    public String getPrivacyURL() {
        return privacyURL;
    }

    public void setPrivacyURL(String privacyURL) {
        this.privacyURL = privacyURL;
    }

    public String getTermsURL() {
        return termsURL;
    }

    public void setTermsURL(String termsURL) {
        this.termsURL = termsURL;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getAudience() {
        return audience;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(signUpFields);
        dest.writeInt(closable ? 1 : 0);
        dest.writeInt(allowSignUp ? 1 : 0);
        dest.writeInt(mustAcceptTerms ? 1 : 0);
        dest.writeString(defaultDatabaseConnection);
        dest.writeString(privacyURL);
        dest.writeString(termsURL);
        dest.writeString(scheme);
        dest.writeString(audience);
        dest.writeString(scope);
    }

    public static final Creator<LockConfiguration> CREATOR = new Creator<LockConfiguration>() {
        @Override
        public LockConfiguration createFromParcel(Parcel in) {
            LockConfiguration configuration = new LockConfiguration();
            configuration.signUpFields = in.createTypedArrayList(CustomField.CREATOR);
            configuration.closable = in.readInt() == 1;
            configuration.allowSignUp = in.readInt() == 1;
            configuration.mustAcceptTerms = in.readInt() == 1;
            configuration.defaultDatabaseConnection = in.readString();
            configuration.privacyURL = in.readString();
            configuration.termsURL = in.readString();
            configuration.scheme = in.readString();
            configuration.audience = in.readString();
            configuration.scope = in.readString();
            return configuration;
        }

        @Override
        public LockConfiguration[] newArray(int size) {
            return new LockConfiguration[size];
        }
    };
}
