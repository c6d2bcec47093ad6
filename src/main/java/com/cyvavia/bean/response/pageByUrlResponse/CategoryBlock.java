/*
 * One block of a category page, combining a banner, an imoc section and a side_rail_banner, each
 * mapped by Gson from the key in its annotation and null when that key is missing.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryBlock implements Serializable {

    @SerializedName("banner")
    @Expose
    private Banner banner;
    @SerializedName("imoc")
    @Expose
    private Imoc imoc;
    @SerializedName("side_rail_banner")
    @Expose
    private SideRailBanner sideRailBanner;

    public Banner getBanner() {
        return banner;
    }

    public Imoc getImoc() {
        return imoc;
    }

    public SideRailBanner getSideRailBanner() {
        return sideRailBanner;
    }

    /**
     * Only imoc and sideRailBanner have setters; banner has none, so outside code obtains it only
     * through deserialization.
     */
    public void setImoc(Imoc imoc) {
        this.imoc = imoc;
    }

    public void setSideRailBanner(SideRailBanner sideRailBanner) {
        this.sideRailBanner = sideRailBanner;
    }
}
