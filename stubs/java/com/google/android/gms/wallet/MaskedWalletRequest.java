// Stand-in for com.google.android.gms.wallet.MaskedWalletRequest of Google Play services' wallet API
// (Google Pay; not served here). Members keep the obfuscated names the app calls.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub only records what the builder sets, in private fields with no getters, while the Play
 * services request lets callers read these settings back.
 */
public final class MaskedWalletRequest {

    private String merchantName;
    private boolean phoneNumberRequired;
    private boolean shippingAddressRequired;
    private String currencyCode;
    private String estimatedTotalPrice;
    private final List<Integer> allowedCardNetworks = new ArrayList<>();
    private Cart cart;
    private PaymentMethodTokenizationParameters tokenizationParameters;

    private MaskedWalletRequest() {
    }

    /** newBuilder. */
    public static Builder l() {
        return new Builder();
    }

    public static final class Builder {
        private final MaskedWalletRequest request = new MaskedWalletRequest();

        /** setMerchantName. */
        public Builder f(String merchantName) {
            request.merchantName = merchantName;
            return this;
        }

        /** setPhoneNumberRequired. */
        public Builder h(boolean required) {
            request.phoneNumberRequired = required;
            return this;
        }

        /** setShippingAddressRequired. */
        public Builder i(boolean required) {
            request.shippingAddressRequired = required;
            return this;
        }

        /** setCurrencyCode. */
        public Builder d(String currencyCode) {
            request.currencyCode = currencyCode;
            return this;
        }

        /** setEstimatedTotalPrice. */
        public Builder e(String estimatedTotalPrice) {
            request.estimatedTotalPrice = estimatedTotalPrice;
            return this;
        }

        /** addAllowedCardNetwork. */
        public Builder a(int cardNetwork) {
            request.allowedCardNetworks.add(cardNetwork);
            return this;
        }

        /** setCart. */
        public Builder c(Cart cart) {
            request.cart = cart;
            return this;
        }

        /** setPaymentMethodTokenizationParameters. */
        public Builder g(PaymentMethodTokenizationParameters parameters) {
            request.tokenizationParameters = parameters;
            return this;
        }

        /** build. */
        public MaskedWalletRequest b() {
            return request;
        }
    }
}
