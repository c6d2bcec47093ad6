/*
 * Carries six order amounts for one recipient as plain strings and renders them with getXML;
 * Recipient.getXML embeds this output and creates an empty instance when none was set.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class RecipientTotalAmount {

    /**
     * Amounts are kept as text with no numeric parsing or checks, and all start null, so an
     * instance created by Recipient.getXML passes null for every element to XmlHelper.getElement.
     */
    private String totalAmount;
    private String taxAmount;
    private String discountAmount;
    private String serviceCharge;
    private String giftCertificateAmount;
    private String shippingChargeAmount;

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getGiftCertificateAmount() {
        return giftCertificateAmount;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getShippingChargeAmount() {
        return shippingChargeAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setGiftCertificateAmount(String giftCertificateAmount) {
        this.giftCertificateAmount = giftCertificateAmount;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setShippingChargeAmount(String shippingChargeAmount) {
        this.shippingChargeAmount = shippingChargeAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Appends the open tag, then the six amount elements in the order total, tax, discount,
     * service charge, gift certificate, shipping, then the close tag. Reordering these lines
     * reorders the output.
     */
    public String getXML() {
        String xml = "";
        xml = xml + XmlHelper.getOpenTag(this.getClass().getSimpleName());
        xml = xml + XmlHelper.getElement("totalAmount", getTotalAmount());
        xml = xml + XmlHelper.getElement("taxAmount", getTaxAmount());
        xml = xml + XmlHelper.getElement("discountAmount", getDiscountAmount());
        xml = xml + XmlHelper.getElement("serviceCharge", getServiceCharge());
        xml = xml + XmlHelper.getElement("giftCertificateAmount", getGiftCertificateAmount());
        xml = xml + XmlHelper.getElement("shippingChargeAmount", getShippingChargeAmount());
        xml = xml + XmlHelper.getCloseTag(this.getClass().getSimpleName());
        return xml;

    }

}
