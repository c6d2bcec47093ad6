// Stand-in for com.google.android.gms.wallet.PaymentMethodTokenizationParameters of Google Play
// services' wallet API (Google Pay; not served here). Members keep the obfuscated names the app calls.
package com.google.android.gms.wallet;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PaymentMethodTokenizationParameters {

    private int tokenizationType;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    private PaymentMethodTokenizationParameters() {
    }

    /** newBuilder. */
    public static Builder l() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentMethodTokenizationParameters params = new PaymentMethodTokenizationParameters();

        /** setPaymentMethodTokenizationType: 1 payment gateway, 2 network token. */
        public Builder c(int type) {
            params.tokenizationType = type;
            return this;
        }

        /** addParameter. */
        public Builder a(String name, String value) {
            params.parameters.put(name, value);
            return this;
        }

        /** build. */
        public PaymentMethodTokenizationParameters b() {
            return params;
        }
    }
}
