/*
 * Asks for confirmation before removing an add-on from the checkout shipping section. The clicked
 * view is passed to ShippingAddonRemoveConfirmListener, which reads its tag to drop the matching
 * row.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;

import com.brabebex.androidapp2.utils.AlertDialogHelper;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

class ShippingAddonRemoveClickListener implements View.OnClickListener {
    final NewSecureCheckoutActivity activity;
    final ProductCheckoutModel model;
    /**
     * A raw-typed list of AddOnsSKUModel entries. position indexes into it.
     */
    final ArrayList addonList;
    final int position;

    ShippingAddonRemoveClickListener(NewSecureCheckoutActivity activity, ProductCheckoutModel model, ArrayList addonList, int position) {
        this.activity = activity;
        this.model = model;
        this.addonList = addonList;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is passed along because the confirm step uses its tag as the row
        // index in the shipping add-on layout.
        AlertDialogHelper.showConfirmDialog(activity, activity.getResources().getString(R.string.alert),
                activity.getResources().getString(R.string.remove_addon), new ShippingAddonRemoveConfirmListener(this, v))
                .show();
    }
}
