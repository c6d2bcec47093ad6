/*
 * Wraps the single findProductsBySearchTerm object of a Gson-mapped search response. Gson fills
 * the field through its @SerializedName key, and callers read it with the getter.
 */
package com.cyvavia.bean.product.searchProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("findProductsBySearchTerm")
    @Expose
    private FindProductsBySearchTerm findProductsBySearchTerm;

    public FindProductsBySearchTerm getFindProductsBySearchTerm() {
        return findProductsBySearchTerm;
    }

    public void setFindProductsBySearchTerm(FindProductsBySearchTerm findProductsBySearchTerm) {
        this.findProductsBySearchTerm = findProductsBySearchTerm;
    }

}
