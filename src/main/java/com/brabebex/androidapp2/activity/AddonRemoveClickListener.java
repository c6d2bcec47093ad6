/*
 * Asks the user to confirm removing one add-on from a cart item on the checkout review list. The
 * click only opens a confirmation dialog. The removal itself is done by
 * AddonRemoveConfirmListener, which reads this listener's fields to find the add-on.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;

import com.brabebex.androidapp2.utils.AlertDialogHelper;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

class AddonRemoveClickListener implements View.OnClickListener {
    final CartProductAdapter adapter;
    final ProductCheckoutModel cartItem;
    /**
     * A flattened list of AddOnsSKUModel entries for the cart item. It is raw-typed, so readers
     * cast each element.
     */
    final ArrayList addonList;
    /**
     * The index in addonList of the add-on this row's cross icon removes.
     */
    final int pos;

    AddonRemoveClickListener(CartProductAdapter adapter, ProductCheckoutModel cartItem, ArrayList addonList, int pos) {
        this.adapter = adapter;
        this.cartItem = cartItem;
        this.addonList = addonList;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        // Both dialog strings come from the activity's resources. A new confirm action is built
        // for each click.
        AlertDialogHelper.showConfirmDialog(adapter.activity, adapter.activity.getResources().getString(R.string.alert),
                adapter.activity.getResources().getString(R.string.remove_addon), new AddonRemoveConfirmListener(this)).show();
    }
}
