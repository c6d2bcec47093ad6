// Stand-in for com.google.android.gms.wallet.g, the obfuscated name of Wallet in Google Play
// services' wallet API (not served here), as SecureCheckOutActivity calls it. Its members are
// Wallet's own: c = Wallet.API, d = Wallet.Payments, a_2.a_3 = Wallet.WalletOptions.Builder.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.Api;

public final class g {

    public static final Api<Wallet.WalletOptions> c = Wallet.API;

    public static final Payments d = Wallet.Payments;

    private g() {
    }

    /** Wallet.WalletOptions under its obfuscated name; only its builder is used. */
    public static final class a_2 {

        private a_2() {
        }

        public static class a_3 extends Wallet.WalletOptions.Builder {
        }
    }
}
