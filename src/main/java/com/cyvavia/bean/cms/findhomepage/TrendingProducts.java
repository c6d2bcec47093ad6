/*
 * Configures the trending products section: which category to draw products from, how many to
 * show, a title with its colour, and untyped viewport entries. The class only stores and returns
 * values from the CMS JSON, and it does not itself enforce any limit on products.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingProducts {

    /**
     * A single string that may hold either a numeric id or an identifier. Telling the two apart is
     * left to the caller.
     */
    @Expose
    @SerializedName("category_id_or_identifier")
    private String categoryIdOrIdentifier;
    /**
     * Boxed Integer that stays null when the key is absent. Assigning it to an int throws a
     * NullPointerException, and nothing here rejects zero or negative counts.
     */
    @Expose
    @SerializedName("number_of_products_to_show")
    private Integer numberOfProductsToShow;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("title_font_color")
    private String titleFontColor;
    /**
     * Elements are generic Gson values, as in Hero's viewport.
     */
    @Expose
    @SerializedName("viewport")
    private List<Object> viewport = null;

    public String getCategoryIdOrIdentifier() {
        return categoryIdOrIdentifier;
    }

    public Integer getNumberOfProductsToShow() {
        return numberOfProductsToShow;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleFontColor() {
        return titleFontColor;
    }

    public List<Object> getViewport() {
        return viewport;
    }

    public void setCategoryIdOrIdentifier(String categoryIdOrIdentifier) {
        this.categoryIdOrIdentifier = categoryIdOrIdentifier;
    }

    public void setNumberOfProductsToShow(Integer numberOfProductsToShow) {
        this.numberOfProductsToShow = numberOfProductsToShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    public void setViewport(List<Object> viewport) {
        this.viewport = viewport;
    }
}
