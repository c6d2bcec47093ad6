/*
 * Adapts BeginCallback to the add-payment screen: when the callback begins, the held activity
 * retries submitting the card.
 */
package com.brabebex.androidapp2.activity;

import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;

public final class AddPaymentMethodListener
  implements BeginCallback
{
  public final AddPaymentMethodActivity activity;

  public AddPaymentMethodListener(AddPaymentMethodActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onBegin()
  {
    activity.retrySubmitCard();
  }

  @Override
  public void onException(Exception exception) {
    // Exceptions are not handled here; they are passed to CallbackErrors with this listener as the
    // source.
    CallbackErrors.reportError(this, exception);
  }
}
