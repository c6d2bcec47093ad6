/*
 * Carries the category result: its name, the imoc value, a product count and the groups of
 * products. Each group is a ProductByCategoryListResponse that holds the models.
 */
package com.cyvavia.bean.response.productbycategory;

import java.util.List;

public class ProductByCategoryOuterListResponse {

    String categoryName;
    String imoc;
    /**
     * This is held as a string, so it must be parsed before any arithmetic.
     */
    String productCount;
    /**
     * Each element is a group, not a single product; the products themselves sit one level down,
     * reached through getProduct.
     */
    List<ProductByCategoryListResponse> products;

    public String getCategoryName() {
        return categoryName;
    }

    public String getImoc() {
        return imoc;
    }

    public String getProductCount() {
        return productCount;
    }

    public List<ProductByCategoryListResponse> getProducts() {
        return products;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImoc(String imoc) {
        this.imoc = imoc;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setProducts(List<ProductByCategoryListResponse> products) {
        this.products = products;
    }
}
