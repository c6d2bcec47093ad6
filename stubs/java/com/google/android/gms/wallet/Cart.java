// Stand-in for com.google.android.gms.wallet.Cart of Google Play services' wallet API (Google Pay;
// not served here): the cart of a wallet request. Members keep the obfuscated names the app calls.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class Cart {

    private String currencyCode;
    private String totalPrice;
    private final List<LineItem> lineItems = new ArrayList<>();

    private Cart() {
    }

    /** newBuilder. */
    public static Builder l() {
        return new Builder();
    }

    public static final class Builder {
        private final Cart cart = new Cart();

        /** setCurrencyCode. */
        public Builder c(String currencyCode) {
            cart.currencyCode = currencyCode;
            return this;
        }

        /** setTotalPrice. */
        public Builder e(String totalPrice) {
            cart.totalPrice = totalPrice;
            return this;
        }

        /** setLineItems: replaces the lines. */
        public Builder d(List<LineItem> lineItems) {
            cart.lineItems.clear();
            cart.lineItems.addAll(lineItems);
            return this;
        }

        /** addLineItem. */
        public Builder a(LineItem lineItem) {
            cart.lineItems.add(lineItem);
            return this;
        }

        /** build. */
        public Cart b() {
            return cart;
        }
    }
}
