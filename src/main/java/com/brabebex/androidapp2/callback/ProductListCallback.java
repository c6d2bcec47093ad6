/*
 * Delivers an ArrayList of Product items together with a separate int totalProducts count.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.bean.response.pageByUrlResponse.Product;

import java.util.ArrayList;

public interface ProductListCallback {
    void onProductsLoaded(ArrayList<Product> products, int totalProducts);
}
