/*
 * Requests the shipping charge for the checkout products and, separately, the taxes. The two
 * charge methods serve the two checkout screens. When a passport is in the cart, they drop the
 * first product of type "MEM" before sending, then report through CheckoutCallback; failures also
 * pass through the activity's error display. fetchShippingChargeSecure filters a copy of the
 * caller's list, while loadCharges filters the caller's own list. fetchTaxes checks the session
 * first and uses a dialog owned by the caller.
 */
package com.brabebex.androidapp2.checkout;

import android.content.DialogInterface;

import app.preferences.AppPreference;
import app.core2.AppLog;

import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.activity.SecureCheckOutActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.oauth.securecheckout.GetLogicalOrderShippingChargeService;
import com.cyvavia.service.oauth.securecheckout.NewGetTaxesService;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class ShippingChargeLoader {

    /**
     * The charge methods report through onChargeLoaded and onChargeFailed, and fetchTaxes through
     * onTaxLoaded and onTaxFailed.
     */
    public interface CheckoutCallback {

        void onChargeLoaded(Object response);

        void onChargeFailed();

        void onTaxLoaded(Object response);

        void onTaxFailed(String error);
    }

    public void fetchShippingChargeSecure(final CheckoutCallback callback, final NewSecureCheckoutActivity activity, ArrayList<ProductCheckoutModel> allCheckoutProducts) {

        try {

            // The products are copied so that removing the membership item does not change the
            // caller's list.
            final ArrayList<ProductCheckoutModel> productItems = new ArrayList<>();

            productItems.addAll(allCheckoutProducts);

            final LoadingDialog dialog = new LoadingDialog(activity);

            dialog.setCancelable(true);
            dialog.show();

            // With a passport in the cart, the first membership item is left out of the charge request
            if(productItems.size() > 0) {
                if (AppPreference.getInstance().isIaPassportInCart()) {

                    // The loop breaks right after remove, so the iterator never advances over the
                    // changed list. That avoids ConcurrentModificationException and removes at
                    // most one item.
                    for (ProductCheckoutModel product : productItems) {
                        if (product.getProdType().equalsIgnoreCase("MEM")) {
                            productItems.remove(product);
                            break;
                        }
                    }
                }
            }

            // Declared final so that the cancel listener below can reach it.
            final GetLogicalOrderShippingChargeService service = new GetLogicalOrderShippingChargeService(productItems, new ServiceCallback() {
                @Override
                public void handleOnSuccess(Object response) {

                    try {

                        // Dismissing and calling back share one try, so if dismiss throws,
                        // onChargeLoaded is skipped and the exception is only logged.
                        dialog.dismiss();

                        callback.onChargeLoaded(response);
                    } catch (Exception e) {

                        AppLog.logException(e);
                    }
                }

                @Override
                public void handleOnFailure(ServiceException exception, Object data) {

                    // Dismiss has its own try so that a failure here still lets the error display
                    // and onChargeFailed run.
                    try {

                        dialog.dismiss();
                    } catch (Exception e) {

                        AppLog.logException(e);
                    }

                    try {

                        // The exception's own message is kept unless the failure data has text.
                        // Any failure in this step is ignored so the error handling below still runs.
                        if (data != null && data.toString().length() > 0) {
                            exception.setErrorMessage(data + "");
                        }
                    } catch (Exception ignore) {

                    }
                    // The exception is handled, then shown as a checkout error titled with the app
                    // name, and only then is the caller told through onChargeFailed.
                    activity.handleException(exception, activity);
                    activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));

                    callback.onChargeFailed();
                }
            });

            service.execute();

            // Attached after execute. Cancelling the dialog cancels the running request.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                    service.cancel();
                }
            });
        } catch (Exception e) {

            AppLog.logException(e);
        }
    }

    /**
     * No copy is made here, so removing the membership item changes the list the caller passed in.
     */
    public void loadCharges(final CheckoutCallback callback, final SecureCheckOutActivity activity, ArrayList<ProductCheckoutModel> allCheckoutProducts) {

        try {

            final LoadingDialog dialog = new LoadingDialog(activity);

            dialog.setCancelable(true);
            dialog.show();

            final ArrayList<ProductCheckoutModel> productItems = allCheckoutProducts;


            // Same rule as in fetchShippingChargeSecure: with a passport in the cart, the first
            // "MEM" item is removed, and the break keeps the for-each safe.
            if (productItems.size() > 0) {
                if (AppPreference.getInstance().isIaPassportInCart()) {

                    for (ProductCheckoutModel product : productItems) {
                        if (product.getProdType().equalsIgnoreCase("MEM")) {
                            productItems.remove(product);
                            break;
                        }
                    }
                }
            }
            final GetLogicalOrderShippingChargeService service = new GetLogicalOrderShippingChargeService(productItems, new ServiceCallback() {
                @Override
                public void handleOnSuccess(Object response) {

                    try {
                        dialog.dismiss();
                        callback.onChargeLoaded(response);
                    } catch (Exception e) {

                        AppLog.logException(e);
                    }
                }

                @Override
                public void handleOnFailure(ServiceException exception, Object data) {

                    try {

                        dialog.dismiss();
                    } catch (Exception e) {

                        AppLog.logException(e);
                    }

                    try {

                        if (data != null && data.toString().length() > 0) {
                            exception.setErrorMessage(data + "");
                        }
                    } catch (Exception ignore) {

                    }
                    activity.handleException(exception, activity);
                    activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));

                    callback.onChargeFailed();
                }
            });

            service.execute();

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                    service.cancel();
                }
            });
        } catch (Exception e) {

            AppLog.logException(e);
        }
    }

    /**
     * The dialog may be null. If it is not showing, it is shown here and dismissed in every
     * callback. The products are sent unfiltered.
     */
    public void fetchTaxes(final CheckoutCallback callback, final NewSecureCheckoutActivity activity, final ArrayList<ProductCheckoutModel> allCheckoutProducts, final LoadingDialog dialog) {

        try {

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

            // Taxes are requested only after the session check succeeds.
            activity.checkSession(true, "submitOrder", new BeginCallback() {
                @Override
                public void onBegin() {

                    // The first two arguments are always false and an empty string here.
                    new NewGetTaxesService(false, "", allCheckoutProducts, new ServiceCallback() {
                        @Override
                        public void handleOnSuccess(Object response) {

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            callback.onTaxLoaded(response);
                        }

                        @Override
                        public void handleOnFailure(ServiceException exception, Object data) {

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            activity.handleException(exception, activity);

                            // The failure data is cast to String, so it must be a String or null;
                            // any other type throws ClassCastException.
                            callback.onTaxFailed((String) data);
                        }
                    }).execute();
                }

                @Override
                public void onException(Exception e) {

                    // A session failure only dismisses the dialog and reports the error; neither
                    // tax callback is invoked.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    CallbackErrors.reportError(this, e);
                }
            });
        } catch (Exception e) {

            AppLog.logException(e);
        }
    }
}
