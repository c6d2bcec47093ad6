/*
 * Gson-mapped banner with a name, one image and link, and a banner_group list of further
 * image-link pairs. It has getters only, so values come from deserialization, and any key absent
 * from the JSON leaves its field null.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner {

    @SerializedName("banner_group")
    @Expose
    private List<BannerGroup> bannerGroup;
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("link")
    @Expose
    private Link link;
    @SerializedName("name")
    @Expose
    private String name;

    public List<BannerGroup> getBannerGroup() {
        return bannerGroup;
    }

    public Image getImage() {
        return image;
    }

    public Link getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

}
