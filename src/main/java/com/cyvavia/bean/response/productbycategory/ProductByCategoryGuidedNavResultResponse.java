/*
 * Middle wrapper that links the outer guided-navigation response to the category list result. Its
 * field is named getGuidedNavResult, and the accessors are named after it.
 */
package com.cyvavia.bean.response.productbycategory;

public class ProductByCategoryGuidedNavResultResponse {

    ProductByCategoryOuterListResponse getGuidedNavResult;

    public ProductByCategoryOuterListResponse getGetGuidedNavResult() {
        return getGuidedNavResult;
    }

    public void setGetGuidedNavResult(ProductByCategoryOuterListResponse getGuidedNavResult) {
        this.getGuidedNavResult = getGuidedNavResult;
    }
}
