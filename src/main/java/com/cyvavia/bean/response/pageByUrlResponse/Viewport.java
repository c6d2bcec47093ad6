/*
 * Describes a viewport reference from a page response: a uid with its content type uid, a locale,
 * a title and a list of selected string values. ProductLayout and SideRailBanner each hold a list
 * of these to say where they apply.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Viewport implements Serializable {


    @SerializedName("uid")
    @Expose
    private String uid;
    /**
     * Bound to the JSON key _content_type_uid; the leading underscore appears only in the key, not
     * in the Java name.
     */
    @SerializedName("_content_type_uid")
    @Expose
    private String contentTypeUid;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("select")
    @Expose
    private List<String> select = null;
    @SerializedName("title")
    @Expose
    private String title;

    public String getContentTypeUid() {
        return contentTypeUid;
    }

    public String getLocale() {
        return locale;
    }

    public List<String> getSelect() {
        return select;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setContentTypeUid(String contentTypeUid) {
        this.contentTypeUid = contentTypeUid;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSelect(List<String> select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
