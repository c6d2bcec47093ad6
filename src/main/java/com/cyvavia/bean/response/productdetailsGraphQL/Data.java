/*
 * Payload of a reply that can carry two results side by side: the SKU records found by part
 * numbers and the product page found by part number.
 */
package com.cyvavia.bean.response.productdetailsGraphQL;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("findPimSkusByPartNumbers")
    private List<FindPimSkusByPartNumber> mFindPimSkusByPartNumbers;
    @Expose
    @SerializedName("findProductPageByPartNumber")
    private FindProductPageByPartNumber findProductPageByPartNumber;

    public List<FindPimSkusByPartNumber> getFindPimSkusByPartNumbers() {
        return mFindPimSkusByPartNumbers;
    }

    public void setFindPimSkusByPartNumbers(List<FindPimSkusByPartNumber> mFindPimSkusByPartNumbers) {
        this.mFindPimSkusByPartNumbers = mFindPimSkusByPartNumbers;
    }

    public FindProductPageByPartNumber getFindProductPageByPartNumber() {
        return findProductPageByPartNumber;
    }

    public void setFindProductPageByPartNumber(FindProductPageByPartNumber findProductPageByPartNumber) {
        this.findProductPageByPartNumber = findProductPageByPartNumber;
    }
}
