/*
 * One SKU record from a part-number lookup, filled by Gson from JSON. Each field is matched
 * through @SerializedName, so the m-prefixed Java names never have to equal the JSON keys, while
 * the accessors use the unprefixed names. Every value except availability is kept as the string
 * received, with no parsing or checks.
 */
package com.cyvavia.bean.response.productdetailsGraphQL;

import com.cyvavia.bean.response.pageByUrlResponse.Availability;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FindPimSkusByPartNumber {

    /**
     * Availability comes from the page-by-URL response package, so this record and those beans
     * share one availability type.
     */
    @SerializedName("availability")
    private Availability mAvailability;
    @SerializedName("brand")
    private String mBrand;
    @SerializedName("brandId")
    private String mBrandId;
    /**
     * id and legacyId are separate keys, both held as strings. A numeric JSON value is stored as
     * its text.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("legacyId")
    private String mLegacyId;
    /**
     * longDescription and shortDescription are distinct keys, and each text is stored exactly as
     * received.
     */
    @SerializedName("longDescription")
    private String mLongDescription;
    @SerializedName("name")
    private String mName;
    @SerializedName("partNumber")
    private String mPartNumber;
    @SerializedName("productType")
    private String mProductType;
    @SerializedName("shortDescription")
    private String mShortDescription;

    public Availability getAvailability() {
        return mAvailability;
    }

    public void setAvailability(Availability mAvailability) {
        this.mAvailability = mAvailability;
    }

    public String getBrand() {
        return mBrand;
    }

    public void setBrand(String mBrand) {
        this.mBrand = mBrand;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public void setBrandId(String mBrandId) {
        this.mBrandId = mBrandId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getLegacyId() {
        return mLegacyId;
    }

    public void setLegacyId(String mLegacyId) {
        this.mLegacyId = mLegacyId;
    }

    public String getLongDescription() {
        return mLongDescription;
    }

    public void setLongDescription(String mLongDescription) {
        this.mLongDescription = mLongDescription;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getPartNumber() {
        return mPartNumber;
    }

    public void setPartNumber(String mPartNumber) {
        this.mPartNumber = mPartNumber;
    }

    public String getProductType() {
        return mProductType;
    }

    public void setProductType(String mProductType) {
        this.mProductType = mProductType;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public void setShortDescription(String mShortDescription) {
        this.mShortDescription = mShortDescription;
    }

}
