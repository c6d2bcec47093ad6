/*
 * Runs the final payment step of a wallet checkout behind a place-order button. onCreate reads the
 * launching intent and builds the GoogleApiClient, and onCreateView creates the progress dialog
 * and wires the button. A click shows that dialog and asks for a full wallet with request code
 * 1004. onActivityResult passes a returned full wallet to handleFullWallet. That method saves the
 * wallet's details, builds a JSON authorization request around the payment token and sends it. On
 * an approved response it stores the card and finishes ConfirmationActivity; on errors or failed
 * connections it sends the user to NewSecureCheckoutActivity through launchCheckout.
 */
package com.brabebex.androidapp2.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.preferences.AppPreference;

import app.core2.DateUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.core2.ApiConfig;

import com.brabebex.androidapp2.activity.ConfirmationActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.CartItem;
import com.brabebex.androidapp2.utils.WalletRequestFactory;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.android_pay.SendAndroidPayTokenForPayment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.Wallet;
import com.sharisberries.androidapp2.R;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class FullWalletConfirmationButtonFragment extends Fragment
        implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    protected ProgressDialog progressDialog;
    protected GoogleApiClient apiClient;
    private Button placeOrderButton;
    /**
     * Request settings for the full wallet, taken from AppConstants.settings each time the view is
     * created.
     */
    private CartItem walletSettings;
    /**
     * The intent that started the host activity. It is reused to relaunch with an updated masked
     * wallet.
     */
    private Intent launchIntent;
    /**
     * Item id read from the launching intent (default 0) and passed back to checkout on errors.
     */
    protected int itemId;
    private MaskedWallet maskedWallet;

    @Override
    public void onClick(View v) {
        startWalletRequest();
    }

    /**
     * progressDialog is created in onCreateView, so a click can only arrive after it exists. It is
     * made non-cancelable before the request, and is closed again in handleFullWallet or
     * onActivityResult.
     */
    private void startWalletRequest() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        requestFullWallet();
    }

    /**
     * Replaces the masked wallet that requestFullWallet sends with the next request.
     */
    public void setMaskedWallet(MaskedWallet maskedWallet, String selectedPaymentCard, String shippingCurrencyCode) {
        this.maskedWallet = maskedWallet;
    }

    /**
     * Sends the payment token of an authorized {@link FullWallet} for authorization. On success the
     * returned card is stored and the response is handed to {@link ConfirmationActivity}.
     */
    private void handleFullWallet(FullWallet fullWallet) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        PaymentMethodToken paymentMethodToken = fullWallet.o();

        // Wallet details are saved before the token is checked, so they are stored even when no
        // request is sent.
        saveWalletDetails(fullWallet);

        String type = "";

        // Only the last element's value survives the loop. With an empty array, type stays "" and
        // no case below matches.
        for (int i = 0; i < fullWallet.m().length; i++) {
            type = fullWallet.m()[i].o();
        }

        // Known network names are shortened to two-letter codes. Any other value, including "",
        // passes through unchanged.
        switch (type) {
            case "MASTERCARD":
                type = "MC";
                break;
            case "VISA":
                type = "VI";
                break;
            case "AMEX":
                type = "AX";
                break;
            case "DISCOVER":
                type = "DI";
                break;
        }

        // With a null token nothing is sent and no navigation happens; the progress dialog has
        // already been dismissed above.
        if (paymentMethodToken != null) {
            JSONObject androidPayObjectJSON = new JSONObject();
            JSONObject paymentRequest = new JSONObject();
            JSONObject authObj = new JSONObject();
            String sourceId = ApiConfig.sourceId;
            String orderId = ConfirmationActivity.orderId;
            JSONObject securityJSONObj = new JSONObject();
            String username = ApiConfig.username;
            String password = ApiConfig.password;
            JSONObject creditcard = new JSONObject();
            JSONObject creditCards = new JSONObject();
            JSONObject creditCardPaymentInfo = new JSONObject();
            String nameOnCard = "";

            nameOnCard = fullWallet.l().w();
            String transactionAmount = ConfirmationActivity.orderTotal;
            // Strips the decimal point from the order total, so "25.99" becomes "2599".
            transactionAmount = formatAmount(transactionAmount);
            String divisionNumber = CheckoutConstant.divisionNumber;
            JSONObject addresss = new JSONObject();
            JSONObject profile = new JSONObject();
            JSONObject address = new JSONObject();

            String addressLine1 = fullWallet.l().l();
            String addressLine2 = fullWallet.l().m();
            String city = fullWallet.l().v();
            // An empty state value falls back to a fixed code. The zip code two lines down does
            // the same.
            String stateCode = !StringUtils2.isEmpty(fullWallet.l().s()) ? fullWallet.l().s() : "OS";
            String countryCode = fullWallet.l().u();
            String zipCode = !StringUtils2.isEmpty(fullWallet.l().y()) ? fullWallet.l().y() : "94123";
            JSONObject phone = new JSONObject();
            // Spaces, plus signs and dashes are removed, so "+1 555-010-0199" becomes
            // "15550100199".
            String telephoneNumber = fullWallet.l().x().replace(" ", "");
            telephoneNumber = telephoneNumber.replace("+", "");
            telephoneNumber = telephoneNumber.replace("-", "");
            JSONObject email = new JSONObject();
            String emailPrimary = AppPreference.getInstance().getStringPref("key_user_email");

            try {
                // The token string must be JSON holding encryptedMessage, ephemeralPublicKey and
                // tag. A missing key throws, and the catch below only prints it. The request is
                // still sent with whatever fields were filled before the throw.
                JSONObject jsonObject = new JSONObject(paymentMethodToken.l());
                String encryptedMessage = jsonObject.getString("encryptedMessage");
                String ephemeralPublicKey = jsonObject.getString("ephemeralPublicKey");
                String tag = jsonObject.getString("tag");

                securityJSONObj.put("username", username);
                securityJSONObj.put("password", password);

                // Card number, security code and expiry are sent blank; the three token fields at
                // the end of this block are filled from the parsed token.
                creditCardPaymentInfo.put("cardNumber", "");
                creditCardPaymentInfo.put("cardType", type);
                creditCardPaymentInfo.put("securityCode", "");
                creditCardPaymentInfo.put("nameOnCard", nameOnCard);

                creditCardPaymentInfo.put("cardExpDate", "");
                creditCardPaymentInfo.put("currencyCode", "840");
                creditCardPaymentInfo.put("transactionAmount", transactionAmount);
                creditCardPaymentInfo.put("divisionNumber", divisionNumber);
                creditCardPaymentInfo.put("transactionType", "5");
                creditCardPaymentInfo.put("tokenRequestorID", "");
                creditCardPaymentInfo.put("paymentCryptogram", "");
                creditCardPaymentInfo.put("androidEncryptedMessage", encryptedMessage);
                creditCardPaymentInfo.put("androidEphemeralPublicKey", ephemeralPublicKey);
                creditCardPaymentInfo.put("androidTag", tag);

                // The nesting built here is paymentRequest → authorization → creditCards →
                // creditCard → creditCardPaymentInfo plus billToAddressProfile → profile.
                creditcard.put("creditCardPaymentInfo", creditCardPaymentInfo);
                address.put("addressLine1", addressLine1);
                address.put("addressLine2", addressLine2);
                address.put("city", city);

                address.put("stateCode", stateCode);
                address.put("countryCode", countryCode);
                address.put("zipCode", zipCode);

                phone.put("telephoneType", "D");
                phone.put("telephoneNumber", telephoneNumber);
                email.put("emailPrimary", emailPrimary);
                profile.put("name", nameOnCard);
                profile.put("address", address);
                profile.put("phone", phone);
                profile.put("email", email);

                addresss.put("profile", profile);
                creditcard.put("creditCardPaymentInfo", creditCardPaymentInfo);
                creditcard.put("billToAddressProfile", addresss);
                creditCards.put("creditCard", creditcard);
                authObj.put("security", securityJSONObj);
                authObj.put("sourceId", sourceId);
                authObj.put("orderId", orderId);
                authObj.put("creditCards", creditCards);
                paymentRequest.put("authorization", authObj);
                androidPayObjectJSON.put("paymentRequest", paymentRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This second, non-cancelable dialog covers the network call. Each callback branch
            // dismisses it.
            LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            SendAndroidPayTokenForPayment sendAndroidPayTokenForPayment = new SendAndroidPayTokenForPayment(androidPayObjectJSON, new ServiceCallback() {
                @Override
                public void handleOnSuccess(Object o) {
                    try {
                        // Every level down to errors.error must be present, or a JSONException is
                        // thrown. That happens even on an approved response, and the catch only
                        // prints the error and dismisses the dialog.
                        JSONObject json = new JSONObject(o.toString());
                        JSONObject paymentResponce = json.getJSONObject("paymentResponse");
                        JSONObject authorizations = paymentResponce.getJSONObject("authorizations");
                        JSONObject creditCardAuthorizations = authorizations.getJSONObject("creditCardAuthorizations");
                        JSONObject creditCardAuthorization = creditCardAuthorizations.getJSONObject("creditCardAuthorization");
                        JSONObject errors = creditCardAuthorization.getJSONObject("errors");
                        JSONObject error = errors.getJSONObject("error");
                        String authCode = creditCardAuthorization.getString("authCode");
                        // Only an authCode of "100" takes the success path. Any other code with an
                        // error object shows a toast and returns to checkout with error code -1.
                        if ("100".equals(authCode)) {
                            JSONObject creditCard = creditCardAuthorization.getJSONObject("creditCard");
                            JSONObject returnedPaymentInfo = creditCard.getJSONObject("creditCardPaymentInfo");
                            String cryptoGram = creditCardAuthorization.getString("android3dsCryptogram");
                            String cardNumber = returnedPaymentInfo.getString("cardNumber");
                            String cardTypeCode = returnedPaymentInfo.getString("cardType");
                            String expDate = returnedPaymentInfo.getString("cardExpDate");
                            // The expiry is split in half, and the month's last day is appended.
                            // For example, "1225" gives index 2, month "12", year "2025" and
                            // lastDay "31". That builds "2025-12-31", which is stored as
                            // "12/2025".
                            int index = expDate.length() / 2;
                            String month = expDate.substring(0, index);
                            String year = "20" + expDate.substring(index, expDate.length());
                            String lastDay = lastDayOfMonth(Integer.parseInt(month), Integer.parseInt(year)) + "";
                            expDate = year + "-" + month + "-" + lastDay;
                            CreditCard card = new CreditCard();
                            card.setCardNumber(cardNumber);
                            card.setNameOnCard(returnedPaymentInfo.getString("nameOnCard"));
                            card.setCardTypeCode(cardTypeCode);
                            card.setCardExpiryDate(DateUtils.formatDate(expDate, "yyyy-MM-dd", "MM/yyyy"));
                            card.setCryptogram(cryptoGram);
                            // The approved card, including the returned cryptogram, becomes the
                            // selected card in preferences before the host activity finishes with
                            // the raw response string.
                            AppPreference.getInstance().setSelectedCard(card);
                            ((ConfirmationActivity) getActivity()).setResultAndFinish((String) o);
                        } else if (error != null && getActivity() != null) {
                            ToastUtils.show(getActivity(), getString(R.string.android_pay_error) + " : " + error.getString("errorMessage"));
                            launchCheckout(-1);
                        }
                        loadingDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void handleOnFailure(ServiceException serviceException, Object o) {
                    // A service failure always dismisses the dialog, shows the service's message
                    // and returns to checkout with -1.
                    loadingDialog.dismiss();
                    ToastUtils.show(getActivity(),
                                        getString(R.string.android_pay_error) + " : " + serviceException.getErrorMessage());
                    launchCheckout(-1);
                }
            });

            sendAndroidPayTokenForPayment.execute();
        }
    }

    /**
     * Removes every "." without padding or rounding, so "25.99" becomes "2599".
     */
    private String formatAmount(String transactionAmount) {
        transactionAmount = transactionAmount.replace(".", "");
        return transactionAmount;
    }

    /**
     * Returns the number of days in a month given as 1 to 12. The day is set to 1 before the year
     * and month so that a current day such as 31 cannot roll the date into the next month. For
     * example, month 2 with year 2024 returns 29.
     */
    private int lastDayOfMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Requests the {@link FullWallet} for the current masked wallet.
     */
    private void requestFullWallet() {
        // Needs a non-null maskedWallet, and walletSettings set in onCreateView. The result
        // arrives in onActivityResult under request code 1004.
        FullWalletRequest fullWalletRequest = WalletRequestFactory.createFullWalletRequest(
                walletSettings,
                maskedWallet.m());
        Wallet.Payments.loadFullWallet(apiClient, fullWalletRequest, 1004);
    }

    private void redirectToCheckout(int statusCode) {
        launchCheckout(statusCode);
    }

    /**
     * Copies the wallet's fields into a FullWalletBean and stores it for guest checkout, cutting
     * each field to a fixed length: 30 and 28 for the first two lines, 20 for lines three to five,
     * 14 for the names and 10 for the phone.
     */
    private void saveWalletDetails(FullWallet fullWallet) {
        FullWalletBean fullWalletBean = new FullWalletBean();
        fullWalletBean.setAddress1(fullWallet.l().l()); // 1st line
        fullWalletBean.setAddress1(StringUtils2.truncate(fullWalletBean.getAddress1(), 30));
        fullWalletBean.setAddress2(fullWallet.l().m()); // 2nd line
        fullWalletBean.setAddress2(StringUtils2.truncate(fullWalletBean.getAddress2(), 28));
        fullWalletBean.setAddress3(fullWallet.l().o()); // 3rd line
        fullWalletBean.setAddress4(fullWallet.l().p()); // 4th line
        fullWalletBean.setAddress5(fullWallet.l().q()); // 5th line
        fullWalletBean.setAddress3(StringUtils2.truncate(fullWalletBean.getAddress3(), 20));
        fullWalletBean.setAddress4(StringUtils2.truncate(fullWalletBean.getAddress4(), 20));
        fullWalletBean.setAddress5(StringUtils2.truncate(fullWalletBean.getAddress5(), 20));
        fullWalletBean.setAdmin_area(fullWallet.l().s());
        fullWalletBean.setCountry_name(fullWallet.l().u());
        fullWalletBean.setLocality(fullWallet.l().v());
        // Only the first two space-separated words are kept. "Ann Lee Ray" gives "Ann" and "Lee",
        // and a single word gets "Pay User" as the last name.
        String nameOnCard[] = fullWallet.l().w().split(" ");
        fullWalletBean.setName(nameOnCard[0]);
        fullWalletBean.setName(StringUtils2.truncate(fullWalletBean.getName(), 14));
        if (nameOnCard.length > 1) {
            fullWalletBean.setLname(nameOnCard[1]);
        } else {
            fullWalletBean.setLname("Pay User");
        }
        fullWalletBean.setLname(StringUtils2.truncate(fullWalletBean.getLname(), 14));
        // Every "+1" is removed, not just a leading one. The result is then trimmed and cut to 10
        // characters.
        fullWalletBean.setPhoneNo(fullWallet.l().x().replace("+1", "").trim());
        fullWalletBean.setPhoneNo(StringUtils2.truncate(fullWalletBean.getPhoneNo(), 10));
        fullWalletBean.setZipCode(!StringUtils2.isEmpty(fullWallet.l().y()) ? fullWallet.l().y() : "94123");

        AppPreference.getInstance().setFullWalletForGuest(fullWalletBean);
    }

    /**
     * Sends the user back to checkout with the error code of the failed connection.
     *
     * @param connectionResult The connection result holding the error information.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Checkout is launched first, and the dialog is closed afterwards if it was ever created
        // and is showing.
        redirectToCheckout(connectionResult.getErrorCode());
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is hidden for every result, including request codes this method ignores.
        progressDialog.hide();
        // Defaults to -1 when no data or no error extra is returned.
        int errorCode = data != null ? data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1) : -1;
        // For 1004 there are four outcomes. RESULT_OK with a full wallet goes to handleFullWallet.
        // RESULT_OK with only a masked wallet relaunches the original intent with the new masked
        // wallet. RESULT_CANCELED does nothing. Any other result returns to checkout with the
        // error code.
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET")) {
                    handleFullWallet((FullWallet) data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET"));
                } else if (data != null && data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")) {
                    maskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                    launchIntent.putExtra("EXTRA_MASKED_WALLET", maskedWallet);
                    startActivity(launchIntent);
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                redirectToCheckout(errorCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a host activity whose intent carries the masked wallet and item id.
        // maskedWallet may be null if the extra is absent.
        launchIntent = getActivity().getIntent();
        itemId = launchIntent.getIntExtra("EXTRA_ITEM_ID", 0);
        maskedWallet = launchIntent.getParcelableExtra("EXTRA_MASKED_WALLET");
        FragmentActivity activity = getActivity();
        // enableAutoManage ties the client's connect and disconnect to the host activity's
        // lifecycle, and reports connection failures to onConnectionFailed on this fragment.
        apiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(activity, this)
                .setAccountName("ExampleShop")
                .addApi(Wallet.API, new Wallet.WalletOptions.Builder()
                        .b(AppConstants.displayMode)
                        .c(1)
                        .a())
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The progress dialog is created here, not in onCreate, so it exists before the button can
        // be clicked.
        showLoadingDialog();
        final View view = inflater.inflate(R.layout.fragment_full_wallet_confirmation_button, container, false);
        walletSettings = AppConstants.settings;
        placeOrderButton = (Button) view.findViewById(R.id.button_place_order);
        placeOrderButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog when the fragment stops so it is not left showing over another screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * CLEAR_TOP brings an existing checkout activity forward and removes the activities above it
     * in the task. -1 is passed for payment errors, and connection errors pass their own code.
     */
    protected void launchCheckout(int errorCode) {
        Intent intent = new Intent(getActivity(), NewSecureCheckoutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", errorCode);
        intent.putExtra("EXTRA_ITEM_ID", itemId);
        startActivity(intent);
    }

    /**
     * Loading dialog during full wallet request
     */
    protected void showLoadingDialog() {
        // Only configured here; it is first shown in startWalletRequest.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setIndeterminate(true);
    }
}
