/*
 * The Gson target of the findCategoryPageByUrl reply; getData returns null when the reply has no
 * "data" key.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * GraphQL reply of findCategoryPageByUrl: {"data":{"findCategoryPageByUrl":{...}}}.
 */
public class PageByUrlResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
