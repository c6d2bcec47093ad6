/*
 * Acts on the user's confirmation to delete a card. A signed-in user ("key_is_login" is "1") with
 * a reachable network goes through checkSession with a DeleteCardAction, which calls back into the
 * helper's deleteCard. A guest instead leaves the card list with no card selected through
 * finishWithoutCard.
 */
package com.brabebex.androidapp2.checkout;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.PaymentMethodsListActivity;
import com.cyvavia.bean.CreditCard;

class DeleteCardAuthCallback implements BaseActivity.ConfirmCallback
{

    final PaymentFlowHelper helper;
    final PaymentMethodsListActivity activity;
    final CreditCard card;

    DeleteCardAuthCallback(PaymentFlowHelper helper, PaymentMethodsListActivity activity, CreditCard card)
    {
        this.helper = helper;
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onConfirm()
    {
        if(AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1"))
        {
            if (activity.isNetworkReachable())
            {
                activity.checkSession(true, "account", new DeleteCardAction(this));
            }
        }
        else
        {
            // A user who is neither signed in nor a guest gets no action, and neither does a
            // signed-in user without a network.
            if(AppPreference.getInstance().isGuestUser())
            {
                helper.finishWithoutCard();

            }
        }
    }

}
