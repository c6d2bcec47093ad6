/*
 * Completes Visa checkout and MasterPass payments for SecureCheckOutActivity. Each entry method
 * stores the two activities in fields, puts a new loading dialog on the activity's
 * searchProgressDialog, and starts a ServiceActions call with this handler as the callback. Both
 * callbacks need those fields set before they run. The two-argument onSuccess restores the Visa
 * checkout details with the call id and submits through submitVisaTagged. The one-argument
 * onSuccess applies the details and submits with onSubmitTagged("yes"). Failures and errors
 * dismiss the dialog; only onFailure shows a message.
 */
package com.brabebex.androidapp2.checkout;

import app.core2.AppLog;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.activity.SecureCheckOutActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.ObjectResultCallback;
import com.brabebex.androidapp2.callback.ObjectStringCallback;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.VisaCheckoutDetails;
import com.cyvavia.service.ServiceException;
import com.pelvinex.checkout.VisaPaymentSummary;

public class VisaCheckoutHandler implements ObjectStringCallback, ObjectResultCallback {


    /**
     * Holds the dialog the callbacks dismiss; set by each entry method.
     */
    private RootBaseActivity activity;

    private SecureCheckOutActivity checkoutActivity;

    /**
     * The response must be a VisaCheckoutDetails. The call id is stored on it before it is passed
     * to the payment flow helper.
     */
    @Override
    public void onSuccess(Object response, String callId) {

        VisaCheckoutDetails visaCheckoutDetails = (VisaCheckoutDetails) response;

        visaCheckoutDetails.setVisaCallID(callId);

        AppServices.getInstance(activity).getPaymentFlowHelper().restoreVisaCheckout(visaCheckoutDetails);

        // The dialog is dismissed before control goes back to the checkout screen.
        activity.searchProgressDialog.dismiss();

        checkoutActivity.submitVisaTagged();
    }

    @Override
    public void onSuccess(Object response) {

        // The response must be a VisaCheckoutDetails.
        AppServices.getInstance(activity).getPaymentFlowHelper().applyVisaCheckout((VisaCheckoutDetails) response);

        AppLog.logInfo("-------------" + response);

        activity.searchProgressDialog.dismiss();

        checkoutActivity.onSubmitTagged("yes");
    }

    @Override
    public void onFailure(ServiceException response) {

        activity.searchProgressDialog.dismiss();
        ToastUtils.showToast(activity, "Could not load visa data, please try again");
    }

    /**
     * Only dismisses the dialog, with no message, unlike onFailure.
     */
    @Override
    public void onError(ServiceException exception) {

        activity.searchProgressDialog.dismiss();
    }

    /**
     * Starts the request right away, with no session check, unlike completeVisaCheckout.
     */
    public void completeMasterPass(RootBaseActivity activity, String encKey, String paymentData, String callId, SecureCheckOutActivity checkoutActivity) {

        this.activity = activity;
        this.checkoutActivity = checkoutActivity;

        // Stored on the activity's field so that the callbacks, which hold only the activity, can
        // dismiss this same dialog.
        activity.searchProgressDialog = new LoadingDialog(activity);
        activity.searchProgressDialog.show();

        new ServiceActions().openMasterPassLightBox(encKey, paymentData, callId, this);
    }

    public void completeVisaCheckout(RootBaseActivity activity, final VisaPaymentSummary paymentSummary, SecureCheckOutActivity checkoutActivity) {

        this.activity = activity;
        this.checkoutActivity = checkoutActivity;

        activity.searchProgressDialog = new LoadingDialog(activity);
        activity.searchProgressDialog.show();

        ((BaseActivity)activity).checkSession(true, "payment", new BeginCallback() {
            @Override
            public void onBegin() {

                // Runs only after the session check succeeds. The handler itself receives the
                // decrypted result.
                new ServiceActions().decryptVisaPayload(paymentSummary.getEncKey(), paymentSummary.getEncPaymentData(), paymentSummary.getCallId(), VisaCheckoutHandler.this);
            }

            @Override
            public void onException(Exception e) {

                // The outer field is named explicitly because "this" here is the BeginCallback.
                VisaCheckoutHandler.this.activity.searchProgressDialog.dismiss();
                CallbackErrors.reportError(this, e);
            }
        });
    }

}
