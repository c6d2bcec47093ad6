/*
 * Keeps one shared registry that holds references to the shipping-address, cart and
 * secure-checkout screens, so other code can reach them. getInstance creates the registry on its
 * first call and returns that same object afterwards. Each field starts null and keeps whichever
 * screen instance was last passed to its setter.
 */
package com.brabebex.androidapp2.checkout;

import com.brabebex.androidapp2.activity.AddShippingAddressActivity;
import com.brabebex.androidapp2.activity.CartActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;

public class ActivityRegistry {
    private static ActivityRegistry instance;
    private AddShippingAddressActivity addShippingAddressActivity;
    private CartActivity cartActivity;
    private NewSecureCheckoutActivity newSecureCheckoutActivity;
    private ActivityRegistry() {
    }
    public static ActivityRegistry getInstance() {
        return instance == null ? (instance = new ActivityRegistry()) : instance;
    }
    /**
     * Returns null until setAddShippingAddressActivity has been called.
     */
    public AddShippingAddressActivity getAddShippingAddressActivity() {
        return addShippingAddressActivity;
    }
    /**
     * Returns null until setCartActivity has been called.
     */
    public CartActivity getCartActivity() {
        return cartActivity;
    }
    public void setAddShippingAddressActivity(
            AddShippingAddressActivity activity) {
        addShippingAddressActivity = activity;
    }
    public void setNewSecureCheckoutActivity(
            NewSecureCheckoutActivity activity) {
        newSecureCheckoutActivity = activity;
    }
    public void setCartActivity(CartActivity activity) {
        cartActivity = activity;
    }
}
