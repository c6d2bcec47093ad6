package com.brabebex.androidapp2.model;

import java.io.Serializable;

/**
 * One contact's upcoming birthday or anniversary: the contact id, display name, the date as shown,
 * the number of days until it (as text) and the event type. Passed between screens as a
 * Serializable extra.
 */
public class BdayAnniversaryModel implements Serializable {

    private String id;
    private String name;
    private String date;
    private String datedeff;
    private String type;

    public BdayAnniversaryModel(String id, String name, String date, String datedeff, String type) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.datedeff = datedeff;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDatedeff() {
        return datedeff;
    }

    public String getType() {
        return type;
    }
}
