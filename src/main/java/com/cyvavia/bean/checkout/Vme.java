/*
 * Holds five string values (call id, admin id, transaction id, settlement date and settlement
 * amount) and writes them with getXML as child elements of one element named after the runtime
 * class.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class Vme {

    /**
     * All fields start null and are stored as given, with no parsing of the date or amount text.
     */
    private String callid;
    private String adminId;
    private String transactionId;
    private String settlementDate;
    private String settlementAmount;

    public String getAdminId() {
        return adminId;
    }

    public String getCallid() {
        return callid;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setCallid(String callid) {
        this.callid = callid;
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

    /**
     * Output order follows the appends: callid, adminId, transactionId, settlementDate,
     * settlementAmount. Each element name is a fixed literal, so renaming a field does not change
     * the XML.
     */
    public String getXML() {
        String xml = "";
        xml = xml + XmlHelper.getOpenTag(this.getClass().getSimpleName());
        xml = xml + XmlHelper.getElement("callid", getCallid());
        xml = xml + XmlHelper.getElement("adminId", getAdminId());
        xml = xml + XmlHelper.getElement("transactionId", getTransactionId());
        xml = xml + XmlHelper.getElement("settlementDate", getSettlementDate());
        xml = xml + XmlHelper.getElement("settlementAmount", getSettlementAmount());
        xml = xml + XmlHelper.getCloseTag(this.getClass().getSimpleName());
        return xml;

    }

}
