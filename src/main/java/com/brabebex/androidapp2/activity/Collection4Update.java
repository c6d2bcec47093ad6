/*
 * Applies the product reply for display position 4 on the UI thread, posted by
 * ProductCallback.onResponse for request code 136: it refills products4 and swaps the sympathy
 * container's contents for a gallery built from that list.
 */
package com.brabebex.androidapp2.activity;

import com.brabebex.androidapp2.adapter.ProductShareGallery;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;

class Collection4Update implements Runnable {

        final ProductCallback callback;
        final ProductByCategoryGuidedNavResponse response;

        Collection4Update(ProductCallback productCallback, ProductByCategoryGuidedNavResponse productByCategoryResponse) {
                callback = productCallback;
                response = productByCategoryResponse;
        }

        @Override
        public void run() {
                callback.activity.products4.clear();
                // Uses the first product group only; an empty group list throws at get(0) after
                // products4 is cleared.
                callback.activity.products4.addAll(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct());
                callback.activity.sympathyLayout.removeAllViews();
                // The count parses the slot 4 setting and the heading is the reply's category name
                // rather than the configured title.
                callback.activity.sympathyLayout.addView(new ProductShareGallery(callback.activity, callback.activity.products4,
                        Integer.parseInt(callback.activity.pageSettings.getHome_page().getFeatured_collection_4_number_of_products()), "home", callback.collectionId, callback.brandId, ProductShareGallery.ProductSource.COLLECTION4, response.getGetGuidedNavResponse().getGetGuidedNavResult().getCategoryName()).buildView());
        }
}
