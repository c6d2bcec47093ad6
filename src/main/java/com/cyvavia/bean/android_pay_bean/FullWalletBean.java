/*
 * Holds a billing address as twelve string fields, each read and written through its own getter
 * and setter with no checks or conversion. A new instance has every field null, and an unset field
 * stays null, so readers must handle null for any line.
 */
package com.cyvavia.bean.android_pay_bean;

/**
 * A billing address from the Google Pay wallet: first and last name, up to five address lines,
 * locality (city), admin_area (state), country name, zip code and phone number. Stored as JSON by
 * AppPreference.
 */
public class FullWalletBean {

	private String name;
	private String lname;
	/**
	 * address1 to address5 hold the lines in order; lines that are not used remain null.
	 */
	private String address1;
	private String address2;
	private String address3;
	private String address4;
	private String address5;
	private String locality;
	private String admin_area;
	private String country_name;
	/**
	 * Kept as text, so a leading zero in a zip code is preserved.
	 */
	private String zipCode;
	/**
	 * Stored as given; no format or digit check is applied.
	 */
	private String phoneNo;

	public String getName() {
		return name;
	}

	/**
	 * Every setter stores its value as passed, including null or an empty string.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress3() {
		return address3;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public String getAddress4() {
		return address4;
	}

	public void setAddress4(String address4) {
		this.address4 = address4;
	}

	public String getAddress5() {
		return address5;
	}

	public void setAddress5(String address5) {
		this.address5 = address5;
	}

	public String getLocality() {
		return locality;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public String getAdmin_area() {
		return admin_area;
	}

	public void setAdmin_area(String admin_area) {
		this.admin_area = admin_area;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
}
