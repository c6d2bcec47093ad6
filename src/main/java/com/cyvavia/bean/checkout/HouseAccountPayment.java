/*
 * Holds five string fields for a house-account payment and turns them into one XML fragment.
 * Setters can fill the fields in any order. getXML reads the fields through the getters and wraps
 * the five child elements in a tag named after the runtime class.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class HouseAccountPayment {

    private String accountNumber;
    private String costCenterCode;
    private String paymentAmount;
    private String poNumber;
    private String referenceCode;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    /**
     * Writes the elements in this order: accountNumber, referenceCode, costCenterCode, poNumber,
     * paymentAmount, which is not the order the fields are declared in. Each value goes to
     * XmlHelper unchanged, so XmlHelper decides how an unset (null) field looks. A subclass would
     * change the wrapper tag, because the tag comes from getSimpleName.
     */
    public String getXML() {
        String xml = "";
        xml += XmlHelper.getOpenTag(getClass().getSimpleName());
        xml += XmlHelper.getElement("accountNumber", getAccountNumber());
        xml += XmlHelper.getElement("referenceCode", getReferenceCode());
        xml += XmlHelper.getElement("costCenterCode", getCostCenterCode());
        xml += XmlHelper.getElement("poNumber", getPoNumber());
        xml += XmlHelper.getElement("paymentAmount", getPaymentAmount());
        xml += XmlHelper.getCloseTag(getClass().getSimpleName());
        return xml;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCostCenterCode(String costCenterCode) {
        this.costCenterCode = costCenterCode;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }
}
