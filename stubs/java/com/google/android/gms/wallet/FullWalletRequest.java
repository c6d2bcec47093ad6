// Stand-in for com.google.android.gms.wallet.FullWalletRequest of Google Play services' wallet API
// (Google Pay; not served here). Members keep the obfuscated names the app calls.
package com.google.android.gms.wallet;

public final class FullWalletRequest {

    private String googleTransactionId;
    private Cart cart;

    private FullWalletRequest() {
    }

    /** newBuilder. */
    public static Builder l() {
        return new Builder();
    }

    public static final class Builder {
        private final FullWalletRequest request = new FullWalletRequest();

        /** setGoogleTransactionId. */
        public Builder c(String googleTransactionId) {
            request.googleTransactionId = googleTransactionId;
            return this;
        }

        /** setCart. */
        public Builder b(Cart cart) {
            request.cart = cart;
            return this;
        }

        /** build. */
        public FullWalletRequest a() {
            return request;
        }
    }
}
