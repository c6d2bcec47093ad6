/*
 * Gson data holder for one category carousel, with a name, a title, a title colour, a loosely
 * typed viewport list and the CarouselGroup entries, each bound to its JSON key by SerializedName
 * and kept under Expose.
 */
package com.cyvavia.bean.cms.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryCarousels {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title_font_color")
    @Expose
    private String titleFontColor;
    /**
     * Elements stay untyped, so Gson turns each JSON item into a map, list, String, Double or
     * Boolean by its shape.
     */
    @SerializedName("viewport")
    @Expose
    private List<Object> viewport = null;
    /**
     * Starts null and stays null when the key is absent, so getCarouselGroup and getViewport can
     * return null rather than an empty list.
     */
    @SerializedName("carousel_group")
    @Expose
    private List<CarouselGroup> carouselGroup = null;

    public List<CarouselGroup> getCarouselGroup() {
        return carouselGroup;
    }

    public String getName() {
        return name;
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

    public void setCarouselGroup(List<CarouselGroup> carouselGroup) {
        this.carouselGroup = carouselGroup;
    }

    public void setName(String name) {
        this.name = name;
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
