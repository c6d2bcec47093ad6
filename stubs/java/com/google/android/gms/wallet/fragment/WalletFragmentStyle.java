// Stand-in for com.google.android.gms.wallet.fragment.WalletFragmentStyle of Google Play services'
// wallet API (Google Pay; not served here): the look of the wallet fragment. Setters keep the
// obfuscated names the app calls.
package com.google.android.gms.wallet.fragment;

public final class WalletFragmentStyle {

    private int buyButtonText;
    private int buyButtonAppearance;
    private int buyButtonWidthUnit;
    private float buyButtonWidth;
    private int maskedWalletDetailsTextAppearance;
    private int maskedWalletDetailsHeaderTextAppearance;
    private int maskedWalletDetailsBackgroundColor;

    /** setBuyButtonText. */
    public WalletFragmentStyle m(int buyButtonText) {
        this.buyButtonText = buyButtonText;
        return this;
    }

    /** setBuyButtonAppearance. */
    public WalletFragmentStyle l(int buyButtonAppearance) {
        this.buyButtonAppearance = buyButtonAppearance;
        return this;
    }

    /** setBuyButtonWidth(unit, value). */
    public WalletFragmentStyle o(int unit, float width) {
        this.buyButtonWidthUnit = unit;
        this.buyButtonWidth = width;
        return this;
    }

    /** setMaskedWalletDetailsTextAppearance. */
    public WalletFragmentStyle s(int textAppearance) {
        this.maskedWalletDetailsTextAppearance = textAppearance;
        return this;
    }

    /** setMaskedWalletDetailsHeaderTextAppearance. */
    public WalletFragmentStyle q(int textAppearance) {
        this.maskedWalletDetailsHeaderTextAppearance = textAppearance;
        return this;
    }

    /** setMaskedWalletDetailsBackgroundColor. */
    public WalletFragmentStyle p(int color) {
        this.maskedWalletDetailsBackgroundColor = color;
        return this;
    }
}
