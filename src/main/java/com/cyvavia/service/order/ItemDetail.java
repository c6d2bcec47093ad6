/*
 * Mutable bean for one item's fulfilment status: brand, SKU, payment status, recipient name, ship
 * and estimated delivery dates, and tracking number. Each value is a string with a getter and a
 * setter. Dates stay as text, so no format is checked, and any field that is not set stays null.
 * It has no annotations, so a JSON mapper would match keys to these exact field names.
 */
package com.cyvavia.service.order;

public class ItemDetail {
    private String brandId;

    private String estimatedDeliveryDate;

    private String paymentStatus;

    private String productSku;

    private String recpFirstName;

    private String recpLastName;

    private String shipDate;

    /**
     * Kept as a String, so leading zeros and letters in a tracking code are preserved.
     */
    private String trackingNumber;

    public String getBrandId() {
        return brandId;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getRecpFirstName() {
        return recpFirstName;
    }

    public String getRecpLastName() {
        return recpLastName;
    }

    public String getShipDate() {
        return shipDate;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setRecpFirstName(String recpFirstName) {
        this.recpFirstName = recpFirstName;
    }

    public void setRecpLastName(String recpLastName) {
        this.recpLastName = recpLastName;
    }

    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
}
