package com.cyvavia.bean.response.radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The content of a radio host: its entries, null when the key is absent.
 */
public class Content {

    @Expose
    @SerializedName("entries")
    private List<Entry> entries;

    public List<Entry> getEntries() {
        return entries;
    }
}
