/*
 * Holds a named price layout with a price range format string and per-viewport data, filled by
 * Gson from the JSON keys with no logic of its own.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PriceLayout implements Serializable {

    /**
     * Stays null when the key is absent.
     */
    @SerializedName("viewport")
    @Expose
    private List<Viewport> viewport = null;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Kept as the raw format string; nothing here applies it to a price.
     */
    @SerializedName("price_range_format")
    @Expose
    private String priceRangeFormat;

    public String getName() {
        return name;
    }

    public String getPriceRangeFormat() {
        return priceRangeFormat;
    }

    public List<Viewport> getViewport() {
        return viewport;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceRangeFormat(String priceRangeFormat) {
        this.priceRangeFormat = priceRangeFormat;
    }

    public void setViewport(List<Viewport> viewport) {
        this.viewport = viewport;
    }
}
