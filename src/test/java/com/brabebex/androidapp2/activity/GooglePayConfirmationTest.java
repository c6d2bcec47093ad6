package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.checkout.CheckoutSupport;
import com.brabebex.androidapp2.fragments.FullWalletConfirmationButtonFragment;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.CartItem;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.sharisberries.androidapp2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Google Pay's order confirmation (ConfirmationActivity with FullWalletConfirmationButtonFragment)
 * on the wallet and backend stand-ins: the full wallet's billing details are kept and its token is
 * sent for authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayConfirmationTest {

    @Before
    public void setUp() throws Exception {
        CheckoutSupport.startedApp();
        CheckoutSupport.addToCart();
    }

    @Test
    public void fullWalletIsKeptAndItsTokenSentForAuthorisation() {
        // The cart as the checkout's Google Pay button leaves it for the wallet requests.
        AppConstants.settings = new CartItem("Example Florist", "Shop cart", 33.80, 12.99, "USD", "Seller Data", 1);
        UserAddress buyer = new UserAddress("Ann Lee", "350 Fifth Avenue", "", "", "", "", "NY", "New York", "US", "10001", "+1 2125551234");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConfirmationActivity.class);
        start.putExtra("EXTRA_MASKED_WALLET", new MaskedWallet("gtx-1", buyer));
        start.putExtra("orderId", "50010001");
        start.putExtra("orderTotal", "46.79");
        ConfirmationActivity confirmation = Robolectric.buildActivity(ConfirmationActivity.class, start).setup().get();
        FullWalletConfirmationButtonFragment button = (FullWalletConfirmationButtonFragment) confirmation.getCurrentFragment();
        assertNotNull(button);
        // Place order asks the wallet for the full wallet, which answers by result.
        confirmation.findViewById(R.id.button_place_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = new Intent();
        answer.putExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET", new FullWallet(buyer,
                new PaymentMethodToken("{\"encryptedMessage\":\"m\",\"ephemeralPublicKey\":\"k\",\"tag\":\"t\"}"),
                new InstrumentInfo[]{new InstrumentInfo("VISA")}));
        button.onActivityResult(1004, Activity.RESULT_OK, answer);

        assertEquals("Ann", AppPreference.getInstance().getFullWalletForGuest().getName());
        assertEquals("2125551234", AppPreference.getInstance().getFullWalletForGuest().getPhoneNo());
        Dialog authorising = ShadowDialog.getLatestDialog();
        assertTrue(authorising instanceof LoadingDialog);
        // The stand-in refuses the token (no card number); an answer without an auth code only
        // closes the loading dialog, and the screen stays without a result.
        waitFor(() -> !authorising.isShowing());
        assertFalse(confirmation.isFinishing());
        assertNull(shadowOf(confirmation).getResultIntent());
    }
}
