/*
 * Request body for a tax calculation, turned to JSON through the SerializedName keys rather than
 * through field or getter names. A cart id, entry brand and document date come first, then a list
 * of line items. Each item carries SKU, quantity, price, shipping address and shipping amount,
 * plus two lists of id-value pairs: one with string values and one with whole-number values. The
 * item and pair types are non-static inner classes, so each one is created through an instance of
 * the outer model. Boxed types leave unset values null, which Gson's default settings leave out of
 * the output.
 */
package com.cyvavia.service.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTaxesRequestModel {

    /**
     * This is the only field without the m prefix; its JSON key still comes from the annotation.
     */
    @SerializedName("cartId")
    private String cartId;

    @SerializedName("entryBrand")
    private String mEntryBrand;

    /**
     * Held as a string, so its date format is whatever the caller supplies, and nothing here
     * checks it.
     */
    @SerializedName("documentDate")
    private String mDocumentDate;

    /**
     * Items serialize in list order; a null list is left out of the JSON.
     */
    @SerializedName("lineItems")
    private List<LineItem> mLineItems;


    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getEntryBrand() {
        return mEntryBrand;
    }

    public void setEntryBrand(String mEntryBrand) {
        this.mEntryBrand = mEntryBrand;
    }

    public String getDocumentDate() {
        return mDocumentDate;
    }

    public void setDocumentDate(String mDocumentDate) {
        this.mDocumentDate = mDocumentDate;
    }

    public List<LineItem> getLineItems() {
        return mLineItems;
    }

    public void setLineItems(List<LineItem> mLineItems) {
        this.mLineItems = mLineItems;
    }

    /**
     * Non-static inner class, so it is created as outerModel.new LineItem(). All fields start null
     * until they are set.
     */
    public class LineItem {

        @SerializedName("cartItemId")
        private Long mCartItemId;

        @SerializedName("brandId")
        private String mBrandId;

        @SerializedName("sku")
        private String mSku;

        /**
         * Integer here, while the response model reads quantity as Long.
         */
        @SerializedName("quantity")
        private Integer mQuantity;

        /**
         * Double means binary floating point, e.g. 0.1 + 0.2 gives 0.30000000000000004 unless the
         * caller rounds.
         */
        @SerializedName("extendedPrice")
        private Double mExtendedPrice;

        /**
         * Each entry pairs an Integer id with a String value; nothing here checks for duplicate
         * ids.
         */
        @SerializedName("flexibleCodeFields")
        private List<FlexibleCodeField> mFlexibleCodeFields;

        /**
         * The address fields sit on each item, so the items in one request can hold different
         * addresses.
         */
        @SerializedName("streetAddress1")
        private String mStreetAddress1;

        @SerializedName("streetAddress2")
        private String mStreetAddress2;

        @SerializedName("city")
        private String mCity;

        @SerializedName("mainDivision")
        private String mMainDivision;

        @SerializedName("postalCode")
        private String mPostalCode;

        @SerializedName("country")
        private String mCountry;

        /**
         * The JSON key is spelled shipingAmount, the same as in the response model; the
         * annotation, not the field name, fixes it.
         */
        @SerializedName("shipingAmount")
        private Double mShipingAmount;

        /**
         * Same id-value shape as the code fields, but with Integer values.
         */
        @SerializedName("flexibleNumericFields")
        private List<FlexibleNumericFields> mflexibleNumericFields;

        public Long getCartItemId() {
            return mCartItemId;
        }

        public void setCartItemId(Long cartItemId) {
            this.mCartItemId = cartItemId;
        }

        public String getBrandId() {
            return mBrandId;
        }

        public void setBrandId(String brandId) {
            this.mBrandId = brandId;
        }

        public String getSku() {
            return mSku;
        }

        public void setSku(String mSku) {
            this.mSku = mSku;
        }

        public Integer getQuantity() {
            return mQuantity;
        }

        public void setQuantity(Integer mQuantity) {
            this.mQuantity = mQuantity;
        }

        public Double getExtendedPrice() {
            return mExtendedPrice;
        }

        public void setExtendedPrice(Double mExtendedPrice) {
            this.mExtendedPrice = mExtendedPrice;
        }

        public List<FlexibleCodeField> getFlexibleCodeFields() {
            return mFlexibleCodeFields;
        }

        public void setFlexibleCodeFields(List<FlexibleCodeField> mFlexibleCodeFields) {
            this.mFlexibleCodeFields = mFlexibleCodeFields;
        }

        public String getStreetAddress1() {
            return mStreetAddress1;
        }

        public void setStreetAddress1(String mStreetAddress1) {
            this.mStreetAddress1 = mStreetAddress1;
        }

        public String getStreetAddress2() {
            return mStreetAddress2;
        }

        public void setStreetAddress2(String mStreetAddress2) {
            this.mStreetAddress2 = mStreetAddress2;
        }

        public String getCity() {
            return mCity;
        }

        public void setCity(String mCity) {
            this.mCity = mCity;
        }

        public String getMainDivision() {
            return mMainDivision;
        }

        public void setMainDivision(String mMainDivision) {
            this.mMainDivision = mMainDivision;
        }

        public String getPostalCode() {
            return mPostalCode;
        }

        public void setPostalCode(String mPostalCode) {
            this.mPostalCode = mPostalCode;
        }

        public String getCountry() {
            return mCountry;
        }

        public void setCountry(String mCountry) {
            this.mCountry = mCountry;
        }

        public Double getShipingAmount() {
            return mShipingAmount;
        }

        public void setShipingAmount(Double mShipingAmount) {
            this.mShipingAmount = mShipingAmount;
        }

        /**
         * Gson reads fields directly, so the lower-case f in these accessor names does not affect
         * the JSON.
         */
        public List<FlexibleNumericFields> getflexibleNumericFields() {
            return mflexibleNumericFields;
        }

        public void setflexibleNumericFields(List<FlexibleNumericFields> mflexibleNumericFields) {
            this.mflexibleNumericFields = mflexibleNumericFields;
        }
    }

    /**
     * Inner class with only a two-argument constructor, so both values are given at creation, e.g.
     * model.new FlexibleCodeField(3, "A").
     */
    public class FlexibleCodeField {

        public FlexibleCodeField(Integer fieldId, String value) {
            mFieldId = fieldId;
            mValue = value;
        }

        @SerializedName("fieldId")
        private Integer mFieldId;

        @SerializedName("value")
        private String mValue;

        public Integer getFieldId() {
            return mFieldId;
        }

        public void setFieldId(Integer fieldId) {
            mFieldId = fieldId;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            mValue = value;
        }

    }

    /**
     * Numeric counterpart of FlexibleCodeField. Its accessors are named getmValue and setmValue,
     * and the JSON key stays "value" because it comes from the field annotation.
     */
    public class FlexibleNumericFields {

        public FlexibleNumericFields(Integer fieldId, Integer value) {
            mFieldId = fieldId;
            mValue = value;
        }

        @SerializedName("fieldId")
        private Integer mFieldId;

        @SerializedName("value")
        private Integer mValue;

        public Integer getFieldId() {
            return mFieldId;
        }

        public void setFieldId(Integer fieldId) {
            mFieldId = fieldId;
        }

        public Integer getmValue() {
            return mValue;
        }

        public void setmValue(Integer value) {
            mValue = value;
        }

    }

}
