/*
 * Receives the result of the wallet update started by SetDefaultCardAction. Both outcomes dismiss
 * the loading dialog; failure shows a try-again toast, and success passes the action's card and
 * position with the requested flag to the adapter's updateDefaultFlags.
 */
package com.brabebex.androidapp2.adapter;

import app.core2.ToastUtils;

import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

///
/// Call Wallet result
///

class SetDefaultCallback implements ServiceCallback {
    final SetDefaultCardAction action;
    final LoadingDialog dialog;
    /**
     * This is the same flag that was sent to the wallet, so the local default marks follow the
     * request.
     */
    final boolean setAsDefault;

    SetDefaultCallback(SetDefaultCardAction action, LoadingDialog dialog, boolean setAsDefault){
        this.action = action;
        this.dialog = dialog;
        this.setAsDefault = setAsDefault;
    }

    ///
    /// In case the call fails.
    ///
    @Override
    public void handleOnFailure(ServiceException exception, Object reason) {
        dialog.dismiss();
        ToastUtils.showToast(this.action.adapter.context, this.action.adapter.context.getString(R.string.alert_error_try_again));
    }

    ///
    /// On Call Success
    ///
    @Override
    public void handleOnSuccess(Object object) {
        dialog.dismiss();
        this.action.adapter.updateDefaultFlags(this.action.card, this.setAsDefault, this.action.position);
    }

}
