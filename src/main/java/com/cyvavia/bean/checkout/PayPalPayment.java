/*
 * Stores three settlement strings for a PayPal payment and writes them through XmlHelper as one
 * XML fragment named after the runtime class.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class PayPalPayment {

    private String settlementAmount;
    private String settlementDate;
    private String transactionId;

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Writes transactionId, settlementDate and settlementAmount in that order. The values are not
     * validated or formatted, so the date and amount go to XmlHelper exactly as set.
     */
    public String getXML() {
        String xml = "";
        xml += XmlHelper.getOpenTag(getClass().getSimpleName());
        xml += XmlHelper.getElement("transactionId", getTransactionId());
        xml += XmlHelper.getElement("settlementDate", getSettlementDate());
        xml += XmlHelper.getElement("settlementAmount", getSettlementAmount());
        xml += XmlHelper.getCloseTag(getClass().getSimpleName());
        return xml;
    }

    public void setSettlementAmount(String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
