/*
 * Holds SEO copy from a page response: a flourish image and a list of markdown entries. Both are
 * left untyped as Object, so Gson keeps their raw JSON shape as maps, lists, strings or numbers.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeoCopy implements Serializable {

    @SerializedName("flourish_image")
    @Expose
    private Object flourishImage;
    @SerializedName("markdown")
    @Expose
    private List<Object> markdown = null;

    public Object getFlourishImage() {
        return flourishImage;
    }

    public List<Object> getMarkdown() {
        return markdown;
    }

    public void setFlourishImage(Object flourishImage) {
        this.flourishImage = flourishImage;
    }

    public void setMarkdown(List<Object> markdown) {
        this.markdown = markdown;
    }
}
