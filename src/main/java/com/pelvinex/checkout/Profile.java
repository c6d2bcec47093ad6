/*
 * Builds a merchant profile once through ProfileBuilder and turns it into the JSON object that
 * toJSON produces for the checkout page. The builder's constructor takes the two values every
 * profile needs, and its chained setters fill the optional ones. build copies the builder's
 * current fields into a new Profile, so one builder can produce several profiles. The environment
 * is kept out of the JSON and read through getEnvironment. The config request map is a live,
 * initially empty table that callers fill through getConfigRequestMap.
 */
package com.pelvinex.checkout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The merchant's checkout profile: API key, the environment (the checkout host the page is loaded
 * from) and the display settings sent to the checkout page.
 */
public final class Profile {

    /**
     * Set only through the builder's constructor; the profile never changes it afterwards.
     */
    private final String apiKey;
    private final String environment;
    private String profileName;
    private String displayName;
    private String merchantId;
    private String dataLevel;
    private boolean acceptCanadianVisaDebit;
    /**
     * Stays 0 when setLogoResourceId is never called, and toJSON then sends that 0.
     */
    private int logoResourceId;
    /**
     * These are the caller's own array objects, not copies, so changing an array after build also
     * changes what toJSON sends.
     */
    private String[] cardBrands;
    private String[] shippingCountries;
    private String[] billingCountries;
    /**
     * Starts empty for each profile and the builder does not fill it; getConfigRequestMap hands
     * out this same map, so entries added there are seen by every later reader.
     */
    private final Map<String, VisaConfigRequest> configRequests = new HashMap<>();

    private Profile(ProfileBuilder builder) {
        this.apiKey = builder.apiKey;
        this.environment = builder.environment;
        this.profileName = builder.profileName;
        this.displayName = builder.displayName;
        this.merchantId = builder.merchantId;
        this.dataLevel = builder.dataLevel;
        this.acceptCanadianVisaDebit = builder.acceptCanadianVisaDebit;
        this.logoResourceId = builder.logoResourceId;
        this.cardBrands = builder.cardBrands;
        this.shippingCountries = builder.shippingCountries;
        this.billingCountries = builder.billingCountries;
    }

    /**
     * The environment is not part of toJSON, so callers that need the checkout host read it here.
     */
    public String getEnvironment() {
        return this.environment;
    }

    Map<String, VisaConfigRequest> getConfigRequestMap() {
        return this.configRequests;
    }

    /**
     * JSONObject.put removes the key when the value is null, so an unset string setting is left
     * out of the object rather than sent as null, while the three list keys are always present.
     */
    JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("apiKey", this.apiKey);
        json.put("profileName", this.profileName);
        json.put("displayName", this.displayName);
        json.put("merchantId", this.merchantId);
        json.put("dataLevel", this.dataLevel);
        json.put("acceptCanadianVisaDebit", this.acceptCanadianVisaDebit);
        json.put("logoResourceId", this.logoResourceId);
        // toArray turns a null array into an empty JSON array, so an unset cardBrands goes out as
        // [] rather than being dropped.
        json.put("cardBrands", toArray(this.cardBrands));
        json.put("shippingCountries", toArray(this.shippingCountries));
        json.put("billingCountries", toArray(this.billingCountries));
        return json;
    }

    private static JSONArray toArray(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        return array;
    }

    public static final class ProfileBuilder {
        private final String apiKey;
        private final String environment;
        private String profileName;
        private String displayName;
        private String merchantId;
        private String dataLevel;
        private boolean acceptCanadianVisaDebit;
        private int logoResourceId;
        private String[] cardBrands;
        private String[] shippingCountries;
        private String[] billingCountries;

        /**
         * The two required values can only be given here; both fields are final, so no setter can
         * change them later.
         */
        public ProfileBuilder(String apiKey, String environment) {
            this.apiKey = apiKey;
            this.environment = environment;
        }

        /**
         * Each setter returns the same builder so calls chain; calling one twice keeps the last
         * value.
         */
        public ProfileBuilder setProfileName(String profileName) {
            this.profileName = profileName;
            return this;
        }

        public ProfileBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public ProfileBuilder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public ProfileBuilder setDataLevel(String dataLevel) {
            this.dataLevel = dataLevel;
            return this;
        }

        public ProfileBuilder setAcceptCanadianVisaDebit(boolean acceptCanadianVisaDebit) {
            this.acceptCanadianVisaDebit = acceptCanadianVisaDebit;
            return this;
        }

        public ProfileBuilder setLogoResourceId(int logoResourceId) {
            this.logoResourceId = logoResourceId;
            return this;
        }

        public ProfileBuilder setCardBrands(String[] cardBrands) {
            this.cardBrands = cardBrands;
            return this;
        }

        public ProfileBuilder setShippingCountries(String[] shippingCountries) {
            this.shippingCountries = shippingCountries;
            return this;
        }

        public ProfileBuilder setBillingCountries(String[] billingCountries) {
            this.billingCountries = billingCountries;
            return this;
        }

        /**
         * Reads the builder's fields at this moment, so setters called later affect only profiles
         * built after them.
         */
        public Profile build() {
            return new Profile(this);
        }
    }
}
