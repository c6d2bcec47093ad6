/*
 * Holds six order-level amounts as strings and turns them into an XML fragment. OrderHeader embeds
 * this fragment and substitutes an empty instance when none was set. No arithmetic happens here:
 * totalAmount is stored as given, not derived from the tax, discount, charge or gift-certificate
 * values.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class OrderTotalAmount {

    /**
     * The amounts are plain strings, so their number format and currency are whatever the caller
     * supplies. Nothing checks that they parse as numbers.
     */
    private String discountAmount;
    private String giftCertificateAmount;
    private String serviceCharge;
    private String shippingChargeAmount;
    private String taxAmount;
    private String totalAmount;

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

    /**
     * Writes the amounts in this order: totalAmount, taxAmount, discountAmount, serviceCharge,
     * giftCertificateAmount, shippingChargeAmount, which is not the field declaration order. Unset
     * amounts reach XmlHelper as null inside the wrapper tags.
     */
    public String getXML() {
        String xml = "";
        xml += XmlHelper.getOpenTag(getClass().getSimpleName());
        xml += XmlHelper.getElement("totalAmount", getTotalAmount());
        xml += XmlHelper.getElement("taxAmount", getTaxAmount());
        xml += XmlHelper.getElement("discountAmount", getDiscountAmount());
        xml += XmlHelper.getElement("serviceCharge", getServiceCharge());
        xml += XmlHelper.getElement("giftCertificateAmount", getGiftCertificateAmount());
        xml += XmlHelper.getElement("shippingChargeAmount", getShippingChargeAmount());
        xml += XmlHelper.getCloseTag(getClass().getSimpleName());
        return xml;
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
