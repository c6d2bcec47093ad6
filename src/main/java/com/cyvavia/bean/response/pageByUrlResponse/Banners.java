/*
 * Wraps the JSON banner array as a list of Banner, left null when that key is absent.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banners {

    @SerializedName("banner")
    @Expose
    private List<Banner> banner;

    public List<Banner> getBanner() {
        return banner;
    }
}
