/*
 * Adapts BeginCallback to the payment list screen: when the callback begins, the held activity
 * reloads its payment list.
 */
package com.brabebex.androidapp2.activity;

import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;

public final class PaymentMethodsListListener
  implements BeginCallback
{
  public final PaymentMethodsListActivity activity;

  public PaymentMethodsListListener(PaymentMethodsListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onBegin()
  {
    activity.refreshPaymentList();
  }

  @Override
  public void onException(Exception exception) {
    // Exceptions are not handled here; they are passed to CallbackErrors with this listener as the
    // source.
    CallbackErrors.reportError(this, exception);
  }
}
