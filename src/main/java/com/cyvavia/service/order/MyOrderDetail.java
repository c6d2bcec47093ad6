/*
 * Flat record of one ordered item, holding address, recipient, product, price breakdown, shipping
 * and status values, all as strings. Being Serializable, it can be written and read with Java
 * object serialization, e.g. to pass it between components. Amounts and quantity are text, so any
 * arithmetic needs parsing first. For example, Double.parseDouble("12.50") gives 12.5, but it
 * throws NumberFormatException on empty or non-numeric text and NullPointerException on null.
 * Fields that are never set stay null.
 */
package com.cyvavia.service.order;

import java.io.Serializable;

public class MyOrderDetail implements Serializable {
    /**
     * Fixed version id. Adding a field keeps older serialized copies readable, with the new field
     * read back as null; removing a field or changing a field's type can make old copies fail to
     * load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Three address lines plus city, state code and zip code make up the address; unused lines
     * stay null.
     */
    private String addressLine1;

    private String addressLine2;

    private String addressLine3;

    private String brandCode;

    private String brandOrderNumber;

    private String cityName;

    private String delivery;

    /**
     * The underscored name is kept as written, so a name-based mapper expects the key
     * delivery_on_or_before.
     */
    private String delivery_on_or_before;

    private String giftMessage;

    /**
     * Kept next to brandOrderNumber as a second, independent order identifier; both are plain
     * strings.
     */
    private String initOrderNumber;

    /**
     * The money figures are independent strings. Nothing requires them to add up, e.g. subtotal
     * 20.00, discount 2.00, shipping 5.00 and tax 1.50 are stored without any cross-check.
     */
    private String itemDiscountAmount;

    private String itemServiceChargeAmount;

    private String itemShippingChargeAmount;

    private String itemSubTotal;

    private String itemTaxAmount;

    /**
     * Personalization and gift message text are stored exactly as given, with no length limit
     * here.
     */
    private String personalization;

    /**
     * Free text; no phone format is enforced.
     */
    private String phone;

    private String prdImgCtg;

    private String price;

    private String productName;

    private String productSku;

    /**
     * Text such as "2": Integer.parseInt("2") gives 2, but "2.0" or "" throws
     * NumberFormatException.
     */
    private String quantity;

    private String recpFirstName;

    private String recpLastName;

    private String shipDate;

    private String shippingMethod;

    /**
     * Stored beside itemTaxAmount as a separate string; this class does not say whether one
     * includes the other.
     */
    private String shippingTax;

    private String stateCode;

    /**
     * Free text; no fixed set of status values is enforced here.
     */
    private String status;

    private String zipCode;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandOrderNumber() {
        return brandOrderNumber;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDelivery_on_or_before() {
        return delivery_on_or_before;
    }

    public String getGiftMessage() {
        return giftMessage;
    }

    public String getInitOrderNumber() {
        return initOrderNumber;
    }

    public String getItemDiscountAmount() {
        return itemDiscountAmount;
    }

    public String getItemServiceChargeAmount() {
        return itemServiceChargeAmount;
    }

    public String getItemShippingChargeAmount() {
        return itemShippingChargeAmount;
    }

    public String getItemSubTotal() {
        return itemSubTotal;
    }

    public String getItemTaxAmount() {
        return itemTaxAmount;
    }

    public String getPersonalization() {
        return personalization;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrdImgCtg() {
        return prdImgCtg;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getQuantity() {
        return quantity;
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

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getShippingTax() {
        return shippingTax;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getStatus() {
        return status;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandOrderNumber(String brandOrderNumber) {
        this.brandOrderNumber = brandOrderNumber;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setDelivery_on_or_before(String delivery_on_or_before) {
        this.delivery_on_or_before = delivery_on_or_before;
    }

    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    public void setInitOrderNumber(String initOrderNumber) {
        this.initOrderNumber = initOrderNumber;
    }

    public void setItemDiscountAmount(String itemDiscountAmount) {
        this.itemDiscountAmount = itemDiscountAmount;
    }

    public void setItemServiceChargeAmount(String itemServiceChargeAmount) {
        this.itemServiceChargeAmount = itemServiceChargeAmount;
    }

    public void setItemShippingChargeAmount(String itemShippingChargeAmount) {
        this.itemShippingChargeAmount = itemShippingChargeAmount;
    }

    public void setItemSubTotal(String itemSubTotal) {
        this.itemSubTotal = itemSubTotal;
    }

    public void setItemTaxAmount(String itemTaxAmount) {
        this.itemTaxAmount = itemTaxAmount;
    }

    public void setPersonalization(String personalization) {
        this.personalization = personalization;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrdImgCtg(String prdImgCtg) {
        this.prdImgCtg = prdImgCtg;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setShippingTax(String shippingTax) {
        this.shippingTax = shippingTax;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
