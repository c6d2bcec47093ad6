/*
 * Response holder pairing a success flag with a list of MyOffer entries; the list is stored and
 * returned as given, without copying or null checks.
 */
package com.cyvavia.bean.response;

import com.cyvavia.bean.MyOffer;

import java.util.List;

public class MyOfferResponse {
    boolean success;
    List<MyOffer> data;

    public List<MyOffer> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<MyOffer> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
