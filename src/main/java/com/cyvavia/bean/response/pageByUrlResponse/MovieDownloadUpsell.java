/*
 * Carries an upsell block with an icon, a title and a product list, filled by Gson with no added
 * logic.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MovieDownloadUpsell implements Serializable {

    /**
     * Untyped, so the icon holds whatever JSON shape was decoded.
     */
    @SerializedName("icon")
    @Expose
    private Object icon;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Products are kept as untyped Objects, and the list stays null when the key is absent.
     */
    @SerializedName("products")
    @Expose
    private List<Object> products = null;

    public Object getIcon() {
        return icon;
    }

    public List<Object> getProducts() {
        return products;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setProducts(List<Object> products) {
        this.products = products;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
