package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The checkout button: shows the stored card art and, once initialised, starts a checkout for
 * its profile and purchase when tapped; the result goes to the listener given to init.
 */
public class CheckoutButton extends ImageView implements View.OnClickListener {

    private CheckoutRequest request;
    private CheckoutWebBridge bridge;

    public CheckoutButton(Context context) {
        super(context);
    }

    public CheckoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckoutButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Activity activity, Profile profile, PurchaseInfo purchaseInfo,
                     VisaCheckoutSdk.VisaCheckoutResultListener listener) {
        this.request = new CheckoutRequest(activity, profile, purchaseInfo, listener);
        setOnClickListener(this);
        VisaCheckoutSdk.addButton(this);
        showCardArt();
    }

    void showCardArt() {
        setImageDrawable(CardArtStorage.loadCardArt(getContext()));
    }

    // Loads the checkout page for the profile's environment in a hidden web view bridged to it.
    @Override
    public void onClick(View view) {
        if (this.bridge != null) {
            this.bridge.unregister();
        }
        Activity activity = this.request.getActivity();
        this.bridge = new CheckoutWebBridge(new ContextHolder(activity), this.request);
        this.bridge.getWebView().loadUrl(ClientInfo.buildInfo(activity, this.request.getProfile().getEnvironment(), null));
    }
}
