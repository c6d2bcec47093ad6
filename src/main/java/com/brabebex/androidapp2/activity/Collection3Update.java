/*
 * Applies the product reply for display position 3 on the UI thread, posted by
 * ProductCallback.onResponse for request code 135: it refills products3 and swaps the same-day
 * container's contents for a gallery built from that list.
 */
package com.brabebex.androidapp2.activity;

import com.brabebex.androidapp2.adapter.ProductShareGallery;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;

class Collection3Update implements Runnable {

        final ProductCallback callback;
        final ProductByCategoryGuidedNavResponse response;

        Collection3Update(ProductCallback productCallback, ProductByCategoryGuidedNavResponse productByCategoryResponse) {
                callback = productCallback;
                response = productByCategoryResponse;
        }

        @Override
        public void run() {
                callback.activity.products3.clear();
                // Reads only the first product group; with no groups get(0) throws once products3
                // is already empty.
                callback.activity.products3.addAll(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct());
                callback.activity.sameDayLayout.removeAllViews();
                // The count parses the slot 3 setting, so a non-numeric value throws
                // NumberFormatException; the heading is the reply's category name.
                callback.activity.sameDayLayout.addView(new ProductShareGallery(callback.activity, callback.activity.products3,
                        Integer.parseInt(callback.activity.pageSettings.getHome_page().getFeatured_collection_3_number_of_products()), "home", callback.collectionId, callback.brandId, ProductShareGallery.ProductSource.COLLECTION3, response.getGetGuidedNavResponse().getGetGuidedNavResult().getCategoryName()).buildView());

        }
}
