/*
 * Top-level radio reply: the "data" payload and an "errors" list, both filled by Gson through
 * their annotated keys.
 */
package com.cyvavia.bean.response.radio;

import com.cyvavia.service.order.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class RadioOfferModel {

    @Expose
    @SerializedName("data")
    private Data data;
    /**
     * This stays null unless the reply contains "errors", and data may likewise be null, so
     * callers should check both.
     */
    @Expose
    @SerializedName("errors")
    private List<Error> errors = null;

    public Data getData() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

}
