/*
 * Innermost layer of the nesting: keeps the LocationTypeByProductModel items under location, null
 * until set and returned by reference rather than copied.
 */
package com.cyvavia.bean.response.locationbyproduct;

import com.cyvavia.bean.location.LocationTypeByProductModel;

import java.util.List;

public class LocationTypeByProductResponse {

    List<LocationTypeByProductModel> location;

    public List<LocationTypeByProductModel> getLocation() {
        return location;
    }

    public void setLocation(List<LocationTypeByProductModel> location) {
        this.location = location;
    }
}
