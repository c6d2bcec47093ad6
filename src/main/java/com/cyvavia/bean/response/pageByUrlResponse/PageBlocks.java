/*
 * Wraps the banners object; having only a getter, its field is filled by reflection such as Gson.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageBlocks  {

    @SerializedName("banners")
    @Expose
    private Banners banners;

    public Banners getBanners() {
        return banners;
    }
}
