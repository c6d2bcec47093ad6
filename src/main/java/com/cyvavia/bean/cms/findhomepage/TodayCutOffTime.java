/*
 * Pairs a same-day cutoff time with the days of the week it applies to. Both values are kept as
 * the strings Gson read, and nothing here parses or checks them.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayCutOffTime {

    @Expose
    @SerializedName("cutoff_time")
    private String cutoffTime;
    /**
     * Null, not empty, when the JSON has no "days_of_week" key.
     */
    @Expose
    @SerializedName("days_of_week")
    private List<String> daysOfWeek = null;

    public String getCutoffTime() {
        return cutoffTime;
    }

    public List<String> getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setCutoffTime(String cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public void setDaysOfWeek(List<String> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }
}
