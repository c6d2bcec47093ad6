/*
 * Wraps the product entries of one group in the category result as a list of
 * ProductByCategoryModel objects, stored in a field named product.
 */
package com.cyvavia.bean.response.productbycategory;

import com.cyvavia.bean.product.ProductByCategoryModel;

import java.util.List;

public class ProductByCategoryListResponse {

    List<ProductByCategoryModel> product;

    public List<ProductByCategoryModel> getProduct() {
        return product;
    }

    public void setProduct(List<ProductByCategoryModel> product) {
        this.product = product;
    }
}
