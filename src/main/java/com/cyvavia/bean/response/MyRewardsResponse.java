/*
 * Response holder pairing a success flag with a list of MyRewards entries; the list is stored and
 * returned as given, without copying or null checks.
 */
package com.cyvavia.bean.response;

import com.cyvavia.bean.MyRewards;

import java.util.List;

public class MyRewardsResponse {

    boolean success;
    List<MyRewards> data;

    public List<MyRewards> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<MyRewards> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
