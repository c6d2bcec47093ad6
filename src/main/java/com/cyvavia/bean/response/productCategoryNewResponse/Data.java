/*
 * Wraps the data object of a category response, whose only member is the findCategoryById result.
 * Callers reach the category through getFindCategoryById.
 */
package com.cyvavia.bean.response.productCategoryNewResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("findCategoryById")
    @Expose
    private FindCategoryById findCategoryById;

    public FindCategoryById getFindCategoryById() {
        return findCategoryById;
    }

    public void setFindCategoryById(FindCategoryById findCategoryById) {
        this.findCategoryById = findCategoryById;
    }
}
