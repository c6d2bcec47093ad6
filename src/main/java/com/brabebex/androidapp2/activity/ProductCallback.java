/*
 * Receives the reply to one collection's product request and hands it to the UI thread.
 * ImageShareActivity creates one per request, recording the request code and the collection and
 * brand ids; onResponse uses the code to choose which CollectionNUpdate to post, and those updates
 * read the ids back when building the gallery. Errors go to the activity's exception handling.
 */
package com.brabebex.androidapp2.activity;

import app.core2.AppLog;
import app.core2.NetworkUtils;

import com.brabebex.androidapp2.callback.GuidedNavCallback;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

class ProductCallback implements GuidedNavCallback {

        final ImageShareActivity activity;
        final int collectionRequest;
        final String collectionId, brandId;

        ProductCallback(ImageShareActivity imageShareActivity, int requestCollectionWise, String collId, String brandId) {
                activity = imageShareActivity;
                collectionRequest = requestCollectionWise;
                collectionId = collId;
                this.brandId = brandId;
        }

        @Override
        public void onError(ServiceException e, Object arg1) {
                try {

                        // A 401 error keeps its code, but its message is replaced with the generic
                        // processing-error text before it is handled.
                        if (e.getErrorCode() == 401) {
                                e.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                        }

                        // When the device is offline, the offline alert is shown before handleException runs.
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                                activity.showCheckoutError(new ServiceException(10000L, "You are currently offline. Some content may be unavailable or out of date."), activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                        }
                        activity.handleException(e, activity);

                } catch (Exception e2) {
                        // Exceptions raised while reporting the error are printed rather than
                        // thrown back to the service caller.
                        e2.printStackTrace();
                }

        }

        @Override
        public void onResponse(ProductByCategoryGuidedNavResponse productByCategoryResponse) {
                try {
                        // The literal cases must match collection1Request to collection4Request in
                        // ImageShareActivity; any other code is ignored. Each update goes through
                        // runOnUiThread because the CollectionNUpdate classes change views.
                        switch (collectionRequest) {
                                case 133:
                                        activity.runOnUiThread(new Collection1Update(this, productByCategoryResponse));
                                        break;
                                case 134:
                                        activity.runOnUiThread(new Collection2Update(this, productByCategoryResponse));
                                        break;
                                case 135:
                                        activity.runOnUiThread(new Collection3Update(this, productByCategoryResponse));
                                        break;
                                case 136:
                                        activity.runOnUiThread(new Collection4Update(this, productByCategoryResponse));
                                        break;
                        }
                } catch (Exception e) {
                        AppLog.logException(e);
                }
        }
}
