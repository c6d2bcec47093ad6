/*
 * Applies the product reply for display position 1 on the UI thread, posted by
 * ProductCallback.onResponse for request code 133: it refills products1 and replaces the
 * best-seller container's contents with a new gallery built from that list.
 */
package com.brabebex.androidapp2.activity;

import com.brabebex.androidapp2.adapter.ProductShareGallery;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;

class Collection1Update implements Runnable {

        final ProductCallback callback;
        final ProductByCategoryGuidedNavResponse response;

        Collection1Update(ProductCallback productCallback, ProductByCategoryGuidedNavResponse productByCategoryResponse) {
                callback = productCallback;
                response = productByCategoryResponse;
        }

        @Override
        public void run() {
                callback.activity.products1.clear();
                // Only the first product group of the reply is used; an empty group list throws at
                // get(0) after products1 has already been cleared.
                callback.activity.products1.addAll(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct());
                callback.activity.bestSellerLayout.removeAllViews();
                // The gallery heading is the reply's category name, and the product count comes
                // from the slot 1 setting.
                callback.activity.bestSellerLayout.addView(new ProductShareGallery(callback.activity, callback.activity.products1,
                        Integer.parseInt(callback.activity.pageSettings.getHome_page().getFeatured_collection_1_number_of_products()), "home", callback.collectionId, callback.brandId, ProductShareGallery.ProductSource.COLLECTION1, response.getGetGuidedNavResponse().getGetGuidedNavResult().getCategoryName()).buildView());
        }
}
