/*
 * Shows a confirmation dialog before removing a whole cart item. The wording differs for "MEM"
 * items. The choice is passed on to RemoveProductConfirmListener, which does the removal.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;

import com.brabebex.androidapp2.utils.AlertDialogHelper;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

class RemoveProductClickListener implements View.OnClickListener {
    final CartProductAdapter adapter;
    final ProductCheckoutModel cartItem;

    RemoveProductClickListener(CartProductAdapter adapter, ProductCheckoutModel cartItem) {
        this.adapter = adapter;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View v) {
        // The same "MEM" test decides the dialog text here and the removal branch in the confirm
        // listener.
        boolean isPassport = cartItem.getProdType().equalsIgnoreCase("MEM");
        String confirmMsg = adapter.activity.getResources().getString(R.string.remove_product);
        if (isPassport) {
            confirmMsg = adapter.activity.getResources().getString(R.string.remove_passport);
        }

        AlertDialogHelper.showConfirmDialog(adapter.activity, adapter.activity.getResources().getString(R.string.alert),
                confirmMsg,
                new RemoveProductConfirmListener(this, isPassport)).show();
    }
}
