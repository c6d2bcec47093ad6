/*
 * Maps a gift finder JSON object through Gson onto a list of references and an untyped viewport
 * list. Entry returns one of these from its home blocks, or a new empty instance when none is
 * found.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftFinder {

    /**
     * Stays null both when the JSON omits the key and on the empty instance Entry creates, so
     * callers must check it before iterating.
     */
    @Expose
    @SerializedName("gift_finder_reference")
    private List<GiftFinderReference> giftFinderReference = null;
    @Expose
    @SerializedName("viewport")
    private List<Object> viewport = null;

    /**
     * 
     * @return
     *     The giftFinderReference
     */
    public List<GiftFinderReference> getGiftFinderReference() {
        return giftFinderReference;
    }

    /**
     * 
     * @param giftFinderReference
     *     The gift_finder_reference
     */
    public void setGiftFinderReference(List<GiftFinderReference> giftFinderReference) {
        this.giftFinderReference = giftFinderReference;
    }

    /**
     * 
     * @return
     *     The viewport
     */
    public List<Object> getViewport() {
        return viewport;
    }

    /**
     * 
     * @param viewport
     *     The viewport
     */
    public void setViewport(List<Object> viewport) {
        this.viewport = viewport;
    }

}
