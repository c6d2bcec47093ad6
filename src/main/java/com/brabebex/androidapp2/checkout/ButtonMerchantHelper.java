/*
 * Wraps the ButtonMerchant SDK: configure registers a fixed app id string, and getButtonRef
 * returns the attribution token the SDK holds for the given context.
 */
package com.brabebex.androidapp2.checkout;

import android.content.Context;

import com.usebutton.merchant.ButtonMerchant;

public class ButtonMerchantHelper {
    public String getButtonRef(Context context) {
        return ButtonMerchant.getAttributionToken(context);
    }

    public void configure(Context context) {
        ButtonMerchant.configure(context, "YOUR_BUTTON_APP_ID");
    }
}
