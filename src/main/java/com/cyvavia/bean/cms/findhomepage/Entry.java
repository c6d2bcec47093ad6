/*
 * Models one home page entry read from JSON through Gson: a list of home blocks plus locale,
 * viewport selection, SEO data, title, uid and url. Derived getters walk homeBlocks in order to
 * pull out the gift finder, the trending products block that matches ApiConfig.trendingIdentifier,
 * the category tile groups split by max-per-row count, and every hero banner. Each of them
 * iterates homeBlocks directly, so that list must be set before any is called.
 */
package com.cyvavia.bean.cms.findhomepage;

import app.core2.ApiConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Entry {

    /**
     * Stays null when the JSON omits the key, and the derived getters below iterate it without a
     * null check.
     */
    @Expose
    @SerializedName("home_blocks")
    private List<HomeBlock> homeBlocks = null;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("select_viewport")
    private SelectViewport selectViewport;
    @Expose
    @SerializedName("seo")
    private Seo seo;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * 
     * @return
     *     The homeBlocks
     */
    public List<HomeBlock> getHomeBlocks() {
        return homeBlocks;
    }

    /**
     * 
     * @param homeBlocks
     *     The home_blocks
     */
    public void setHomeBlocks(List<HomeBlock> homeBlocks) {
        this.homeBlocks = homeBlocks;
    }

    /**
     * 
     * @return
     *     The locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * 
     * @param locale
     *     The locale
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * 
     * @return
     *     The selectViewport
     */
    public SelectViewport getSelectViewport() {
        return selectViewport;
    }

    /**
     * 
     * @param selectViewport
     *     The select_viewport
     */
    public void setSelectViewport(SelectViewport selectViewport) {
        this.selectViewport = selectViewport;
    }

    /**
     * 
     * @return
     *     The seo
     */
    public Seo getSeo() {
        return seo;
    }

    /**
     * 
     * @param seo
     *     The seo
     */
    public void setSeo(Seo seo) {
        this.seo = seo;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * 
     * @param uid
     *     The uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the first block's non-null gift finder; when no block has one, it returns a new
     * empty GiftFinder, so callers get an object rather than null.
     */
    public GiftFinder getGiftFinder() {
        GiftFinder giftFinder = new GiftFinder();
        for (HomeBlock homeBlock : homeBlocks) {
            if (homeBlock.getGiftFinder() != null) {
                giftFinder = homeBlock.getGiftFinder();
                break;
            }
        }
        return giftFinder;
    }

    /**
     * Falls back to a new empty TrendingProducts when no block matches, so the result is never
     * null.
     */
    public TrendingProducts getTrendingProducts() {

        TrendingProducts trendingProducts = new TrendingProducts();
        for (HomeBlock homeBlock : homeBlocks) {
            // The null check runs first, so getCategoryIdOrIdentifier is called only on blocks
            // that have trending products; the comparison ignores case, so "Trending" matches
            // "trending", and only the first matching block is returned.
            if (homeBlock.getTrendingProducts() != null && homeBlock.getTrendingProducts().getCategoryIdOrIdentifier().equalsIgnoreCase(ApiConfig.trendingIdentifier)) {
                trendingProducts = homeBlock.getTrendingProducts();
                break;
            }
        }
        return trendingProducts;
    }

    /**
     * Concatenates, in block order, the category groups of every tile block whose max-per-row is
     * 3. For blocks with counts 3, 2 and 3, the result holds the groups of the first and third
     * blocks.
     */
    public List<CategoryGroup> getTopCategories() {

        List<CategoryGroup> categoryGroups = new ArrayList<>();

        for (HomeBlock homeBlock : homeBlocks) {
            // maxPerRow is unboxed for ==, so each tile block reached here needs that value set,
            // and its group list must be non-null for addAll.
            if (homeBlock.getCategoryTiles() != null && homeBlock.getCategoryTiles().getMaxPerRow() == 3) {
                categoryGroups.addAll(homeBlock.getCategoryTiles().getCategoryGroup());
            }
        }

        return categoryGroups;
    }

    /**
     * Same walk as getTopCategories, but it keeps tile blocks whose max-per-row is 2; a block with
     * any other count goes into neither list.
     */
    public List<CategoryGroup> getMiddleCategories() {

        List<CategoryGroup> categoryGroups = new ArrayList<>();

        for (HomeBlock homeBlock : homeBlocks) {
            if (homeBlock.getCategoryTiles() != null && homeBlock.getCategoryTiles().getMaxPerRow() == 2) {
                categoryGroups.addAll(homeBlock.getCategoryTiles().getCategoryGroup());
            }
        }

        return categoryGroups;
    }

    /**
     * Collects every non-null hero in block order, so the result is empty when no block has one
     * and can hold several banners.
     */
    public List<Hero> getAllBannerImage() {
        List<Hero> hero = new ArrayList<>();
        for (HomeBlock homeBlock : homeBlocks) {
            if (homeBlock.getHero() != null) {
                hero.add(homeBlock.getHero());
            }

        }
        return hero;
    }

}
