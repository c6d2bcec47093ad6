/*
 * Serializable model of one add-on product: identity codes, descriptive text and images, charge,
 * tax and discount amounts kept as strings, an error code and message pair, a list of selectable
 * SKUs and the one currently chosen. Because it implements Serializable, every object it holds
 * must be serializable too; AddOnsSKUModel and ArrayList both are, so the whole graph can be
 * written out in one stream.
 */
package com.cyvavia.bean.product;

import java.io.Serializable;
import java.util.ArrayList;

public class AddOnsModel implements Serializable {
    /**
     * Changing this value makes instances serialized with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String baseCode;
    private String brandCode;
    private String catentryId;
    private String countryCode;
    private String deliveryDate;
    /**
     * Money values are strings with no parsing or validation here; any arithmetic must convert
     * them first, and null means the value was never set.
     */
    private String discountAmount;
    private String errorCode;
    private String errorMessage;
    /**
     * Exposed as bean property "addonIsProduct" through isAddonIsProduct and setAddonIsProduct, so
     * reflection-based binding uses that name, not the field name.
     */
    private boolean isAddonIsProduct;
    /**
     * Its accessors are getIsExpanded and setIsExpanded, so the bean property is named
     * "isExpanded", unlike the is-prefixed getter used for isAddonIsProduct.
     */
    private boolean isExpanded;
    private String longDescription;
    private String partNumber;
    private String productImageName;
    private String productImagePath;
    private String productName;
    /**
     * May reference the same object as an element of skuList; Java serialization writes a shared
     * object once per stream, so after deserializing, selectedSku and that element are still one
     * object and a change through either is seen by both.
     */
    private AddOnsSKUModel selectedSku;
    private String serviceCharge;
    private String shippingCharge;
    /**
     * The setter stores the caller's list itself, so later changes the caller makes to that list
     * show up here; null until set.
     */
    private ArrayList<AddOnsSKUModel> skuList;
    private String taxAmount;
    private String zipCode;

    public String getBaseCode() {
        return baseCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getCatentryId() {
        return catentryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean getIsExpanded() {
        return isExpanded;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getProductImageName() {
        return productImageName;
    }

    public String getProductImagePath() {
        return productImagePath;
    }

    public String getProductName() {
        return productName;
    }

    public AddOnsSKUModel getSelectedSku() {
        return selectedSku;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public ArrayList<AddOnsSKUModel> getSkuList() {
        return skuList;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isAddonIsProduct() {
        return isAddonIsProduct;
    }

    public void setAddonIsProduct(boolean isAddonIsProduct) {
        this.isAddonIsProduct = isAddonIsProduct;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCatentryId(String catentryId) {
        this.catentryId = catentryId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setProductImageName(String productImageName) {
        this.productImageName = productImageName;
    }

    public void setProductImagePath(String productImagePath) {
        this.productImagePath = productImagePath;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSelectedSku(AddOnsSKUModel selectedSku) {
        this.selectedSku = selectedSku;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public void setSkuList(ArrayList<AddOnsSKUModel> skuList) {
        this.skuList = skuList;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Returns the literal 1L rather than reading serialVersionUID, so the two must be changed
     * together.
     */
    public static long getSerialversionuid() {
        return 1L;
    }

}
