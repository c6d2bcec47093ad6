/*
 * A plain holder for a PayPal bill-to address: ten string fields, each with a getter and setter
 * that store and return the value unchanged. There is no constructor logic or validation, so every
 * field starts null and stays null until it is set, and empty strings pass through as given.
 */
package com.cyvavia.bean.paypal;

/**
 * The PayPal payer's bill-to address: name, two address lines, city, state, zip and country
 * code, phone and e-mail.
 */
public class PaypalBillToAddressResponse {
    private String firstName;
    private String lastName;
    private String addressLine1;
    /**
     * Nothing here ties this line to addressLine1; either may be null independently.
     */
    private String addressLine2;
    private String city;
    private String state;
    /**
     * Kept as text, so leading zeros and a ZIP+4 hyphen are preserved.
     */
    private String zipCode;
    private String countryCode;
    /**
     * Stored as given, with no format or digit check.
     */
    private String telephoneNumber;
    /**
     * Not validated here; any string, or null, is accepted.
     */
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
