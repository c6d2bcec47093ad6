/*
 * Gson maps a MasterPass card object onto this class by the capitalised keys named in
 * @SerializedName, and the nested BillingAddress the same way. Every value is kept as the string
 * received, without parsing, so any numeric use needs conversion by the caller. A key missing from
 * the JSON leaves its getter returning null.
 */
package com.cyvavia.bean.masterpass_bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "Card" part of a MasterPass checkout: the card and its billing address.
 */
public class CardMasterPass {
    /**
     * The card number exactly as the service sends it; no masking or formatting is done here.
     */
    @Expose
    @SerializedName("AccountNumber")
    private String accountNumber;
    @Expose
    @SerializedName("BrandName")
    private String brandName;
    @Expose
    @SerializedName("CardHolderName")
    private String cardHolderName;
    /**
     * Kept as text, so a month such as "05" keeps its leading zero.
     */
    @Expose
    @SerializedName("ExpiryMonth")
    private String expiryMonth;
    @Expose
    @SerializedName("ExpiryYear")
    private String expiryYear;
    /**
     * Null when the card JSON has no BillingAddress object.
     */
    @Expose
    @SerializedName("BillingAddress")
    private BillingAddress billingAddress;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    /**
     * CountrySubdivision comes as country and state joined by "-", e.g. "US-NY".
     */
    public static class BillingAddress {
        @Expose
        @SerializedName("Line1")
        private String line1;
        @Expose
        @SerializedName("City")
        private String city;
        @Expose
        @SerializedName("CountrySubdivision")
        private String countrySubdivision;
        @Expose
        @SerializedName("PostalCode")
        private String postalCode;

        public String getLine1() {
            return line1;
        }

        public String getCity() {
            return city;
        }

        public String getCountrySubdivision() {
            return countrySubdivision;
        }

        public String getPostalCode() {
            return postalCode;
        }
    }
}
