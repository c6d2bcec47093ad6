/*
 * The top-level Gson target of the findHomePage reply; getData returns null when the reply has no
 * "data" key.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GraphQL reply of findHomePage: {"data":{"findHomePage":...}}.
 */
public class FindHomePageResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
