/*
 * Wraps a list of occasions; the getter returns the stored list itself, so changes made through it
 * change this response.
 */
package com.cyvavia.bean.cms.occasion;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftMessageOccasionResponse implements Serializable {
    public ArrayList<GiftOccasionModel> data;

    public ArrayList<GiftOccasionModel> getData() {
        return this.data;
    }

    public void setData(ArrayList<GiftOccasionModel> data) {
        this.data = data;
    }
}
