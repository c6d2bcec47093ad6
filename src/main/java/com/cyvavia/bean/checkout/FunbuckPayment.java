/*
 * Pairs an employee id with a count of funbucks, both kept as text, and writes them as two
 * elements inside a tag named after the class.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class FunbuckPayment {

    private String employeeId;
    private String noOfFunbucks;

    public String getEmployeeId() {
        return this.employeeId;
    }

    public String getNoOfFunbucks() {
        return this.noOfFunbucks;
    }

    /**
     * Writes employeeId then noOfFunbucks; neither value is checked or converted.
     */
    public String getXML() {
        String funbuckXML = "";
        funbuckXML = funbuckXML + XmlHelper.getOpenTag(getClass().getSimpleName());
        funbuckXML = funbuckXML + XmlHelper.getElement("employeeId", getEmployeeId());
        funbuckXML = funbuckXML + XmlHelper.getElement("noOfFunbucks", getNoOfFunbucks());
        funbuckXML = funbuckXML + XmlHelper.getCloseTag(getClass().getSimpleName());
        return funbuckXML;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setNoOfFunbucks(String noOfFunbucks) {
        this.noOfFunbucks = noOfFunbucks;
    }

}
