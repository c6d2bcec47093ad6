/*
 * Carries the hero banner section of the home page as Gson reads it. That covers the headline and
 * body text, their font colours and font types, the button text, the desktop image and link, a
 * mobile image and a viewport list. The getters and setters only store and return values, and
 * nothing is checked or converted here.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.cyvavia.bean.response.pageByUrlResponse.Image;
import com.cyvavia.bean.response.pageByUrlResponse.Link;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Hero {

    @Expose
    @SerializedName("headline")
    private String headline;
    /**
     * Colour and font values are kept as the raw strings from the CMS, so any format checking has
     * to happen where they are used.
     */
    @Expose
    @SerializedName("headline_font_color")
    private String headlineFontColor;
    @Expose
    @SerializedName("headline_font_type")
    private String headlineFontType;
    @Expose
    @SerializedName("hero_button_text")
    private String heroButtonText;
    /**
     * Uses the Image and Link types from the page-by-URL response package, so this section shares
     * the image and link structure of that response.
     */
    @Expose
    @SerializedName("hero_image")
    private Image heroImage;
    @Expose
    @SerializedName("hero_link")
    private Link heroLink;
    @Expose
    @SerializedName("hero_text_font_color")
    private String heroTextFontColor;
    @Expose
    @SerializedName("hero_text_font_type")
    private String heroTextFontType;
    /**
     * Raw markdown text as stored in the CMS. This class does not render or escape it.
     */
    @Expose
    @SerializedName("markdown")
    private String markdown;
    /**
     * Declared as Object, so Gson gives it its generic shape: a map for a JSON object, a String,
     * Double or Boolean for a primitive, or null. Callers have to cast or inspect it.
     */
    @Expose
    @SerializedName("mobile_hero_image")
    private Object mobileHeroImage;
    /**
     * Elements are untyped, unlike SelectViewport's List<String>, so each entry is whatever
     * generic value Gson produced for that JSON element.
     */
    @Expose
    @SerializedName("viewport")
    private List<Object> viewport = null;

    public String getHeadline() {
        return headline;
    }

    public String getHeadlineFontColor() {
        return headlineFontColor;
    }

    public String getHeadlineFontType() {
        return headlineFontType;
    }

    public String getHeroButtonText() {
        return heroButtonText;
    }

    public Image getHeroImage() {
        return heroImage;
    }

    public Link getHeroLink() {
        return heroLink;
    }

    public String getHeroTextFontColor() {
        return heroTextFontColor;
    }

    public String getHeroTextFontType() {
        return heroTextFontType;
    }

    public String getMarkdown() {
        return markdown;
    }

    public Object getMobileHeroImage() {
        return mobileHeroImage;
    }

    public List<Object> getViewport() {
        return viewport;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHeadlineFontColor(String headlineFontColor) {
        this.headlineFontColor = headlineFontColor;
    }

    public void setHeadlineFontType(String headlineFontType) {
        this.headlineFontType = headlineFontType;
    }

    public void setHeroButtonText(String heroButtonText) {
        this.heroButtonText = heroButtonText;
    }

    public void setHeroImage(Image heroImage) {
        this.heroImage = heroImage;
    }

    public void setHeroLink(Link heroLink) {
        this.heroLink = heroLink;
    }

    public void setHeroTextFontColor(String heroTextFontColor) {
        this.heroTextFontColor = heroTextFontColor;
    }

    public void setHeroTextFontType(String heroTextFontType) {
        this.heroTextFontType = heroTextFontType;
    }

    public void setMarkdown(String markdown) {
        this.markdown = markdown;
    }

    public void setMobileHeroImage(Object mobileHeroImage) {
        this.mobileHeroImage = mobileHeroImage;
    }

    public void setViewport(List<Object> viewport) {
        this.viewport = viewport;
    }
}
