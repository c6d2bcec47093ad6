package com.cyvavia.bean.response.productCategoryNewResponse;

import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category looked up by id: its name and one page of its products, with the total count.
 */
public class FindCategoryById implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("products")
    @Expose
    private ArrayList<Product> products;
    @SerializedName("totalProducts")
    @Expose
    private int totalProducts;

    public String getName() {
        return name;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public int getTotalProducts() {
        return totalProducts;
    }
}
