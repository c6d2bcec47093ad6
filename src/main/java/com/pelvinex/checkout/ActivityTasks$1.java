package com.pelvinex.checkout;

import android.app.Activity;

final class ActivityTasks$1
  implements Runnable
{
  private ActivityTasks.ActivityAction whatToRun;
  private Activity activity;
  private CheckoutCallbacks.ErrorCallback callback;

  ActivityTasks$1(ActivityTasks.ActivityAction whatToRun, Activity activity, CheckoutCallbacks.ErrorCallback callback)
  {
    this.whatToRun = whatToRun;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    try
    {
      this.whatToRun.perform(this.activity);
      return;
    }
    catch (Exception ex)
    {
      this.callback.onError(ex.getMessage());
    }
  }
}
