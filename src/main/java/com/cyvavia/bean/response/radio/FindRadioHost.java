/*
 * Result of a radio host lookup. It holds brand, locale and environment as text, one Content
 * object, and three collections of a single CategoryCollection type for the main, feature and
 * listener-favorites groups. Each field is read from a camelCase JSON key of the same name, and
 * each accessor only gets or sets its own field.
 */
package com.cyvavia.bean.response.radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FindRadioHost {

    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("content")
    private Content content;
    @Expose
    @SerializedName("environment")
    private String environment;
    /**
     * featureCollection, listenerFavoritesCollection and mainCollection share one type, so code
     * that reads one group can read the others the same way. Each stays null when its key is
     * missing.
     */
    @Expose
    @SerializedName("featureCollection")
    private CategoryCollection featureCollection;
    @Expose
    @SerializedName("listenerFavoritesCollection")
    private CategoryCollection listenerFavoritesCollection;
    /**
     * Entry has its own "locale" key. This bean stores only this value and never compares it with
     * any entry's locale.
     */
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("mainCollection")
    private CategoryCollection mainCollection;

    public String getBrand() {
        return brand;
    }

    public Content getContent() {
        return content;
    }

    public String getEnvironment() {
        return environment;
    }

    public CategoryCollection getFeatureCollection() {
        return featureCollection;
    }

    public CategoryCollection getListenerFavoritesCollection() {
        return listenerFavoritesCollection;
    }

    public String getLocale() {
        return locale;
    }

    public CategoryCollection getMainCollection() {
        return mainCollection;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setFeatureCollection(CategoryCollection featureCollection) {
        this.featureCollection = featureCollection;
    }

    public void setListenerFavoritesCollection(CategoryCollection listenerFavoritesCollection) {
        this.listenerFavoritesCollection = listenerFavoritesCollection;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMainCollection(CategoryCollection mainCollection) {
        this.mainCollection = mainCollection;
    }

}
