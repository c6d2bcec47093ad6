package com.brabebex.androidapp2.manager;

import android.content.Context;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.brabebex.androidapp2.AppServices;

/**
 * Follows what goes into the cart: the address picked for a product is dropped once it has been
 * copied to the cart line, and the last item added is kept on the Braze user for cart reminders.
 */
public class CartTracker {

    private final AppServices services;
    private final Context context;

    public CartTracker(AppServices services, Context context) {
        this.services = services;
        this.context = context;
    }

    /**
     * Forgets the picked address, its SKU and its location type.
     */
    public void clearPendingAddress() {
        services.setSelectedAddress(null);
        services.setSelectedSku(null);
        services.setLocationId(null);
    }

    public void clearSelection() {
        clearPendingAddress();
    }

    public void recordAddedItem(String sku, String productName) {
        AppboyUser user = Appboy.getInstance(context).getCurrentUser();
        user.setCustomUserAttribute("last_cart_item_sku", sku);
        user.setCustomUserAttribute("last_cart_item_name", productName);
    }

    public void onProductAdded(String sku, String productName) {
        recordAddedItem(sku, productName);
    }
}
