/*
 * Holds one selectable occasion option: a code, a display name and a value, all kept as raw
 * strings. GiftFinderReference.getOccasionList collects these from every block into one flat list
 * without removing duplicates.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OccasionOptionGroup {

    /**
     * No uniqueness is enforced, so two groups may share a code.
     */
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("option_name")
    private String optionName;
    @Expose
    @SerializedName("option_value")
    private String optionValue;

    public String getCode() {
        return code;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}
