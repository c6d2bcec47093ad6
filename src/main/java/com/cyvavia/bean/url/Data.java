/*
 * Gson binding for a response wrapper whose single "findURL" field holds the nested FindURL
 * object, reached through plain accessors.
 */
package com.cyvavia.bean.url;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("findURL")
    @Expose
    private FindURL findURL;

    public FindURL getFindURL() {
        return findURL;
    }

    public void setFindURL(FindURL findURL) {
        this.findURL = findURL;
    }
}
