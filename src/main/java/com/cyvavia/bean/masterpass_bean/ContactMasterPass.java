/*
 * Gson fills the four contact strings from the capitalised MasterPass keys named in
 * @SerializedName; a key absent from the JSON leaves its getter returning null.
 */
package com.cyvavia.bean.masterpass_bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "Contact" part of a MasterPass checkout: the buyer's name, phone and country.
 */
public class ContactMasterPass {
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("Country")
    private String country;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returned as the raw text received, with no parsing.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountry() {
        return country;
    }
}
