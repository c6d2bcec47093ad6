/*
 * Holds the list under the "findAllOccasions" key; when that key is absent Gson leaves the list
 * null, so callers must check before iterating.
 */
package com.cyvavia.bean.ocasion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @Expose
    @SerializedName("findAllOccasions")
    private List<Ocasion> findAllOccasions = null;

    public List<Ocasion> getFindAllOccasions() {
        return findAllOccasions;
    }

    public void setFindAllOccasions(List<Ocasion> findAllOccasions) {
        this.findAllOccasions = findAllOccasions;
    }

}
