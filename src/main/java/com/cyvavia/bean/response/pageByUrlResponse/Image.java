/*
 * Describes a product image from the page-by-URL JSON and turns its stored path into an absolute
 * https address. Gson fills the fields from the keys in @SerializedName. getFullImagePath is the
 * only method that computes anything, reading path and, for bare paths, name.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Image implements Serializable {

    @SerializedName("snipeImagePath")
    @Expose
    private String snipeImagePath;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("path")
    @Expose
    private String path;

    /**
     * The snipe date fields and the snipe category image are untyped Object, so they hold whatever
     * Gson built from the JSON value and are not parsed here.
     */
    @SerializedName("snipeCategoryStartDate")
    @Expose
    private Object snipeCategoryStartDate;

    @SerializedName("snipeProductStartDate")
    @Expose
    private Object snipeProductStartDate;

    @SerializedName("snipeCategoryImage")
    @Expose
    private Object snipeCategoryImage;

    @SerializedName("snipe")
    @Expose
    private String snipe;

    @SerializedName("snipeProductEndDate")
    @Expose
    private Object snipeProductEndDate;

    /**
     * Remains null when the key is absent, so callers must null-check before iterating.
     */
    @SerializedName("additionalImages")
    @Expose
    private List<String> additionalImages = null;

    @SerializedName("altText")
    @Expose
    private Object altText;

    @SerializedName("snipeCategoryEndDate")
    @Expose
    private Object snipeCategoryEndDate;

    @SerializedName("name")
    @Expose
    private String name;

    public List<String> getAdditionalImages() {
        return additionalImages;
    }

    public Object getAltText() {
        return altText;
    }

    /**
     * Builds the address from path alone when path already carries a scheme; otherwise it uses
     * path plus name plus the x.jpg suffix. path must be non-null, or the first startsWith call
     * throws NullPointerException.
     */
    public String getFullImagePath(){
        StringBuilder imgUrl=new StringBuilder();

        if(path.startsWith("https://")) {
            imgUrl.append(path);
        } else if(path.startsWith("http://")){
            imgUrl.append("https://"+path.substring(7));
        } else {
            imgUrl.append("https://"+path);
            imgUrl.append(name);
            imgUrl.append("x.jpg");
        }
        return imgUrl.toString();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSnipe() {
        return snipe;
    }

    public Object getSnipeCategoryEndDate() {
        return snipeCategoryEndDate;
    }

    public Object getSnipeCategoryImage() {
        return snipeCategoryImage;
    }

    public Object getSnipeCategoryStartDate() {
        return snipeCategoryStartDate;
    }

    public String getSnipeImagePath() {
        return snipeImagePath;
    }

    public Object getSnipeProductEndDate() {
        return snipeProductEndDate;
    }

    public Object getSnipeProductStartDate() {
        return snipeProductStartDate;
    }

    public String getUrl() {
        return url;
    }

    public void setAdditionalImages(List<String> additionalImages) {
        this.additionalImages = additionalImages;
    }

    public void setAltText(Object altText) {
        this.altText = altText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSnipe(String snipe) {
        this.snipe = snipe;
    }

    public void setSnipeCategoryEndDate(Object snipeCategoryEndDate) {
        this.snipeCategoryEndDate = snipeCategoryEndDate;
    }

    public void setSnipeCategoryImage(Object snipeCategoryImage) {
        this.snipeCategoryImage = snipeCategoryImage;
    }

    public void setSnipeCategoryStartDate(Object snipeCategoryStartDate) {
        this.snipeCategoryStartDate = snipeCategoryStartDate;
    }

    public void setSnipeImagePath(String snipeImagePath) {
        this.snipeImagePath = snipeImagePath;
    }

    public void setSnipeProductEndDate(Object snipeProductEndDate) {
        this.snipeProductEndDate = snipeProductEndDate;
    }

    public void setSnipeProductStartDate(Object snipeProductStartDate) {
        this.snipeProductStartDate = snipeProductStartDate;
    }
}
