/*
 * Wraps a list of GiftCardPayment entries in one element, joining each entry's XML in list order.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

import java.util.List;

public class GiftCardPayments {

    /**
     * Public field, so it can be set directly or through setGiftCardPayment; the setter stores the
     * given list reference.
     */
    public List<GiftCardPayment> giftCardPayment;

    public List<GiftCardPayment> getGiftCardPayment() {
        return this.giftCardPayment;
    }

    public String getXML() {
        String gcPaymentsXml = "";
        gcPaymentsXml = gcPaymentsXml + XmlHelper.getOpenTag(getClass()
                .getSimpleName());

        // A null or empty list gives just the open and close tags. Each list element must be
        // non-null, because getXML is called on it.
        if (giftCardPayment != null) {
            for (int i = 0; i < getGiftCardPayment().size(); i++) {

                gcPaymentsXml = gcPaymentsXml
                        + getGiftCardPayment().get(i).getXML();

            }

        }
        gcPaymentsXml = gcPaymentsXml
                + XmlHelper.getCloseTag(this.getClass().getSimpleName());
        return gcPaymentsXml;
    }

    public void setGiftCardPayment(List<GiftCardPayment> giftCardPayment) {
        this.giftCardPayment = giftCardPayment;
    }

}
