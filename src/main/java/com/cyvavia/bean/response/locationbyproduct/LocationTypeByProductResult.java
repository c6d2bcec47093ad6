/*
 * Third layer of the nesting, holding one LocationTypeByProductResponse under locations; the
 * getter and setter pass the reference straight through.
 */
package com.cyvavia.bean.response.locationbyproduct;

public class LocationTypeByProductResult {

    LocationTypeByProductResponse locations;

    public LocationTypeByProductResponse getLocations() {
        return locations;
    }

    public void setLocations(LocationTypeByProductResponse locations) {
        this.locations = locations;
    }
}
