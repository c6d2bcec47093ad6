/*
 * One gift-card payment, made of an approval code, an amount and a card number, written as an
 * element named after the class; GiftCardPayments joins these into its list output.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class GiftCardPayment {

    private String giftCardAmount;
    private String giftCardApprovalCode;
    private String giftCardNumber;

    public String getGiftCardAmount() {
        return this.giftCardAmount;
    }

    public String getGiftCardApprovalCode() {
        return this.giftCardApprovalCode;
    }

    public String getGiftCardNumber() {
        return this.giftCardNumber;
    }

    /**
     * The order is approval code, amount, then card number, which differs from the declaration
     * order. The tag is the simple class name GiftCardPayment, so a rename changes it.
     */
    public String getXML() {
        String strGcPaymentXml = "";
        strGcPaymentXml = strGcPaymentXml + XmlHelper.getOpenTag(getClass().getSimpleName());
        strGcPaymentXml = strGcPaymentXml + XmlHelper.getElement("giftCardApprovalCode", getGiftCardApprovalCode());
        strGcPaymentXml = strGcPaymentXml + XmlHelper.getElement("giftCardAmount", getGiftCardAmount());
        strGcPaymentXml = strGcPaymentXml + XmlHelper.getElement("giftCardNumber", getGiftCardNumber());
        strGcPaymentXml = strGcPaymentXml + XmlHelper.getCloseTag(getClass().getSimpleName());
        return strGcPaymentXml;
    }

    public void setGiftCardAmount(String giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public void setGiftCardApprovalCode(String giftCardApprovalCode) {
        this.giftCardApprovalCode = giftCardApprovalCode;
    }

    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

}
