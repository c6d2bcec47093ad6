/*
 * Groups three image URL strings, for collection, grid and banner, passed together to the
 * constructor.
 */
package com.brabebex.androidapp2.model;

public class NewHomeImageUri {
    private String collectionImageUrl,gridImageUrl,bannerImageUrl;

    /**
     * Arguments run collection, grid, banner; the getter names carry no m prefix, unlike the
     * NewHome collection data classes.
     */
    public NewHomeImageUri(String collectionImageUrl, String gridImageUrl, String bannerImageUrl) {
        this.collectionImageUrl = collectionImageUrl;
        this.gridImageUrl = gridImageUrl;
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getCollectionImageUrl() {
        return collectionImageUrl;
    }

    public String getGridImageUrl() {
        return gridImageUrl;
    }

    /**
     * Each setter replaces one URL; nothing checks that the string is a well-formed URL.
     */
    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setCollectionImageUrl(String collectionImageUrl) {
        this.collectionImageUrl = collectionImageUrl;
    }

    public void setGridImageUrl(String gridImageUrl) {
        this.gridImageUrl = gridImageUrl;
    }



}
