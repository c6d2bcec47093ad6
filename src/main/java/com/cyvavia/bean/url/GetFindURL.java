/*
 * Gson sets data from the reply's top-level "data" key; getData returns it, null when absent.
 */
package com.cyvavia.bean.url;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GraphQL reply of findURL: {"data":{"findURL":...}}.
 */
public class GetFindURL {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
