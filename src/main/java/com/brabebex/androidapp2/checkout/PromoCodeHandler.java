/*
 * Applies a promo code to a cart through AddPromoCodeService while a loading dialog is shown. On
 * success, the response and the caller's needsDiscountRemoval flag go straight to
 * PromoCallback.onPromoSuccess. On failure, it pulls a header text and a code out of the failure
 * data. It can then clear the discount on every product and add-on in the caller's list and show a
 * fixed error dialog, before reporting both strings through onPromoFailure.
 */
package com.brabebex.androidapp2.checkout;

import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.oauth.securecheckout.AddPromoCodeService;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class PromoCodeHandler {


    /**
     * Results of one applyPromoCode call. onPromoFailure gets the header message and the
     * validation string extracted from the failure data.
     */
    public interface  PromoCallback {

        void onPromoSuccess(Object response, boolean needsDiscountRemoval);

        void onPromoFailure(String headerMsg, String validateStr);
    }

    /**
     * Fixed text shown on failure instead of the server's message, and only when both removal and
     * dialog flags are true.
     */
    private final String promoErrorMessage = "The promotion code you entered does not exist. Please check that you entered the code correctly and try again.";

    /**
     * The products list is changed in place on failure when removeDiscoundOnFailure is true.
     * needsDiscountRemoval is not used by the request and is only handed back on success.
     */
    public void applyPromoCode(String promoCode, String cartId, final RootBaseActivity activity, ArrayList<ProductCheckoutModel> products, final boolean removeDiscoundOnFailure, final boolean shouldShowFailureDialog, final PromoCallback callback, boolean needsDiscountRemoval) {


        final LoadingDialog progressDialog = new LoadingDialog(activity);
        progressDialog.show();



        // The third argument is always passed as an empty string here.
        AddPromoCodeService promoService = new AddPromoCodeService(promoCode, cartId, "", products, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {


                progressDialog.dismiss();

                callback.onPromoSuccess(response, needsDiscountRemoval);

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {

                progressDialog.dismiss();

                try {

                    String headerMsg = "", validateStr = "";

                    // A null failure object leaves both strings empty.
                    if (object != null) {

                        if (object instanceof JSONObject) {

                            // A missing key leaves the matching text empty.
                            headerMsg = String.valueOf(((JSONObject) object).optString("errorMessage"));
                            validateStr = String.valueOf(((JSONObject) object).optString("errorCode"));
                        } else {

                            // For anything other than a JSONObject, both strings hold the object's
                            // string form.
                            headerMsg = String.valueOf(object);
                            validateStr = String.valueOf(object);
                        }


                    }

                    if (removeDiscoundOnFailure) {

                        // Clears the discount amount on every product and on each of its add-ons.
                        // A null add-on list is skipped by the loop condition.
                        for (int i = 0; i < products.size(); i++) {

                            products.get(i).setDiscountAmount(null);

                            for (int j = 0; products.get(i).getAddOnsModels() != null && j < products.get(i).getAddOnsModels().size(); j++) {
                                products.get(i).getAddOnsModels().get(j).setDiscountAmount(null);
                            }
                        }

                        try {

                            if (shouldShowFailureDialog) {
                                activity.showTitledDialog(promoErrorMessage, activity.getResources().getString(R.string.app_name));
                            }


                            // handleException receives the exception before its message is
                            // replaced with headerMsg on the next line.
                            activity.handleException(exception, activity);

                            exception.setErrorMessage(headerMsg);


                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }




                    // Runs whether or not discounts were cleared. An exception thrown earlier in
                    // the outer try, such as while clearing discounts, skips it.
                    callback.onPromoFailure(headerMsg, validateStr);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        });

        promoService.execute();
    }
}
