/*
 * Outer wrapper of the guided-navigation response. The accessors are named getGetGuidedNavResponse
 * and setGetGuidedNavResponse because the field itself is named getGuidedNavResponse.
 */
package com.cyvavia.bean.response.productbycategory;

public class ProductByCategoryGuidedNavResponse {

    ProductByCategoryGuidedNavResultResponse getGuidedNavResponse;

    public ProductByCategoryGuidedNavResultResponse getGetGuidedNavResponse() {
        return getGuidedNavResponse;
    }

    public void setGetGuidedNavResponse(ProductByCategoryGuidedNavResultResponse getGuidedNavResponse) {
        this.getGuidedNavResponse = getGuidedNavResponse;
    }
}
