/*
 * Product summary for category listings: identity codes, names and image locations, price bounds
 * and display prices, delivery dates and a delivery message, all as strings. It extends
 * AbsBindObject. Only the two earliest-delivery fields carry @Expose and @SerializedName, so a
 * Gson instance built with excludeFieldsWithoutExposeAnnotation reads and writes just those two,
 * while a default Gson instance maps every field by its own name.
 */
package com.cyvavia.bean.product;

import com.cyvavia.bean.AbsBindObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductByCategoryModel extends AbsBindObject {
    /**
     * Price fields below are strings with no parsing, so min and max values compare as text unless
     * converted: "100" is less than "20" lexically.
     */
    private String brandCode;
    private String catentryId;
    private String defaultSKUPrice;
    /**
     * The annotation fixes the JSON key, so renaming this field or its neighbour does not change
     * the key Gson reads.
     */
    @Expose
    @SerializedName("earliestExpDeliveryDate")
    private String earliestExpDeliveryDate;
    @Expose
    @SerializedName("earliestStdDeliveryDate")
    private String earliestStdDeliveryDate;
    /**
     * isLocalProduct and iszipcode are strings, not booleans; any flag meaning depends on the
     * string a caller compares against.
     */
    private String isLocalProduct;
    private String iszipcode;
    private String markedDownDisplayPrice;
    private String maxSKUPrice;
    private String maxSKUSalePrice;
    private String minSKUPrice;
    private String minSKUSalePrice;
    private String originalDisplayPrice;
    private String partnumber;
    private String pricerange;
    private String prodType;
    private String productBase;
    private String productImagePath;
    private String productXImagePath;
    private String productimagename;
    private String productname;
    private String snipeImageName;
    private String storeId;
    private String deliverymessage;

    /**
     * Leaves every field null; Gson and other reflective builders can create instances through it.
     */
    public ProductByCategoryModel() {
    }

    /**
     * Fills thirteen of the twenty-four fields in an order unlike their declaration order, with
     * deliverymessage before brandCode; defaultSKUPrice, both delivery dates, both display prices,
     * prodType, productXImagePath, snipeImageName, storeId, isLocalProduct and iszipcode stay null
     * until set. Neighbouring parameters are all Strings, so swapping two, such as minSKUPrice and
     * maxSKUPrice, still compiles and stores each in the other's field.
     */
    public ProductByCategoryModel(String catentryId, String partnumber, String productBase,
                                  String productname, String productimagename, String productImagePath,
                                  String pricerange, String minSKUPrice, String maxSKUPrice, String minSKUSalePrice,
                                  String maxSKUSalePrice, String deliverymessage, String brandCode) {
        this.catentryId = catentryId;
        this.partnumber = partnumber;
        this.productBase = productBase;
        this.productname = productname;
        this.productimagename = productimagename;
        this.productImagePath = productImagePath;
        this.pricerange = pricerange;
        this.minSKUPrice = minSKUPrice;
        this.maxSKUPrice = maxSKUPrice;
        this.minSKUSalePrice = minSKUSalePrice;
        this.maxSKUSalePrice = maxSKUSalePrice;
        this.deliverymessage = deliverymessage;
        this.brandCode = brandCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getCatentryId() {
        return catentryId;
    }

    public String getDefaultSKUPrice() {
        return defaultSKUPrice;
    }

    public String getDeliverymessage() {
        return deliverymessage;
    }

    public String getEarliestExpDeliveryDate() {
        return earliestExpDeliveryDate;
    }

    public String getEarliestStdDeliveryDate() {
        return earliestStdDeliveryDate;
    }

    public String getIsLocalProduct() {
        return isLocalProduct;
    }

    public String getMarkedDownDisplayPrice() {
        return markedDownDisplayPrice;
    }

    public String getMaxSKUPrice() {
        return maxSKUPrice;
    }

    public String getMaxSKUSalePrice() {
        return maxSKUSalePrice;
    }

    public String getMinSKUPrice() {
        return minSKUPrice;
    }

    public String getMinSKUSalePrice() {
        return minSKUSalePrice;
    }

    public String getOriginalDisplayPrice() {
        return originalDisplayPrice;
    }

    public String getPartnumber() {
        return partnumber;
    }

    public String getPricerange() {
        return pricerange;
    }

    public String getProdType() {
        return prodType;
    }

    public String getProductBase() {
        return productBase;
    }

    public String getProductImagePath() {
        return productImagePath;
    }

    public String getProductXImagePath() {
        return productXImagePath;
    }

    public String getProductimagename() {
        return productimagename;
    }

    public String getProductname() {
        return productname;
    }

    public String getSnipeImageName() {
        return snipeImageName;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Returns the stored string unchanged. Bean introspection treats only get-prefixed methods as
     * getters for String values, so tools that bind by property find setIszipcode but not this
     * method.
     */
    public String iszipcode() {
        return iszipcode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCatentryId(String catentryId) {
        this.catentryId = catentryId;
    }

    public void setDefaultSKUPrice(String defaultSKUPrice) {
        this.defaultSKUPrice = defaultSKUPrice;
    }

    public void setDeliverymessage(String deliverymessage) {
        this.deliverymessage = deliverymessage;
    }

    public void setEarliestExpDeliveryDate(String earliestExpDeliveryDate) {
        this.earliestExpDeliveryDate = earliestExpDeliveryDate;
    }

    public void setEarliestStdDeliveryDate(String earliestStdDeliveryDate) {
        this.earliestStdDeliveryDate = earliestStdDeliveryDate;
    }

    public void setIsLocalProduct(String isLocalProduct) {
        this.isLocalProduct = isLocalProduct;
    }

    /**
     * Pairs by name with iszipcode() rather than a getIszipcode method.
     */
    public void setIszipcode(String iszipcode) {
        this.iszipcode = iszipcode;
    }

    public void setMarkedDownDisplayPrice(String markedDownDisplayPrice) {
        this.markedDownDisplayPrice = markedDownDisplayPrice;
    }

    public void setMaxSKUPrice(String maxSKUPrice) {
        this.maxSKUPrice = maxSKUPrice;
    }

    public void setMaxSKUSalePrice(String maxSKUSalePrice) {
        this.maxSKUSalePrice = maxSKUSalePrice;
    }

    public void setMinSKUPrice(String minSKUPrice) {
        this.minSKUPrice = minSKUPrice;
    }

    public void setMinSKUSalePrice(String minSKUSalePrice) {
        this.minSKUSalePrice = minSKUSalePrice;
    }

    public void setOriginalDisplayPrice(String originalDisplayPrice) {
        this.originalDisplayPrice = originalDisplayPrice;
    }

    public void setPartnumber(String partnumber) {
        this.partnumber = partnumber;
    }

    public void setPricerange(String pricerange) {
        this.pricerange = pricerange;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setProductBase(String productBase) {
        this.productBase = productBase;
    }

    public void setProductImagePath(String productImagePath) {
        this.productImagePath = productImagePath;
    }

    public void setProductXImagePath(String productXImagePath) {
        this.productXImagePath = productXImagePath;
    }

    public void setProductimagename(String productimagename) {
        this.productimagename = productimagename;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setSnipeImageName(String snipeImageName) {
        this.snipeImageName = snipeImageName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
