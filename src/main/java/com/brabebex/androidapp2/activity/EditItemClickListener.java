/*
 * Switches the checkout screen back to step 0 to edit the clicked cart row.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;

import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;

class EditItemClickListener implements View.OnClickListener {
    final CartProductAdapter adapter;
    final CheckoutCartProductHolder holder;

    EditItemClickListener(CartProductAdapter adapter, CheckoutCartProductHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.keepShippingIndex = true;
        // The index and keepShippingIndex are set before bindCartProduct and showStep run, so both
        // of those see the row being edited.
        adapter.activity.selectedProductIndex = holder.getAdapterPosition();
        // The item is looked up in cartProducts by the holder's current position, not captured at
        // bind time.
        adapter.activity.bindCartProduct(adapter.activity.cartProducts.get(holder.getAdapterPosition()));
        adapter.activity.showStep(0);
    }
}
