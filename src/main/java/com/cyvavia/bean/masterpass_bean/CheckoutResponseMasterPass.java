/*
 * Middle layer of the checkout reply: holds the "Checkout" object and a source identifier, both
 * filled by Gson from the JSON.
 */
package com.cyvavia.bean.masterpass_bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutResponseMasterPass {
    @Expose
    @SerializedName("Checkout")
    private CheckoutMasterPass checkout;
    /**
     * Bound to the key spelled exactly "SouceID"; changing the annotation value changes which JSON
     * key is read.
     */
    @Expose
    @SerializedName("SouceID")
    private String souceID;

    public CheckoutMasterPass getCheckout() {
        return checkout;
    }

    public String getSouceID() {
        return souceID;
    }

    public void setCheckout(CheckoutMasterPass checkout) {
        this.checkout = checkout;
    }

    public void setSouceID(String souceID) {
        this.souceID = souceID;
    }

}
