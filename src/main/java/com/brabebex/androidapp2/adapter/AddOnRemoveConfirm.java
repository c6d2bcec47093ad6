/*
 * Removes one added add-on SKU from a checkout product after the user confirms. It reads the
 * product's group index, the added-SKU list and the row index held by AddOnRemoveListener. It
 * drops that SKU from its add-on group using the positions stored on it, then asks the activity to
 * reload the cart with the changed product.
 */
package com.brabebex.androidapp2.adapter;

import android.view.View;

import app.core2.AppLog;

import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;

import java.util.ArrayList;

class AddOnRemoveConfirm implements SecureCheckOutAdapter.ConfirmCallback {
    final AddOnRemoveListener listener;
    final View view;

    AddOnRemoveConfirm(AddOnRemoveListener listener, View view)
    {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onConfirm()
    {
        ProductCheckoutModel prdtCheckoutModel = listener.adapter.checkoutProducts.get(listener.groupPosition);
        AppLog.error("List>" + prdtCheckoutModel.getAddOnsModels().size() + ", position>" + view.getTag());
        ArrayList<AddOnsModel> addOnsModels = prdtCheckoutModel.getAddOnsModels();
        // The SKU's group and position were set by collectAddedAddOns when the row was bound, so
        // they index this model's add-on lists.
        ArrayList<AddOnsSKUModel> skuList = addOnsModels.get(((AddOnsSKUModel) listener.addSkus.get(listener.index)).getGroupPos()).getSkuList();
        skuList.remove(((AddOnsSKUModel) listener.addSkus.get(listener.index)).getPos());
        AppLog.error("List>" + prdtCheckoutModel.getAddOnsModels().size() + ", position>" + view.getTag());
        listener.adapter.activity.reloadCart(-5, prdtCheckoutModel);
    }
}
