/*
 * Serializable model of one SKU choice within an add-on: codes, names, image, offer price and
 * discount as strings, flags for whether it is an add-on and whether it has been added, and two
 * integer positions. AddOnsModel holds these both in its skuList and as its selected SKU, so this
 * class must stay Serializable for AddOnsModel to serialize.
 */
package com.cyvavia.bean.product;

import java.io.Serializable;

public class AddOnsSKUModel implements Serializable {
    /**
     * Fixed at 1L; changing it makes streams written with the old value fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String baseCode;
    private String categoryNameForAddOns;
    private String catentryId;
    private String discountAmount;
    /**
     * groupPos and pos are plain ints that default to 0, so an unset position cannot be told apart
     * from position 0; no range is enforced.
     */
    private int groupPos;
    /**
     * Accessors isAdded/setAdded and isAddon/setAddon give bean properties named "added" and
     * "addon", so bindings by property name must use those, not the field names.
     */
    private boolean isAdded;
    private boolean isAddon;
    private String partNumber;
    private int pos;
    private String productImgPath;
    private String productType;
    private String skuCode;
    private String skuImageName;
    private String skuName;
    /**
     * Offer price is a string; convert before comparing, since as text "9.99" sorts after "10.00".
     */
    private String skuOfferPrice;

    public String getBaseCode() {
        return baseCode;
    }

    public String getCategoryNameForAddOns() {
        return categoryNameForAddOns;
    }

    public String getCatentryId() {
        return catentryId;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public int getGroupPos() {
        return groupPos;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public int getPos() {
        return pos;
    }

    public String getProductImgPath() {
        return productImgPath;
    }

    public String getProductType() {
        return productType;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuImageName() {
        return skuImageName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuOfferPrice() {
        return skuOfferPrice;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isAddon() {
        return isAddon;
    }

    public void setAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public void setAddon(boolean isAddon) {
        this.isAddon = isAddon;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public void setCategoryNameForAddOns(String categoryNameForAddOns) {
        this.categoryNameForAddOns = categoryNameForAddOns;
    }

    public void setCatentryId(String catentryId) {
        this.catentryId = catentryId;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setGroupPos(int groupPos) {
        this.groupPos = groupPos;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setProductImgPath(String productImgPath) {
        this.productImgPath = productImgPath;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuImageName(String skuImageName) {
        this.skuImageName = skuImageName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuOfferPrice(String skuOfferPrice) {
        this.skuOfferPrice = skuOfferPrice;
    }
}
