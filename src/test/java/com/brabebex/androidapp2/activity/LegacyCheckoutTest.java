package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.settle;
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.checkout.CheckoutSupport;
import com.brabebex.androidapp2.dialog.CvvDialog;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The legacy checkout's own screens on the backend stand-in: the secure checkout opened from its
 * entry with the cart, recipient, gift message, saved card, availability, order number, CVV and
 * authorisation, the promo code and gift card screens it starts for a result, and the CVV dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCheckoutTest {

    @Before
    public void setUp() throws Exception {
        CheckoutSupport.startedApp();
        CheckoutSupport.addToCart();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(EditText field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void secureCheckoutOpensWithTheCart() {
        SecureCheckOutActivity checkout = Robolectric.buildActivity(SecureCheckOutActivity.class).setup().get();
        CheckoutSupport.onTop(checkout);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(checkout.isFinishing());
        assertNotNull(checkout.findViewById(R.id.secureCheckOutButtonSubmitOrder));
        android.widget.ExpandableListView list = checkout.findViewById(R.id.secureChkoutExpList);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("$29.99", ((TextView) checkout.findViewById(R.id.secureCheckOutTextOrderTotalPrice)).getText().toString());
    }

    private static String shown(SecureCheckOutActivity checkout, int id) {
        return ((TextView) checkout.findViewById(id)).getText().toString();
    }

    @Test
    public void savedCardIsAuthorizedForTheRecipientsOrder() {
        AccountSupport.signIn("sam.lee@example.com", "Garden#2024");
        SecureCheckOutActivity checkout = Robolectric.buildActivity(SecureCheckOutActivity.class).setup().get();
        CheckoutSupport.onTop(checkout);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ExpandableListView list = checkout.findViewById(R.id.secureChkoutExpList);
        View row = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        tap(row.findViewById(R.id.deliverToLayout));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(ShippingAddressActvity.class.getName(), pick.intent.getComponent().getClassName());
        Intent address = new Intent();
        address.putExtra(ShippingAddressActvity.EXTRA_POSITION, "0");
        address.putExtra(ShippingAddressActvity.EXTRA_FIRST_NAME, "Maria");
        address.putExtra(ShippingAddressActvity.EXTRA_LAST_NAME, "Lopez");
        address.putExtra(ShippingAddressActvity.EXTRA_ADDRESS_ONE, "410 W 34th St");
        address.putExtra(ShippingAddressActvity.EXTRA_CITY, "New York");
        address.putExtra(ShippingAddressActvity.EXTRA_STATE, "NY");
        address.putExtra(ShippingAddressActvity.EXTRA_COUNTRY, "USA");
        address.putExtra(ShippingAddressActvity.EXTRA_ZIP_CODE, "10001");
        address.putExtra(ShippingAddressActvity.EXTRA_SKU, "20001S");
        address.putExtra(ShippingAddressActvity.EXTRA_CATENTRY_ID, "200001");
        address.putExtra(ShippingAddressActvity.EXTRA_PHONE, "2125550188");
        address.putExtra(ShippingAddressActvity.EXTRA_LOCATION_ID, "1");
        shadowOf(checkout).receiveResult(pick.intent, Activity.RESULT_OK, address);
        waitFor(() -> "$12.99".equals(shown(checkout, R.id.secureCheckOutTextShippingChargePrice)));
        assertEquals("$42.98", shown(checkout, R.id.secureCheckOutTextOrderTotalPrice));

        View item = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        tap(item.findViewById(R.id.edit_msg));
        pick = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(AddGiftMessageActivity.class.getName(), pick.intent.getComponent().getClassName());
        Intent message = new Intent();
        message.putExtra(ShippingAddressActvity.EXTRA_POSITION, "0");
        message.putExtra("message", "Happy birthday!");
        message.putExtra("name", "Sam");
        message.putExtra("code", "BDAY");
        shadowOf(checkout).receiveResult(pick.intent, Activity.RESULT_OK, message);
        settle();

        tap(checkout.findViewById(R.id.secureChkoutLayoutPayment));
        pick = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(PaymentMethodsListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The list screen stores the chosen card as the selected one and returns its number.
        com.cyvavia.bean.CreditCard card = new com.cyvavia.bean.CreditCard();
        card.setCardNumber("4111111111111111");
        card.setCardTypeCode("VI");
        card.setCardType("Visa");
        card.setNameOnCard("Sam Lee");
        card.setCardExpiryDate("08/29");
        card.setLastFour("1111");
        AppPreference.getInstance().setSelectedCard(card);
        Intent chosen = new Intent();
        chosen.putExtra("key_card_no", "4111111111111111");
        chosen.putExtra("key_card_demo_no", "**** 1111");
        shadowOf(checkout).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        View submit = checkout.findViewById(R.id.secureCheckOutButtonSubmitOrder);
        waitFor(() -> "yes".equals(submit.getTag()));
        // Availability and the order number come first, then the CVV is asked for.
        tap(submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CvvDialog);
        Dialog cvv = ShadowDialog.getLatestDialog();
        ((EditText) cvv.findViewById(R.id.cvvEditText)).setText("123");
        tap(cvv.findViewById(R.id.okButton));
        // Authorised: the card is kept under the token the payment service returned. The screen's
        // placeOrder, which runs next, only reads the guest email (as in the first commit), so no
        // order is submitted from this screen.
        waitFor(() -> !"4111111111111111".equals(AppPreference.getInstance().getCreditCard().getCardNumber()));
        assertTrue(AppPreference.getInstance().getCreditCard().getCardNumber().endsWith("1111"));
        assertNull(CheckoutSupport.lastDialog());
    }

    @Test
    public void promoCodeEmptyInvalidAndApplied() {
        ArrayList<ProductCheckoutModel> cart = new ArrayList<>(new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAll());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPromoCodeActivity.class);
        intent.putParcelableArrayListExtra(AppConstants.dataKey, cart);
        AddPromoCodeActivity screen = Robolectric.buildActivity(AddPromoCodeActivity.class, intent).setup().get();
        EditText code = screen.findViewById(R.id.AddPromoCode_edtGiftCardNo);
        TextView problem = screen.findViewById(R.id.AddPromoCode_txtGiftCardNoError);
        View save = screen.findViewById(R.id.AddPromoCode_btnSave);

        tap(save);
        assertEquals(screen.getString(R.string.alert_enter_promo_code), error(code));

        code.setText("SPRING19");
        tap(save);
        waitFor(() -> problem.getVisibility() == View.VISIBLE);
        assertTrue(problem.getText().toString().contains("SPRING19"));
        assertFalse(screen.isFinishing());

        code.setText("FREESHIP");
        tap(save);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("FREESHIP", result.getStringExtra(AppConstants.dataKey));
        assertNotNull(result.getStringExtra(AppConstants.promoDescKey));
    }

    @Test
    public void giftCardNeedsNumberAndPinThenReturnsItsBalance() {
        AddGiftCardActivity screen = Robolectric.buildActivity(AddGiftCardActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.AddGiftCard_edtGiftCardNo);
        EditText pin = screen.findViewById(R.id.AddGiftCard_edtPin);
        View save = screen.findViewById(R.id.AddGiftCard_btnSave);

        tap(save);
        assertEquals(screen.getString(R.string.alert_enter_gift_card_no), error(number));
        number.setText("6006 4910 0000 0011");
        tap(save);
        assertEquals(screen.getString(R.string.alert_enter_pin), error(pin));

        pin.setText("1111");
        tap(save);
        waitFor(() -> screen.getString(R.string.toast_gift_card_invalid).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        pin.setText("4821");
        tap(save);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        GiftCard card = (GiftCard) shadowOf(screen).getResultIntent().getSerializableExtra(AppConstants.cardKey);
        assertEquals("50.0", card.getCurrentBalance());
    }

    @Test
    public void cvvDialogTakesThreeOrFourDigits() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> entered = new AtomicReference<>();
        CvvDialog dialog = new CvvDialog(host);
        dialog.setCallback(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object object) {
                entered.set(object);
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object object) {
            }
        });
        dialog.show();
        EditText cvv = dialog.findViewById(R.id.cvvEditText);
        View ok = dialog.findViewById(R.id.okButton);

        tap(ok);
        assertEquals("Please enter CVV code", ShadowToast.getTextOfLatestToast());
        cvv.setText("12");
        tap(ok);
        // The length check shows its own toast before the click's "Please enter CVV code".
        assertTrue(ShadowToast.showedToast("Please enter valid CVV code"));
        assertNull(entered.get());
        cvv.setText(" 1234 ");
        tap(ok);
        assertEquals("1234", entered.get());
        assertFalse(dialog.isShowing());
    }
}
