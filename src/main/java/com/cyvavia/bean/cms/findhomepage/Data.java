/*
 * Wraps the findHomePage JSON object so Gson can map an object holding that key onto FindHomePage.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("findHomePage")
    private FindHomePage findHomePage;

    /**
     * 
     * @return
     *     The findHomePage
     */
    public FindHomePage getFindHomePage() {
        return findHomePage;
    }

    /**
     * 
     * @param findHomePage
     *     The findHomePage
     */
    public void setFindHomePage(FindHomePage findHomePage) {
        this.findHomePage = findHomePage;
    }

}
