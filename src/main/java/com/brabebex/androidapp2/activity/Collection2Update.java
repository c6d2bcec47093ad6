/*
 * Applies the product reply for display position 2 on the UI thread, posted by
 * ProductCallback.onResponse for request code 134: it refills products2 and replaces the
 * anniversaries container's contents with a gallery built from that list.
 */
package com.brabebex.androidapp2.activity;

import com.brabebex.androidapp2.adapter.ProductShareGallery;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;

class Collection2Update implements Runnable {

        final ProductCallback callback;
        final ProductByCategoryGuidedNavResponse response;

        Collection2Update(ProductCallback productCallback, ProductByCategoryGuidedNavResponse productByCategoryResponse) {
                callback = productCallback;
                response = productByCategoryResponse;
        }

        @Override
        public void run() {
                callback.activity.products2.clear();
                // Takes only the first product group; an empty group list makes get(0) throw,
                // leaving products2 already cleared.
                callback.activity.products2.addAll(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct());
                // Removing first drops the placeholder or the previous gallery, so only one
                // gallery stays in the container.
                callback.activity.anniversariesLayout.removeAllViews();
                callback.activity.anniversariesLayout.addView(new ProductShareGallery(callback.activity, callback.activity.products2,
                        Integer.parseInt(callback.activity.pageSettings.getHome_page().getFeatured_collection_2_number_of_products()), "home", callback.collectionId, callback.brandId, ProductShareGallery.ProductSource.COLLECTION2, response.getGetGuidedNavResponse().getGetGuidedNavResult().getCategoryName()).buildView());

        }
}
