package com.cyvavia.bean.cms.category;

/**
 * The category details of a CategoryNameResponse. Nothing in the app reads its members, so it
 * declares none.
 */
public class CategoryModel {
}
