/*
 * Maps the gift-finder reference entry from the CMS JSON, with its colours, title, locale and a
 * list of GiftFinderBlock entries, through Gson field annotations. Two derived getters flatten the
 * blocks for callers. getDeliveryDate picks one delivery date across all blocks, and
 * getOccasionList merges the occasion option groups of every block into one list. Both loop over
 * giftFinderBlocks, so that list must be set, by Gson or by setGiftFinderBlocks, before either
 * getter is called.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiftFinderReference {

    @Expose
    @SerializedName("a_b_testing")
    private ABTesting aBTesting;
    @Expose
    @SerializedName("background_color")
    private String backgroundColor;
    @Expose
    @SerializedName("button_background_color")
    private String buttonBackgroundColor;
    @Expose
    @SerializedName("button_text_color")
    private String buttonTextColor;
    @Expose
    @SerializedName("_content_type_uid")
    private String contentTypeUid;
    /**
     * Stays null when the JSON has no "gift_finder_blocks" key. The two derived getters then throw
     * a NullPointerException when their for-each loop starts.
     */
    @Expose
    @SerializedName("gift_finder_blocks")
    private List<GiftFinderBlock> giftFinderBlocks = null;
    @Expose
    @SerializedName("image")
    private Object image;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("text_color")
    private String textColor;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("uid")
    private String uid;

    public ABTesting getABTesting() {
        return aBTesting;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getContentTypeUid() {
        return contentTypeUid;
    }

    /**
     * Walks every block and keeps overwriting the result, so the last block with a non-null
     * delivery date wins. For blocks [date A], [occasion], [date B] it returns date B. If no block
     * has a date, it returns a freshly built DeliveryDate instead of null, so callers need no null
     * check.
     */
    public DeliveryDate getDeliveryDate() {
        DeliveryDate deliveryDate = new DeliveryDate();

        for (GiftFinderBlock giftFinderBlock : giftFinderBlocks) {
            if (giftFinderBlock.getDeliveryDate() != null) {
                deliveryDate = giftFinderBlock.getDeliveryDate();
            }
        }
        return deliveryDate;
    }

    public List<GiftFinderBlock> getGiftFinderBlocks() {
        return giftFinderBlocks;
    }

    public Object getImage() {
        return image;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Builds a new list on each call by appending each block's option groups in block order.
     * Nothing is removed: blocks holding groups [g1, g2] and [g2] give [g1, g2, g2]. A block whose
     * occasion has a null group list makes addAll throw, so each present Occasion needs its
     * "occasion_option_group" array.
     */
    public List<OccasionOptionGroup> getOccasionList() {
        List<OccasionOptionGroup> occasionOptionGroupList = new ArrayList<>();

        for (GiftFinderBlock giftFinderBlock : giftFinderBlocks) {
            if (giftFinderBlock.getOccasion() != null) {
                occasionOptionGroupList.addAll(giftFinderBlock.getOccasion().getOccasionOptionGroup());
            }
        }
        return occasionOptionGroupList;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setABTesting(ABTesting aBTesting) {
        this.aBTesting = aBTesting;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setContentTypeUid(String contentTypeUid) {
        this.contentTypeUid = contentTypeUid;
    }

    public void setGiftFinderBlocks(List<GiftFinderBlock> giftFinderBlocks) {
        this.giftFinderBlocks = giftFinderBlocks;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
