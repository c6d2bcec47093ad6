/*
 * Holds the two strings mapped from the wcs_identifier and wcs_category_id keys. Gson fills them,
 * and the class exposes only getters and setters with no conversion, so both stay null when their
 * keys are missing.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LegacyData implements Serializable {

    @SerializedName("wcs_identifier")
    @Expose
    private String wcsIdentifier;

    @SerializedName("wcs_category_id")
    @Expose
    private String wcsCategoryId;

    public String getWcsCategoryId() {
        return wcsCategoryId;
    }

    public String getWcsIdentifier() {
        return wcsIdentifier;
    }

    public void setWcsCategoryId(String wcsCategoryId) {
        this.wcsCategoryId = wcsCategoryId;
    }

    public void setWcsIdentifier(String wcsIdentifier) {
        this.wcsIdentifier = wcsIdentifier;
    }
}
