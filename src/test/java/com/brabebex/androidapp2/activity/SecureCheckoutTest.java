package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idleFor;
import static com.brabebex.androidapp2.ProductFlowSupport.runningTask;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.checkout.CheckoutSupport.error;
import static com.brabebex.androidapp2.checkout.CheckoutSupport.lastDialog;
import static com.brabebex.androidapp2.checkout.CheckoutSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.checkout.CheckoutSupport;
import com.sharisberries.androidapp2.R;

import java.time.Year;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The secure checkout (J10) from the cart of a started app, on the backend stand-in: the recipient
 * step with its checks and the address verification, the payment step with charges, tax, promo
 * code, gift card and card payment, and the order that empties the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureCheckoutTest {

    private NewSecureCheckoutActivity checkout;

    @Before
    public void setUp() throws Exception {
        CheckoutSupport.startedApp();
        CheckoutSupport.addToCart();
    }

    /**
     * Calls to the stand-in the screen still has running are answered before the next test's app
     * starts; their answers would otherwise land in that app's cart.
     */
    /** Checkout as it opens from the cart. */
    private void open() {
        checkout = Robolectric.buildActivity(NewSecureCheckoutActivity.class).setup().get();
        runningTask(SecureCheckOutActivity.class);
        waitFor(() -> checkout.mProgressBar.getVisibility() != android.view.View.VISIBLE);
    }

    private String text(int id) {
        return checkout.getString(id);
    }

    private void recipient(String city, String state) {
        checkout.mEditTextName.setText("Ann");
        checkout.mEditTextLastName.setText("Lee");
        checkout.mAddShippingAddressEdtAddress1.setText("350 Fifth Avenue");
        checkout.mEditTextPhone.setText("2125551234");
        checkout.mEditTextZipcode.setText("10001");
        idleFor(300);
        checkout.mEditTextCity.setText(city);
        checkout.mEditTextState.setText(state);
    }

    /** Ships to a verified New York address; the screen is on the payment step afterwards. */
    private void toPayment() {
        recipient("New York", "NY");
        tap(checkout.mShppingContinue);
        waitFor(() -> checkout.addressTarget == 1 && checkout.mSecureCheckOutTextTaxPrice.getText().toString().startsWith("$"));
    }

    private void payByNewCard(String number, String cvv) {
        tap(checkout.mRadioCreditDebitCard);
        checkout.mAddPaymentCardName.setText("Ann Lee");
        checkout.mAddPaymentCardNumber.setText(number);
        checkout.mEditCardMonth.setText("12");
        checkout.mEditCardYear.setText(String.valueOf(Year.now().getValue() % 100 + 2));
        checkout.mEditPaymentTxtCvv.setText(cvv);
        billTo();
    }

    /** The billing address as the user picks the country and types the rest. */
    private void billTo() {
        checkout.mBillingAddressSpinnerCountry.getOnItemSelectedListener().onItemSelected(checkout.mBillingAddressSpinnerCountry, null, 0, 0);
        idleFor(300);
        checkout.mAddBillingAddressEdtName.setText("Ann");
        checkout.mAddBillingAddressEdtLName.setText("Lee");
        checkout.mAddBillingAddressEdtPhoneno.setText("(212) 555-1234");
        checkout.mAddBillingAddressEdtAddress1.setText("350 Fifth Avenue");
        checkout.mAddBillingAddressEdtZipCode.setText("10001");
        idleFor(300);
        checkout.mAddBillingAddressTxtState.setText("NY");
        checkout.mAddBillingAddress_edtEmail.setText("ann@example.com");
    }

    private void submit() {
        tap(checkout.findViewById(R.id.secureCheckOutButtonSubmitOrder));
    }

    private static String shownText(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recipientFormChecksEachField() {
        open();
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_register_first_name), error(checkout.mEditTextName));
        checkout.mEditTextName.setText("Ann");
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_register_last_name), error(checkout.mEditTextLastName));
        checkout.mEditTextLastName.setText("Lee");
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_addressline1), error(checkout.mAddShippingAddressEdtAddress1));
        checkout.mAddShippingAddressEdtAddress1.setText("350 Fifth Avenue");
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_recipient_phone), error(checkout.mEditTextPhone));
        checkout.mEditTextPhone.setText("21255");
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_valid_phone), error(checkout.mEditTextPhone));
        assertEquals(0, checkout.addressTarget);
    }

    @Test
    public void verifiedRecipientGoesToPaymentWithShippingAndTax() {
        open();
        toPayment();
        assertEquals(1, checkout.addressTarget);
        assertEquals("New York", checkout.cartProducts.get(0).getCity());
        assertEquals("10001", checkout.cartProducts.get(0).getDeliverZipCode());
        assertEquals("$29.99", checkout.mSecureCheckOutTextMerchandisePrice.getText().toString());
        assertEquals("$12.99", checkout.mSecureCheckOutTextShippingChargePrice.getText().toString());
        double tax = Double.parseDouble(checkout.mSecureCheckOutTextTaxPrice.getText().toString().substring(1));
        assertTrue(tax > 0);
        assertEquals(String.format("$%.2f", 29.99 + 12.99 + tax), checkout.mSecureCheckOutTextOrderTotalPrice.getText().toString());
    }

    /** An address the service does not verify: "Edit" goes back to the form, "Use" takes it as entered. */
    @Test
    public void unverifiedAddressIsEditedOrUsedOnTheVerificationScreen() {
        open();
        recipient("Brooklyn", "NY");
        tap(checkout.mShppingContinue);
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(AddressVarificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("InteractionRequired", next.getStringExtra("VerifyLevel"));
        assertEquals(0, checkout.addressTarget);

        AddressVarificationActivity verify = Robolectric.buildActivity(AddressVarificationActivity.class, next).setup().get();
        assertTrue(shownText(verify, R.id.address_varification_selected_address).contains("Brooklyn, NY, 10001"));
        assertTrue(com.brabebex.androidapp2.ProductFlowSupport.texts(verify).contains(text(R.string.alert_sorry_no_address)));
        tap(verify.findViewById(R.id.address_varification_btn_edit_adrress));
        assertTrue(verify.isFinishing());
        assertNull(shadowOf(verify).getResultIntent());

        verify = Robolectric.buildActivity(AddressVarificationActivity.class, next).setup().get();
        tap(verify.findViewById(R.id.address_varification_btn_use_adrress));
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        shadowOf(checkout).receiveResult(next, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        waitFor(() -> checkout.addressTarget == 1 && checkout.mSecureCheckOutTextTaxPrice.getText().toString().startsWith("$"));
        assertEquals("Brooklyn", checkout.cartProducts.get(0).getCity());
    }

    @Test
    public void lineNotDeliverableToTheZipIsRefused() {
        open();
        checkout.mEditTextName.setText("Ann");
        checkout.mEditTextLastName.setText("Lee");
        checkout.mAddShippingAddressEdtAddress1.setText("1 Front Street");
        checkout.mEditTextPhone.setText("9075551234");
        checkout.mEditTextZipcode.setText("99950");
        waitFor(() -> error(checkout.mEditTextZipcode) != null);
        assertEquals(text(R.string.alert_zipcode_not_available), error(checkout.mEditTextZipcode));
    }

    @Test
    public void cardFormChecksEachField() {
        open();
        toPayment();
        payByNewCard("", "");
        checkout.mAddPaymentCardName.setText("");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_name), error(checkout.mAddPaymentCardName));
        checkout.mAddPaymentCardName.setText("Ann Lee");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_number), error(checkout.mAddPaymentCardNumber));
        checkout.mAddPaymentCardNumber.setText("41111111");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_number_digit), error(checkout.mAddPaymentCardNumber));
        checkout.mAddPaymentCardNumber.setText("4111111111111111");
        checkout.mEditCardMonth.setText("MM");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_month), error(checkout.mEditCardMonth));
        checkout.mEditCardMonth.setText("12");
        checkout.mEditCardYear.setText("YY");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_year), error(checkout.mEditCardYear));
        checkout.mEditCardYear.setText(String.valueOf(Year.now().getValue() % 100 + 2));
        submit();
        assertEquals(text(R.string.enter_cvv), error(checkout.mEditPaymentTxtCvv));
        checkout.mEditPaymentTxtCvv.setText("12");
        submit();
        assertEquals(text(R.string.invalid_cvv), error(checkout.mEditPaymentTxtCvv));
    }

    @Test
    public void newCardPaysAndPlacesTheOrder() {
        open();
        toPayment();
        String total = checkout.mSecureCheckOutTextOrderTotalPrice.getText().toString();
        payByNewCard("4111111111111111", "123");
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        String orderNo = confirm.getStringExtra("orderNo");
        assertNotNull(orderNo);
        assertEquals("Your order has been placed. Order number: " + orderNo, ShadowToast.getTextOfLatestToast());
        assertEquals(total.substring(1), confirm.getStringExtra("amount"));
        assertTrue(new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel().isEmpty());
        assertTrue(checkout.isFinishing());

        Activity shown = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        idleFor(300);
        assertEquals("#" + app.core2.ApiConfig.Defaults.orderPrefix + orderNo, shownText(shown, R.id.orderNumberTextView));
        assertEquals("$ 12.99", shownText(shown, R.id.ship_price));
        assertEquals("$ " + total.substring(1), shownText(shown, R.id.total_price));
        android.widget.TextView recipient = ((androidx.recyclerview.widget.RecyclerView) shown.findViewById(R.id.productDetailsRecycler))
                .getChildAt(0).findViewById(R.id.recipient_name);
        assertEquals("Ann Lee", recipient.getText().toString());
    }

    @Test
    public void declinedCardIsShown() {
        open();
        toPayment();
        payByNewCard("378282246310005", "123");
        submit();
        waitFor(() -> lastDialog() != null);
        assertEquals("Credit Card information is invalid, please re-verify", lastDialog());
        assertNull(shadowOf(checkout).peekNextStartedActivity());
        assertEquals(1, new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel().size());
    }

    @Test
    public void promoCodeEmptyInvalidAndApplied() {
        open();
        toPayment();
        tap(checkout.findViewById(R.id.text_promocode_apply));
        assertEquals(text(R.string.alert_enter_promo_code), error(checkout.mEditPromoCodeNo));
        checkout.mEditPromoCodeNo.setText("SPRING19");
        tap(checkout.findViewById(R.id.text_promocode_apply));
        waitFor(() -> checkout.mTxtPromoCodeNoError.getVisibility() == android.view.View.VISIBLE);
        assertTrue(checkout.mTxtPromoCodeNoError.getText().length() > 0);
        assertEquals("", AppPreference.getInstance().getCheckoutPromoCode());
        checkout.mEditPromoCodeNo.setText("FREESHIP");
        tap(checkout.findViewById(R.id.text_promocode_apply));
        waitFor(() -> text(R.string.alert_promocode_applied).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void giftCardChecksBalanceAndPaysPartOrTheWholeOrder() {
        open();
        toPayment();
        checkout.mEditGiftCardCode.setText("6006 4910 0000");
        tap(checkout.findViewById(R.id.text_giftcard_apply));
        assertEquals(text(R.string.valid_gift_card_validation_msg), error(checkout.mEditGiftCardCode));
        assertEquals(text(R.string.alert_required_fields), error(checkout.mEditGiftCardPin));
        checkout.mEditGiftCardCode.setText("6006 4910 0000 0029");
        checkout.mEditGiftCardPin.setText("1357");
        tap(checkout.findViewById(R.id.text_giftcard_apply));
        waitFor(() -> "No money is available on this Gift Card.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppPreference.getInstance().getCheckoutGiftCard());

        // $10 of the order on the gift card, the rest by card: the order file carries the $10 taken.
        checkout.mEditGiftCardCode.setText("6006 4910 0000 0037");
        checkout.mEditGiftCardPin.setText("2468");
        tap(checkout.findViewById(R.id.text_giftcard_apply));
        waitFor(() -> AppPreference.getInstance().getCheckoutGiftCard() != null);
        assertEquals("$10.00 applied", checkout.mTextAppliedGiftcard.getText().toString());
        payByNewCard("4111111111111111", "123");
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        String file = AppPreference.getInstance().getTestXmlString();
        assertTrue(file, file.contains("<ord:giftCardAmount>10.00</ord:giftCardAmount>"));

        // The next order, paid by the gift card alone: the order file carries its total in dollars.
        CheckoutSupport.addToCart();
        open();
        toPayment();
        String total = checkout.mSecureCheckOutTextOrderTotalPrice.getText().toString().substring(1);
        checkout.mEditGiftCardCode.setText("6006 4910 0000 0011");
        checkout.mEditGiftCardPin.setText("4821");
        tap(checkout.findViewById(R.id.text_giftcard_apply));
        waitFor(() -> AppPreference.getInstance().getCheckoutGiftCard() != null);
        assertEquals("$50.00 applied", checkout.mTextAppliedGiftcard.getText().toString());
        assertEquals("$0.00", checkout.mSecureCheckOutTextOrderTotalPrice.getText().toString());
        assertEquals(android.view.View.GONE, checkout.findViewById(R.id.layout_billing_payment_info).getVisibility());

        payByNewCard("", "");
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel().isEmpty());
        file = AppPreference.getInstance().getTestXmlString();
        assertTrue(file, file.contains("<ord:giftCardAmount>" + total + "</ord:giftCardAmount>"));
        assertTrue(file, file.contains("<ord:giftCertificateAmount>" + total + "</ord:giftCertificateAmount>"));
    }

    @Test
    public void savedCardOfSignedInUserPaysTheOrder() {
        AccountSupport.signIn("sam.lee@example.com", "Garden#2024");
        // The sign-in finishes once the profile (billing address) has been read.
        waitFor(() -> "60601".equals(AppPreference.getInstance().getUserDetails().getAddressMainZipCode()));
        idleFor(300);
        open();
        toPayment();
        idleFor(300);
        tap(checkout.mRadioCreditDebitCard);
        // Card payment chosen, the user goes back to the recipient and on again: the wallet is
        // read with the card option on, so its default card becomes the card to pay with.
        tap(checkout.mTabShipping);
        tap(checkout.mShppingContinue);
        waitFor(() -> checkout.addressTarget == 1 && checkout.mRelSelectedPaymentDetail.getVisibility() == android.view.View.VISIBLE);
        assertEquals(checkout.getString(R.string.card_number, "1111"), checkout.mTextCardDetail.getText().toString());
        checkout.mCvvText.setText("123");
        billTo();
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertNotNull(confirm.getStringExtra("orderNo"));
    }

    /**
     * PayPal: the order number is fetched on submit; the nonce the PayPal approval hands back is
     * authorised by the payment service and the order is placed.
     */
    @Test
    public void paypalNonceIsAuthorisedAndPlacesTheOrder() throws Exception {
        open();
        toPayment();
        idleFor(300);
        tap(checkout.findViewById(R.id.radio_paypal));
        assertEquals("PP", AppPreference.getInstance().getPaymentType());
        tap(checkout.findViewById(R.id.submitPayPalLayout));
        waitFor(() -> ((com.brabebex.androidapp2.BerriesApp) checkout.getApplication()).getDeepLink() != null);
        checkout.onPaymentMethodNonceCreated(com.braintreepayments.api.models.PayPalAccountNonce.fromJson(
                "{\"paypalAccounts\":[{\"type\":\"PayPalAccount\",\"nonce\":\"pp-nonce-1\",\"description\":\"PayPal\","
                + "\"details\":{\"email\":\"ann@example.com\",\"payerInfo\":{\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"phone\":\"2125551234\","
                + "\"billingAddress\":{\"line1\":\"350 Fifth Avenue\",\"city\":\"New York\",\"state\":\"NY\",\"postalCode\":\"10001\",\"countryCode\":\"US\"}}}}]}"));
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertNotNull(confirm.getStringExtra("orderNo"));
        assertEquals("ann@example.com", AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress().getEmail());
    }

    @Test
    public void savedAddressPickedForTheLine() {
        open();
        tap(checkout.mShippingManageAddress);
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ShippingAddressActvity.class.getName(), pick.getComponent().getClassName());
        Intent chosen = new Intent();
        chosen.putExtra(ShippingAddressActvity.FIRST_NAME_KEY, "Maria");
        chosen.putExtra(ShippingAddressActvity.LAST_NAME_KEY, "Lopez");
        chosen.putExtra(ShippingAddressActvity.ADDRESS1_KEY, "410 W 34th St");
        chosen.putExtra(ShippingAddressActvity.ADDRESS2_KEY, "Apt 5B");
        chosen.putExtra(ShippingAddressActvity.CITY_KEY, "New York");
        chosen.putExtra(ShippingAddressActvity.STATE_KEY, "NY");
        chosen.putExtra(ShippingAddressActvity.COUNTRY_CODE_KEY, "USA");
        chosen.putExtra(ShippingAddressActvity.ZIPCODE_KEY, "10001");
        chosen.putExtra(ShippingAddressActvity.PRODUCT_SKU_KEY, "20001S");
        chosen.putExtra(ShippingAddressActvity.CATENTARY_ID_KEY, "200001");
        chosen.putExtra(ShippingAddressActvity.PHONE_NUMBER_KEY, "(212) 555-0188");
        chosen.putExtra(ShippingAddressActvity.LOCATION_ID_KEY, "1");
        shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, chosen);
        idleFor(300);
        assertEquals("Maria Lopez", checkout.mTextSelectedAddressName.getText().toString());
        assertEquals("410 W 34th St", checkout.cartProducts.get(0).getAddressOne());
        assertEquals("10001", checkout.cartProducts.get(0).getDeliverZipCode());
        assertEquals("410 W 34th St", new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel().get(0).getAddressOne());
    }
}
