/*
 * Holds the gift-finder inputs that one content block can carry: a delivery date, a delivery ZIP
 * code and an occasion. Gson fills these fields from the JSON keys named in each @SerializedName.
 * A key missing from the JSON leaves its field null, so a block usually sets only some of the
 * three.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftFinderBlock {

    /**
     * GiftFinderReference.getDeliveryDate and getOccasionList read these fields through the
     * getters and skip any block where the field is null.
     */
    @Expose
    @SerializedName("delivery_date")
    private DeliveryDate deliveryDate;
    @Expose
    @SerializedName("delivery_zip_code")
    private DeliveryZipCode deliveryZipCode;
    @Expose
    @SerializedName("occasion")
    private Occasion occasion;

    public DeliveryDate getDeliveryDate() {
        return deliveryDate;
    }

    public DeliveryZipCode getDeliveryZipCode() {
        return deliveryZipCode;
    }

    public Occasion getOccasion() {
        return occasion;
    }

    public void setDeliveryDate(DeliveryDate deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryZipCode(DeliveryZipCode deliveryZipCode) {
        this.deliveryZipCode = deliveryZipCode;
    }

    public void setOccasion(Occasion occasion) {
        this.occasion = occasion;
    }
}
