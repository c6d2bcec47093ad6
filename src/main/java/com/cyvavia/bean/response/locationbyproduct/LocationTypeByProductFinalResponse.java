/*
 * Outermost layer of the location-type-by-product nesting: Final holds Complete, which holds
 * Result, which holds Response, whose location list carries LocationTypeByProductModel items. Any
 * layer may be null.
 */
package com.cyvavia.bean.response.locationbyproduct;

public class LocationTypeByProductFinalResponse {

    LocationTypeByProductCompleteResponse getLocationTypesByProductResponse;

    public LocationTypeByProductCompleteResponse getGetLocationTypesByProductResponse() {
        return getLocationTypesByProductResponse;
    }

    public void setGetLocationTypesByProductResponse(LocationTypeByProductCompleteResponse getLocationTypesByProductResponse) {
        this.getLocationTypesByProductResponse = getLocationTypesByProductResponse;
    }
}
