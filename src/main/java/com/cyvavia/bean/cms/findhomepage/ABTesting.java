/*
 * Maps an A/B testing JSON object onto a unique id and a variant through Gson annotations.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ABTesting {

    @Expose
    @SerializedName("unique_id")
    private String uniqueId;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a string, a number as Double,
     * an object as a map, or an array as a list.
     */
    @Expose
    @SerializedName("variant")
    private Object variant;

    /**
     * 
     * @return
     *     The uniqueId
     */
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * 
     * @param uniqueId
     *     The unique_id
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * 
     * @return
     *     The variant
     */
    public Object getVariant() {
        return variant;
    }

    /**
     * 
     * @param variant
     *     The variant
     */
    public void setVariant(Object variant) {
        this.variant = variant;
    }

}
