/*
 * One radio host entry read from JSON. The JSON keys are snake_case, and @SerializedName maps each
 * one to a camelCase field. Renaming a Java field is therefore harmless, but changing an
 * annotation string breaks the mapping. Besides plain text values, an entry names a banner image,
 * refers to three collections by id and lists alternate host names.
 */
package com.cyvavia.bean.response.radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Entry {

    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * This is a primitive, so a missing "active" key reads as false, the same as an explicit
     * false. Its getter is isActive, not getActive.
     */
    @Expose
    @SerializedName("active")
    private boolean active;
    @Expose
    @SerializedName("station")
    private String station;
    @Expose
    @SerializedName("host_code")
    private String hostCode;
    /**
     * This stays null, not an empty list, when the key is absent, so callers that iterate it must
     * check it first.
     */
    @Expose
    @SerializedName("host_alias")
    private List<String> hostAlias = null;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("offer")
    private String offer;
    @Expose
    @SerializedName("banner_image_name")
    private String bannerImageName;
    /**
     * The main, feature and listener-favorites collections are plain id strings here.
     * FindRadioHost carries collections with matching names as full CategoryCollection objects.
     */
    @Expose
    @SerializedName("main_collection_id")
    private String mainCollectionId;
    @Expose
    @SerializedName("feature_collection_id")
    private String featureCollectionId;
    @Expose
    @SerializedName("listener_favorites_collection_id")
    private String listenerFavoritesCollectionId;

    public String getBannerImageName() {
        return bannerImageName;
    }

    public String getFeatureCollectionId() {
        return featureCollectionId;
    }

    public List<String> getHostAlias() {
        return hostAlias;
    }

    public String getHostCode() {
        return hostCode;
    }

    public String getListenerFavoritesCollectionId() {
        return listenerFavoritesCollectionId;
    }

    public String getLocale() {
        return locale;
    }

    public String getMainCollectionId() {
        return mainCollectionId;
    }

    public String getOffer() {
        return offer;
    }

    public String getStation() {
        return station;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBannerImageName(String bannerImageName) {
        this.bannerImageName = bannerImageName;
    }

    public void setFeatureCollectionId(String featureCollectionId) {
        this.featureCollectionId = featureCollectionId;
    }

    public void setHostAlias(List<String> hostAlias) {
        this.hostAlias = hostAlias;
    }

    public void setHostCode(String hostCode) {
        this.hostCode = hostCode;
    }

    public void setListenerFavoritesCollectionId(String listenerFavoritesCollectionId) {
        this.listenerFavoritesCollectionId = listenerFavoritesCollectionId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMainCollectionId(String mainCollectionId) {
        this.mainCollectionId = mainCollectionId;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
