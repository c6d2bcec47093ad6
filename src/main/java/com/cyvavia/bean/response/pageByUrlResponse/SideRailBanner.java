/*
 * Describes one side-rail banner from a page response: an image, a link, a title, some imported
 * data and the list of viewports it targets. Gson fills each field from its JSON key, and the
 * nested Image, Link and Viewport types carry the detail.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SideRailBanner implements Serializable {

    /**
     * This stays null, not empty, when the response omits the viewport key.
     */
    @SerializedName("viewport")
    @Expose
    private List<Viewport> viewport = null;
    @SerializedName("image")
    @Expose
    private Image image;
    /**
     * Read from the imported_data key as a single string, with no further parsing here.
     */
    @SerializedName("imported_data")
    @Expose
    private String importedData;
    @SerializedName("link")
    @Expose
    private Link link;
    @SerializedName("title")
    @Expose
    private String title;

    public Image getImage() {
        return image;
    }

    public String getImportedData() {
        return importedData;
    }

    public Link getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public List<Viewport> getViewport() {
        return viewport;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setImportedData(String importedData) {
        this.importedData = importedData;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewport(List<Viewport> viewport) {
        this.viewport = viewport;
    }
}
