/*
 * One image with its link inside a banner's banner_group list; it is read-only and filled by Gson
 * through the image and link keys.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerGroup {

    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("link")
    @Expose
    private Link link;

    public Image getImage() {
        return image;
    }

    public Link getLink() {
        return link;
    }

}
