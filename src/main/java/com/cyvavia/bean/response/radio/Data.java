/*
 * Payload of the radio reply. It holds only the host result read from the "findRadioHost" key,
 * which stays null when that key is absent.
 */
package com.cyvavia.bean.response.radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Data {

    @Expose
    @SerializedName("findRadioHost")
    private FindRadioHost findRadioHost;

    public FindRadioHost getFindRadioHost() {
        return findRadioHost;
    }

    public void setFindRadioHost(FindRadioHost findRadioHost) {
        this.findRadioHost = findRadioHost;
    }

}
