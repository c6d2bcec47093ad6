/*
 * Receives a geocode result message and passes the street address, zip code and city to a
 * form-filling method on one of four screens, chosen by the stored screen name. GeocodeHelper
 * posts to this handler with what set to 1. The screen name and activity are fixed when
 * AddressLookupHandler is constructed in AddressAutoCompleteHelper.
 */
package com.brabebex.androidapp2.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brabebex.androidapp2.activity.AddPaymentMethodActivity;
import com.brabebex.androidapp2.activity.AddShippingAddressActivity;
import com.brabebex.androidapp2.activity.MMOActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;

/**
 * A Handler built with no Looper argument uses the Looper of the thread that constructs it, so
 * handleMessage runs on that thread and not on the geocoding worker thread.
 */
public class AddressLookupHandler extends Handler {
    private Activity activity;
    private String activityName;

    public AddressLookupHandler(String activityName, Activity activity) {
        this.activityName = activityName;
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message message) {
        String address = null;
        String city = null;
        int what = message.what;
        String zipCode = null;
        // Fields are read only when what is 1. Any other message still reaches the screen, with
        // all three values null.
        if (what == 1) {
            Bundle data = message.getData();
            address = data.getString("address");
            zipCode = data.getString("zipCode");
            city = data.getString("city");
        }
        // Names are compared ignoring case. An unmatched name drops the result silently, and two
        // screens receive only address and zip, not city.
        if (activityName.equalsIgnoreCase("com.brabebex.androidapp2.activity.AddShippingAddressActivity")) {
            ((AddShippingAddressActivity) activity).fillAddressFromPlace(address, zipCode);
        } else if (activityName.equalsIgnoreCase("com.brabebex.androidapp2.activity.AddPaymentMethodActivity")) {
            ((AddPaymentMethodActivity) activity).onAddressSelected(address, zipCode, city);
        } else if (activityName.equalsIgnoreCase("com.brabebex.androidapp2.activity.MMOActivity")){
            ((MMOActivity) activity).fillAddress(address, zipCode, city);
        } else if(activityName.equalsIgnoreCase("com.brabebex.androidapp2.activity.NewSecureCheckoutActivity")){
            ((NewSecureCheckoutActivity) activity).fillAddressForm(address, zipCode);
        }
    }
}
