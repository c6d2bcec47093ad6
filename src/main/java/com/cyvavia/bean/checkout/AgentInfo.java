/*
 * Holds the agent details for a checkout and writes them as an XML fragment with employeeCode,
 * sourceCode and telecenterCode elements, in that order, via XmlHelper. sourceCode starts from a
 * shared constant, and the other two fields start as null.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class AgentInfo {
	private String employeeCode;
	/**
	 * This field is set from CheckoutConstant.sourceCode when each instance is created. A later
	 * change to that constant does not reach objects that already exist.
	 */
	private String sourceCode = CheckoutConstant.sourceCode;
	private String telecenterCode;
	
	
	public String getEmployeeCode() {
		return employeeCode;
	}
	public String getSourceCode() {
		return sourceCode;
	}

	public String getTelecenterCode() {
		return telecenterCode;
	}
	
	
	public String getXML() {

		final StringBuilder result = new StringBuilder();
		result.append(XmlHelper.getOpenTag(this.getClass().getSimpleName()));
		result.append(XmlHelper.getElement("employeeCode", this.getEmployeeCode()));
		result.append(XmlHelper.getElement("sourceCode", this.getSourceCode()));
		result.append(XmlHelper.getElement("telecenterCode", this.getTelecenterCode()));
		result.append(XmlHelper.getCloseTag(this.getClass().getSimpleName()));
		return result.toString();
		
	}
	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	/**
	 * This setter overwrites the default source code. Passing null drops it for this instance, and
	 * getXML then writes null instead.
	 */
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	public void setTelecenterCode(String telecenterCode) {
		this.telecenterCode = telecenterCode;
	}
	
	

}
