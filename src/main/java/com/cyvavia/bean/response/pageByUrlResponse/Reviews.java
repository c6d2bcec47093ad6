/*
 * Maps the review summary of a response and holds only the total_reviews count. Because the field
 * is a primitive int, the count reads as 0 when the key is missing.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reviews implements Serializable {

    @SerializedName("total_reviews")
    @Expose
    private int totalReviews;

    public int getTotalReviews() {
        return totalReviews;
    }

    public void setTotalReviews(int totalReviews) {
        this.totalReviews = totalReviews;
    }
}
