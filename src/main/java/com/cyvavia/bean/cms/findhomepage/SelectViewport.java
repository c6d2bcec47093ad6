/*
 * Wraps a single viewport list of strings read by Gson. It is null when the JSON has no "viewport"
 * key.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectViewport {

    @Expose
    @SerializedName("viewport")
    private List<String> viewport = null;

    public List<String> getViewport() {
        return viewport;
    }

    public void setViewport(List<String> viewport) {
        this.viewport = viewport;
    }
}
