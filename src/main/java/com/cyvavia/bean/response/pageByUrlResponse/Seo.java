/*
 * Holds the SEO block of a page response as parsed by Gson: breadcrumb entries, keywords, meta
 * description, page title and a searchable flag. Each field is tied to its snake_case JSON key.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Seo implements Serializable {

    /**
     * Typed as List<Object>, so each breadcrumb entry arrives as whatever Gson builds for it,
     * usually a map for a JSON object.
     */
    @SerializedName("breadcrumb")
    @Expose
    private List<Object> breadcrumb = null;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    @SerializedName("meta_description")
    @Expose
    private String metaDescription;
    @SerializedName("page_title")
    @Expose
    private String pageTitle;
    /**
     * This is a primitive boolean, so an absent key reads as false.
     */
    @SerializedName("seo_searchable")
    @Expose
    private boolean seoSearchable;

    public List<Object> getBreadcrumb() {
        return breadcrumb;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * The getter uses the is- prefix for a boolean, unlike the get- prefix on the other fields.
     */
    public boolean isSeoSearchable() {
        return seoSearchable;
    }

    public void setBreadcrumb(List<Object> breadcrumb) {
        this.breadcrumb = breadcrumb;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setSeoSearchable(boolean seoSearchable) {
        this.seoSearchable = seoSearchable;
    }
}
