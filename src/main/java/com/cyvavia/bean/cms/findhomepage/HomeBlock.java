/*
 * Represents one entry of the home page's block list. Each of the five fields matches one section
 * type: category carousels, category tiles, gift finder, hero and trending products. Gson sets
 * only the fields whose keys appear in the JSON, so any getter may return null.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.cyvavia.bean.cms.home.CategoryCarousels;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeBlock {

    /**
     * CategoryCarousels comes from the home package, while the other four section types share this
     * package.
     */
    @Expose
    @SerializedName("category_carousels")
    private CategoryCarousels categoryCarousels;
    @Expose
    @SerializedName("category_tiles")
    private CategoryTiles categoryTiles;
    @Expose
    @SerializedName("gift_finder")
    private GiftFinder giftFinder;
    @Expose
    @SerializedName("hero")
    private Hero hero;
    @Expose
    @SerializedName("trending_products")
    private TrendingProducts trendingProducts;

    /**
     * Callers test each getter for null to find out which section or sections a given block holds.
     */
    public CategoryCarousels getCategoryCarousels() {
        return categoryCarousels;
    }

    public CategoryTiles getCategoryTiles() {
        return categoryTiles;
    }

    public GiftFinder getGiftFinder() {
        return giftFinder;
    }

    public Hero getHero() {
        return hero;
    }

    public TrendingProducts getTrendingProducts() {
        return trendingProducts;
    }

    public void setCategoryCarousels(CategoryCarousels categoryCarousels) {
        this.categoryCarousels = categoryCarousels;
    }

    public void setCategoryTiles(CategoryTiles categoryTiles) {
        this.categoryTiles = categoryTiles;
    }

    public void setGiftFinder(GiftFinder giftFinder) {
        this.giftFinder = giftFinder;
    }

    public void setHero(Hero hero) {
        this.hero = hero;
    }

    public void setTrendingProducts(TrendingProducts trendingProducts) {
        this.trendingProducts = trendingProducts;
    }
}
