// Stand-in for com.google.android.gms.wallet.fragment.WalletFragmentOptions of Google Play services'
// wallet API (Google Pay; not served here): environment, style, theme and mode of the wallet
// fragment. The app calls both real and obfuscated names, so both are here.
package com.google.android.gms.wallet.fragment;

public final class WalletFragmentOptions {

    /** WalletFragmentMode.BUY_BUTTON; 2 is SELECTION_DETAILS. */
    static final int MODE_BUY_BUTTON = 1;

    private int environment;
    private WalletFragmentStyle fragmentStyle;
    private int theme;
    private int mode = MODE_BUY_BUTTON;

    private WalletFragmentOptions() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** newBuilder. */
    public static Builder q() {
        return newBuilder();
    }

    int getMode() {
        return mode;
    }

    public static final class Builder {
        private final WalletFragmentOptions options = new WalletFragmentOptions();

        /** setEnvironment. */
        public Builder b(int environment) {
            options.environment = environment;
            return this;
        }

        public Builder setFragmentStyle(WalletFragmentStyle style) {
            options.fragmentStyle = style;
            return this;
        }

        /** setFragmentStyle. */
        public Builder c(WalletFragmentStyle style) {
            return setFragmentStyle(style);
        }

        /** setTheme. */
        public Builder e(int theme) {
            options.theme = theme;
            return this;
        }

        /** setMode: 1 buy button, 2 selection details. */
        public Builder d(int mode) {
            options.mode = mode;
            return this;
        }

        public WalletFragmentOptions build() {
            return options;
        }

        /** build. */
        public WalletFragmentOptions a() {
            return build();
        }
    }
}
