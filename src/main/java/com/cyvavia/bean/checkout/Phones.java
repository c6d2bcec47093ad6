/*
 * Holds one typed phone number and writes it as XML: a tag named after the class wrapping type,
 * then telephoneNumber, in that order.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class Phones {
	/**
	 * Starts at CheckoutConstant.type, so the element carries that value unless setType replaces
	 * it.
	 */
	private String type = CheckoutConstant.type;
	private String telephoneNumber;
	public String getTelephoneNumber() {
		return telephoneNumber;
	}
	public String getType() {
		return type;
	}
	
	public String getXML()
	{
		String xml = "";
		xml += XmlHelper.getOpenTag(getClass().getSimpleName());
		xml += XmlHelper.getElement("type", getType());
		xml += XmlHelper.getElement("telephoneNumber", getTelephoneNumber());
		xml += XmlHelper.getCloseTag(getClass().getSimpleName());
		return xml;
	}
	
	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}
	public void setType(String type) {
		this.type = type;
	}
	

}
