package com.cyvavia.bean.location;

/**
 * A delivery location type a product can go to: its code (locationType, e.g. "1" residence) and
 * display name (locationName).
 */
public class LocationTypeByProductModel {
    String locationType;
    String locationName;

    public String getLocationType() {
        return locationType;
    }

    public String getLocationName() {
        return locationName;
    }
}
