// Stand-in for com.google.android.gms.wallet.fragment.SupportWalletFragment of Google Play services'
// wallet API (Google Pay, a billing service; not served here): a plain fragment. In buy-button mode
// it shows a button that follows setEnabled; pressing it makes no payment, as no Google Pay service
// is reached. In selection-details mode it shows the masked wallet's buyer name and address line.
package com.google.android.gms.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.MaskedWallet;

public class SupportWalletFragment extends Fragment {

    private WalletFragmentOptions options;
    private WalletFragmentInitParams initParams;
    private boolean enabled = true;
    private View contentView;

    public static SupportWalletFragment newInstance(WalletFragmentOptions options) {
        SupportWalletFragment fragment = new SupportWalletFragment();
        fragment.setOptions(options);
        return fragment;
    }

    void setOptions(WalletFragmentOptions options) {
        this.options = options;
    }

    public void initialize(WalletFragmentInitParams initParams) {
        this.initParams = initParams;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (contentView != null) {
            contentView.setEnabled(enabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (options == null || options.getMode() == WalletFragmentOptions.MODE_BUY_BUTTON) {
            Button buyButton = new Button(inflater.getContext());
            buyButton.setText("Buy with Google");
            contentView = buyButton;
        } else {
            TextView details = new TextView(inflater.getContext());
            MaskedWallet maskedWallet = initParams == null ? null : initParams.getMaskedWallet();
            UserAddress address = maskedWallet == null ? null : maskedWallet.l();
            if (address != null) {
                details.setText(address.w() + "\n" + address.l());
            }
            contentView = details;
        }
        contentView.setEnabled(enabled);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }
}
