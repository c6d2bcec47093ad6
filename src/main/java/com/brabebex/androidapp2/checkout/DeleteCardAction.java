/*
 * Passed to checkSession by DeleteCardAuthCallback: onBegin asks that callback's helper to delete
 * its card, and onException hands the exception and this action to CallbackErrors.reportError.
 */
package com.brabebex.androidapp2.checkout;

import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;

class DeleteCardAction implements BeginCallback {
   final DeleteCardAuthCallback authCallback;

   DeleteCardAction(DeleteCardAuthCallback authCallback) {
      this.authCallback = authCallback;
   }

   @Override
   public void onBegin() {
      authCallback.helper.deleteCard(authCallback.card);
   }

   @Override
   public void onException(Exception exception) {
      CallbackErrors.reportError(this, exception);
   }
}
