/*
 * Wraps the imoc_group array of the response in a list of ImocGroup entries that Gson fills; the
 * list stays null when the key is absent, and the class adds no logic.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Imoc implements Serializable {

    @SerializedName("imoc_group")
    @Expose
    private List<ImocGroup> imocGroup = null;

    public List<ImocGroup> getImocGroup() {
        return imocGroup;
    }

    public void setImocGroup(List<ImocGroup> imocGroup) {
        this.imocGroup = imocGroup;
    }
}
