/*
 * Describes one personalization line by number, character limit and label.
 * Personalization.getLineString reads lineNumber and maxChars from each entry to build its summary
 * string.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Line {

    /**
     * Boxed Integer, so a missing key leaves null, which getLineString prints as the text null.
     */
    @SerializedName("lineNumber")
    @Expose
    private Integer lineNumber;
    @SerializedName("maxChars")
    @Expose
    private Integer maxChars;

    @SerializedName("label")
    @Expose
    private String label;

    public String getLabel() {
        return label;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }

    public Integer getMaxChars() {
        return maxChars;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setMaxChars(Integer maxChars) {
        this.maxChars = maxChars;
    }
}
