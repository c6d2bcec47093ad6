/*
 * Runs after the session check passes: it shows a cancelable loading dialog and asks the wallet to
 * flip the card's default status, with SetDefaultCallback applying the result. A failed session
 * check is reported through CallbackErrors.
 */
package com.brabebex.androidapp2.adapter;

import app.account.WalletApi;

import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;

///
/// Call Wallet Service To Set Default Card
///
class SetDefaultCardAction implements BeginCallback {
    final PaymentMethodsAdapter adapter;
    final CreditCard card;
    final int position;

    SetDefaultCardAction(PaymentMethodsAdapter adapter, CreditCard card, int position){
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    ///
    /// Toggle the card's default status
    ///
    @Override
    public void onBegin(){
        final LoadingDialog loadingDialog = new LoadingDialog(adapter.context);
        loadingDialog.setCancelable(true);
        String walletId = this.card.getWalletId();
        // A current indicator of "0" requests default (true); "1" or any other value requests
        // clearing it (false).
        boolean subsIndicator = card.getSubsIndicator().equalsIgnoreCase("0");

        loadingDialog.show();
        WalletApi.Companion.updateCard(walletId, subsIndicator, card, new SetDefaultCallback(this, loadingDialog, subsIndicator));
    }

    ///
    /// In case of problem checking session
    ///
    @Override
    public void onException(Exception ex) {
        CallbackErrors.reportError(this, ex);
    }

}
