/*
 * Opens the delivery calendar in date-modify mode for one cart row. The row's item is stored in
 * the shared AppPreference instance, and the row's adapter position goes in the intent. The
 * activity is started for a result with request code 10020.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.view.View;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;

class DeliveryDateClickListener implements View.OnClickListener {
    final CartProductAdapter adapter;
    final ProductCheckoutModel cartItem;
    final CheckoutCartProductHolder holder;

    DeliveryDateClickListener(CartProductAdapter adapter, ProductCheckoutModel cartItem, CheckoutCartProductHolder holder) {
        this.adapter = adapter;
        this.cartItem = cartItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The item is stored before the launch, so it is already set when the next screen starts.
        AppPreference.getInstance().setSelectedProduct(cartItem);
        Intent intent = new Intent(adapter.activity, DeliveryCalendarNewActivity.class);
        // The position is read at click time and sent as a String. For example, row 2 becomes "2".
        intent.putExtra(AppConstants.positionJsonKey, holder.getAdapterPosition() + "");
        intent.putExtra(AppConstants.modifyDateKey, true);
        // The result comes back to the checkout activity's result handler with this request code.
        adapter.activity.startActivityForResult(intent, 10020);
    }
}
