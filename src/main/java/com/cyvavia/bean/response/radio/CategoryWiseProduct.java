package com.cyvavia.bean.response.radio;

import com.cyvavia.bean.response.pageByUrlResponse.Product;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One named group of radio-offer products (the featured group or the listener favourites), as
 * handed from the radio code screen to the offer listing inside the intent.
 */
public class CategoryWiseProduct implements Serializable {

    private String categoryName;
    private ArrayList<Product> productList;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<Product> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<Product> productList) {
        this.productList = productList;
    }
}
