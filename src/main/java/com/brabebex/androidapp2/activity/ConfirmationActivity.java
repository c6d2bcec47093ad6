/*
 * Shows a wallet fragment for a masked wallet received through the launching intent, next to a
 * confirmation-button fragment declared in the layout. onCreate reads the masked wallet, order id
 * and order total from the intent, then initWalletFragment builds the wallet fragment and installs
 * it. A result that comes back under the request code given to that fragment carries a new masked
 * wallet, which is forwarded with the order fields to the button fragment. setResultAndFinish
 * hands a non-null confirmation string back to the caller and closes the screen.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.brabebex.androidapp2.AndroidPayBaseActivity;
import com.brabebex.androidapp2.fragments.FullWalletConfirmationButtonFragment;
import com.brabebex.androidapp2.utils.AppConstants;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.sharisberries.androidapp2.R;

public class ConfirmationActivity extends AndroidPayBaseActivity {
    /**
     * Public and static, so these hold the most recently created instance's values class-wide;
     * onCreate overwrites both, and onActivityResult forwards them to the button fragment.
     */
    public static String orderId = "";
    public static String orderTotal = "";
    private SupportWalletFragment walletFragment;
    private MaskedWallet maskedWallet;

    private void initWalletFragment() {
        // Style of the wallet fragment
        WalletFragmentStyle walletFragmentStyle = new WalletFragmentStyle()
                .s(R.style.BikestoreWalletFragmentDetailsTextAppearance)
                .q(R.style.BikestoreWalletFragmentDetailsHeaderTextAppearance)
                .p(getResources().getColor(R.color.white));

        WalletFragmentOptions walletFragmentOptions =
                WalletFragmentOptions.newBuilder()
                        .b(AppConstants.displayMode)
                        .setFragmentStyle(walletFragmentStyle)
                        .e(1)
                        .d(2)
                        .build();

        // Adds the fragment programmatically
        walletFragment = SupportWalletFragment.newInstance(walletFragmentOptions);
        // The masked wallet read in onCreate must be set before initialize; onActivityResult
        // matches this same request code to pick up an updated masked wallet.
        WalletFragmentInitParams.Builder startParamsBuilder =
                WalletFragmentInitParams.newBuilder()
                        .setMaskedWallet(maskedWallet)
                        .setMaskedWalletRequestCode(1002)
                        .setAccountName("SampleStore");
        walletFragment.initialize(startParamsBuilder.build());
        // replace rather than add, so a recreated activity swaps a fresh fragment into the
        // container instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.dynamic_wallet_masked_wallet_fragment, walletFragment).commit();
    }

    @Override
    public Fragment getCurrentFragment() {
        // The button fragment comes from the layout; onActivityResult casts this result to
        // FullWalletConfirmationButtonFragment, so the id must keep pointing at that type.
        return getSupportFragmentManager().findFragmentById(R.id.full_wallet_confirmation_button_fragment);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        switch (requestCode) {
            case 1:
                // Wallet error result
                int errorCode = data.getIntExtra(
                        "com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0);
                showPaymentError(errorCode);
                break;
            case 1002:
                // Only a successful result that actually carries a masked wallet replaces the
                // stored one; otherwise the current wallet and the button fragment stay as they
                // were.
                if (resultCode == RESULT_OK
                        && data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")) {
                    maskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                    ((FullWalletConfirmationButtonFragment) getCurrentFragment()).setMaskedWallet(maskedWallet, orderId, orderTotal);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        // The key here differs from the library extra key used in onActivityResult, so the caller
        // must put the wallet under this plain name.
        maskedWallet = getIntent().getParcelableExtra("EXTRA_MASKED_WALLET");
        Bundle extras = getIntent().getExtras();
        orderId = extras.getString("orderId");
        orderTotal = extras.getString("orderTotal");
        initWalletFragment();

    }

    public void setResultAndFinish(final String androidPayConfirmationResult) {
        // A null result is ignored and the activity stays open; otherwise the string is returned
        // under the android3dcrypto extra with RESULT_OK.
        if (androidPayConfirmationResult != null) {
            Intent intent = new Intent();
            intent.putExtra("android3dcrypto", androidPayConfirmationResult);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu for this screen.
        return false;
    }
}
