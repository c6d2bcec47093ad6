/*
 * Holds one category page entry as Gson maps it from JSON. It carries identity fields (uid, code,
 * name, title, url, locale), display flags, SEO data, price and product layouts, page and category
 * blocks, and guided navigation. Each of the 26 fields has a getter, and all but pageBlocks also
 * have a setter. List fields are initialised to null and stay so when their key is absent, and it
 * implements Serializable for Java serialization.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Entry implements Serializable{

    /**
     * Primitive boolean flags such as active, show_filters and skip_add_ons read false when their
     * key is missing, because Gson sets only fields it finds. For example, {"show_filters": true}
     * alone gives isShowFilters() true and isActive() false.
     */
    @SerializedName("active")
    @Expose
    private boolean active;
    /**
     * List<Object> fields take Gson's generic values per element: JSON objects become maps,
     * numbers become Double and strings stay String, so readers must check types before casting.
     */
    @SerializedName("add_on_group_reference")
    @Expose
    private List<Object> addOnGroupReference = null;
    @SerializedName("category_blocks")
    @Expose
    private List<CategoryBlock> categoryBlocks = null;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * country is typed Object, so a JSON string arrives as String and a JSON object as a map;
     * callers must test its runtime type.
     */
    @SerializedName("country")
    @Expose
    private Object country;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("filter_facet_group_reference")
    @Expose
    private List<Object> filterFacetGroupReference = null;
    @SerializedName("guided_nav")
    @Expose
    private GuidedNav guidedNav;
    @SerializedName("legacy_data")
    @Expose
    private LegacyData legacyData;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("movie_download_upsell")
    @Expose
    private MovieDownloadUpsell movieDownloadUpsell;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * pageBlocks has a getter but no setter, so outside code obtains page blocks only from
     * deserialization.
     */
    @SerializedName("page_blocks")
    @Expose
    private List<PageBlocks> pageBlocks = null;
    @SerializedName("price_layout")
    @Expose
    private List<PriceLayout> priceLayout = null;
    @SerializedName("product_layout")
    @Expose
    private List<ProductLayout> productLayout = null;
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    @SerializedName("seo")
    @Expose
    private Seo seo;
    @SerializedName("seo_copy")
    @Expose
    private SeoCopy seoCopy;
    @SerializedName("show_filters")
    @Expose
    private boolean showFilters;
    @SerializedName("show_movie_download_upsell")
    @Expose
    private boolean showMovieDownloadUpsell;
    @SerializedName("show_upper_nav_text")
    @Expose
    private boolean showUpperNavText;
    @SerializedName("skip_add_ons")
    @Expose
    private boolean skipAddOns;
    @SerializedName("subcollections")
    @Expose
    private List<Object> subcollections = null;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Getters return the held list itself, not a copy, so edits through a returned list change
     * this entry; each may be null when its key was absent.
     */
    public List<Object> getAddOnGroupReference() {
        return addOnGroupReference;
    }

    public List<CategoryBlock> getCategoryBlocks() {
        return categoryBlocks;
    }

    public String getCode() {
        return code;
    }

    public Object getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public List<Object> getFilterFacetGroupReference() {
        return filterFacetGroupReference;
    }

    public GuidedNav getGuidedNav() {
        return guidedNav;
    }

    public LegacyData getLegacyData() {
        return legacyData;
    }

    public String getLocale() {
        return locale;
    }

    public MovieDownloadUpsell getMovieDownloadUpsell() {
        return movieDownloadUpsell;
    }

    public String getName() {
        return name;
    }

    public List<PageBlocks> getPageBlocks() {
        return pageBlocks;
    }

    public List<PriceLayout> getPriceLayout() {
        return priceLayout;
    }

    public List<ProductLayout> getProductLayout() {
        return productLayout;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public Seo getSeo() {
        return seo;
    }

    public SeoCopy getSeoCopy() {
        return seoCopy;
    }

    public List<Object> getSubcollections() {
        return subcollections;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isShowFilters() {
        return showFilters;
    }

    public boolean isShowMovieDownloadUpsell() {
        return showMovieDownloadUpsell;
    }

    public boolean isShowUpperNavText() {
        return showUpperNavText;
    }

    public boolean isSkipAddOns() {
        return skipAddOns;
    }

    /**
     * Setters replace fields without checks or copying; a null list passed in stays null, so
     * readers of the getters must handle null.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddOnGroupReference(List<Object> addOnGroupReference) {
        this.addOnGroupReference = addOnGroupReference;
    }

    public void setCategoryBlocks(List<CategoryBlock> categoryBlocks) {
        this.categoryBlocks = categoryBlocks;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilterFacetGroupReference(List<Object> filterFacetGroupReference) {
        this.filterFacetGroupReference = filterFacetGroupReference;
    }

    public void setGuidedNav(GuidedNav guidedNav) {
        this.guidedNav = guidedNav;
    }

    public void setLegacyData(LegacyData legacyData) {
        this.legacyData = legacyData;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMovieDownloadUpsell(MovieDownloadUpsell movieDownloadUpsell) {
        this.movieDownloadUpsell = movieDownloadUpsell;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceLayout(List<PriceLayout> priceLayout) {
        this.priceLayout = priceLayout;
    }

    public void setProductLayout(List<ProductLayout> productLayout) {
        this.productLayout = productLayout;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSeo(Seo seo) {
        this.seo = seo;
    }

    public void setSeoCopy(SeoCopy seoCopy) {
        this.seoCopy = seoCopy;
    }

    public void setShowFilters(boolean showFilters) {
        this.showFilters = showFilters;
    }

    public void setShowMovieDownloadUpsell(boolean showMovieDownloadUpsell) {
        this.showMovieDownloadUpsell = showMovieDownloadUpsell;
    }

    public void setShowUpperNavText(boolean showUpperNavText) {
        this.showUpperNavText = showUpperNavText;
    }

    public void setSkipAddOns(boolean skipAddOns) {
        this.skipAddOns = skipAddOns;
    }

    public void setSubcollections(List<Object> subcollections) {
        this.subcollections = subcollections;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
