package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idleFor;
import static com.brabebex.androidapp2.ProductFlowSupport.runningTask;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.checkout.CheckoutSupport.error;
import static com.brabebex.androidapp2.checkout.CheckoutSupport.tap;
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

import com.brabebex.androidapp2.ProductFlowSupport;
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
 * entry, the news feed's checkout card, with the cart, recipient, gift message, saved card,
 * availability, order number, CVV, authorisation and order, the promo code and gift card screens it
 * starts for a result, and the CVV dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCheckoutTest {

    @Before
    public void setUp() throws Exception {
        CheckoutSupport.startedApp();
        CheckoutSupport.addToCart();
    }

    @Test
    public void secureCheckoutOpensWithTheCart() {
        // The legacy checkout's one entry: the news feed's checkout card, with items in the cart.
        NewsfeedActivity feed = Robolectric.buildActivity(NewsfeedActivity.class).setup().get();
        Intent opened = ProductFlowSupport.tapCard(feed, "Finish your order");
        assertEquals(SecureCheckOutActivity.class.getName(), opened.getComponent().getClassName());
        SecureCheckOutActivity checkout = Robolectric.buildActivity(SecureCheckOutActivity.class, opened).setup().get();
        runningTask(SecureCheckOutActivity.class);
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

    /**
     * A new recipient added from the line's address screen as the user types it, and the gift
     * message as its screen hands it back; charges are then loaded, making the given total.
     */
    private static void addressAndMessage(SecureCheckOutActivity checkout, String total, String sku) {
        android.widget.ExpandableListView list = checkout.findViewById(R.id.secureChkoutExpList);
        View row = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        tap(row.findViewById(R.id.deliverToLayout));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(ShippingAddressActvity.class.getName(), pick.intent.getComponent().getClassName());
        ShippingAddressActvity book = AccountSupport.start(ShippingAddressActvity.class, pick.intent);
        tap(book.getRightMostText());
        org.robolectric.shadows.ShadowActivity.IntentForResult add = shadowOf(book).getNextStartedActivityForResult();
        AddShippingAddressActivity form = AccountSupport.start(AddShippingAddressActivity.class, add.intent);
        AccountSupport.fill(form, "Maria", "Lopez", "2125550188", "410 W 34th St", "10001");
        tap(form.findViewById(R.id.addShippingAddress_btnSave));
        waitFor(form::isFinishing);
        shadowOf(book).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(checkout).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        waitFor(() -> "$12.99".equals(shown(checkout, R.id.secureCheckOutTextShippingChargePrice)));
        assertEquals(total, shown(checkout, R.id.secureCheckOutTextOrderTotalPrice));
        // The recipient went to the cart's line: still one row, with its SKU.
        java.util.List<ProductCheckoutModel> cart = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAll();
        assertEquals(1, cart.size());
        assertEquals(sku, cart.get(0).getProductSKU());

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
        idleFor(300);
    }

    @Test
    public void savedCardIsAuthorizedAndTheRecipientsOrderPlaced() {
        // A dozen chocolate covered pretzels ($24.99) in place of the strawberries: with ground
        // shipping ($12.99) the order comes to $37.98.
        ProductCheckoutDao cart = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        cart.deleteBySku("20001S");
        ProductCheckoutModel pretzels = CheckoutSupport.addToCart("20018S", 24.99f);
        cart.deleteBySku("20018S");
        pretzels.setCatentryId("200018");
        pretzels.setProductBase("20018");
        pretzels.setPartNumber("1001-P-20018");
        pretzels.setProductName("Chocolate Covered Pretzels");
        pretzels.setSkuListPrice("29.99");
        cart.save(pretzels);
        AccountSupport.signIn("sam.lee@example.com", "Garden#2024");
        SecureCheckOutActivity checkout = Robolectric.buildActivity(SecureCheckOutActivity.class).setup().get();
        runningTask(SecureCheckOutActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        addressAndMessage(checkout, "$37.98", "20018S");

        tap(checkout.findViewById(R.id.secureChkoutLayoutPayment));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(checkout).getNextStartedActivityForResult();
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
        // With the card chosen, the promo row opens the promo code screen.
        tap(checkout.findViewById(R.id.secureChkoutLayoutPromoCode));
        assertEquals(AddPromoCodeActivity.class.getName(), shadowOf(checkout).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Availability and the order number come first, then the CVV is asked for.
        tap(submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CvvDialog);
        Dialog cvv = ShadowDialog.getLatestDialog();
        ((EditText) cvv.findViewById(R.id.cvvEditText)).setText("123");
        app.core2.AppLog.debugEnabled = true;
        tap(cvv.findViewById(R.id.okButton));
        // Authorised with the CVV typed, the order goes to the stand-in under the token the payment
        // service returned for the card; the cart is emptied and the confirmation opens.
        waitFor(checkout::isFinishing);
        Intent confirm = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Your order has been placed. Order number: " + confirm.getStringExtra("orderNo"), ShadowToast.getTextOfLatestToast());
        String order = AppPreference.getInstance().getTestXmlString();
        assertTrue(order.contains("1111</ord:creditCardNumber>") && !order.contains("4111111111111111"));
        // The card is authorised for the whole $37.98, in cents, as the payment service answers.
        app.core2.AppLog.debugEnabled = false;
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("httpResponse").stream()
                .anyMatch(line -> line.msg.contains("\"transactionAmount\":\"3798\"")));
        assertTrue(new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAll().isEmpty());
        assertNull(CheckoutSupport.lastDialog());
    }

    /** What a browser shows next for a page of the stand-in: the address its page continues to. */
    private static String browse(String url) throws Exception {
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.util.Scanner body = new java.util.Scanner(page.getInputStream(), "UTF-8")) {
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(body.useDelimiter("\\A").next());
            assertTrue(link.find());
            return link.group(1);
        }
    }

    /**
     * The signed-in buyer's checkout with a browser installed (the screen checks for one before it
     * opens a payment page), recipient and message given, and the payment list's answer for a wallet.
     */
    private static org.robolectric.android.controller.ActivityController<SecureCheckOutActivity> walletCheckout(int listAnswer) {
        AccountSupport.signIn("sam.lee@example.com", "Garden#2024");
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(app.core2.ApiConfig.baseUrl)), browser);
        org.robolectric.android.controller.ActivityController<SecureCheckOutActivity> screen =
                Robolectric.buildActivity(SecureCheckOutActivity.class).setup();
        SecureCheckOutActivity checkout = screen.get();
        runningTask(SecureCheckOutActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        addressAndMessage(checkout, "$42.98", "20001S");
        tap(checkout.findViewById(R.id.secureChkoutLayoutPayment));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(checkout).getNextStartedActivityForResult();
        shadowOf(checkout).receiveResult(pick.intent, listAnswer, new Intent());
        return screen;
    }

    /** The page the screen opens in the browser. */
    private static Intent browserOpened(SecureCheckOutActivity checkout) {
        AtomicReference<Intent> opened = new AtomicReference<>();
        waitFor(() -> {
            Intent next = shadowOf(checkout).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                opened.set(next);
            }
            return opened.get() != null;
        });
        return opened.get();
    }

    @Test
    public void paypalExpressCheckoutIsApprovedAndPaidInTheBrowser() throws Exception {
        // The payment list answers 10020 when PayPal is chosen.
        org.robolectric.android.controller.ActivityController<SecureCheckOutActivity> screen = walletCheckout(10020);
        SecureCheckOutActivity checkout = screen.get();
        View paypal = checkout.findViewById(R.id.secureCheckOutPayPalSubmitOrder);
        waitFor(() -> "yes".equals(paypal.getTag()));

        // Availability and the order number come first; the express session then opens in the browser.
        tap(checkout.findViewById(R.id.submitPayPalLayout));
        Intent opened = browserOpened(checkout);
        // The buyer approves; the return link comes back to the screen, which reads the session
        // and opens the payment page in its web view.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(browse(opened.getDataString()))));
        android.webkit.WebView web = checkout.findViewById(R.id.invivibleWebView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && !shadowOf(web).getLastLoadedUrl().isEmpty());
        String done = browse(shadowOf(web).getLastLoadedUrl());
        assertEquals(app.core2.ApiConfig.Environment.PAYPAL_SUCCESS_URL, done);
        shadowOf(web).getWebViewClient().onLoadResource(web, done);
        // The completed session's transaction is kept for the order.
        com.brabebex.androidapp2.checkout.PaymentFlowHelper flow = com.brabebex.androidapp2.AppServices.getInstance(checkout).getPaymentFlowHelper();
        waitFor(() -> !flow.getPaypalTransactionId().isEmpty());
        assertTrue(flow.getPaypalTransactionId().startsWith("TX"));
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void masterPassSignInReturnsTheWalletCardWhichIsAuthorized() {
        AppPreference.getInstance().setMasterPassStatus("1");
        // The payment list answers 10019 when MasterPass is chosen.
        org.robolectric.android.controller.ActivityController<SecureCheckOutActivity> screen = walletCheckout(10019);
        SecureCheckOutActivity checkout = screen.get();
        View masterPass = checkout.findViewById(R.id.secureCheckOutMasterPassButtonSubmitOrder);
        waitFor(() -> "yes".equals(masterPass.getTag()));
        // The cart goes to MasterPass; its request token opens the MasterPass sign-in.
        tap(masterPass);
        String token = browserOpened(checkout).getData().getQueryParameter("token");
        assertTrue(token.startsWith("mpreq_"));
        // The sign-in returns with the token, its verifier and the checkout resource; the wallet's
        // card is then fetched, the order number taken and the card authorised.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(app.core2.ApiConfig.baseUrl
                + "masterpass/return?mpstatus=success&oauth_token=" + token + "&oauth_verifier=mpv-7"
                + "&checkout_resource_url=" + android.net.Uri.encode(app.core2.ApiConfig.baseUrl + "masterpass/checkout/101"))));
        waitFor(() -> AppPreference.getInstance().getCreditCard() != null
                && AppPreference.getInstance().getCreditCard().getCardNumber() != null
                && AppPreference.getInstance().getCreditCard().getCardNumber().endsWith("4444")
                && !AppPreference.getInstance().getCreditCard().getCardNumber().startsWith("5555"));
        assertEquals("10118", AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress().getZipCode());
        assertNull(CheckoutSupport.lastDialog());
    }

    @Test
    public void visaCheckoutPayloadIsDecryptedAndItsCardAuthorized() throws Exception {
        AppPreference.getInstance().setVisaCheckoutStatus("1");
        // The payment list answers 10018 when Visa Checkout is chosen.
        SecureCheckOutActivity checkout = walletCheckout(10018).get();
        View visa = checkout.findViewById(R.id.secureCheckOutVisaSubmitOrder);
        waitFor(() -> "yes".equals(visa.getTag()));
        // The summary the checkout page hands back (the SDK's own message keys are hidden, so
        // its page cannot deliver it here): the encrypted payment data is decrypted by the
        // backend, the order number taken and the wallet's card authorised.
        java.lang.reflect.Constructor<com.pelvinex.checkout.VisaPaymentSummary> summary =
                com.pelvinex.checkout.VisaPaymentSummary.class.getDeclaredConstructor(org.json.JSONObject.class);
        summary.setAccessible(true);
        // The wallet's payment data: Base64 of the instrument's JSON, as the backend stand-in decrypts it.
        String instrument = new org.json.JSONObject().put("accountNumber", "4111111111111111").put("nameOnCard", "Sam Lee")
                .put("lastFourDigits", "1111").put("paymentType", new org.json.JSONObject().put("cardBrand", "VISA"))
                .put("expirationDate", new org.json.JSONObject().put("month", "08").put("year", String.valueOf(java.time.Year.now().getValue() + 3)))
                .put("billingAddress", new org.json.JSONObject().put("firstName", "Sam").put("lastName", "Lee").put("line1", "350 Fifth Avenue")
                        .put("city", "New York").put("stateProvinceCode", "NY").put("postalCode", "10118").put("phone", "2125550143").put("countryCode", "US"))
                .toString();
        checkout.onResult(summary.newInstance(new org.json.JSONObject().put("statusName", "payment.success").put("callId", "vc-call-31")
                .put("encKey", "ek-31").put("encPaymentData", java.util.Base64.getEncoder().encodeToString(instrument.getBytes("UTF-8")))));
        waitFor(() -> AppPreference.getInstance().getCreditCard() != null
                && AppPreference.getInstance().getCreditCard().getCardNumber() != null
                && AppPreference.getInstance().getCreditCard().getCardNumber().endsWith("1111")
                && !AppPreference.getInstance().getCreditCard().getCardNumber().startsWith("4111"));
        assertEquals("vc-call-31", AppPreference.getInstance().getVisaCheckoutDetails().getVisaCallID());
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
        // A short CVV gets the length check's toast alone.
        assertEquals("Please enter valid CVV code", ShadowToast.getTextOfLatestToast());
        assertNull(entered.get());
        cvv.setText(" 1234 ");
        tap(ok);
        assertEquals("1234", entered.get());
        assertFalse(dialog.isShowing());
    }
}
