/*
 * Describes delivery-date options read from JSON through Gson: a label, how many dates to show,
 * whether to show a calendar, and a list of cut-off entries. Four derived getters split that list
 * by the size of each entry's day list, treating a five-day entry as the weekday group and a
 * two-day entry as the weekend group. All four iterate todayCutOffTime directly, so it must be set
 * before any of them is called.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDate {

    @Expose
    @SerializedName("label")
    private String label;
    /**
     * A boxed Integer, so it stays null when the key is missing.
     */
    @Expose
    @SerializedName("number_of_dates_to_show")
    private Integer numberOfDatesToShow;
    @Expose
    @SerializedName("show_calendar")
    private Boolean showCalendar;
    /**
     * Stays null when the JSON omits the key, and iterating a null list in the derived getters
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("today_cut_off_time")
    private List<TodayCutOffTime> todayCutOffTime = null;

    /**
     * 
     * @return
     *     The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 
     * @param label
     *     The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 
     * @return
     *     The numberOfDatesToShow
     */
    public Integer getNumberOfDatesToShow() {
        return numberOfDatesToShow;
    }

    /**
     * 
     * @param numberOfDatesToShow
     *     The number_of_dates_to_show
     */
    public void setNumberOfDatesToShow(Integer numberOfDatesToShow) {
        this.numberOfDatesToShow = numberOfDatesToShow;
    }

    /**
     * 
     * @return
     *     The showCalendar
     */
    public Boolean getShowCalendar() {
        return showCalendar;
    }

    /**
     * 
     * @param showCalendar
     *     The show_calendar
     */
    public void setShowCalendar(Boolean showCalendar) {
        this.showCalendar = showCalendar;
    }

    /**
     * 
     * @return
     *     The todayCutOffTime
     */
    public List<TodayCutOffTime> getTodayCutOffTime() {
        return todayCutOffTime;
    }

    /**
     * 
     * @param todayCutOffTime
     *     The today_cut_off_time
     */
    public void setTodayCutOffTime(List<TodayCutOffTime> todayCutOffTime) {
        this.todayCutOffTime = todayCutOffTime;
    }

    /**
     * Returns the cut-off time of the first entry listing exactly five days, or an empty string
     * when none does. With a five-day entry and a two-day entry, this returns the five-day entry's
     * time.
     */
    public String getWeekCutOfTime() {
        String cutOffTime = "";
        for (TodayCutOffTime cutOff : todayCutOffTime) {
            // Matches by count only, so an entry with seven days or one day is skipped; if two
            // five-day entries exist, only the first is used.
            if (cutOff.getDaysOfWeek().size() == 5) {
                cutOffTime = cutOff.getCutoffTime();
                break;
            }
        }
        return cutOffTime;
    }

    /**
     * Copies the first five-day entry's days into a new list, so changing the result leaves the
     * model unchanged; returns an empty list when no entry matches.
     */
    public List<String> getWeekDays() {

        List<String> days = new ArrayList<>();

        for (TodayCutOffTime cutOff : todayCutOffTime) {
            if (cutOff.getDaysOfWeek().size() == 5) {
                days.addAll(cutOff.getDaysOfWeek());
                break;
            }
        }
        return days;
    }

    /**
     * Same search as getWeekCutOfTime, but for the first entry listing exactly two days.
     */
    public String getWeekEndCutOfTime() {
        String cutOffTime = "";
        for (TodayCutOffTime cutOff : todayCutOffTime) {
            if (cutOff.getDaysOfWeek().size() == 2) {
                cutOffTime = cutOff.getCutoffTime();
                break;
            }
        }

        return cutOffTime;
    }

    /**
     * Copies the days of the first two-day entry into a fresh list, or returns an empty list when
     * none exists.
     */
    public List<String> getWeekEndDays() {

        List<String> days = new ArrayList<>();
        for (TodayCutOffTime cutOff : todayCutOffTime) {
            if (cutOff.getDaysOfWeek().size() == 2) {
                days.addAll(cutOff.getDaysOfWeek());
                break;
            }


        }

        return days;
    }

}
