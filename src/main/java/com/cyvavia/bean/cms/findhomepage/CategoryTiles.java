/*
 * Groups category tiles read from JSON through Gson: a list of CategoryGroup items, a max-per-row
 * count, a title with its font colour, and an untyped viewport list. Entry decides which tile
 * blocks feed its top and middle category lists by comparing the max-per-row count.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryTiles {

    /**
     * Stays null when the JSON omits the key; Entry passes this list to ArrayList.addAll, which
     * throws NullPointerException on null.
     */
    @Expose
    @SerializedName("category_group")
    private List<CategoryGroup> categoryGroup = null;
    /**
     * Entry compares this value with == after unboxing: 3 puts the block's groups in the top list,
     * 2 in the middle list, and any other value in neither; a null here makes that unboxing throw.
     */
    @Expose
    @SerializedName("max_per_row")
    private Integer maxPerRow;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("title_font_color")
    private String titleFontColor;
    /**
     * Elements are untyped, so Gson fills them with strings, numbers, maps or lists as the JSON
     * dictates.
     */
    @Expose
    @SerializedName("viewport")
    private List<Object> viewport = null;

    /**
     * 
     * @return
     *     The categoryGroup
     */
    public List<CategoryGroup> getCategoryGroup() {
        return categoryGroup;
    }

    /**
     * 
     * @param categoryGroup
     *     The category_group
     */
    public void setCategoryGroup(List<CategoryGroup> categoryGroup) {
        this.categoryGroup = categoryGroup;
    }

    /**
     * 
     * @return
     *     The maxPerRow
     */
    public Integer getMaxPerRow() {
        return maxPerRow;
    }

    /**
     * 
     * @param maxPerRow
     *     The max_per_row
     */
    public void setMaxPerRow(Integer maxPerRow) {
        this.maxPerRow = maxPerRow;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The titleFontColor
     */
    public String getTitleFontColor() {
        return titleFontColor;
    }

    /**
     * 
     * @param titleFontColor
     *     The title_font_color
     */
    public void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    /**
     * 
     * @return
     *     The viewport
     */
    public List<Object> getViewport() {
        return viewport;
    }

    /**
     * 
     * @param viewport
     *     The viewport
     */
    public void setViewport(List<Object> viewport) {
        this.viewport = viewport;
    }

}
