/*
 * Gson binding for the "findURL" object. It maps code and type strings plus a nested Vanity by
 * their JSON keys, with plain getters and setters.
 */
package com.cyvavia.bean.url;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FindURL {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Gson leaves this null when the JSON has no "vanity" key, so callers must check it before
     * reading the redirect type or URL.
     */
    @SerializedName("vanity")
    @Expose
    private Vanity vanity;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public Vanity getVanity() {
        return vanity;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVanity(Vanity vanity) {
        this.vanity = vanity;
    }
}
