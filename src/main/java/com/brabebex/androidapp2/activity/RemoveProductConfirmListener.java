/*
 * Removes a confirmed cart item and brings the checkout screen back into a consistent state. It
 * removes the item from storage and from cartProducts, updates totals and promo discounts, and
 * refreshes the billing copy and the list. When no items are left, it clears gift card, gift
 * message and billing address and returns to the cart. The whole sequence runs inside one try
 * block.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;

import app.core2.AppLog;
import app.preferences.AppPreference;

class RemoveProductConfirmListener implements MyCartActivity.ConfirmAction {
    final RemoveProductClickListener clickListener;
    final boolean isPassport;

    RemoveProductConfirmListener(RemoveProductClickListener clickListener, boolean isPassport) {
        this.clickListener = clickListener;
        this.isPassport = isPassport;
    }

    @Override
    public void onConfirm() {
        try {
            // A passport removal also clears the passport flag and the passport manager's record.
            // It clears the payment session, unchecks the membership box and shows the PayPal
            // option again.
            if (isPassport) {
                AppPreference.getInstance().setIaPassportInCart(false);
                clickListener.adapter.activity.dataManager.getPassportManager().removePassport();
                clickListener.adapter.activity.removeCartItem(clickListener.cartItem);
                clickListener.adapter.activity.cartProducts.remove(clickListener.cartItem);
                clickListener.adapter.activity.clearPaymentSession();
                clickListener.adapter.activity.mCbPassportMembership.setChecked(false);
                clickListener.adapter.activity.mRadioPaypal.setVisibility(View.VISIBLE);
            } else {
                clickListener.adapter.activity.removeCartItem(clickListener.cartItem);
                clickListener.adapter.activity.cartProducts.remove(clickListener.cartItem);
                // For regular items, the product SKU is passed to storeKeyValue after the removal.
                clickListener.adapter.activity.storeKeyValue(clickListener.cartItem.getProductSKU());

                // When one item is left while the passport flag is set, resetOrderTotals runs
                // before recalculateCart.
                if (clickListener.adapter.activity.cartProducts.size() == 1 && AppPreference.getInstance().isIaPassportInCart()) {
                    clickListener.adapter.activity.resetOrderTotals();
                }
                // An empty cart skips recalculation, and the empty-cart handling below takes over.
                if (clickListener.adapter.activity.cartProducts.size() > 0) {
                    clickListener.adapter.activity.recalculateCart();
                }
            }
            // In the passport branch the flag is already false by this point. That case always
            // takes the promo reload path rather than resetDiscounts.
            if (AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
                if (clickListener.adapter.activity.cartProducts.size() == 1 && AppPreference.getInstance().isIaPassportInCart()) {
                    clickListener.adapter.activity.resetDiscounts();
                } else {
                    clickListener.adapter.activity.cachedPromoCode = AppPreference.getInstance().getCheckoutPromoCode();
                    clickListener.adapter.activity.loadSessionDetails(true);
                }

            }

            // When billing mirrors shipping, the billing form is refilled from the first remaining
            // product, because the removed one may have been the source.
            if (clickListener.adapter.activity.mCbUseAsShippingAddress.isChecked()
                    && clickListener.adapter.activity.cartProducts.size() > 0) {
                clickListener.adapter.activity.billingProduct = clickListener.adapter.activity.cartProducts.get(0);
                clickListener.adapter.activity.populateBillingForm();
            }

            // The list is notified before the empty-cart check, so the adapter reflects the
            // removal even if the screen is then left.
            clickListener.adapter.notifyDataSetChanged();

            // With the cart empty, the stored gift message and billing address are cleared before
            // returnToCart.
            if (clickListener.adapter.activity.cartProducts.size() == 0) {
                clickListener.adapter.activity.removeGiftCard();
                AppPreference.getInstance().setCheckoutGiftMessageForAll("");
                AppPreference.getInstance().setCheckoutBillingAddressModel(null);
                clickListener.adapter.activity.returnToCart();
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed. Steps that ran before the failure are not
            // undone.
            AppLog.logException(e);
        }
    }
}
