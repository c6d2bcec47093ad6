/*
 * Drives the secure checkout activity, built over a cart that each test fills first, through a
 * real sequence of taps and typing. The recipient step validates each field and verifies the
 * address, and addressTarget 1 marks the move to the payment step. The payment step shows
 * merchandise, shipping, tax and total, and takes promo codes, gift cards, a new or saved card,
 * PayPal and Google Pay. Placing an order starts ConfirmOrderActivity and clears the
 * billing-address rows. The XML order file the app keeps is parsed with element() to check what
 * was sent. Helpers share the screen and checkout fields, so open() must run before any step
 * helper.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.choose;
import static com.brabebex.androidapp2.ProductFlowSupport.idleFor;
import static com.brabebex.androidapp2.ProductFlowSupport.runningTask;
import static com.brabebex.androidapp2.ProductFlowSupport.texts;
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
import android.location.Address;
import android.location.Geocoder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.checkout.CheckoutSupport;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The secure checkout from the cart of a started app, on the backend stand-in: the recipient
 * step with its checks and the address verification, the payment step with charges, tax, promo
 * code, gift card and card payment, and the order that empties the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureCheckoutTest {

    /**
     * The controller is kept so tests can pause and resume the screen. Resuming is what makes it
     * pick up sign-in and PayPal results.
     */
    private ActivityController<NewSecureCheckoutActivity> screen;
    private NewSecureCheckoutActivity checkout;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a started app before any cart line is added.
        CheckoutSupport.startedApp();
    }

    /** Checkout as it opens from the cart holding the catalog's line. */
    private void open() {
        // With no arguments, this adds the catalog's default line to the cart.
        CheckoutSupport.addToCart();
        open(new Intent(RuntimeEnvironment.getApplication(), NewSecureCheckoutActivity.class));
    }

    private void open(Intent intent) {
        runningTask(NewSecureCheckoutActivity.class);
        screen = Robolectric.buildActivity(NewSecureCheckoutActivity.class, intent).setup();
        checkout = screen.get();
        // setup() returns while the progress bar still shows. Waiting for it to hide means the
        // cart lines and fields are ready.
        waitFor(() -> checkout.mProgressBar.getVisibility() != View.VISIBLE);
    }

    /** Checkout of a cart holding the dozen ($44.99), enough for the promo codes' minimum. */
    private void openDozen() {
        // The $44.99 dozen is enough to meet the minimum the promo codes require.
        CheckoutSupport.addToCart("20001D", 44.99f);
        open(new Intent(RuntimeEnvironment.getApplication(), NewSecureCheckoutActivity.class));
    }

    /** The order file last sent to the stand-in, as the app keeps it. */
    private static String orderFile() {
        return AppPreference.getInstance().getTestXmlString();
    }

    /** The text of the first element of that name in the XML. */
    private static String element(String xml, String name) {
        // Skips the opening tag, whose length is the name plus two characters for "<" and ">". For
        // example, "<a>x</a>" with name "a" gives start = 0 + 1 + 2 = 3, and the substring up to
        // "</a>" at index 4 is "x". A missing tag fails the assertion with the element's name.
        int start = xml.indexOf("<" + name + ">");
        assertTrue(name + " in the order file", start >= 0);
        start += name.length() + 2;
        return xml.substring(start, xml.indexOf("</" + name + ">", start));
    }

    /** Typing as a user does: into a field on screen, which takes the focus. */
    private static void type(EditText field, String text) {
        // A hidden field fails the test here instead of taking text a user could not type. Focus
        // moves to the field before the text is set.
        assertTrue(field.getResources().getResourceEntryName(field.getId()) + " is on screen", field.isShown());
        field.requestFocus();
        field.setText(text);
    }

    private String text(int id) {
        return checkout.getString(id);
    }

    private void recipient(String city) {
        type(checkout.mEditTextName, "Ann");
        type(checkout.mEditTextLastName, "Lee");
        type(checkout.mAddShippingAddressEdtAddress1, "350 Fifth Avenue");
        type(checkout.mEditTextPhone, "2125551234");
        type(checkout.mEditTextZipcode, "10001");
        // Lets the work started by entering the zip run before the city is typed.
        idleFor(300);
        type(checkout.mEditTextCity, city);
    }

    /** Ships to a verified New York address; the screen is on the payment step afterwards. */
    private void toPayment() {
        recipient("New York");
        tap(checkout.mShppingContinue);
        // addressTarget becomes 1 on the payment step. The tax text starting with "$" shows that
        // the charges have loaded.
        waitFor(() -> checkout.addressTarget == 1 && checkout.mSecureCheckOutTextTaxPrice.getText().toString().startsWith("$"));
    }

    private void payByNewCard(String number, String cvv) {
        type(checkout.mAddPaymentCardName, "Ann Lee");
        type(checkout.mAddPaymentCardNumber, number);
        type(checkout.mEditCardMonth, "12");
        // The expiry year is the current two-digit year plus two, so a year ending 25 gives "27"
        // and the card is always in date.
        type(checkout.mEditCardYear, String.valueOf(Year.now().getValue() % 100 + 2));
        type(checkout.mEditPaymentTxtCvv, cvv);
        billTo();
    }

    /** The billing address as the user picks the country and types the rest. */
    private void billTo() {
        // Picks the first country; the pause lets the spinner's selection handler run before the
        // address fields are typed.
        choose(checkout.mBillingAddressSpinnerCountry, 0);
        idleFor(300);
        type(checkout.mAddBillingAddressEdtName, "Ann");
        type(checkout.mAddBillingAddressEdtLName, "Lee");
        type(checkout.mAddBillingAddressEdtAddress1, "350 Fifth Avenue");
        type(checkout.mAddBillingAddressEdtPhoneno, "(212) 555-1234");
        type(checkout.mAddBillingAddressEdtZipCode, "10001");
        idleFor(300);
        type(checkout.mAddBillingAddress_edtEmail, "ann@example.com");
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
        // Each tap on Continue shows the error of the first field still missing or invalid.
        // Filling that field moves the error to the next one.
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_register_first_name), error(checkout.mEditTextName));
        type(checkout.mEditTextName, "Ann");
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_register_last_name), error(checkout.mEditTextLastName));
        type(checkout.mEditTextLastName, "Lee");
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_addressline1), error(checkout.mAddShippingAddressEdtAddress1));
        type(checkout.mAddShippingAddressEdtAddress1, "350 Fifth Avenue");
        tap(checkout.mShppingContinue);
        assertEquals(text(R.string.alert_recipient_phone), error(checkout.mEditTextPhone));
        // A five-digit phone number is refused as invalid, and the screen stays on the recipient
        // step, addressTarget 0.
        type(checkout.mEditTextPhone, "21255");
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
        // The tax is read without its "$" and only needs to be positive.
        double tax = Double.parseDouble(checkout.mSecureCheckOutTextTaxPrice.getText().toString().substring(1));
        assertTrue(tax > 0);
        // The total must equal merchandise plus shipping plus tax, to two places. A tax of 3.00
        // would give "$45.98".
        assertEquals(String.format("$%.2f", 29.99 + 12.99 + tax), checkout.mSecureCheckOutTextOrderTotalPrice.getText().toString());
    }

    /**
     * A gift with two add-ons of one group ticked, then the dozen for a week later: the charges
     * come back one line per add-on, and the dozen keeps its own delivery charge and tax.
     */
    @Test
    public void aGiftAfterTwoAddOnsOfOneGroupGetsItsOwnCharges() {
        CheckoutSupport.addToCart();
        CheckoutSupport.addToCart("20001D", 44.99f);
        ProductCheckoutDao cart = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        List<ProductCheckoutModel> lines = cart.getAll();
        // getAll() does not promise an order. Reversing when needed makes index 0 the gift
        // "20001S" and index 1 the dozen.
        if (!lines.get(0).getProductSKU().equals("20001S")) {
            Collections.reverse(lines);
        }
        // The dozen is moved to the first Wednesday at least 14 days ahead. It is written in the
        // "dd-MMM-yy" pattern with the month in capitals.
        lines.get(1).setDeliveryDate(LocalDate.now().plusDays(14).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY))
                .format(DateTimeFormatter.ofPattern("dd-MMM-yy", Locale.US)).toUpperCase(Locale.US));
        cart.update(lines.get(1));
        // One add-on group with two ticked SKUs at 5.99 each, the first one selected.
        AddOnsModel chocolates = new AddOnsModel();
        chocolates.setBrandCode("1001");
        ArrayList<AddOnsSKUModel> ticked = new ArrayList<>();
        for (String sku : new String[]{"30001", "30002"}) {
            AddOnsSKUModel addOn = new AddOnsSKUModel();
            addOn.setSkuCode(sku);
            addOn.setSkuOfferPrice("5.99");
            addOn.setAdded(true);
            ticked.add(addOn);
        }
        chocolates.setSkuList(ticked);
        chocolates.setSelectedSku(ticked.get(0));
        lines.get(0).setAddOnsModels(new ArrayList<>(Collections.singletonList(chocolates)));
        // Written last, so the gift with add-ons is the newest line and comes first at checkout.
        idleFor(10);
        cart.update(lines.get(0));
        open(new Intent(RuntimeEnvironment.getApplication(), NewSecureCheckoutActivity.class));
        recipient("New York");
        // A first Continue and pause come before toPayment, which types the same recipient again
        // and taps Continue until the payment step has loaded.
        tap(checkout.mShppingContinue);
        idleFor(300);
        toPayment();

        assertEquals("20001S", checkout.cartProducts.get(0).getProductSKU());
        ProductCheckoutModel dozen = checkout.cartProducts.get(1);
        assertTrue(dozen.getShipppingCharge() > 0);
        // The dozen's tax must exceed the tax on the gift's first add-on line.
        assertTrue(Double.parseDouble(dozen.getTaxAmount())
                > Double.parseDouble(checkout.cartProducts.get(0).getAddOnsModels().get(0).getTaxAmount()));
    }

    /** An address the service does not verify: "Edit" goes back to the form, "Use" takes it as entered. */
    @Test
    public void unverifiedAddressIsEditedOrUsedOnTheVerificationScreen() {
        open();
        recipient("Brooklyn");
        tap(checkout.mShppingContinue);
        // Brooklyn with zip 10001 is not verified. The verification screen opens with VerifyLevel
        // "InteractionRequired" while checkout stays on the recipient step.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(AddressVarificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("InteractionRequired", next.getStringExtra("VerifyLevel"));
        assertEquals(0, checkout.addressTarget);

        // Two screens are built from the same intent. The first is finished by Edit with no result
        // intent; the second is finished by Use with RESULT_OK.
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
        // Use's result is handed back to checkout, which then moves to payment with the city as
        // entered.
        shadowOf(checkout).receiveResult(next, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        waitFor(() -> checkout.addressTarget == 1 && checkout.mSecureCheckOutTextTaxPrice.getText().toString().startsWith("$"));
        assertEquals("Brooklyn", checkout.cartProducts.get(0).getCity());
    }

    @Test
    public void lineNotDeliverableToTheZipIsRefused() {
        open();
        type(checkout.mEditTextName, "Ann");
        type(checkout.mEditTextLastName, "Lee");
        type(checkout.mAddShippingAddressEdtAddress1, "1 Front Street");
        type(checkout.mEditTextPhone, "9075551234");
        // The zip is checked as soon as it is typed, so no Continue tap is needed for the error to
        // appear.
        type(checkout.mEditTextZipcode, "99950");
        waitFor(() -> error(checkout.mEditTextZipcode) != null);
        assertEquals(text(R.string.alert_zipcode_not_available), error(checkout.mEditTextZipcode));
    }

    @Test
    public void cardFormChecksEachField() {
        open();
        toPayment();
        // Fills the rest of the card and billing form, then empties the name, so each submit shows
        // the error of the first field still wrong.
        payByNewCard("", "");
        type(checkout.mAddPaymentCardName, "");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_name), error(checkout.mAddPaymentCardName));
        type(checkout.mAddPaymentCardName, "Ann Lee");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_number), error(checkout.mAddPaymentCardNumber));
        // Eight digits give the digit-count error, not the empty-number error.
        type(checkout.mAddPaymentCardNumber, "41111111");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_number_digit), error(checkout.mAddPaymentCardNumber));
        type(checkout.mAddPaymentCardNumber, "4111111111111111");
        // The placeholder texts "MM" and "YY" are refused as month and year.
        type(checkout.mEditCardMonth, "MM");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_month), error(checkout.mEditCardMonth));
        type(checkout.mEditCardMonth, "12");
        type(checkout.mEditCardYear, "YY");
        submit();
        assertEquals(text(R.string.alert_payment_method_card_year), error(checkout.mEditCardYear));
        type(checkout.mEditCardYear, String.valueOf(Year.now().getValue() % 100 + 2));
        submit();
        assertEquals(text(R.string.enter_cvv), error(checkout.mEditPaymentTxtCvv));
        // A two-digit CVV is refused as invalid.
        type(checkout.mEditPaymentTxtCvv, "12");
        submit();
        assertEquals(text(R.string.invalid_cvv), error(checkout.mEditPaymentTxtCvv));
    }

    @Test
    public void newCardPaysAndPlacesTheOrder() {
        open();
        toPayment();
        // The total is read before paying so it can be compared with the amount on the
        // confirmation.
        String total = checkout.mSecureCheckOutTextOrderTotalPrice.getText().toString();
        payByNewCard("4111111111111111", "123");
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        String orderNo = confirm.getStringExtra("orderNo");
        assertNotNull(orderNo);
        assertEquals("Your order has been placed. Order number: " + orderNo, ShadowToast.getTextOfLatestToast());
        // The amount extra is the total without its "$".
        assertEquals(total.substring(1), confirm.getStringExtra("amount"));
        // Placing the order clears the billing-address rows, and checkout finishes.
        assertTrue(new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel().isEmpty());
        assertTrue(checkout.isFinishing());

        Activity shown = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        idleFor(300);
        // The confirmation shows "#", the order prefix and then the order number.
        assertEquals("#" + app.core2.ApiConfig.Defaults.orderPrefix + orderNo, shownText(shown, R.id.orderNumberTextView));
        assertEquals("$ 12.99", shownText(shown, R.id.ship_price));
        assertEquals("$ " + total.substring(1), shownText(shown, R.id.total_price));
        android.widget.TextView recipient = ((androidx.recyclerview.widget.RecyclerView) shown.findViewById(R.id.productDetailsRecycler))
                .getChildAt(0).findViewById(R.id.recipient_name);
        assertEquals("Ann Lee", recipient.getText().toString());
        // The typed billing address and e-mail are the order's.
        assertEquals("Ann Lee", shownText(shown, R.id.billing_name));
        assertEquals("New York NY 10001", shownText(shown, R.id.billing_zip_city));
        // Takes the billToInfo block first, then reads the street and e-mail inside it.
        String billTo = element(orderFile(), "ord:billToInfo");
        assertEquals("350 Fifth Avenue", element(billTo, "ord:streetAddress1"));
        assertEquals("ann@example.com", element(billTo, "ord:emailAddress"));
    }

    @Test
    public void declinedCardIsShown() {
        open();
        toPayment();
        // The backend declines this card. The message appears in a dialog, no screen starts, and
        // the billing-address row stays.
        payByNewCard("378282246310005", "123");
        submit();
        waitFor(() -> lastDialog() != null);
        assertEquals("Credit Card information is invalid, please re-verify", lastDialog());
        assertNull(shadowOf(checkout).peekNextStartedActivity());
        assertEquals(1, new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel().size());
    }

    /** A guest's promo code: empty, expired, then applied; the order carries the code and its discount. */
    @Test
    public void promoCodeEmptyInvalidAppliedAndOrdered() {
        openDozen();
        toPayment();
        // The header opens the promo section. Applying with an empty field gives the enter-code
        // error.
        tap(checkout.findViewById(R.id.promocode_header));
        tap(checkout.findViewById(R.id.text_promocode_apply));
        assertEquals(text(R.string.alert_enter_promo_code), error(checkout.mEditPromoCodeNo));
        type(checkout.mEditPromoCodeNo, "SPRING19");
        tap(checkout.findViewById(R.id.text_promocode_apply));
        // SPRING19 is refused. The error text view shows, and no promo code is stored.
        waitFor(() -> checkout.mTxtPromoCodeNoError.getVisibility() == android.view.View.VISIBLE);
        assertTrue(checkout.mTxtPromoCodeNoError.getText().length() > 0);
        assertEquals("", AppPreference.getInstance().getCheckoutPromoCode());
        orderWithPromoCode();
    }

    /**
     * A guest who signs in from the checkout's header opens the promo section, applies a code and
     * orders with it.
     */
    @Test
    public void userSigningInDuringCheckoutOrdersWithAPromoCode() {
        openDozen();
        // The rightmost header text opens login. Its result is handed back, and pause/resume lets
        // checkout read the new session before the payment step.
        tap(checkout.getRightMostText());
        Intent login = shadowOf(checkout).getNextStartedActivity();
        LoginRegisterActivity signedIn = AccountSupport.signIn(login, AccountSupport.JANE, AccountSupport.JANE_PASSWORD);
        shadowOf(checkout).receiveResult(login, shadowOf(signedIn).getResultCode(), shadowOf(signedIn).getResultIntent());
        screen.pause().resume();
        toPayment();
        tap(checkout.findViewById(R.id.promocode_header));
        orderWithPromoCode();
    }

    /** Applies SAVE15 (15% off the $44.99 dozen) as typed, pays by a new card and checks the order file. */
    private void orderWithPromoCode() {
        // The discount is 15% of $44.99, which is 6.7485 and rounds to 6.75. It appears as both
        // the promotion discount and the discount amount in the order file.
        type(checkout.mEditPromoCodeNo, "SAVE15");
        tap(checkout.findViewById(R.id.text_promocode_apply));
        waitFor(() -> text(R.string.alert_promocode_applied).equals(ShadowToast.getTextOfLatestToast()));
        payByNewCard("4111111111111111", "123");
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        assertEquals("SAVE15", element(orderFile(), "ord:promotionCode"));
        assertEquals("6.75", element(orderFile(), "ord:promotionDiscountAmount"));
        assertEquals("6.75", element(orderFile(), "ord:discountAmount"));
    }

    /** A cart holding only the Passport membership opens the checkout on its payment step. */
    @Test
    public void passportOnlyCartOpensOnThePaymentStep() {
        // Buying the first Passport plan leaves only the membership in the cart. Checkout then
        // opens straight on the payment step with one line of type "MEM".
        AccountSupport.signIn(AccountSupport.JANE, AccountSupport.JANE_PASSWORD);
        PassportSignupActivity signup = AccountSupport.start(PassportSignupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PassportSignupActivity.class).putExtra("isFromEnroll", true));
        ListView plans = signup.findViewById(R.id.passportPlanList);
        tap(plans.getAdapter().getView(0, null, plans).findViewById(R.id.radio_membershipPlan));
        tap(signup.findViewById(R.id.btnNext));
        open(shadowOf(signup).getNextStartedActivity());
        assertEquals(1, checkout.addressTarget);
        assertEquals(1, checkout.cartProducts.size());
        assertEquals("MEM", checkout.cartProducts.get(0).getProdType());
        assertTrue(checkout.findViewById(R.id.secureCheckOutButtonSubmitOrder).isShown());
    }

    @Test
    public void giftCardChecksBalanceAndPaysPartOrTheWholeOrder() {
        open();
        toPayment();
        tap(checkout.findViewById(R.id.gift_voucher_header));
        // A twelve-digit code gives the format error, and the empty PIN gives the required-field
        // error.
        type(checkout.mEditGiftCardCode, "6006 4910 0000");
        tap(checkout.findViewById(R.id.text_giftcard_apply));
        assertEquals(text(R.string.valid_gift_card_validation_msg), error(checkout.mEditGiftCardCode));
        assertEquals(text(R.string.alert_required_fields), error(checkout.mEditGiftCardPin));
        // This card holds no money. A toast says so and no gift card is stored.
        type(checkout.mEditGiftCardCode, "6006 4910 0000 0029");
        type(checkout.mEditGiftCardPin, "1357");
        tap(checkout.findViewById(R.id.text_giftcard_apply));
        waitFor(() -> "No money is available on this Gift Card.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppPreference.getInstance().getCheckoutGiftCard());

        // $10 of the order on the gift card, the rest by card: the order file carries the $10 taken.
        type(checkout.mEditGiftCardCode, "6006 4910 0000 0037");
        type(checkout.mEditGiftCardPin, "2468");
        tap(checkout.findViewById(R.id.text_giftcard_apply));
        waitFor(() -> AppPreference.getInstance().getCheckoutGiftCard() != null);
        assertEquals("$10.00 applied", checkout.mTextAppliedGiftcard.getText().toString());
        payByNewCard("4111111111111111", "123");
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10.00", element(orderFile(), "ord:giftCardAmount"));

        // The next order, paid by the gift card alone: the order file carries its total in dollars.
        open();
        toPayment();
        String total = checkout.mSecureCheckOutTextOrderTotalPrice.getText().toString().substring(1);
        tap(checkout.findViewById(R.id.gift_voucher_header));
        type(checkout.mEditGiftCardCode, "6006 4910 0000 0011");
        type(checkout.mEditGiftCardPin, "4821");
        tap(checkout.findViewById(R.id.text_giftcard_apply));
        waitFor(() -> AppPreference.getInstance().getCheckoutGiftCard() != null);
        // $50 covers the whole order. The total drops to $0.00 and the card section is hidden, but
        // the billing address is still filled before submitting.
        assertEquals("$50.00 applied", checkout.mTextAppliedGiftcard.getText().toString());
        assertEquals("$0.00", checkout.mSecureCheckOutTextOrderTotalPrice.getText().toString());
        assertEquals(android.view.View.GONE, checkout.findViewById(R.id.layout_billing_payment_info).getVisibility());

        billTo();
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel().isEmpty());
        // Both gift-card amount fields in the order file equal the full total, without "$".
        assertEquals(total, element(orderFile(), "ord:giftCardAmount"));
        assertEquals(total, element(orderFile(), "ord:giftCertificateAmount"));
    }

    /** Opens the checkout for Sam, signed in. */
    private void openSignedIn() {
        // Signs in the SAM account before opening checkout.
        AccountSupport.signIn(AccountSupport.SAM, AccountSupport.SAM_PASSWORD);
        // The sign-in finishes once the profile (billing address) has been read.
        waitFor(() -> "60601".equals(AppPreference.getInstance().getUserDetails().getAddressMainZipCode()));
        idleFor(300);
        open();
    }

    @Test
    public void savedCardOfSignedInUserPaysOnTheFirstSubmit() {
        openSignedIn();
        toPayment();
        // Card payment is the option the payment step starts with, so the wallet's default card
        // is the card to pay with.
        waitFor(() -> checkout.mRelSelectedPaymentDetail.isShown());
        // The saved card ending 1111 is shown as the selected card, so only its CVV and the
        // billing address are entered.
        assertEquals(checkout.getString(R.string.card_number, "1111"), checkout.mTextCardDetail.getText().toString());
        type(checkout.mCvvText, "123");
        billTo();
        submit();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertNotNull(confirm.getStringExtra("orderNo"));
    }

    @Test
    public void aRefusedSessionRenewalClosesTheTaxesLoadingDialog() {
        openSignedIn();
        // The session has run out and its renewal is refused while the taxes load.
        AppPreference.getInstance().saveStringEntry("key_auth0_access_token_expire_time_account", "1");
        AppPreference.getInstance().saveString("key_auth0_refresh_token", "revoked");
        com.brabebex.androidapp2.widget.LoadingDialog loading = new com.brabebex.androidapp2.widget.LoadingDialog(checkout);
        com.brabebex.androidapp2.AppServices.getInstance(checkout).getCheckoutHelper().updateCartSummary(checkout, checkout, checkout.cartProducts, loading);
        waitFor(() -> !loading.isShowing());
    }

    /**
     * PayPal: the first tap fetches the order number and the Braintree client token, and the
     * Braintree client opens the buyer's approval page of the order total in the browser; the
     * approval returns to the app, whose nonce the payment service authorises, and the order is
     * placed.
     */
    @Test
    public void paypalApprovalReturnsANonceThatPlacesTheOrder() throws Exception {
        open();
        toPayment();
        idleFor(300);
        tap(checkout.findViewById(R.id.radio_paypal));
        // Choosing PayPal stores payment type "PP".
        assertEquals("PP", AppPreference.getInstance().getPaymentType());
        // A browser for the approval page, as on a device.
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        shadowOf(checkout.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(checkout.getPackageManager()).addIntentFilterForActivity(browser, web);
        tap(checkout.findViewById(R.id.submitPayPalLayout));
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent approval = shadowOf(checkout).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, approval.getAction());
        // The approval link is under the base URL and carries a token that starts with "EC-".
        assertTrue(approval.getDataString(), approval.getDataString().startsWith(app.core2.ApiConfig.baseUrl + "braintree/paypal/approve?token=EC-"));

        // The browser shows the approval page, which sends it back to the app.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(approval.getDataString()).openConnection();
        String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // Captures what follows "url=" in the page, up to the next double quote, as the address
        // the page sends the browser back to.
        java.util.regex.Matcher back = java.util.regex.Pattern.compile("url=([^\"]+)\"").matcher(html);
        assertTrue(html, back.find());
        // Hands that return address to the Braintree browser-switch activity. Pausing and resuming
        // checkout lets it take the nonce and place the order.
        Robolectric.buildActivity(com.braintreepayments.api.BraintreeBrowserSwitchActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(back.group(1)))).setup();
        screen.pause().resume();

        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertNotNull(confirm.getStringExtra("orderNo"));
        assertEquals("ann@example.com", AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress().getEmail());
    }

    @Test
    public void googlePayTapIsAnsweredThatTheWalletIsNotReady() {
        open();
        toPayment();
        // With no Google Pay wallet ready, the submit tap only shows the wallet-unavailable toast.
        tap(checkout.findViewById(R.id.radio_google_pay));
        tap(checkout.findViewById(R.id.secure_checkout_googlepay_submit_order));
        waitFor(() -> text(R.string.google_wallet_unavailable).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedAddressPickedForTheLine() {
        open();
        tap(checkout.mShippingManageAddress);
        // Manage address opens ShippingAddressActvity. Its result is built from the activity's key
        // constants and returned with RESULT_OK.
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
        // The picked address goes to the cart line, to the selected-address name and to the
        // billing-address row.
        assertEquals("410 W 34th St", new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel().get(0).getAddressOne());
    }

    /** The device's geocoder, as the host answers the picked suggestion. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            Address address = new Address(Locale.US);
            address.setFeatureName(name.substring(0, name.indexOf(' ')));
            address.setThoroughfare(name.substring(name.indexOf(' ') + 1, name.indexOf(',')));
            address.setPostalCode("60601");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void addressLineOneSuggestsAddressesAndFillsThePickedOne() {
        open();
        type(checkout.mAddShippingAddressEdtAddress1, "Wacker");
        RecyclerView suggestions = checkout.mRecyclerViewSearchLoc;
        // Typing "Wacker" brings up the suggestions list; the test waits until one row is shown.
        waitFor(() -> suggestions.getChildCount() > 0);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        View row = suggestions.getChildAt(0);
        assertEquals("233 S Wacker Dr, Chicago, IL, USA", texts(row).get(0));
        // Taps the centre of the row with a down event and then an up event 10 ms later, sent to
        // the RecyclerView itself.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        suggestions.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        suggestions.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The pick fills the zip from the geocoder, and line one becomes the feature plus the
        // thoroughfare. The suggestions are then hidden.
        waitFor(() -> "60601".equals(checkout.mEditTextZipcode.getText().toString()));
        assertEquals("233 S Wacker Dr", checkout.mAddShippingAddressEdtAddress1.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
    }
}
