/*
 * The Gson target of the findAllOccasions reply; getData returns null when the "data" key is
 * missing.
 */
package com.cyvavia.bean.ocasion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GraphQL reply of findAllOccasions: {"data":{"findAllOccasions":...}}.
 */
public class FindAllOcasions {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
