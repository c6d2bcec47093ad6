package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import app.core.AppContext;
import app.account.WalletApi;
import app.preferences.AppPreference;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import butterknife.BindView;
import com.auth0.android.lock.utils.a_2;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.checkout.AddressAutoCompleteHelper;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import java.util.ArrayList;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2, GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback, MessageCallback, StringMessageCallback, RetryCallback,
        ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback, SuccessMessageCallback,
        com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    /**
     * Set to 3 when the default card from the wallet differs from the stored last four.
     */
    private int cardSelectionState;

    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String addressLine1;
    private String city;
    private String state;
    private String zipCode;

    private String cardHolderName;
    private String cardNumber;
    AppServices dataManager;
    private CustomTabsSession customTabsSession;
    private CustomTabsServiceConnection customTabsConnection;
    ArrayList<ProductCheckoutModel> cartProducts;
    private String cardNumberDigits;
    private ArrayList<String> billingAddresses;
    private ArrayList<String> locationLabels;
    private String locationId;
    private BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> cartAdapter;
    private ArrayList<CreditCard> creditCards;
    private String fullName;
    private String countryCode;
    private String giftMessage;
    private AddressAutoCompleteHelper addressFieldHolder;
    private Intent intent;
    private String orderNumber;
    private AppContext appSettings;

    @BindView
    TextView mTextAdresss;
    @BindView
    TextView mTextViewProductdetailLocation;
    @BindView
    TextView mBillingProductdetailLocation;
    @BindView
    EditText mAddPaymentCardName, mAddPaymentCardNumber, mEditPaymentTxtCvv, mEditTextName, mEditTextLastName, mEditTextPhone, mEditTextBillingCountry, mEditTextCity, mEditTextState,
            mEditCardMonth, mEditCardYear, mAddBillingAddressEdtName, mAddBillingAddressEdtLName, mAddBillingAddressEdtPhoneno, mAddBillingAddressEdtCity,
            mAddBillingFuneralhomename, mAddBillingAddressEdtZipCode, mAddBillingAddress_edtEmail, mEditTextCityForInternational, mEdtNewCity, mEditTextFuneralHome,
            mEditPromoCodeNo, mEditGiftCardCode, mEditGiftCardPin, mEditTextZipcode, mEdtBillingNewCity, mAddBillingAddressTxtState;
    @BindView
    RadioButton mRadioCreditDebitCard;
    @BindView
    LinearLayout mLinPaymentAddCard, mSubmitLayout, mSubmitPayPalLayout, mSubmitMasterPassLayout, mSubmitGooglePaylLayout, llPaymentFooter;
    @BindView
    RelativeLayout mRelSelectedPaymentDetail, mSubmitVisaLayout;
    @BindView
    TextView mTextCardTitle, mTextCardDetail, mCardExpiryDate, mTextChangeCard, mShippingManageAddress, mSuggestionText,
            mTextPromocodeApply, mResetPromocode, mTextGiftcardApply, mResetGiftcard, mPromocodeHeader, mGiftVoucherHeader, mPrivacyPolicy, mTermsOfUse;
    @BindView
    EditText mCvvText;
    @BindView
    AutoCompleteTextView mAddShippingAddressEdtAddress1, mAddBillingAddressEdtAddress1;
    @BindView
    CustomeSpinner mBillingProductdetailSpinnerlocationType;

    /**
     * Roles for these views are set here. They must match the order and kind of controls in the
     * layout, or spoken feedback will describe the wrong control type.
     */
    private void setAccessibilityDescriptions() {
        setAccessibilityRole(mShippingManageAddress, "Button");
        setAccessibilityRole(mSuggestionText, "Button");
        setAccessibilityRole(mTextPromocodeApply, "Button");
        setAccessibilityRole(mResetPromocode, "Button");
        setAccessibilityRole(mTextGiftcardApply, "Button");
        setAccessibilityRole(mResetGiftcard, "Button");
        setAccessibilityRole(mPromocodeHeader, "Button");
        setAccessibilityRole(mGiftVoucherHeader, "Button");
        setAccessibilityRole(mSubmitPayPalLayout, "Button");
        setAccessibilityRole(mPrivacyPolicy, "Link");
        setAccessibilityRole(mTermsOfUse, "Link");

        setAccessibilityRole(mAddPaymentCardName, "Editbox required");
        setAccessibilityRole(mAddPaymentCardNumber, "Editbox required");
        setAccessibilityRole(mEditPaymentTxtCvv, "Editbox required");
        setAccessibilityRole(mTextChangeCard, "Button");
        setAccessibilityRole(mEditTextName, "Editbox required");
        setAccessibilityRole(mEditTextLastName, "Editbox required");
        setAccessibilityRole(mAddShippingAddressEdtAddress1, "Editbox required");
        setAccessibilityRole(mEditTextPhone, "Editbox required");
        setAccessibilityRole(mEdtNewCity, "Editbox required");
        setAccessibilityRole(mEditTextFuneralHome, "Editbox required");
        setAccessibilityRole(mEditTextZipcode, "Editbox required");
        setAccessibilityRole(mEdtNewCity, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtName, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtLName, "Editbox required");
        setAccessibilityRole(mAddBillingFuneralhomename, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtAddress1, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtZipCode, "Editbox required");
        setAccessibilityRole(mEdtBillingNewCity, "Editbox required");
        setAccessibilityRole(mAddBillingAddress_edtEmail, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtPhoneno, "Editbox required");
        setAccessibilityRole(mEditPromoCodeNo, "Editbox required");
        setAccessibilityRole(mEditGiftCardCode, "Editbox required");
        setAccessibilityRole(mEditGiftCardPin, "Editbox required");

        // Dropdown-style views get a label and the "Dropdown list" role together. The address
        // view's label is empty.
        a_2.g(mTextAdresss, "", "Dropdown list");
        a_2.g(mTextViewProductdetailLocation, getString(R.string.location_type), "Dropdown list");
        a_2.g(mBillingProductdetailLocation, getString(R.string.location_type), "Dropdown list");

        a_2.g(mEditCardMonth, getString(R.string.content_description_card_expiry_month), "Dropdown list");
        a_2.g(mEditCardYear, getString(R.string.content_description_card_expiry_year), "Dropdown list");

        a_2.g(mEditTextState, getString(R.string.state), "Dropdown list");
        a_2.g(mEditTextCity, getString(R.string.city), "Dropdown list");
        a_2.g(mAddBillingAddressTxtState, getString(R.string.state), "Dropdown list");
        a_2.g(mAddBillingAddressEdtCity, getString(R.string.city), "Dropdown list");
        a_2.g(mEditTextBillingCountry, getString(R.string.country), "Dropdown list");
        // The footer is read as one description built by joining the pieces directly. Any spacing
        // between words must come from the string resources themselves.
        llPaymentFooter.setContentDescription(getString(R.string.order_tc_text) + getString(R.string.by_the_text) + getString(R.string.termsOfUse) + getString(R.string.and) + getString(R.string.privacyPolicy));
    }

    /**
     * When showProgress is false, no progress bar is shown and the error state is left as is.
     * hideProgressBar is still called on both success and failure.
     */
    private void loadSavedCreditCards(String paymentType, boolean showProgress) {
        if (showProgress) {
            hideErrorState();
            showProgressBar();
        }

        WalletApi.Companion.getCards(paymentType, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                hideProgressBar();
                // The old list object is emptied before the reference is replaced by the response
                // list.
                creditCards.clear();
                creditCards = (ArrayList<CreditCard>) response;
                // The fetched list is kept whatever the selected payment method. The card panel
                // and submit buttons are updated only while credit/debit is checked.
                if (mRadioCreditDebitCard.isChecked()) {
                    if (creditCards.size() > 0) {
                        // A non-empty list can still have no default card. In that case the user
                        // is told, and the add-card form is shown instead of the selected-card
                        // panel.
                        CreditCard creditCard = getDefaultCard(creditCards);
                        if (creditCard != null) {
                            cardHolderName = creditCard.getNameOnCard();
                            mRelSelectedPaymentDetail.setVisibility(View.VISIBLE);
                            mLinPaymentAddCard.setVisibility(View.GONE);
                            mTextCardTitle.setText(creditCard.getCardType());
                            mTextCardDetail.setText(getString(R.string.card_number, creditCard.getLastFour()));
                            mCardExpiryDate.setText(creditCard.getCardExpiryDate());
                            cardNumber = creditCard.getCardNumber();
                            // cardNumberDigits is set to the card type, the same value shown in
                            // mTextCardTitle.
                            cardNumberDigits = creditCard.getCardType();

                            // CVV input filters depend on the default card's type, so they must be
                            // reset whenever the selected card changes.
                            mCvvText.setFilters(AppServices.getInstance(activity).getPaymentMethods().getCvvFilters(creditCard.getCardType()));
                            // The stored last four is overwritten, and cardSelectionState set to
                            // 3, only when nothing is stored yet or the stored card differs.
                            // Reloading the same default card leaves both unchanged.
                            if (AppPreference.getInstance().getCreditCardDetail() == null || !AppPreference.getInstance().getCreditCardDetail().getLastFour().equals(creditCard.getLastFour())) {
                                AppPreference.getInstance().setLastFour(creditCard.getLastFour());
                                cardSelectionState = 3;
                            }

                        } else {
                            Toast.makeText(NewSecureCheckoutActivity.this, getResources().getString(R.string.no_default_card), Toast.LENGTH_SHORT).show();
                            mRelSelectedPaymentDetail.setVisibility(View.GONE);
                            mLinPaymentAddCard.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mRelSelectedPaymentDetail.setVisibility(View.GONE);
                        mLinPaymentAddCard.setVisibility(View.VISIBLE);
                    }
                    // With credit/debit selected, only the card submit layout stays visible. All
                    // other wallet submit layouts are hidden, even when no card was found.
                    mSubmitLayout.setVisibility(View.VISIBLE);
                    mSubmitGooglePaylLayout.setVisibility(View.GONE);
                    mSubmitMasterPassLayout.setVisibility(View.GONE);
                    mSubmitVisaLayout.setVisibility(View.GONE);
                    mSubmitPayPalLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleOnFailure(ServiceException exc, Object errorResponse) {
                hideProgressBar();
                handleException(exc, NewSecureCheckoutActivity.this);
            }
        });
    }

    /**
     * Reads the billing form into fields, then checks them in a fixed order. It stops at the first
     * failure, which gets focus and an error. Reordering checks changes which field the user is
     * sent to. firstName, lastName, phoneNumber, addressLine1, city, state and zipCode must be
     * non-null after readBillingForm, or the length calls throw.
     */
    private boolean validateCheckoutForm() {
        readBillingForm();
        if (!isDomesticCountry(countryCode)) {
            if (firstName.length() == 0) {
                mAddBillingAddressEdtName.requestFocus();
                mAddBillingAddressEdtName.setError(getResources().getString(R.string.alert_register_first_name));
                return false;
            }
            if (lastName.length() == 0) {
                mAddBillingAddressEdtLName.requestFocus();
                mAddBillingAddressEdtLName.setError(getResources().getString(R.string.alert_register_last_name));
                return false;
            }
            if (phoneNumber.length() == 0) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_billing_phone));
                return false;
            }
            // The phone number must be exactly 14 characters. A 13- or 15-character entry is
            // rejected here, before isValidPhone is consulted.
            if (phoneNumber.length() != 14) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_valid_phone));
                return false;
            }

            if (!StringUtils2.isValidPhone(phoneNumber)) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_valid_phone));
                return false;
            }

            if (addressLine1.trim().length() == 0) {
                addressFieldHolder.getAutoCompleteTextView().requestFocus();
                addressFieldHolder.getAutoCompleteTextView().setError(getResources().getString(R.string.alert_addressline1));
                return false;
            }

            // An empty international city puts the error on mEdtBillingNewCity only when that view
            // is visible and empty. Otherwise the error goes on mEditTextCityForInternational.
            if (city.trim().length() == 0) {
                if (mEdtBillingNewCity.getVisibility() == View.VISIBLE && mEdtBillingNewCity.getText().toString().trim().length()==0) {
                    mEdtBillingNewCity.requestFocus();
                    mEdtBillingNewCity.setError(getResources().getString(R.string.please_enter_city));
                }
                else {
                    mEditTextCityForInternational.requestFocus();
                    mEditTextCityForInternational.setError(getResources().getString(R.string.alert_enter_city));
                }
                return false;
            }
            // Whitespace is not trimmed here, so "  " passes the empty check and is left to
            // isValidEmail.
            if (mAddBillingAddress_edtEmail.getText().toString().equalsIgnoreCase("")) {
                mAddBillingAddress_edtEmail.requestFocus();
                mAddBillingAddress_edtEmail.setError(getResources().getString(R.string.alert_register_email));
                return false;

            } else if (!StringUtils2.isValidEmail(mAddBillingAddress_edtEmail.getText().toString())) {
                mAddBillingAddress_edtEmail.requestFocus();
                mAddBillingAddress_edtEmail.setError(getResources().getString(R.string.alert_invalid_email));
                return false;
            }

        } else if (isDomesticCountry(countryCode)) {

            if (firstName.length() == 0) {
                mAddBillingAddressEdtName.requestFocus();
                mAddBillingAddressEdtName.setError(getResources().getString(R.string.alert_register_first_name));
                return false;
            }
            if (lastName.length() == 0) {
                mAddBillingAddressEdtLName.requestFocus();
                mAddBillingAddressEdtLName.setError(getResources().getString(R.string.alert_register_last_name));
                return false;
            }

            if (addressLine1.trim().length() == 0) {
                addressFieldHolder.getAutoCompleteTextView().requestFocus();
                addressFieldHolder.getAutoCompleteTextView().setError(getResources().getString(R.string.alert_addressline1));
                return false;
            }
            // Both zip code checks apply only when isShippingCountryValid() holds. For example,
            // "1234" fails the length check and "12345" passes it.
            if (isShippingCountryValid() && zipCode.length() == 0) {
                mAddBillingAddressEdtZipCode.requestFocus();
                mAddBillingAddressEdtZipCode.setError(getResources().getString(R.string.alert_enter_zipcode));
                return false;
            }
            if (isShippingCountryValid() && zipCode.length() < 5) {
                mAddBillingAddressEdtZipCode.requestFocus();
                mAddBillingAddressEdtZipCode.setError(getResources().getString(R.string.alert_empty_zipcode));
                return false;
            }

            if (state.trim().length() == 0) {
                mAddBillingAddressTxtState.requestFocus();
                mAddBillingAddressTxtState.setError(getResources().getString(R.string.alert_select_state));
                ToastUtils.showToast(this, R.string.No_City_or_State_found);
                return false;
            }
            // This check gives focus and a toast but sets no inline error on the city view.
            if (city.trim().length() == 0) {
                mAddBillingAddressEdtCity.requestFocus();
                ToastUtils.showToast(this, R.string.No_City_or_State_found);
                return false;
            }
            // The city view's own text is checked separately from the city field read from the
            // form. Both must be non-blank.
            if (mAddBillingAddressEdtCity.getText().toString().trim().length() == 0) {
                mAddBillingAddressEdtCity.requestFocus();
                mAddBillingAddressEdtCity.setError(getResources().getString(R.string.alert_select_city));
                ToastUtils.showToast(this, R.string.No_City_or_State_found);

                return false;
            }

            if (phoneNumber.length() == 0) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_billing_phone));
                return false;
            }
            if (phoneNumber.length() != 14) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_valid_phone));
                return false;
            }

            if (!StringUtils2.isValidPhone(phoneNumber)) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_valid_phone));
                return false;
            }
            if (mAddBillingAddress_edtEmail.getText().toString().equalsIgnoreCase("")) {
                mAddBillingAddress_edtEmail.requestFocus();
                mAddBillingAddress_edtEmail.setError(getResources().getString(R.string.alert_register_email));
                return false;

            } else if (!StringUtils2.isValidEmail(mAddBillingAddress_edtEmail.getText().toString())) {
                mAddBillingAddress_edtEmail.requestFocus();
                mAddBillingAddress_edtEmail.setError(getResources().getString(R.string.alert_invalid_email));
                return false;
            }
        }

        // Applies to both domestic and international billing, but only while the funeral home
        // field is visible. The message ends with the selected location type's name plus " Name",
        // all lower case.
        if (mAddBillingFuneralhomename.getVisibility() == View.VISIBLE && mAddBillingFuneralhomename.getText().toString().trim().length() == 0) {
            mAddBillingFuneralhomename.requestFocus();
            mAddBillingFuneralhomename.setError(getResources().getString(R.string.alert_funeralname) + " " + (getStateNameAt(mBillingProductdetailSpinnerlocationType.getSelectedItemPosition()) + " Name").toLowerCase());
            return false;
        }
        if (isDomesticCountry(countryCode)) {
            if (city.length() == 0) {
                ToastUtils.showToast(this, R.string.alert_enter_valid_zipcode);
                return false;
            }
        }

        // Both billing lists being empty is the one way every field can pass and the form still
        // fails. The user then gets a wait message instead of a field error, so checkout stays
        // blocked until one of these lists has entries.
        if (billingAddresses.size() > 0 || locationLabels.size() > 0) {
            return true;
        }
        ToastUtils.showToastMessage(this, getResources().getString(R.string.alert_please_wait));
        return false;
    }

    private void proceedToPayment(){
        // An empty session takes priority over both payment paths. It only removes the membership
        // product and goes no further.
        if (dataManager.getSession().isEmpty()) {
            removeMembershipProduct();
        }
        else if (this.intent != null && this.intent.getExtras() != null && AppPreference.getInstance().getPaymentType().equalsIgnoreCase(this.dataManager.getPaymentMethods().getCreditCardType()) && this.cartProducts.size() > 0) {
            buildAvailabilityRequests();
        }
        else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(this.dataManager.getPaymentMethods().getPayPalType()) && this.cartProducts.size() > 0 && AppPreference.getInstance().getVisaCheckoutDetails() != null && AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress() != null && !StringUtils2.isValidZipCode(AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress().getZipCode())) {
            loadPaymentWebView();
        }
    }
}
