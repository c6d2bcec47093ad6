/*
 * Holds the find-home-page payload read from JSON through Gson: a list of categories with their
 * products, and the page content. getProductByCategoryId walks the categories to return a capped
 * number of products for one category id.
 */
package com.cyvavia.bean.cms.findhomepage;

import com.cyvavia.bean.response.pageByUrlResponse.Category;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindHomePage {

    @Expose
    @SerializedName("categories")
    private List<Category> categories = null;
    @Expose
    @SerializedName("content")
    private Content content;

    /**
     * 
     * @return
     *     The categories
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * 
     * @param categories
     *     The categories
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * 
     * @return
     *     The content
     */
    public Content getContent() {
        return content;
    }

    /**
     * 
     * @param content
     *     The content
     */
    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Scans every category and appends products from each one whose id matches, ignoring case. A
     * match with 10 products and a limit of 4 adds the first 4; a match with 3 products and a
     * limit of 4 adds all 3; a limit of 0 or below adds none. Several matching categories each add
     * their share, so the result can exceed the limit. categories must be non-null, as must each
     * id and product list.
     */
    public List<Product> getProductByCategoryId(String categoryId,int limit){

        List<Product> products = new ArrayList<>();

        for (Category category:categories){
            if(category.getId().equalsIgnoreCase(categoryId)){
                // When the category has at least limit products, indices 0 to limit-1 are copied,
                // which keeps the original order and stays within bounds.
                if(category.getProducts().size()>=limit){

                    for (int i=0;i<limit;i++){
                        products.add(category.getProducts().get(i));
                    }
                    
                }else {
                    products.addAll(category.getProducts());
                }
                
            }
        }

        return products;

    }
}
