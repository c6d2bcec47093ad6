/*
 * Binds the JSON keys image, link and mobile_image of one carousel entry to three Gson fields;
 * Expose keeps each one when Gson skips unannotated fields.
 */
package com.cyvavia.bean.cms.home;

import com.cyvavia.bean.response.pageByUrlResponse.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarouselGroup {

    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("link")
    @Expose
    private com.cyvavia.bean.response.pageByUrlResponse.Link link;
    /**
     * As an Object, Gson fills this by the JSON shape: a map for an object, a list for an array, a
     * Double for a number.
     */
    @SerializedName("mobile_image")
    @Expose
    private Object mobileImage;

    public Image getImage() {
        return image;
    }

    public com.cyvavia.bean.response.pageByUrlResponse.Link getLink() {
        return link;
    }

    public Object getMobileImage() {
        return mobileImage;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setLink(com.cyvavia.bean.response.pageByUrlResponse.Link link) {
        this.link = link;
    }

    public void setMobileImage(Object mobileImage) {
        this.mobileImage = mobileImage;
    }
}
