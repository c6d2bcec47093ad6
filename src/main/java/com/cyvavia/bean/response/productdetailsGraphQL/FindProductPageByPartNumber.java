/*
 * Product-page result of a part-number lookup: a bundle flag plus a Product whose type is shared
 * with the page-by-URL response beans.
 */
package com.cyvavia.bean.response.productdetailsGraphQL;

import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FindProductPageByPartNumber {

    /**
     * This is a boxed Boolean, so a missing key leaves null rather than false. Callers must handle
     * true, false and null.
     */
    @Expose
    @SerializedName("isPassportBundleItem")
    private Boolean isPassportBundleItem;
    @Expose
    @SerializedName("product")
    private Product product;

    public Boolean getIsPassportBundleItem() {
        return isPassportBundleItem;
    }

    public void setIsPassportBundleItem(Boolean isPassportBundleItem) {
        this.isPassportBundleItem = isPassportBundleItem;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

}
