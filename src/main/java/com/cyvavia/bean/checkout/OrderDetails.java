/*
 * Builds the per-brand part of a checkout order: a brand code plus nested recipient, amount,
 * payment, promotion and basket beans, each of which writes its own XML. getXML is the only output
 * path. It replaces any missing nested bean with a new empty instance and stores it in the field,
 * then joins the children inside a tag named after the runtime class. After the first getXML call,
 * the getters therefore return non-null nested beans.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderDetails {

    private BasketThirdPartyInfo basketThirdPartyInfo;
    private String brandCode;
    private BrandTotalAmount brandTotalAmount;
    private PaymentDetails paymentDetails;
    private Promotions promotions;
    private List<Recipient> recipient;

    /**
     * brandCode starts from CheckoutConstant.primaryBrand, which is read once here; setBrandCode
     * replaces it.
     */
    public OrderDetails() {
        brandCode = CheckoutConstant.primaryBrand;
    }

    public BasketThirdPartyInfo getBasketThirdPartyInfo() {
        return basketThirdPartyInfo;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public BrandTotalAmount getBrandTotalAmount() {
        return brandTotalAmount;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public Promotions getPromotions() {
        return promotions;
    }

    public List<Recipient> getRecipient() {
        return recipient;
    }

    public String getXML() {
        // A null list becomes a list holding one empty Recipient, so the output then has one
        // recipient block. An empty list that was set explicitly is kept and produces no recipient
        // blocks. A null entry in the list throws NullPointerException in the loop below.
        // setRecipient stores the caller's list itself, so the caller's later edits show up here.
        if (recipient == null) {
            recipient = new ArrayList<>();
            recipient.add(new Recipient());
        }
        if (brandTotalAmount == null)
            brandTotalAmount = new BrandTotalAmount();
        if (paymentDetails == null)
            paymentDetails = new PaymentDetails();
        if (promotions == null)
            promotions = new Promotions();
        if (basketThirdPartyInfo == null)
            basketThirdPartyInfo = new BasketThirdPartyInfo();
        String xml = "";
        xml += XmlHelper.getOpenTag(getClass().getSimpleName());
        xml += XmlHelper.getElement("brandCode", getBrandCode());
        for (int i = 0; i < recipient.size(); i++) {
            xml += recipient.get(i).getXML();
        }
        xml += brandTotalAmount.getXML();
        xml += paymentDetails.getXML();
        xml += promotions.getXML();
        xml += basketThirdPartyInfo.getXML();
        xml += XmlHelper.getCloseTag(getClass().getSimpleName());
        return xml;
    }

    public void setBasketThirdPartyInfo(BasketThirdPartyInfo basketThirdPartyInfo) {
        this.basketThirdPartyInfo = basketThirdPartyInfo;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandTotalAmount(BrandTotalAmount brandTotalAmount) {
        this.brandTotalAmount = brandTotalAmount;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPromotions(Promotions promotions) {
        this.promotions = promotions;
    }

    public void setRecipient(List<Recipient> recipient) {
        this.recipient = recipient;
    }
}
