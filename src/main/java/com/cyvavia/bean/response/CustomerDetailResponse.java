/*
 * Response holder pairing a success flag with one CustomerDetail payload; the plain getters and
 * setters do no checking, defaulting or copying.
 */
package com.cyvavia.bean.response;

import com.cyvavia.bean.CustomerDetail;

public class CustomerDetailResponse {
    boolean success;
    CustomerDetail data;

    public CustomerDetail getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(CustomerDetail data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
