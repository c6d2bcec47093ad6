/*
 * Plain holder for one address and contact: street, postCode, country, first and last names, and
 * finalContactNo. All are strings, set together by the constructor and changeable through setters.
 */
package com.brabebex.androidapp2.model;

public class ImportAddressModel {
    private String street;
    private String postCode;
    private String country;
    private String firstName;
    private String lastName;
    private String finalContactNo;

    /**
     * Arguments go in the order street, postCode, country, firstName, lastName, finalContactNo;
     * because all six are strings, swapping two of them still compiles without error.
     */
    public ImportAddressModel(String street, String postCode, String country, String firstName, String lastName, String finalContactNo) {
        this.street = street;
        this.postCode = postCode;
        this.country = country;
        this.firstName = firstName;
        this.lastName = lastName;
        this.finalContactNo = finalContactNo;
    }

    /**
     * Accessors carry an m after get or set even though the fields have none, so getmCountry reads
     * the country field.
     */
    public String getmCountry() {
        return country;
    }

    public void setmCountry(String country) {
        this.country = country;
    }

    public String getmFinalContactNo() {
        return finalContactNo;
    }

    public void setmFinalContactNo(String finalContactNo) {
        this.finalContactNo = finalContactNo;
    }

    public String getmFirstName() {
        return firstName;
    }

    public void setmFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getmLastName() {
        return lastName;
    }

    public void setmLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getmPostCode() {
        return postCode;
    }

    public void setmPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getmStreet() {
        return street;
    }

    public void setmStreet(String street) {
        this.street = street;
    }


}
