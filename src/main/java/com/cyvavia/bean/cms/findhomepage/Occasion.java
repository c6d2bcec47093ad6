/*
 * Maps an occasion picker: a title plus its list of option groups.
 * GiftFinderReference.getOccasionList appends that list for every block.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Occasion {

    /**
     * Null when the JSON key is absent, and getOccasionList would then throw inside addAll, so the
     * array must be present whenever an occasion is.
     */
    @Expose
    @SerializedName("occasion_option_group")
    private List<OccasionOptionGroup> occasionOptionGroup = null;
    @Expose
    @SerializedName("title")
    private String title;

    public List<OccasionOptionGroup> getOccasionOptionGroup() {
        return occasionOptionGroup;
    }

    public String getTitle() {
        return title;
    }

    public void setOccasionOptionGroup(List<OccasionOptionGroup> occasionOptionGroup) {
        this.occasionOptionGroup = occasionOptionGroup;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
