/*
 * Holds six strings for one event: category, action and label, a collection id and name, and cd.
 */
package com.brabebex.androidapp2.model;

public class VDayEventCDModel {
    /**
     * None of the six fields is final, so any setter can overwrite a value given to the
     * constructor.
     */
    private String collectionId;
    private String collectionName;
    private String eventAction;
    private String eventCategory;
    private String eventLabel;
    private String cd;

    /**
     * Parameter order differs from field order: category, action, label, collectionId,
     * collectionName, cd. All are strings, so a swap compiles silently.
     */
    public VDayEventCDModel(String eventCategory, String eventAction, String eventLabel,String collectionId,String collectionName,String cd) {
        this.collectionId = collectionId;
        this.collectionName = collectionName;
        this.eventAction = eventAction;
        this.eventCategory = eventCategory;
        this.eventLabel = eventLabel;
        this.cd = cd;
    }

    /**
     * Accessors add an m after get or set, and the cd pair is spelled in capitals as getmCD and
     * setmCD.
     */
    public String getmCD() {
        return cd;
    }

    public void setmCD(String cd) {
        this.cd = cd;

    }

    public String getmCollectionId() {
        return collectionId;
    }

    public void setmCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getmCollectionName() {
        return collectionName;
    }

    public void setmCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getmEventAction() {
        return eventAction;
    }

    public void setmEventAction(String eventAction) {
        this.eventAction = eventAction;
    }

    public String getmEventCategory() {
        return eventCategory;
    }

    public void setmEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getmEventLabel() {
        return eventLabel;
    }

    public void setmEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }
}
