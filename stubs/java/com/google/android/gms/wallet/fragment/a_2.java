// Stand-in for com.google.android.gms.wallet.fragment.a_2, the obfuscated name of SupportWalletFragment
// in Google Play services' wallet API (not served here), with its obfuscated members as the app
// calls them: m = newInstance, k = initialize, n = setEnabled.
package com.google.android.gms.wallet.fragment;

public class a_2 extends SupportWalletFragment {

    public static a_2 m(WalletFragmentOptions options) {
        a_2 fragment = new a_2();
        fragment.setOptions(options);
        return fragment;
    }

    public void k(WalletFragmentInitParams initParams) {
        initialize(initParams);
    }

    public void n(boolean enabled) {
        setEnabled(enabled);
    }
}
