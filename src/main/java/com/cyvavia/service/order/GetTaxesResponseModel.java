/*
 * Tax result read from JSON and matched by SerializedName keys. For one cart id it lists line
 * items that use the same item keys as the request: cartItemId, brandId, sku, quantity,
 * extendedPrice and shipingAmount. Each item adds merchandise, shipping and total tax. Keys
 * missing from the JSON leave the boxed fields null, so callers must check for null before
 * unboxing.
 */
package com.cyvavia.service.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTaxesResponseModel {

    @SerializedName("cartId")
    private String mCartId;

    @SerializedName("lineItems")
    private List<LineItem> mLineItems;

    public String getCartId() {
        return mCartId;
    }

    public void setCartId(String mCartId) {
        this.mCartId = mCartId;
    }

    public List<LineItem> getLineItems() {
        return mLineItems;
    }

    public void setLineItems(List<LineItem> mLineItems) {
        this.mLineItems = mLineItems;
    }


    /**
     * A separate type from the request model's LineItem despite the same name, so values are
     * copied field by field between them.
     */
    public class LineItem {

        @SerializedName("cartItemId")
        private Long mCartItemId;

        @SerializedName("brandId")
        private String mBrandId;

        @SerializedName("sku")
        private String mSku;

        /**
         * Long here but Integer in the request model. Moving a value from the request to the
         * response widens safely; going the other way needs a range check.
         */
        @SerializedName("quantity")
        private Long mQuantity;
        @SerializedName("extendedPrice")
        private Double mExtendedPrice;

        /**
         * The three tax figures arrive as separate values. Nothing here checks that totalTax
         * equals merchandiseTax plus shippingTax, e.g. 1.50 + 0.25 against 1.75.
         */
        @SerializedName("merchandiseTax")
        private Double mMerchandiseTax;

        @SerializedName("shippingTax")
        private Double mShippingTax;

        @SerializedName("totalTax")
        private Double mTotalTax;

        /**
         * Key spelled shipingAmount, matching the request model's key.
         */
        @SerializedName("shipingAmount")
        private Double mShipingAmount;

        public Long getCartItemId() {
            return mCartItemId;
        }

        public void setCartItemId(Long mCartItemId) {
            this.mCartItemId = mCartItemId;
        }

        public String getBrandId() {
            return mBrandId;
        }

        public void setBrandId(String mBrandId) {
            this.mBrandId = mBrandId;
        }

        public String getSku() {
            return mSku;
        }

        public void setSku(String mSku) {
            this.mSku = mSku;
        }

        public Long getQuantity() {
            return mQuantity;
        }

        public void setQuantity(Long mQuantity) {
            this.mQuantity = mQuantity;
        }

        public Double getExtendedPrice() {
            return mExtendedPrice;
        }

        public void setExtendedPrice(Double mExtendedPrice) {
            this.mExtendedPrice = mExtendedPrice;
        }

        public Double getMerchandiseTax() {
            return mMerchandiseTax;
        }

        public void setMerchandiseTax(Double mMerchandiseTax) {
            this.mMerchandiseTax = mMerchandiseTax;
        }

        public Double getShippingTax() {
            return mShippingTax;
        }

        public void setShippingTax(Double mShippingTax) {
            this.mShippingTax = mShippingTax;
        }

        public Double getTotalTax() {
            return mTotalTax;
        }

        public void setTotalTax(Double mTotalTax) {
            this.mTotalTax = mTotalTax;
        }

        public Double getShipingAmount() {
            return mShipingAmount;
        }

        public void setShipingAmount(Double shipingAmount) {
            this.mShipingAmount = shipingAmount;
        }

    }

}
