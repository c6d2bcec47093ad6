package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One price of a product or SKU: its type ("list" or "sale") and value.
 */
public class Price implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private double value;

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
