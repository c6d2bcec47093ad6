package com.brabebex.androidapp2.helper;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.utils.LoginFlowHelper;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;

import java.util.ArrayList;

/**
 * Small checkout steps shared by the cart screens: the gift-message choice of the product being
 * bought, whether a passport checkout is waiting for the user who just signed in, and the taxes
 * of the cart (through ShippingChargeLoader).
 */
public class CheckoutHelper {

    private final LoginFlowHelper loginFlowHelper;
    private final ShippingChargeLoader shippingChargeLoader;

    public CheckoutHelper(LoginFlowHelper loginFlowHelper, ShippingChargeLoader shippingChargeLoader) {
        this.loginFlowHelper = loginFlowHelper;
        this.shippingChargeLoader = shippingChargeLoader;
    }

    /**
     * Stores on the selected product whether its gift message is left out, so the next screen
     * reads the current choice.
     */
    public void setIgnoreCardMessage(boolean ignoreMessage) {
        ProductCheckoutModel product = AppPreference.getInstance().getSelectedProduct();
        product.setIgnoreCardMessage(ignoreMessage);
        AppPreference.getInstance().setSelectedProduct(product);
    }

    /**
     * True when a passport plan was picked before signing in, so the checkout goes on.
     */
    public boolean isCheckoutPending() {
        return loginFlowHelper.hasPendingPassportPlan();
    }

    /**
     * Loads the taxes of the cart lines; the result goes to the callback.
     */
    public void updateCartSummary(ShippingChargeLoader.CheckoutCallback callback, NewSecureCheckoutActivity activity,
                                  ArrayList<ProductCheckoutModel> products, LoadingDialog dialog) {
        shippingChargeLoader.fetchTaxes(callback, activity, products, dialog);
    }
}
