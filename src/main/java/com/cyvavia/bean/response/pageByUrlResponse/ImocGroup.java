/*
 * Holds one entry of the imoc_group array: display settings, text copy, images, per-viewport data
 * and a nested OfferSection. Gson fills it from the JSON keys in @SerializedName, and callers use
 * the getters and setters directly; nothing is computed or checked.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImocGroup implements Serializable {

    /**
     * The color is kept as the raw JSON string, and no format is checked.
     */
    @SerializedName("background_color")
    @Expose
    private String backgroundColor;

    /**
     * Layout and image are untyped Object, so they hold whatever JSON shape Gson decoded, while
     * legacyImage below is a plain String.
     */
    @SerializedName("layout")
    @Expose
    private Object layout;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("header")
    @Expose
    private String header;

    /**
     * copy and readMoreCopy are stored as separate strings and exposeCopy is a separate flag;
     * nothing here links them.
     */
    @SerializedName("copy")
    @Expose
    private String copy;

    @SerializedName("read_more_copy")
    @Expose
    private String readMoreCopy;

    @SerializedName("image")
    @Expose
    private Object image;

    @SerializedName("legacy_image")
    @Expose
    private String legacyImage;

    /**
     * Each entry is a Viewport object, and the list stays null when the key is absent.
     */
    @SerializedName("viewport")
    @Expose
    private List<Viewport> viewport = null;

    /**
     * This flag and showSameDayCutoffTimes are primitive, so a missing key leaves them false.
     */
    @SerializedName("expose_copy")
    @Expose
    private boolean exposeCopy;

    @SerializedName("show_same_day_cutoff_times")
    @Expose
    private boolean showSameDayCutoffTimes;

    /**
     * Kept as a raw String; no parsing happens here.
     */
    @SerializedName("imported_data")
    @Expose
    private String importedData;

    /**
     * Nested OfferSection object, null when the JSON has no offer_section key.
     */
    @SerializedName("offer_section")
    @Expose
    private OfferSection offerSection;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCopy() {
        return copy;
    }

    public String getHeader() {
        return header;
    }

    public Object getImage() {
        return image;
    }

    public String getImportedData() {
        return importedData;
    }

    public Object getLayout() {
        return layout;
    }

    public String getLegacyImage() {
        return legacyImage;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored reference, so changes made through it affect this group.
     */
    public OfferSection getOfferSection() {
        return offerSection;
    }

    public String getReadMoreCopy() {
        return readMoreCopy;
    }

    public List<Viewport> getViewport() {
        return viewport;
    }

    public boolean isExposeCopy() {
        return exposeCopy;
    }

    public boolean isShowSameDayCutoffTimes() {
        return showSameDayCutoffTimes;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }

    public void setExposeCopy(boolean exposeCopy) {
        this.exposeCopy = exposeCopy;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setImportedData(String importedData) {
        this.importedData = importedData;
    }

    public void setLayout(Object layout) {
        this.layout = layout;
    }

    public void setLegacyImage(String legacyImage) {
        this.legacyImage = legacyImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferSection(OfferSection offerSection) {
        this.offerSection = offerSection;
    }

    public void setReadMoreCopy(String readMoreCopy) {
        this.readMoreCopy = readMoreCopy;
    }

    public void setShowSameDayCutoffTimes(boolean showSameDayCutoffTimes) {
        this.showSameDayCutoffTimes = showSameDayCutoffTimes;
    }

    public void setViewport(List<Viewport> viewport) {
        this.viewport = viewport;
    }
}
