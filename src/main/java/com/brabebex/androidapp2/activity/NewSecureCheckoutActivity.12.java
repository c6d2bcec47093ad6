package com.brabebex.androidapp2.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core.utils.EncryptionUtils;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import butterknife.BindView;
import com.braintreepayments.api.models.PayPalRequest;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.cyvavia.service.ServiceException;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import f.d_2;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2, GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback, MessageCallback,
        StringMessageCallback, RetryCallback,
        ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback, SuccessMessageCallback,
        com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    private boolean billingFlagPending;
    private AppContext appContext;
    AppServices dataManager;
    private CustomTabsServiceConnection customTabsConnection;
    private com.braintreepayments.api.a_2 braintreeClient;
    ArrayList<ProductCheckoutModel> cartProducts;
    private String city;
    private GiftCard giftCard;
    private String zipCode;
    private com.google.android.gms.wallet.fragment.a_2 walletFragment;
    private String state;
    private String checkoutSessionId;
    @BindView
    AutoCompleteTextView mAddBillingAddressEdtAddress1;
    @BindView
    EditText mAddBillingAddressEdtCity;
    @BindView
    EditText mAddBillingAddressEdtZipCode;
    @BindView
    EditText mAddBillingAddressTxtState;
    @BindView
    EditText mAddPaymentCardName;
    @BindView
    EditText mAddPaymentCardNumber;
    @BindView
    AutoCompleteTextView mAddShippingAddressEdtAddress1;
    @BindView
    CustomeSpinner mBillingAddressSpinnerCity;
    @BindView
    CustomeSpinner mBillingAddressSpinnerState;
    @BindView
    CustomeSpinner mBillingProductdetailSpinnerlocationType;
    @BindView
    RecyclerView mBillingRecyclerViewSearchLoc;
    @BindView
    ScrollView mBillingScrollView;
    @BindView
    CheckBox mCbUseAsShippingAddress;
    @BindView
    CustomeSpinner mCustomeSpinnerLocation;
    @BindView
    EditText mCvvText;
    @BindView
    EditText mEditCardMonth;
    @BindView
    EditText mEditCardYear;
    @BindView
    EditText mEditPaymentTxtCvv;
    @BindView
    EditText mEditPromoCodeNo;
    @BindView
    EditText mEditPromoCodePin;
    @BindView
    EditText mEdtBillingNewCity;
    @BindView
    LinearLayout mLinPaymentAddCard;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    RecyclerView mRecyclerViewSearchLoc;
    @BindView
    RelativeLayout mRelSelectedPaymentDetail;
    @BindView
    ScrollView mScrollViewRecycler;
    @BindView
    TextView mTextViewProductdetailLocation;
    @BindView
    TextView mTxtPromoCodeNoError;
    @BindView
    TextView mTxtPromoCodePinError;
    @BindView
    ProgressBar mZipProgressBarBilling;
    private ProductCheckoutModel checkoutProduct;
    private AuthCC authCC;
    private d_2<e.f0> zipLookupCall;
    int selectedProductIndex;
    private String countryCode;
    private ArrayList<String> locationNames;
    private ArrayList<String> locationIds;
    private ArrayList<String> cityList;
    private ArrayList<String> stateList;
    private String giftCardBalance;
    private String giftMessage;
    private String orderComment;
    private boolean submitFailed;
    private int cardSelectionState;
    private int addressTarget;

    public void lookupBillingZip(String zip) {
        mZipProgressBarBilling.setVisibility(View.VISIBLE);
        mAddBillingAddressEdtZipCode.setError(null);
        zipLookupCall = new ServiceActions().fetchCityState(this, zip, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object, JSONArray array) {
                try {
                    // Both lists are cleared before refilling, so results from an earlier zip
                    // never mix with this one. The state list only ever holds a single entry.
                    stateList.clear();
                    cityList.clear();
                    if (array.length() > 0) {
                        stateList.add(object.getString("state"));
                        for (int i = 0; i < array.length(); i++) {
                            addCity(array.getString(i));
                        }
                        mAddBillingAddressEdtZipCode.setError(null);
                        mBillingAddressSpinnerCity.setAdapter(new StringListAdapter(activity,
                                R.layout.adapter_home_location_spinner_item, cityList));
                        mBillingAddressSpinnerState.setAdapter(new StringListAdapter(activity,
                                R.layout.adapter_home_location_spinner_item, stateList));
                        // The looked-up city is used only if manual entry is not already chosen,
                        // and only if the stored city is in the returned list or the address is
                        // not shared with shipping. Otherwise the manual city field is shown.
                        if (!mAddBillingAddressEdtCity.getText().toString().trim()
                                .equalsIgnoreCase(getString(R.string.city_not_shown))
                                && (cityList.contains(city) || !mCbUseAsShippingAddress.isChecked())) {
                            // A stored city that matches one of the zip's cities is kept.
                            // Otherwise the first city returned for the zip is filled in.
                            if (cityList.contains(city)) {
                                mAddBillingAddressEdtCity.setText(toDisplayCase(city, true));
                            } else {
                                mAddBillingAddressEdtCity.setText(toDisplayCase(array.getString(0), true));
                            }
                        } else {
                            // the city is not in the list for this zip code, so it is entered by hand
                            mBillingAddressSpinnerCity.setSelection(cityList.size() - 1);
                            mEdtBillingNewCity.setVisibility(View.VISIBLE);
                            mEdtBillingNewCity.setText(city);
                            mAddBillingAddressEdtCity.setText(getString(R.string.city_not_shown));
                        }
                    } else {
                        mAddBillingAddressEdtZipCode.setError(getResources()
                                .getString(R.string.alert_zipcode_not_available));
                        mAddBillingAddressTxtState.setText("");
                        mAddBillingAddressEdtCity.setText("");
                        stateList.clear();
                        cityList.clear();
                    }
                    mZipProgressBarBilling.setVisibility(View.GONE);
                } catch (JSONException e) {
                    AppLog.logException(e);
                }
                // The zip is written back, formatted, only when the field was left empty. Text the
                // user typed meanwhile is kept.
                if (mAddBillingAddressEdtZipCode.getText().toString().trim().length() == 0) {
                    mAddBillingAddressEdtZipCode.setText(StringUtils2.formatZipCode(zip));
                }
            }

            @Override
            public void onError(ServiceException e, Object response) {
                // The service error is shown only while the search dialog is up. Otherwise the
                // failure just hides the progress bar.
                Dialog dialog = searchProgressDialog;
                if (dialog != null && dialog.isShowing()) {
                    searchProgressDialog.dismiss();
                    RootBaseActivity rootActivity = NewSecureCheckoutActivity.this;
                    rootActivity.showServiceError(e, rootActivity);
                }
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onGiftCardApplied(GiftCard giftCard) {
        this.giftCard = giftCard;
        // With a wallet payment the gift card alone may not cover the total, so the user goes on
        // to payment. Every other case submits the order directly.
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentManager().getWalletPaymentType())
                && !hasEnoughGiftBalance()) {
            proceedToPayment();
        } else {
            checkSession(true, "submitOrder", new BeginCallback() {
                @Override
                public void onBegin() {
                    placeOrder();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        }
    }

    public void saveCardDetails(CreditCard creditCard, String lastFour) {
        String cardNumber = mAddPaymentCardNumber.getText().toString().trim();
        // This requires at least four characters in the card number field. A shorter entry makes
        // substring throw StringIndexOutOfBoundsException.
        String substring = cardNumber.substring(cardNumber.length() - 4);
        AppPreference.getInstance().setRefreshScreen(false);
        AppPreference.getInstance().setSelectedCard(creditCard);
        // The budget resets only when no last four is stored or the stored value differs from this
        // card's. Re-selecting the same card keeps the attempts it already used.
        if (StringUtils2.isNullOrEmpty(AppPreference.getInstance().getLastFour())
                || !AppPreference.getInstance().getLastFour().equals(creditCard.getLastFour())) {
            AppPreference.getInstance().setLastFour(substring);
            // This resets the CVV attempt budget for a new card. Starting from 3, the first and
            // second failures show the message and retry, and the third brings the count to 0,
            // which shows limit_exceed and clears the card fields.
            cardSelectionState = 3;
        }
    }

    public void clearPaymentFields() {
        state = "";
        zipCode = "";
    }

    public void submitPayment() {
        checkSession(true, "payment", new BeginCallback() {
            @Override
            public void onBegin() {
                fetchPaymentToken();
            }

            @Override
            public void onException(Exception e) {
                CallbackErrors.reportError(this, e);
            }
        });
    }

    @Override
    public void onRetry() {
        // A retry repeats the card authorization with the current card data.
        requestCardAuthorization();
    }

    public void buildAvailabilityRequests() {
        final ArrayList<ProductAvailabilityModel> models = new ArrayList<ProductAvailabilityModel>();
        for (int i = 0; i < cartProducts.size(); i++) {
            final ProductCheckoutModel product = cartProducts.get(i);
            // MEM products are left out of the availability requests.
            if (!product.getProdType().equalsIgnoreCase("MEM")) {
                models.add(new ProductAvailabilityModel(
                        product.getCatentryId(), product.getProductSKU(), product.getDeliverZipCode(),
                        product.getLocationId(), product.getDeliveryDate(), product.getCountryCode(),
                        product.getBrandCode()));
            }
        }
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(true);
        if (walletFragment != null) {
            walletFragment.n(false);
        }
    }

    @Override
    public void onGiftCardFailed() {
        updateWalletState();
    }

    public String encryptCardNumber(String mCardNumber) {
        String encryptedCardNumber = EncryptionUtils.encrypt(mCardNumber);
        // The log line avoids including the card number or its encrypted form.
        AppLog.logInfo("encrypted card number generated");
        return encryptedCardNumber;
    }

    public boolean hasEnoughGiftBalance() {
        // True when giftCardBalance is at most the card's redeem balance. For example, 25.00
        // against 30.00 gives true, and with no gift card applied the result is always false.
        return giftCard != null && KeyboardUtils.toDouble(giftCardBalance) <= KeyboardUtils.toDouble(giftCard.getRedemBalance());
    }

    @Override
    public void onGiftCardChecked(GiftCard card) {
        searchProgressDialog.dismiss();
    }

    public boolean isShippingCountryValid() {
        return isDomesticCountry(countryCode);
    }

    @Override
    public void onGiftCardError(ServiceException e, Object obj) {
        // A gift card error resets the whole payment state, not just the gift card.
        dataManager.getPaymentManager().resetPaymentState();
    }

    public void proceedToNextProduct() {
        saveShippingToCart();
        updateManageAddressVisibility();
        checkProductAvailability(true);
        saveAddressIfNew();
        if (cartProducts.size() > 1) {
            // The saved-address spinner is prepared only when another product follows and that
            // product ships to a domestic country. The last product, or a single-item cart, hides
            // it.
            if (selectedProductIndex != cartProducts.size() - 1) {
                if (isDomesticCountry(cartProducts.get(selectedProductIndex + 1).getCountryCode3())) {
                    populateSavedAddresses();
                } else {
                    hideAddressSpinner();
                }
            }
        } else {
            hideAddressSpinner();
        }
    }

    @Override
    public void onSubmitFailure(ServiceException exception, Object response) {
        // The flag is set before any UI work, so it records the failure even when no dialog is
        // showing.
        submitFailed = true;
        Dialog dialog = searchProgressDialog;
        if (dialog != null && dialog.isShowing()) {
            // The error is shown only if the search dialog was still visible. A late failure after
            // the dialog closed only hides the progress bar.
            searchProgressDialog.dismiss();
            showServiceError(exception, this);
        }
        mProgressBar.setVisibility(View.GONE);
    }

    public void setLocationListVisibility(int visibility) {
        // An addressTarget of 0 drives the shipping suggestion list. Any other value drives the
        // billing one.
        if (addressTarget == 0) {
            mRecyclerViewSearchLoc.setVisibility(visibility);
            mScrollViewRecycler.setVisibility(visibility);
        } else {
            mBillingRecyclerViewSearchLoc.setVisibility(visibility);
            mBillingScrollView.setVisibility(visibility);
        }
        updateAccessibilityImportance();
    }

    @Override
    public void onOrderNotPlaced() {
        if (!ApiConfig.Flags.trackingDisabled) {
            AppServices.getInstance(this).getTracker().trackScreen(this, "0");
        }
        // A failed order voids the wallet authorization under the current session id. The id is
        // then emptied so a later attempt cannot reuse it.
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentManager().getWalletPaymentType())) {
            dataManager.getPaymentManager().voidPayment(this, checkoutSessionId,
                    dataManager.getPaymentManager().getPaymentToken(), this);
            checkoutSessionId = "";
        }
        // The payment email is always cleared after a failed order. The user email is cleared for
        // guests only, so a signed-in user keeps theirs.
        AppPreference.getInstance().saveString("key_payment_email", "");
        if (AppPreference.getInstance().isGuestUser()) {
            AppPreference.getInstance().saveString("key_user_email", "");
        }
        updateWalletState();
    }

    public void handleProductSelection() {
        // With addressTarget 1, a cart holding only one MEM product shows the info dialog instead
        // of step 0. An empty or null cart does nothing.
        if (addressTarget == 1) {
            if (cartProducts != null && cartProducts.size() == 1) {
                if (cartProducts.get(0).getProdType().equalsIgnoreCase("MEM")) {
                    showInfoDialog();
                } else {
                    showStep(0);
                }
            } else if (cartProducts != null && cartProducts.size() > 1) {
                showStep(0);
            }
        } else {
            showInfoDialog();
        }
    }

    @Override
    public void onPromoFailure(String exception, String response) {
        // these error codes and member messages belong to the promo pin field
        if (response.equalsIgnoreCase("2363")
                || response.equalsIgnoreCase("2347")
                || exception.contains(getResources().getString(R.string.lbl_member))) {
            mTxtPromoCodePinError.setText(exception);
            mTxtPromoCodePinError.setVisibility(View.VISIBLE);
            // The error is announced so screen reader users hear it even though focus moves to the
            // field.
            mTxtPromoCodePinError.announceForAccessibility(exception);
            mEditPromoCodePin.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_bottom_red));
            mEditPromoCodePin.requestFocus();
        } else {
            mTxtPromoCodeNoError.setText(exception);
            mTxtPromoCodeNoError.setVisibility(View.VISIBLE);
            mTxtPromoCodeNoError.announceForAccessibility(exception);
            mEditPromoCodeNo.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_bottom_red));
            mEditPromoCodeNo.requestFocus();
        }
    }

    public void hideKeyboardAndSearch() {
        if (mAddShippingAddressEdtAddress1.hasFocus()) {
            KeyboardUtils.hideKeyboard(mAddShippingAddressEdtAddress1, this);
        }
        if (mAddBillingAddressEdtAddress1.hasFocus()) {
            KeyboardUtils.hideKeyboard(mAddBillingAddressEdtAddress1, this);
        }
        // The 100 ms delay lets focus settle after the keyboard closes before deciding whether to
        // hide the suggestion list. A long press keeps the list open once, and the flag is then
        // reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mAddShippingAddressEdtAddress1.hasFocus()
                        && !mAddBillingAddressEdtAddress1.hasFocus()
                        && !longPressed) {

                    setLocationListVisibility(View.GONE);
                } else {
                    longPressed = false;
                }
            }
        }, 100);
    }

    public void shakeField(EditText editText) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        editText.setAnimation(shake);
        editText.setTextColor(getResources().getColor(R.color.red_google_plus_bg));
    }

    @Override
    public void onGiftCardRemoved(GiftCard giftCard) {
        // Once removal finishes, the returned card is applied again.
        searchProgressDialog.dismiss();
        applyGiftCard(giftCard);
    }

    @Override
    public void onPaymentDataReceived(String reference, String nonce, String details) {
        dataManager.getPaymentManager().setPaymentReference(reference);
        dataManager.getPaymentManager().setPaymentDetails(details);
        processPaymentNonce(nonce);
    }

    @Override
    public void onAuthResult(Object response) {
        // Only a security code of "M" counts as a match. Any other code fails the authorization
        // unless the payment type is PayPal or gift card, because those types skip the CVV check.
        boolean cvvMatched = (authCC = (AuthCC) response).getSecurityCode().equalsIgnoreCase("M");
        String message = "Issue occurs in CVV authentication, please try later.";
        boolean authFailed;
        if (!cvvMatched && !AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentManager().getPaypalPaymentType())
                && !AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentManager().getGiftCardType())) {
            // These codes, or an empty code, switch the dialog to the cc_error text. Every other
            // non-matching code keeps the generic message above.
            if (authCC.getSecurityCode().equalsIgnoreCase("I") || authCC.getSecurityCode().equalsIgnoreCase("N")
                    || authCC.getSecurityCode().equalsIgnoreCase("P") || authCC.getSecurityCode().equalsIgnoreCase("S")
                    || authCC.getSecurityCode().equalsIgnoreCase("U") || authCC.getSecurityCode().equalsIgnoreCase("")) {
                message = getString(R.string.cc_error);
            }
            authFailed = true;
        } else {
            // The card number from the authorization response replaces the stored one before the
            // order is submitted.
            AppPreference.getInstance().getPaymentCard().setCardNumber(authCC.getCardNumber());
            checkSession(true, "submitOrder", new BeginCallback() {
                @Override
                public void onBegin() {
                    placeOrder();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
            authFailed = false;
        }
        if (authFailed) {
            // retry while attempts are left, otherwise clear the entered card data
            if (--cardSelectionState > 0) {
                showMessageDialog(message);
                AppPreference.getInstance().getPaymentCard();
                requestCardAuthorization();
            } else {
                showMessageDialog(getString(R.string.limit_exceed));
                // Only the fields of the visible payment layout are cleared. A new card clears
                // name, number, CVV and expiry, while a saved card clears just its CVV.
                if (mLinPaymentAddCard.getVisibility() == View.VISIBLE) {
                    mAddPaymentCardName.setText("");
                    mAddPaymentCardNumber.setText("");
                    mEditPaymentTxtCvv.setText("");
                    mEditCardMonth.setText(getString(R.string.month));
                    mEditCardYear.setText(getString(R.string.year));
                } else if (mRelSelectedPaymentDetail.getVisibility() == View.VISIBLE) {
                    mCvvText.setText("");
                }
            }
        }
    }

    public void startPayPal() {
        resetPendingState();
        String Amount = getOrderTotalText();
        PayPalRequest request = new PayPalRequest(Amount)
                .currencyCode("USD")
                .intent("authorize");
        com.braintreepayments.api.g.t(braintreeClient, request);
    }

    @Override
    public void onCheckoutCancelled() {
        updateWalletState();
    }

    @Override
    public void onOrderFailure(ServiceException exception, Object response, int code) {
        submitFailed = true;
        // The response is shown as text, so it must not be null here.
        ToastUtils.showToast(this, response.toString());
        dataManager.getPaymentManager().resetPaymentState();
    }

    @Override
    public void onLocationsLoaded(ArrayList<String> ids, ArrayList<String> names) {
        try {
            // The location lists are filled and bound to both spinners only on the first load.
            // Later calls reuse them, and the ids and names passed in are ignored.
            if (locationNames.size() == 0) {
                locationNames.addAll(names);
                locationIds.addAll(ids);
                mCustomeSpinnerLocation.setAdapter(new StringListAdapter(activity,
                        R.layout.adapter_home_location_spinner_item, locationNames));
                mBillingProductdetailSpinnerlocationType.setAdapter(new StringListAdapter(activity,
                        R.layout.adapter_home_location_spinner_item, locationNames));
            }
            // The location type is restored only while the checkout product and the current cart
            // product share a location id.
            if (checkoutProduct.getLocationId().equalsIgnoreCase(cartProducts.get(selectedProductIndex).getLocationId())) {
                setLocationType(getLocationName(getLocationIndex(checkoutProduct.getLocationId())));
            }
            updateLocationFields();
            // The spinner selection is read only once the spinner has child views.
            if (mCustomeSpinnerLocation.getChildCount() > 0) {
                if (checkoutProduct.getLocationId().equalsIgnoreCase(cartProducts.get(selectedProductIndex).getLocationId())) {
                    mCustomeSpinnerLocation.setSelection(getLocationIndex(checkoutProduct.getLocationId()));
                }
                mTextViewProductdetailLocation.setText(getLocationName(mCustomeSpinnerLocation.getSelectedItemPosition()));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            AppLog.logException(e);
        }
    }

    @Override
    public void onComplete() {
        if (!ApiConfig.Flags.trackingDisabled) {
            AppServices.getInstance(this).getTracker().trackScreen(this, "1");
        }
        // Unlike the screen event above, the order is reported whatever the tracking flag says.
        AppServices.getInstance(this).getTracker().trackOrder(checkoutSessionId, cartProducts);
        if (AppPreference.getInstance().isGuestUser()) {
            AppPreference.getInstance().saveString("key_user_email", "");
        }
        ((BerriesApp) getApplication()).setDeepLink("");
    }

    @Override
    public void onBalance(Object obj) {
        searchProgressDialog.dismiss();
    }
}
