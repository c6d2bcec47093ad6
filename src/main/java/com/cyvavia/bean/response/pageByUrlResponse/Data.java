/*
 * Top-level data object of the page-by-URL reply: Gson maps the findCategoryPageByUrl key to one
 * FindCategoryPageByUrl, through which callers reach the page content.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("findCategoryPageByUrl")
    @Expose
    private FindCategoryPageByUrl findCategoryPageByUrl;

    public FindCategoryPageByUrl getFindCategoryPageByUrl() {
        return findCategoryPageByUrl;
    }

    public void setFindCategoryPageByUrl(FindCategoryPageByUrl findCategoryPageByUrl) {
        this.findCategoryPageByUrl = findCategoryPageByUrl;
    }
}
