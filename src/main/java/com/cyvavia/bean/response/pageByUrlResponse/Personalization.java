/*
 * Holds personalization settings: template, default design, indicator and a list of Line entries.
 * getLineString flattens those lines into a compact number-maxChars string.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Personalization {

    @SerializedName("personalizationTemplate")
    @Expose
    private String personalizationTemplate;
    @SerializedName("personalizationDefDesign")
    @Expose
    private String personalizationDefDesign;
    @SerializedName("indicator")
    @Expose
    private String indicator;
    @SerializedName("lines")
    @Expose
    private List<Line> lines = null;

    /**
     * Returns the String field typed as Object, so callers needing text must cast it.
     */
    public Object getIndicator() {
        return indicator;
    }

    /**
     * Joins each line as lineNumber-maxChars, comma separated and in list order. Lines (1,20) and
     * (2,15) give 1-20,2-15, and an empty list gives the empty string. lines must be non-null,
     * since size() is called on it without a check.
     */
    public String getLineString() {
        String lineString="";
        if(lines.size()>0){
            for (int i=0;i<lines.size();i++) {
                // The empty-string test picks out the first element, which needs no leading comma.
                // Any entry yields non-empty text, even null-null, so every later entry gets the
                // comma.
                if(lineString.equals("")){
                    lineString=lines.get(i).getLineNumber()+"-"+lines.get(i).getMaxChars();
                }else{
                    lineString=lineString+","+lines.get(i).getLineNumber()+"-"+lines.get(i).getMaxChars();
                }
            }
        }
        return lineString;
    }

    public List<Line> getLines() {
        return lines;
    }

    public String getPersonalizationDefDesign() {
        return personalizationDefDesign;
    }

    public String getPersonalizationTemplate() {
        return personalizationTemplate;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public void setPersonalizationDefDesign(String personalizationDefDesign) {
        this.personalizationDefDesign = personalizationDefDesign;
    }

    public void setPersonalizationTemplate(String personalizationTemplate) {
        this.personalizationTemplate = personalizationTemplate;
    }
}
