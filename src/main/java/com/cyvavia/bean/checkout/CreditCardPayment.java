/*
 * Holds one credit-card payment (card data, authorization results, verification codes, third-party
 * wallet identifiers and the billing party) and writes it as XML named after the class. The nested
 * BillToInfo block sits between nameOnCard and expirationDate. getXML creates an empty BillToInfo
 * when none is set, and that object's own getXML fills its address and phones, so one call can
 * attach three new objects. Every other field is written as a flat element in a fixed order that
 * does not follow declaration order.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class CreditCardPayment {
    /**
     * The upper-case field names (AVSResponseCode, CAVVResponseCode, CAVVValue, IPAddress) match
     * the XML element names written in getXML; their setters take lower-camel parameter names.
     */
    private String AVSResponseCode;
    private String CAVVResponseCode;
    private String CAVVValue;
    private String IPAddress;
    private String approvalCode;
    private String authType;
    private String authorizedAmount;
    /**
     * Billing party, written as a nested block inside this payment's XML.
     */
    private BillToInfo billToInfo;
    private String cardSecurityValue;
    private String cardSecurityValueResponse;
    private String cardType;
    private String creditCardNumber;
    private String cryptogram;
    private String currencyValue;
    private String expirationDate;
    private String googleTransactionId;
    private String nameOnCard;
    private String secureIdentifier;
    private String thirdPartyPaymentType;
    private String thirdPartyTransactionId;
    private String transactionXid;

    public String getAVSResponseCode() {
        return this.AVSResponseCode;
    }

    public String getApprovalCode() {
        return this.approvalCode;
    }

    public String getAuthType() {
        return this.authType;
    }

    public String getAuthorizedAmount() {
        return this.authorizedAmount;
    }

    public BillToInfo getBillToInfo() {
        return this.billToInfo;
    }

    public String getCAVVResponseCode() {
        return this.CAVVResponseCode;
    }

    public String getCAVVValue() {
        return this.CAVVValue;
    }

    public String getCardSecurityValue() {
        return this.cardSecurityValue;
    }

    public String getCardSecurityValueResponse() {
        return this.cardSecurityValueResponse;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getCreditCardNumber() {
        return this.creditCardNumber;
    }

    public String getCryptogram() {
        return this.cryptogram;
    }

    public String getCurrencyValue() {
        return this.currencyValue;
    }

    public String getExpirationDate() {
        return this.expirationDate;
    }

    public String getGoogleTransactionId() {
        return this.googleTransactionId;
    }

    public String getIPAddress() {
        return this.IPAddress;
    }

    public String getNameOnCard() {
        return this.nameOnCard;
    }

    public String getSecureIdentifier() {
        return this.secureIdentifier;
    }

    public String getThirdPartyPaymentType() {
        return this.thirdPartyPaymentType;
    }

    public String getThirdPartyTransactionId() {
        return this.thirdPartyTransactionId;
    }

    public String getTransactionXid() {
        return this.transactionXid;
    }

    /**
     * Precondition: cardType must be set before this is called, because it is dereferenced below;
     * the other string fields are only passed to XmlHelper.
     */
    public String getXML() {
        String strCCPaymentXML = "";
        // A null billToInfo is replaced by a new empty BillToInfo and kept in the field, so the
        // nested billing block is always written.
        if (this.billToInfo == null) {
            this.billToInfo = new BillToInfo();
        }

        strCCPaymentXML = strCCPaymentXML + XmlHelper.getOpenTag(getClass().getSimpleName());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("creditCardNumber", getCreditCardNumber());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("nameOnCard", getNameOnCard());
        if (this.billToInfo != null) {
            // The nested billing XML goes after nameOnCard and before expirationDate; moving this
            // line changes where the block appears.
            strCCPaymentXML = strCCPaymentXML + getBillToInfo().getXML();
        }

        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("expirationDate", getExpirationDate());
        // equalsIgnoreCase is called on the card type, so a null value throws here. A value
        // matching DS in any case, for example "ds", is written as "DS"; any other value is
        // written as set.
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("cardType", (getCardType().equalsIgnoreCase("DS")) ? "DS" : getCardType());
        // The wallet, authorization and verification elements follow in this fixed order, ending
        // with googleTransactionId just before the closing tag.
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("cryptogram", getCryptogram());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("thirdPartyPaymentType", getThirdPartyPaymentType());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("thirdPartyTransactionId", getThirdPartyTransactionId());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("approvalCode", getApprovalCode());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("secureIdentifier", getSecureIdentifier());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("CAVVValue", getCAVVValue());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("AVSResponseCode", getAVSResponseCode());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("currencyValue", getCurrencyValue());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("IPAddress", getIPAddress());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("transactionXid", getTransactionXid());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("cardSecurityValue", getCardSecurityValue());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("CAVVResponseCode", getCAVVResponseCode());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("cardSecurityValueResponse", getCardSecurityValueResponse());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("authType", getAuthType());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("authorizedAmount", getAuthorizedAmount());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getElement("googleTransactionId", getGoogleTransactionId());
        strCCPaymentXML = strCCPaymentXML + XmlHelper.getCloseTag(getClass().getSimpleName());
        return strCCPaymentXML;
    }

    public void setAVSResponseCode(String avsResponseCode) {
        this.AVSResponseCode = avsResponseCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthorizedAmount(String authorizedAmount) {
        this.authorizedAmount = authorizedAmount;
    }

    public void setBillToInfo(BillToInfo billToInfo) {
        this.billToInfo = billToInfo;
    }

    public void setCAVVResponseCode(String cavvResponseCode) {
        this.CAVVResponseCode = cavvResponseCode;
    }

    public void setCAVVValue(String cavvValue) {
        this.CAVVValue = cavvValue;
    }

    public void setCardSecurityValue(String cardSecurityValue) {
        this.cardSecurityValue = cardSecurityValue;
    }

    public void setCardSecurityValueResponse(String cardSecurityValueResponse) {
        this.cardSecurityValueResponse = cardSecurityValueResponse;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setCryptogram(String cryptogram) {
        this.cryptogram = cryptogram;
    }

    public void setCurrencyValue(String currencyValue) {
        this.currencyValue = currencyValue;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setGoogleTransactionId(String googleTransactionId) {
        this.googleTransactionId = googleTransactionId;
    }

    public void setIPAddress(String ipAddress) {
        this.IPAddress = ipAddress;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setSecureIdentifier(String secureIdentifier) {
        this.secureIdentifier = secureIdentifier;
    }

    public void setThirdPartyPaymentType(String thirdPartyPaymentType) {
        this.thirdPartyPaymentType = thirdPartyPaymentType;
    }

    public void setThirdPartyTransactionId(String thirdPartyTransactionId) {
        this.thirdPartyTransactionId = thirdPartyTransactionId;
    }

    public void setTransactionXid(String transactionXid) {
        this.transactionXid = transactionXid;
    }
}
