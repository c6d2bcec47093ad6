package com.cyvavia.bean.product.searchProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GraphQL envelope of a product search: the "data" object, null when absent.
 */
public class ProductResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
