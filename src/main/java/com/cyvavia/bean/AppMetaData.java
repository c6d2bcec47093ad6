/*
 * Mutable holder for a contact id and three further string attributes, each with a plain getter
 * and setter; unlike the other beans here it is neither Serializable nor given the reflective
 * toString.
 */
package com.cyvavia.bean;

public class AppMetaData {
	String contactId;
	String XAtt5;
	String XAtt4;
	String XAtt3;

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getXAtt3() {
		return XAtt3;
	}

	public String getXAtt4() {
		return XAtt4;
	}

	public String getXAtt5() {
		return XAtt5;
	}

	public void setXAtt3(String xAtt3) {
		XAtt3 = xAtt3;
	}

	public void setXAtt4(String xAtt4) {
		XAtt4 = xAtt4;
	}

	public void setXAtt5(String xAtt5) {
		XAtt5 = xAtt5;
	}

}
