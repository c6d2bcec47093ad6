/*
 * Collects app-wide settings as text: a call-us value, a store locator value, prefixes for banner
 * and tile image URLs, and several switches for the sign-in buttons, guided navigation, the
 * earliest delivery date and wrapped products. Every value is stored and returned exactly as set,
 * so the code that reads a switch decides what it means, for example by comparing it with an
 * expected word.
 */
package com.cyvavia.bean.cms.othersetting;

import java.io.Serializable;

public class OtherSettingsModel implements Serializable {
    /**
     * Holds the same number as the occasion model; it must stay fixed while this class's fields
     * change so that stored copies still deserialize.
     */
    private static final long serialVersionUID = 8234725986143484813L;
    private String call_us;
    /**
     * Switches are strings rather than booleans, so null, empty and unexpected text all reach
     * callers unchanged.
     */
    private String earliest_delivery_date_switch;
    private String facebook_signin_button;
    private String forced_guided_nav_switch;
    private String google_signin_button;
    /**
     * Only the prefix is kept here; no method of this class joins it to an image name.
     */
    private String prefix_banner_images_url;
    private String prefix_tile_images_url;
    /**
     * Kept as a bare string with no format check, like call_us above it.
     */
    private String store_locator;
    private String wrap_up_product_switch;

    public String getCall_us() {
        return this.call_us;
    }

    public String getEarliest_delivery_date_switch() {
        return this.earliest_delivery_date_switch;
    }

    public String getFacebook_signin_button() {
        return this.facebook_signin_button;
    }

    public String getForced_guided_nav_switch() {
        return this.forced_guided_nav_switch;
    }

    public String getGoogle_signin_button() {
        return this.google_signin_button;
    }

    public String getPrefix_banner_images_url() {
        return this.prefix_banner_images_url;
    }

    public String getPrefix_tile_images_url() {
        return this.prefix_tile_images_url;
    }

    public String getStore_locator() {
        return this.store_locator;
    }

    public String getWrap_up_product_switch() {
        return this.wrap_up_product_switch;
    }

    public void setCall_us(String call_us) {
        this.call_us = call_us;
    }

    public void setEarliest_delivery_date_switch(String earliest_delivery_date_switch) {
        this.earliest_delivery_date_switch = earliest_delivery_date_switch;
    }

    public void setFacebook_signin_button(String facebook_signin_button) {
        this.facebook_signin_button = facebook_signin_button;
    }

    public void setForced_guided_nav_switch(String forced_guided_nav_switch) {
        this.forced_guided_nav_switch = forced_guided_nav_switch;
    }

    public void setGoogle_signin_button(String google_signin_button) {
        this.google_signin_button = google_signin_button;
    }

    public void setPrefix_banner_images_url(String prefix_banner_images_url) {
        this.prefix_banner_images_url = prefix_banner_images_url;
    }

    public void setPrefix_tile_images_url(String prefix_tile_images_url) {
        this.prefix_tile_images_url = prefix_tile_images_url;
    }

    public void setStore_locator(String store_locator) {
        this.store_locator = store_locator;
    }

    public void setWrap_up_product_switch(String wrap_up_product_switch) {
        this.wrap_up_product_switch = wrap_up_product_switch;
    }
}
