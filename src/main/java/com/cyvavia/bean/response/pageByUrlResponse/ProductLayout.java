/*
 * Holds one product layout entry that Gson reads from JSON: a layout name, a products-per-row
 * count and the viewports it applies to. Each field is bound to its snake_case key through
 * @SerializedName.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductLayout implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This is a primitive, so it reads as 0 when the key is missing.
     */
    @SerializedName("products_per_row")
    @Expose
    private int productsPerRow;
    @SerializedName("viewport")
    @Expose
    private List<Viewport> viewport = null;

    public String getName() {
        return name;
    }

    public int getProductsPerRow() {
        return productsPerRow;
    }

    public List<Viewport> getViewport() {
        return viewport;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductsPerRow(int productsPerRow) {
        this.productsPerRow = productsPerRow;
    }

    public void setViewport(List<Viewport> viewport) {
        this.viewport = viewport;
    }
}
