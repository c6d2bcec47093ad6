package com.cyvavia.bean.response.radio;

import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A collection of the radio page (main, feature or listener favourites): its name, legacy id and
 * products.
 */
public class CategoryCollection {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("legacyId")
    private String legacyId;
    @Expose
    @SerializedName("products")
    private List<Product> products;

    public String getName() {
        return name;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public List<Product> getProducts() {
        return products;
    }
}
