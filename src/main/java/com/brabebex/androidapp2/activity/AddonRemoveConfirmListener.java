/*
 * Removes the confirmed add-on from the cart item and then refreshes the checkout state. The SKU
 * is deleted from its group's list, and the item is saved. The cart is recalculated, a promo
 * session reload runs if a discount is active, and the adapter redraws.
 */
package com.brabebex.androidapp2.activity;

import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import app.preferences.AppPreference;

import java.util.ArrayList;

class AddonRemoveConfirmListener implements MyCartActivity.ConfirmAction {
    final AddonRemoveClickListener clickListener;

    AddonRemoveConfirmListener(AddonRemoveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        ArrayList<AddOnsModel> addOnsModelList = clickListener.cartItem.getAddOnsModels();
        // getGroupPos selects the AddOnsModel group inside the item. getPos on the next step is
        // the SKU's index inside that group's list, so each flattened entry carries both
        // coordinates.
        AddOnsModel addOnsModel = addOnsModelList.get(((AddOnsSKUModel) clickListener.addonList.get(clickListener.pos)).getGroupPos());
        ArrayList<AddOnsSKUModel> addOnsSKUModelList = addOnsModel.getSkuList();
        addOnsSKUModelList.remove(((AddOnsSKUModel) clickListener.addonList.get(clickListener.pos)).getPos());

        // The item is saved and the totals recalculated before any promo reload. This way the
        // session request sees the cart without the add-on.
        clickListener.adapter.activity.saveCheckoutProduct(clickListener.cartItem);
        clickListener.adapter.activity.recalculateCart();

        // A non-empty stored checkout discount means a promo was applied. The cached code is
        // re-sent through loadSessionDetails so the discount is recomputed for the new total.
        if (AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
            clickListener.adapter.activity.cachedPromoCode = AppPreference.getInstance().getCheckoutPromoCode();
            clickListener.adapter.activity.loadSessionDetails(true);
        }

        // Rebinding every row rebuilds the add-on rows from the updated SKU lists.
        clickListener.adapter.notifyDataSetChanged();
    }
}
