/*
 * Holds one postal address of a checkout as text fields and turns it into an XML fragment through
 * XmlHelper. Callers set fields through the setters, and getXML reads them back through the
 * getters, wrapping one element per field in tags named after the runtime class. No field is
 * validated or normalised, so formats such as the zip or country code are whatever the caller
 * stored.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class Address {
	
/**
 * All fields are Strings with no defaults. Three street lines are kept separately and written as
 * three separate elements, never joined into one.
 */
private String addressType;
	private String attentionText;
	
	private String cityName;
	
	
	private String countryCode;

	private String state;
	private String streetAddress1;
	private String streetAddress2;
	private String streetAddress3;
	private String zipCode;
	
	
	public String getAddressType() {
		return addressType;
	}
	public String getAttentionText() {
		return attentionText;
	}
	
	
	public String getCityName() {
		return cityName;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public String getState() {
		return state;
	}
	public String getStreetAddress1() {
		return streetAddress1;
	}
	public String getStreetAddress2() {
		return streetAddress2;
	}
	public String getStreetAddress3() {
		return streetAddress3;
	}
	
	/**
	 * The element order is street lines, attention text, city, state, zip, country, and
	 * addressType last. This differs from the order the fields are declared in, so a new field
	 * must be placed deliberately among these appends.
	 */
	public String getXML() {

		final StringBuilder result = new StringBuilder();
		result.append(XmlHelper.getOpenTag(this.getClass().getSimpleName()));
		result.append(XmlHelper.getElement("streetAddress1", this.getStreetAddress1()));
		result.append(XmlHelper.getElement("streetAddress2", this.getStreetAddress2()));
		result.append(XmlHelper.getElement("streetAddress3", this.getStreetAddress3()));
		result.append(XmlHelper.getElement("attentionText", this.getAttentionText()));
		result.append(XmlHelper.getElement("cityName", this.getCityName()));
		result.append(XmlHelper.getElement("state", this.getState()));
		result.append(XmlHelper.getElement("zipCode", this.getZipCode()));
		result.append(XmlHelper.getElement("countryCode", this.getCountryCode()));
		result.append(XmlHelper.getElement("addressType", this.getAddressType()));
		result.append(XmlHelper.getCloseTag(this.getClass().getSimpleName()));
		return result.toString();
		
	}
	/**
	 * getZipCode is declared after getXML but is used inside it. Java does not depend on the order
	 * methods are declared in, so moving it is harmless.
	 */
	public String getZipCode() {
		return zipCode;
	}
	/**
	 * The setters store values as given, so null or empty text passes straight through to getXML.
	 */
	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}
	public void setAttentionText(String attentionText) {
		this.attentionText = attentionText;
	}
	
	
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setStreetAddress1(String streetAddress1) {
		this.streetAddress1 = streetAddress1;
	}
	public void setStreetAddress2(String streetAddress2) {
		this.streetAddress2 = streetAddress2;
	}
	public void setStreetAddress3(String streetAddress3) {
		this.streetAddress3 = streetAddress3;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	
	

}
