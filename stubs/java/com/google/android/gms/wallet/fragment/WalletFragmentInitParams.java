// Stand-in for com.google.android.gms.wallet.fragment.WalletFragmentInitParams of Google Play
// services' wallet API (Google Pay; not served here). The app builds it with the real names
// (newBuilder, Builder) and with the obfuscated ones (q, a_2), so both builders are here.
package com.google.android.gms.wallet.fragment;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

public final class WalletFragmentInitParams {

    private MaskedWallet maskedWallet;
    private MaskedWalletRequest maskedWalletRequest;
    private int maskedWalletRequestCode = -1;
    private String accountName;

    private WalletFragmentInitParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** newBuilder, returning the builder under its obfuscated name. */
    public static a_2 q() {
        return new a_2();
    }

    MaskedWallet getMaskedWallet() {
        return maskedWallet;
    }

    public static class Builder {
        final WalletFragmentInitParams params = new WalletFragmentInitParams();

        Builder() {
        }

        public Builder setMaskedWallet(MaskedWallet maskedWallet) {
            params.maskedWallet = maskedWallet;
            return this;
        }

        public Builder setMaskedWalletRequestCode(int requestCode) {
            params.maskedWalletRequestCode = requestCode;
            return this;
        }

        public Builder setAccountName(String accountName) {
            params.accountName = accountName;
            return this;
        }

        public WalletFragmentInitParams build() {
            return params;
        }
    }

    /** The Builder under its obfuscated name, with its obfuscated setters. */
    public static final class a_2 extends Builder {

        a_2() {
        }

        /** setMaskedWalletRequest. */
        public a_2 d(MaskedWalletRequest request) {
            params.maskedWalletRequest = request;
            return this;
        }

        /** setMaskedWalletRequestCode. */
        public a_2 e(int requestCode) {
            setMaskedWalletRequestCode(requestCode);
            return this;
        }

        /** setAccountName. */
        public a_2 b(String accountName) {
            setAccountName(accountName);
            return this;
        }

        /** build. */
        public WalletFragmentInitParams a() {
            return build();
        }
    }
}
