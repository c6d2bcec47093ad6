/*
 * Removes a confirmed add-on from the product being edited in the shipping step. It deletes the
 * SKU from its group, writes the product straight to the database through ProductCheckoutDao, and
 * drops the row view. It then rebinds the selected product so the shipping form shows the change.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;

import app.db.dao.ProductCheckoutDao;
import app.preferences.BerriesDatabaseHelper;

import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;

import java.util.ArrayList;

// Shipping info addon remove confirmation.
class ShippingAddonRemoveConfirmListener implements MyCartActivity.ConfirmAction {
    final ShippingAddonRemoveClickListener shippingListener;
    final View view;

    ShippingAddonRemoveConfirmListener(ShippingAddonRemoveClickListener shippingListener, View view) {
        this.shippingListener = shippingListener;
        this.view = view;
    }

    @Override
    public void onConfirm() {
        ArrayList<AddOnsModel> addOnsModelList = shippingListener.model.getAddOnsModels();
        // getGroupPos picks the add-on group. getPos below is the SKU's index inside that group's
        // list.
        AddOnsModel addOnsModel = addOnsModelList.get(((AddOnsSKUModel) shippingListener.addonList.get(shippingListener.position)).getGroupPos());
        ArrayList<AddOnsSKUModel> addOnsSKUModelList = addOnsModel.getSkuList();
        addOnsSKUModelList.remove(((AddOnsSKUModel) shippingListener.addonList.get(shippingListener.position)).getPos());
        // Unlike the review-list path, this writes through a DAO on the shared database instead of
        // calling the activity's save method.
        ProductCheckoutDao productDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        productDao.update(shippingListener.model);
        // The view's tag must hold an Integer row index. A null or non-Integer tag fails at this
        // cast.
        shippingListener.activity.mCheckoutShippingAddonLayout.removeViewAt((int) view.getTag());
        // Rebinding the product at selectedProductIndex redraws the shipping form from the updated
        // model.
        shippingListener.activity.bindCartProduct(shippingListener.activity.cartProducts.get(shippingListener.activity.selectedProductIndex));
    }
}
