/*
 * Holds one CategoryModel in the field CategoryDetails, which is read and replaced only through
 * its getter and setter.
 */
package com.cyvavia.bean.response.cms;

import com.cyvavia.bean.cms.category.CategoryModel;

public class CategoryNameResponse {

    CategoryModel CategoryDetails;

    public CategoryModel getCategoryDetails() {
        return CategoryDetails;
    }

    public void setCategoryDetails(CategoryModel categoryDetails) {
        CategoryDetails = categoryDetails;
    }
}
