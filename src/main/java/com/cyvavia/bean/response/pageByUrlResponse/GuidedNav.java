/*
 * Carries the guided-navigation block of a page-by-URL response as a plain data holder. Gson maps
 * each JSON key named in @SerializedName onto a field, and callers read or overwrite values
 * through the getters and setters, with no validation or derived values.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuidedNav implements Serializable {

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives here, such as a map, list,
     * string, number or boolean, and callers must check the type before use.
     */
    @SerializedName("modal_image")
    @Expose
    private Object modalImage;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("override_title")
    @Expose
    private String overrideTitle;

    @SerializedName("override_location_type")
    @Expose
    private List<Object> overrideLocationType = null;

    /**
     * Primitive flag, so it reads false whenever the key is missing from the JSON, as does
     * showGuidedNav below.
     */
    @SerializedName("lock")
    @Expose
    private boolean lock;

    @SerializedName("show_guided_nav")
    @Expose
    private boolean showGuidedNav;

    public Object getModalImage() {
        return modalImage;
    }

    public List<Object> getOverrideLocationType() {
        return overrideLocationType;
    }

    public String getOverrideTitle() {
        return overrideTitle;
    }

    public String getType() {
        return type;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isShowGuidedNav() {
        return showGuidedNav;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setModalImage(Object modalImage) {
        this.modalImage = modalImage;
    }

    public void setOverrideLocationType(List<Object> overrideLocationType) {
        this.overrideLocationType = overrideLocationType;
    }

    public void setOverrideTitle(String overrideTitle) {
        this.overrideTitle = overrideTitle;
    }

    public void setShowGuidedNav(boolean showGuidedNav) {
        this.showGuidedNav = showGuidedNav;
    }

    public void setType(String type) {
        this.type = type;
    }
}
