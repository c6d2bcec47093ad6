/*
 * Gson binding for the "vanity" object, holding a redirect type and a URL as plain strings that
 * nothing here parses or checks.
 */
package com.cyvavia.bean.url;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vanity {
    @SerializedName("redirectType")
    @Expose
    private String redirectType;
    @SerializedName("url")
    @Expose
    private String url;

    public String getRedirectType() {
        return redirectType;
    }

    public String getUrl() {
        return url;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
