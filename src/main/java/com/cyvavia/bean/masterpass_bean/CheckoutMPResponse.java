/*
 * Top-level Gson target for a checkout reply: the JSON object's "CheckoutResponse" key is read
 * into a CheckoutResponseMasterPass, which holds the checkout details.
 */
package com.cyvavia.bean.masterpass_bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutMPResponse {
    @Expose
    @SerializedName("CheckoutResponse")
    private CheckoutResponseMasterPass checkoutResponse;

    public CheckoutResponseMasterPass getCheckoutResponse() {
        return checkoutResponse;
    }

    public void setCheckoutResponse(CheckoutResponseMasterPass checkoutResponse) {
        this.checkoutResponse = checkoutResponse;
    }

}
