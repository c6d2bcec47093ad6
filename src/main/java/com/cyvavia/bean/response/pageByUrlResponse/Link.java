package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A CMS link: the target address and its title. Home page heroes and category tiles use it too.
 */
public class Link implements Serializable {

    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("title")
    @Expose
    private String title;

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }
}
