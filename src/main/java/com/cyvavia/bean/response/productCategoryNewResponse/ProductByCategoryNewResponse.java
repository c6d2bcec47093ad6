/*
 * Gson fills the one data field from the top-level "data" key of the category reply, and getData
 * hands it out unchanged, null when that key is missing.
 */
package com.cyvavia.bean.response.productCategoryNewResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * GraphQL reply of findCategoryById: {"data":{"findCategoryById":{...}}}.
 */
public class ProductByCategoryNewResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
