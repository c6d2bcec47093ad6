/*
 * Holds the details for a BML payment, such as account number, date of birth, social security
 * number and authorized amount, as text. It turns them into an XML fragment through XmlHelper. Its
 * getXML wraps the elements with getOpenTagSame and getCloseTagSame, where the other beans in the
 * package use getOpenTag and getCloseTag. The wrapper name is still the runtime simple class name.
 * Values pass through without parsing or checks.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class BMLPayment {
	private String additionalInfo;
	private String authType;
	private String authorizedAmount;
	private String bmlAccountNumber;
	/**
	 * dateOfBirth, registrationDate and authorizedAmount are text, not date or number types.
	 * getXML writes them just as they were set.
	 */
	private String dateOfBirth;
	private String itemCategory;
	private String productDeliveryType;
	private String registrationDate;
	private String socialSecurityNumber;
	private String termsAndConditionVersion;
	
	
	public String getAdditionalInfo() {
		return additionalInfo;
	}
	public String getAuthType() {
		return authType;
	}
	public String getAuthorizedAmount() {
		return authorizedAmount;
	}
	public String getBmlAccountNumber() {
		return bmlAccountNumber;
	}
	public String getDateOfBirth() {
		return dateOfBirth;
	}
	public String getItemCategory() {
		return itemCategory;
	}
	public String getProductDeliveryType() {
		return productDeliveryType;
	}
	public String getRegistrationDate() {
		return registrationDate;
	}
	public String getSocialSecurityNumber() {
		return socialSecurityNumber;
	}
	public String getTermsAndConditionVersion() {
		return termsAndConditionVersion;
	}
	
	/**
	 * This is the only getXML here built with the Same variants of the open and close helpers.
	 * Keep those two calls paired when editing. The elements follow this append order, with
	 * bmlAccountNumber first and authType last, which is not the order the fields are declared in.
	 */
	public String getXML() {

		final StringBuilder result = new StringBuilder();
		result.append(XmlHelper.getOpenTagSame(this.getClass().getSimpleName()));
		result.append(XmlHelper.getElement("bmlAccountNumber", this.getBmlAccountNumber()));
		result.append(XmlHelper.getElement("dateOfBirth", this.getDateOfBirth()));
		result.append(XmlHelper.getElement("socialSecurityNumber", this.getSocialSecurityNumber()));
		result.append(XmlHelper.getElement("termsAndConditionVersion", this.getTermsAndConditionVersion()));
		result.append(XmlHelper.getElement("itemCategory", this.getItemCategory()));
		result.append(XmlHelper.getElement("additionalInfo", this.getAdditionalInfo()));
		result.append(XmlHelper.getElement("registrationDate", this.getRegistrationDate()));
		result.append(XmlHelper.getElement("productDeliveryType", this.getProductDeliveryType()));
		result.append(XmlHelper.getElement("authorizedAmount", this.getAuthorizedAmount()));
		result.append(XmlHelper.getElement("authType", this.getAuthType()));
		
		
		result.append(XmlHelper.getCloseTagSame(this.getClass().getSimpleName()));
		return result.toString();
		
	}
	/**
	 * The setters assign values without checks, so an unset or null field stays null when getXML
	 * reads it.
	 */
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	public void setAuthorizedAmount(String authorizedAmount) {
		this.authorizedAmount = authorizedAmount;
	}
	public void setBmlAccountNumber(String bmlAccountNumber) {
		this.bmlAccountNumber = bmlAccountNumber;
	}
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
	public void setItemCategory(String itemCategory) {
		this.itemCategory = itemCategory;
	}
	public void setProductDeliveryType(String productDeliveryType) {
		this.productDeliveryType = productDeliveryType;
	}
	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}
	public void setSocialSecurityNumber(String socialSecurityNumber) {
		this.socialSecurityNumber = socialSecurityNumber;
	}
	public void setTermsAndConditionVersion(String termsAndConditionVersion) {
		this.termsAndConditionVersion = termsAndConditionVersion;
	}

}
