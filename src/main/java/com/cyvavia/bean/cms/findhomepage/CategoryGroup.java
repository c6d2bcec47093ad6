/*
 * Describes one category tile read from JSON through Gson: an image, a link, an untyped mobile
 * image, and title styling given as background colour, font colour, line height, padding,
 * position, text alignment and background transparency. Each field carries @SerializedName with
 * its JSON key, so Gson fills it only when that exact key is present. Every field is also marked
 * @Expose, so a Gson instance built to exclude unannotated fields still reads all of them.
 * CategoryTiles holds lists of these, and Entry collects them into top and middle category lists.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.cyvavia.bean.response.pageByUrlResponse.Image;
import com.cyvavia.bean.response.pageByUrlResponse.Link;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryGroup {

    /**
     * A boxed Double, so a missing key leaves it null rather than 0.0, and callers that unbox it
     * must check for null first.
     */
    @Expose
    @SerializedName("background_transparancy")
    private Double backgroundTransparancy;
    /**
     * Image and Link come from the pageByUrlResponse package, so changes to those classes alter
     * how this tile is parsed.
     */
    @Expose
    @SerializedName("image")
    private Image image;
    @Expose
    @SerializedName("link")
    private Link link;
    /**
     * Typed as Object, so Gson yields a map, list, string or number depending on the JSON, and
     * callers must inspect the type before use.
     */
    @Expose
    @SerializedName("mobile_image")
    private Object mobileImage;
    /**
     * Colour values are stored as raw strings; no format check is applied, so anything the JSON
     * holds reaches the caller.
     */
    @Expose
    @SerializedName("title_background_color")
    private String titleBackgroundColor;
    @Expose
    @SerializedName("title_font_color")
    private String titleFontColor;
    /**
     * Boxed like the transparency value, so it stays null when the JSON omits it.
     */
    @Expose
    @SerializedName("title_line_height")
    private Double titleLineHeight;
    /**
     * Padding is kept as text rather than a number, so units or several values in one string pass
     * through unparsed.
     */
    @Expose
    @SerializedName("title_padding")
    private String titlePadding;
    @Expose
    @SerializedName("title_position")
    private String titlePosition;
    @Expose
    @SerializedName("title_text_alignment")
    private String titleTextAlignment;

    /**
     * 
     * @return
     *     The backgroundTransparancy
     */
    public Double getBackgroundTransparancy() {
        return backgroundTransparancy;
    }

    /**
     * 
     * @param backgroundTransparancy
     *     The background_transparancy
     */
    public void setBackgroundTransparancy(Double backgroundTransparancy) {
        this.backgroundTransparancy = backgroundTransparancy;
    }

    /**
     * 
     * @return
     *     The image
     */
    public Image getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The image
     */
    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * 
     * @return
     *     The link
     */
    public Link getLink() {
        return link;
    }

    /**
     * 
     * @param link
     *     The link
     */
    public void setLink(Link link) {
        this.link = link;
    }

    /**
     * 
     * @return
     *     The mobileImage
     */
    public Object getMobileImage() {
        return mobileImage;
    }

    /**
     * 
     * @param mobileImage
     *     The mobile_image
     */
    public void setMobileImage(Object mobileImage) {
        this.mobileImage = mobileImage;
    }

    /**
     * 
     * @return
     *     The titleBackgroundColor
     */
    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    /**
     * 
     * @param titleBackgroundColor
     *     The title_background_color
     */
    public void setTitleBackgroundColor(String titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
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
     *     The titleLineHeight
     */
    public Double getTitleLineHeight() {
        return titleLineHeight;
    }

    /**
     * 
     * @param titleLineHeight
     *     The title_line_height
     */
    public void setTitleLineHeight(Double titleLineHeight) {
        this.titleLineHeight = titleLineHeight;
    }

    /**
     * 
     * @return
     *     The titlePadding
     */
    public String getTitlePadding() {
        return titlePadding;
    }

    /**
     * 
     * @param titlePadding
     *     The title_padding
     */
    public void setTitlePadding(String titlePadding) {
        this.titlePadding = titlePadding;
    }

    /**
     * 
     * @return
     *     The titlePosition
     */
    public String getTitlePosition() {
        return titlePosition;
    }

    /**
     * 
     * @param titlePosition
     *     The title_position
     */
    public void setTitlePosition(String titlePosition) {
        this.titlePosition = titlePosition;
    }

    /**
     * 
     * @return
     *     The titleTextAlignment
     */
    public String getTitleTextAlignment() {
        return titleTextAlignment;
    }

    /**
     * 
     * @param titleTextAlignment
     *     The title_text_alignment
     */
    public void setTitleTextAlignment(String titleTextAlignment) {
        this.titleTextAlignment = titleTextAlignment;
    }

}
