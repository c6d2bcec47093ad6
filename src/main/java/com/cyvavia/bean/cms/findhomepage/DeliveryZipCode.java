package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The zip code field of the home page's gift finder: its label.
 */
public class DeliveryZipCode {

    @Expose
    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }
}
