/*
 * Wraps one LocationTypeByProductResult in a field whose own name begins with get, which is why
 * its accessors read getGetLocationTypesByProductResult and setGetLocationTypesByProductResult.
 */
package com.cyvavia.bean.response.locationbyproduct;

public class LocationTypeByProductCompleteResponse {

    LocationTypeByProductResult getLocationTypesByProductResult;

    public LocationTypeByProductResult getGetLocationTypesByProductResult() {
        return getLocationTypesByProductResult;
    }

    public void setGetLocationTypesByProductResult(LocationTypeByProductResult getLocationTypesByProductResult) {
        this.getLocationTypesByProductResult = getLocationTypesByProductResult;
    }
}
