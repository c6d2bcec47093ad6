/*
 * Pairs a passport status string with a list of passport products, exposed through accessors whose
 * names differ from the fields they read.
 */
package com.cyvavia.bean.cms.passport;

import java.io.Serializable;
import java.util.ArrayList;

public class PassportPageModel implements Serializable {
    /**
     * Starts as an empty list, so the getter returns a non-null list until null is passed to the
     * setter.
     */
    private ArrayList<PassportProductModel> android = new ArrayList<>();
    private String android_passport_status;

    public ArrayList<PassportProductModel> getPaasportProducts() {
        return this.android;
    }

    public String getStatus() {
        return this.android_passport_status;
    }

    public void setPaasportProducts(ArrayList<PassportProductModel> android) {
        this.android = android;
    }

    public void setStatus(String android_passport_status) {
        this.android_passport_status = android_passport_status;
    }
}
