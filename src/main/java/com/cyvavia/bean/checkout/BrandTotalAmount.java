/*
 * Carries one brand's order amounts as strings and writes them as XML in a tag named after the
 * class. The amounts are only stored as text; nothing here parses, sums or checks them.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class BrandTotalAmount {

    /**
     * Each amount is a String, so a value such as "12.50" is written as it was set, with no
     * rounding or number formatting.
     */
    private String discountAmount;
    private String giftCertificateAmount;
    private String serviceCharge;
    private String shippingChargeAmount;
    private String taxAmount;
    private String totalAmount;

    public String getDiscountAmount() {
        return this.discountAmount;
    }

    public String getGiftCertificateAmount() {
        return this.giftCertificateAmount;
    }

    public String getServiceCharge() {
        return this.serviceCharge;
    }

    public String getShippingChargeAmount() {
        return this.shippingChargeAmount;
    }

    public String getTaxAmount() {
        return this.taxAmount;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    /**
     * Output order is totalAmount, taxAmount, discountAmount, serviceCharge,
     * giftCertificateAmount, shippingChargeAmount, which differs from the field declaration order.
     * The root tag is the simple class name, so a rename changes the element written.
     */
    public String getXML() {
        String strBrandAmtXml = "";
        strBrandAmtXml = strBrandAmtXml + XmlHelper.getOpenTag(getClass().getSimpleName());
        strBrandAmtXml = strBrandAmtXml + XmlHelper.getElement("totalAmount", getTotalAmount());
        strBrandAmtXml = strBrandAmtXml + XmlHelper.getElement("taxAmount", getTaxAmount());
        strBrandAmtXml = strBrandAmtXml + XmlHelper.getElement("discountAmount", getDiscountAmount());
        strBrandAmtXml = strBrandAmtXml + XmlHelper.getElement("serviceCharge", getServiceCharge());
        strBrandAmtXml = strBrandAmtXml + XmlHelper.getElement("giftCertificateAmount", getGiftCertificateAmount());
        strBrandAmtXml = strBrandAmtXml + XmlHelper.getElement("shippingChargeAmount", getShippingChargeAmount());
        strBrandAmtXml = strBrandAmtXml + XmlHelper.getCloseTag(getClass().getSimpleName());
        return strBrandAmtXml;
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
}
