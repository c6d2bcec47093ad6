package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category page: its CMS content (entries with banners and page blocks) and the category with
 * the products listed for the request's zip, date, location type, sort and page.
 */
public class FindCategoryPageByUrl implements Serializable {

    @SerializedName("content")
    @Expose
    private Content content;
    @SerializedName("category")
    @Expose
    private Category category;

    public Content getContent() {
        return content;
    }

    public Category getCategory() {
        return category;
    }
}
