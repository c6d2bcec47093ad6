/*
 * Holds an offer flag and an untyped list of offer copy entries, filled by Gson. ImocGroup
 * references it through its offer_section key.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OfferSection implements Serializable {

    /**
     * Primitive, so false when the key is missing.
     */
    @SerializedName("show_offer_details")
    @Expose
    private boolean showOfferDetails;

    /**
     * Entries stay untyped Objects, and the list is null when absent.
     */
    @SerializedName("offer_copy")
    @Expose
    private List<Object> offerCopy = null;

    public List<Object> getOfferCopy() {
        return offerCopy;
    }

    public boolean isShowOfferDetails() {
        return showOfferDetails;
    }

    public void setOfferCopy(List<Object> offerCopy) {
        this.offerCopy = offerCopy;
    }

    public void setShowOfferDetails(boolean showOfferDetails) {
        this.showOfferDetails = showOfferDetails;
    }
}
