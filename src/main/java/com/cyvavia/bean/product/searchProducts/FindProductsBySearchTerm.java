/*
 * Maps the findProductsBySearchTerm part of a search response. Gson fills the product list,
 * redirect URL, page total and product total from the keys named in @SerializedName, and callers
 * read them through the getters.
 */
package com.cyvavia.bean.product.searchProducts;

import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FindProductsBySearchTerm {

    @SerializedName("products")
    @Expose
    private ArrayList<Product> products = null;
    @SerializedName("redirectUrl")
    @Expose
    private String redirectUrl;
    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("totalProducts")
    @Expose
    private int totalProducts;

    public ArrayList<Product> getProducts() {
        return products;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalProducts(int totalProducts) {
        this.totalProducts = totalProducts;
    }

}
