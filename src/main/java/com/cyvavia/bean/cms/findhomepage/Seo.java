/*
 * Holds the page SEO settings: keywords, meta description, page title, a searchable flag and an
 * untyped "og" list. All of them are filled by Gson and returned as stored.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Seo {

    @Expose
    @SerializedName("keywords")
    private String keywords;
    @Expose
    @SerializedName("meta_description")
    private String metaDescription;
    /**
     * Entries are generic Gson values such as maps or primitives, so readers must cast them.
     */
    @Expose
    @SerializedName("og")
    private List<Object> og = null;
    @Expose
    @SerializedName("page_title")
    private String pageTitle;
    /**
     * Boxed Boolean that stays null when the key is absent. Unboxing it directly, as in if
     * (getSeoSearchable()), throws a NullPointerException in that case.
     */
    @Expose
    @SerializedName("seo_searchable")
    private Boolean seoSearchable;

    public String getKeywords() {
        return keywords;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public List<Object> getOg() {
        return og;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public Boolean getSeoSearchable() {
        return seoSearchable;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setOg(List<Object> og) {
        this.og = og;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setSeoSearchable(Boolean seoSearchable) {
        this.seoSearchable = seoSearchable;
    }
}
