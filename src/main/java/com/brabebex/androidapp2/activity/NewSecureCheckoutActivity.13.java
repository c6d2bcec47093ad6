package com.brabebex.androidapp2.activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.checkout.AddressAutoCompleteHelper;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.DeliveryDateResolver;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.dialog.LeaveCheckoutDialog;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.GooglePlaceLinearLayout;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.Wallet;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import f.d_2;
import java.util.ArrayList;

/**
 * Checkout screen holding the shipping and billing address forms. It is the callback target for
 * the gift card, promo, shipping charge, authorization, order number and wallet helpers it drives.
 */
public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, GoogleApiClient.OnConnectionFailedListener, GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback, MessageCallback, com.brabebex.androidapp2.callback.StringMessageCallback, com.brabebex.androidapp2.callback.RetryCallback,
        ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback, com.brabebex.androidapp2.callback.SuccessMessageCallback,
        com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    DeliveryDateResolver paymentHelper;
    private LeaveCheckoutDialog leaveCheckoutDialog;
    public boolean billingSameAsShipping;
    ArrayList<ProductCheckoutModel> cartProducts;
    private AppContext appSettings;
    private boolean shippingSameAsBilling, hasBillingAddress;
    AppServices dataManager;
    ProductCheckoutModel billingProduct;
    private ProductCheckoutModel checkoutProduct;
    private String city, zipCode, state;
    int currentIndex;
    private String locationId, cardHolderName;
    @BindView(R.id.address2_et)
    EditText mEditTextAddress2;
    @BindView(R.id.city_et)
    EditText mEditTextCity;
    @BindView(R.id.first_name_et)
    EditText mEditTextName;
    @BindView(R.id.last_name_et)
    EditText mEditTextLastName;
    @BindView(R.id.phone_et)
    EditText mEditTextPhone;
    @BindView(R.id.state_et)
    EditText mEditTextState;
    @BindView(R.id.zip_et)
    EditText mEditTextZipcode;
    @BindView(R.id.recycler_viewSearchLoc)
    RecyclerView mRecyclerViewSearchLoc;
    @BindView(R.id.recycler_viewSearchLoc_billing)
    RecyclerView mBillingRecyclerViewSearchLoc;
    @BindView(R.id.view_start_shopping_spinner_location)
    TextView mBillingProductdetailLocation;
    private d_2<e.f0> zipLookupCall;
    @BindView(R.id.view_start_shopping_spinner_locationProd)
    CustomeSpinner mBillingProductdetailSpinnerlocationType;
    private String countryCode;
    @BindView(R.id.gift_header_txt)
    TextView mGiftVoucherHeader;
    @BindView(R.id.promocode_header_txt)
    TextView mPromocodeHeader;
    @BindView(R.id.txt_visa_checkout)
    TextView mTextVisaCheckout;
    @BindView(R.id.tv_tap_to_change)
    TextView mTextViewTvTapToChange;

    @BindView(R.id.edt_new_city)
            EditText mEdtNewCity;
    @BindView(R.id.spinner_city)
            CustomeSpinner mCustomeSpinnerCity;
    @BindView(R.id.spinner_state)
            CustomeSpinner mCustomeSpinnerState;
    @BindView(R.id.gift_payment_offer_txt)
    TextView mTextPaymentOffer;
    @BindView(R.id.txt_message_length)
    TextView mTxtMessageLength;
    private ArrayList<String> billingAddresses;
    private ArrayList<String> cityList;
    private ArrayList<String> stateList;
    private ArrayList<String> locationLabels;
    @BindView(R.id.addBillingAddress_edtNewCity)
    EditText mEdtBillingNewCity;
    @BindView(R.id.addBillingAddress_edtZipCode)
    EditText mAddBillingAddressEdtZipCode;
    @BindView(R.id.addBillingAddress_edtCity)
    EditText mAddBillingAddressEdtCity;
    @BindView(R.id.addBillingAddress_txtState)
    EditText mAddBillingAddressTxtState;
    @BindView(R.id.addBillingAddress_edtPhoneno)
    EditText mAddBillingAddressEdtPhoneno;
    @BindView(R.id.addBillingAddress_edtFuneralhomename)
    EditText mAddBillingFuneralhomename;
    @BindView(R.id.spinner_city_billing)
    CustomeSpinner mBillingAddressSpinnerCity;
    @BindView(R.id.spinner_state_billing)
    CustomeSpinner mBillingAddressSpinnerState;
    @BindView(R.id.cbBillingSameAsShipping)
    CheckBox mCbUseAsShippingAddress;
    @BindView(R.id.progressBar_zip_billing)
    ProgressBar mZipProgressBarBilling;
    private TextView titleView, leftTextView, rightTextView, secureCheckoutView, actionTextView;
    private RelativeLayout headerLayout4;
    private GoogleApiClient googleApiClient;
    private String giftMessage;
    private String checkoutReference;
    private AddressAutoCompleteHelper addressForm, addressFieldHolder;
    private boolean braintreeFailed;
    private double displayScale;
    String cachedPromoCode;
    private Intent intent;
    private String[] paymentMethods;
    private String cardNumber, cardExpiryMonth, cartTotalText;
    private CustomTabsClient customTabsClient;
    private CustomTabsSession customTabsSession;
    ImageLoader dropdownAdapter;

    @Override
    protected void setupContentView() {
        // Binding must come first: every @BindView field used below is null until this runs.
        ButterKnife.bind(this);

        initHeaderLayouts();
        addressForm = new AddressAutoCompleteHelper(this);
        addressFieldHolder = new AddressAutoCompleteHelper(this);
        titleView = getBackTextView();
        headerLayout4 = getBackLayout();
        displayScale = KeyboardUtils.getDisplayScale(this);
        setupCheckoutNavigation(this);

        leftTextView = getRightLeftText();
        rightTextView = getRightMiddleText();
        actionTextView = getRightMostText();
        actionTextView.setTextColor(getResources().getColor(R.color.brown_txt));
        actionTextView.setTextSize(16);
        secureCheckoutView = getTitleView();
        leftTextView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        mEditTextZipcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        dataManager = AppServices.getInstance(this);

        Drawable img = getResources().getDrawable(R.drawable.ic_lock_outline);
        secureCheckoutView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        secureCheckoutView.setText(getResources().getString(R.string.secure_checkout) + " ");
        setRightmostBackground(null);

        setBackArrowIcon(getResources().getDrawable(R.drawable.back_icon));
        titleView = getBackTextView();

        // enableAutoManage ties the connection to this activity's lifecycle and sends connection
        // failures to this activity's onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wallet.API, new Wallet.WalletOptions.Builder().build())
                .enableAutoManage(this, this)
                .build();

        lockDrawer();
        updateLoginButton();
        mEditTextPhone.addTextChangedListener(createPhoneTextWatcher());
        mAddBillingAddressEdtPhoneno.addTextChangedListener(createBillingPhoneTextWatcher());
        // Clears any card stored earlier so this checkout starts with no saved card digits or
        // details.
        AppPreference.getInstance().setLastFour("");
        AppPreference.getInstance().setCreditCardDetail(null);
        mTextVisaCheckout.setText(getString(R.string.visa_checkout, "+"));
        mGiftVoucherHeader.setText(getString(R.string.gift_card_saving_pass_voucher_heading, '+'));
        paymentHelper = new DeliveryDateResolver();
        mTextPaymentOffer.setText(Html.fromHtml(getString(R.string.offer_sms_text)));
        mTxtMessageLength.setText(getString(R.string.max_character_text, 200, "characters"));
        // The header shows "-" when a promo code is already saved and "+" otherwise.
        mPromocodeHeader.setText(AppPreference.getInstance().getCheckoutPromoCode().trim().length() > 0 ?
                getString(R.string.have_promo_code, "-") : getString(R.string.have_promo_code, "+"));
        dropdownAdapter = new ImageLoader(this, R.drawable.gradient_orange, R.drawable.gradient);

        setupCountrySpinner();
        updateZipcodeInputType();

        setupRequiredField(mEditTextName);
        setupRequiredField(mEditTextLastName);
        setupRequiredField(mEditTextPhone);

        setupFieldFocus(mEditTextName);
        setupFieldFocus(mEditTextLastName);
        setupFieldFocus(mEditTextAddress2);
        setupFieldFocus(mEditTextCity);
        setupFieldFocus(mEditTextState);
        setupFieldFocus(mEditTextZipcode);

        addressForm.setAutoCompleteTextView((AutoCompleteTextView) findViewById(R.id.addShippingAddress_edtAddress1));
        addressForm.getAutoCompleteTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME search action. It runs the suggestion filter on the typed text and
                // consumes the event. Any action other than search or next (5) is left to the
                // default handler.
                if (actionId == 3) {
                    addressForm.getAdapter().getFilter().filter(addressForm.getAutoCompleteTextView().getText().toString());
                    if (addressForm.getAdapter() == null) {
                        return true;
                    }
                    addressForm.getAdapter().getItem(0);
                    setLocationListVisibility(8);
                    return true;
                } else if (actionId != 5) {
                    return false;
                } else {
                    setLocationListVisibility(8);
                    return false;
                }
            }
        });

        addressFieldHolder.setAutoCompleteTextView((AutoCompleteTextView) findViewById(R.id.addBillingAddress_edtAddress1));
        addressFieldHolder.getAutoCompleteTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 3) {
                    addressFieldHolder.getAdapter().getFilter().filter(addressFieldHolder.getAutoCompleteTextView().getText().toString());
                    if (addressFieldHolder.getAdapter() == null) {
                        return true;
                    }
                    addressFieldHolder.getAdapter().getItem(0);
                    setLocationListVisibility(8);
                    return true;
                } else if (actionId != 5) {
                    return false;
                } else {
                    setLocationListVisibility(8);
                    return false;
                }
            }
        });
        // Outside the domestic countries there is no state field, the zip accepts up to 50
        // characters, and its row spans the full width (-1 is match_parent, -2 wrap_content).
        if (checkoutProduct != null && checkoutProduct.getCountryCode3() != null
                && !isDomesticCountry(checkoutProduct.getCountryCode3())) {
            mEditTextState.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.img4)).setVisibility(View.GONE);
            mEditTextZipcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            ((RelativeLayout) findViewById(R.id.rl_zipcode))
                    .setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }

        // With no item animator, suggestion rows are swapped without animation as results refresh.
        mRecyclerViewSearchLoc.setItemAnimator(null);
        new LinearLayoutManager(this);
        mRecyclerViewSearchLoc.setLayoutManager(new GooglePlaceLinearLayout(this, 1, false));
        mBillingRecyclerViewSearchLoc.setItemAnimator(null);
        mBillingRecyclerViewSearchLoc.setLayoutManager(new GooglePlaceLinearLayout(this, 1, false));

        // Billing address suggestions are wired only when the product's country calls for address
        // validation.
        if (checkoutProduct != null && requiresAddressValidation(checkoutProduct.getCountryName())) {
            addressFieldHolder.setAdapter(new PlacesAutocompleteAdapter(this, mBillingRecyclerViewSearchLoc, R.layout.list_item_loc,
                    checkoutProduct.getCountryCode3()));
            addressFieldHolder.setUpAutoComplete(mBillingRecyclerViewSearchLoc);
        }

        mAddBillingAddressEdtZipCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        setupFieldFocus(mAddBillingAddressEdtZipCode);
        mAddBillingAddressEdtZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        countryCode = "USA";
        // Looks up city and state once the billing zip is complete; Canadian codes may contain a space
        mAddBillingAddressEdtZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
                if (zipLookupCall != null) { 
                    zipLookupCall.cancel(); 
                    mZipProgressBarBilling.setVisibility(View.GONE); 
                } 
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Below five characters no zip can be complete, so the city and state fields and
                // both pick lists are cleared. The city and state taps then show the empty-zip
                // toast.
                if (s.toString().length() >= 5) {
                    zipCode = StringUtils2.normalizeZip(mAddBillingAddressEdtZipCode.getText().toString());
                    // countryCode starts as "USA", so until a country is chosen the domestic rules
                    // apply.
                    if (isDomesticCountry(countryCode)) {
                        if (isCanadianCountry(countryCode)) {
                            // Canadian codes are looked up at seven characters with the inner
                            // space or six without it. The cap of 7 leaves room for the space.
                            if (zipCode.trim().contains(" ")) {
                                if (zipCode.trim().length() >= 7) {
                                    zipCode = StringUtils2.formatZip(zipCode);
                                    fetchCityStateByZip(zipCode);
                                }
                            } else if (zipCode.trim().length() >= 6) {
                                zipCode = StringUtils2.formatZip(zipCode);
                                fetchCityStateByZip(zipCode);
                            }
                            setBillingZipLengthFilter(7);
                        } else if (zipCode.trim().length() >= 5) {
                            setBillingZipLengthFilter(5);
                            fetchCityStateByZip(zipCode);
                        }
                    } else {
                        setBillingZipLengthFilter(10);
                    }
                } else {
                    mAddBillingAddressTxtState.setText("");
                    mAddBillingAddressEdtCity.setText("");
                    stateList.clear();
                    cityList.clear();
                    mTextViewTvTapToChange.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { 
            }
        });

        // billingAddresses and locationLabels are parallel lists read by spinner position, so they
        // must keep the same order and length. A new location clears any funeral home name already
        // typed.
        mBillingProductdetailSpinnerlocationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                locationId = billingAddresses.get(position);
                mBillingProductdetailLocation.setText(locationLabels.get(position));
                mAddBillingFuneralhomename.setText("");
                updateBillingFuneralHome();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mEditTextCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationListVisibility(8);
                // The city list comes from the zip lookup, so it is empty until a zip resolves.
                // The selection listener is set again on each tap, replacing the one before.
                if (cityList.size() > 0) {
                    mCustomeSpinnerCity.performClick();
                    mCustomeSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mEditTextCity.setText(cityList.get(position));
                            // Picking the last entry in the list opens a free-text field for a
                            // city not offered. Any other pick hides that field and clears what
                            // was typed.
                            if (cityList.size() - 1 == position) {
                                mEdtNewCity.setVisibility(View.VISIBLE);
                            } else {
                                mEdtNewCity.setVisibility(View.GONE);
                                mEdtNewCity.getText().clear();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    return;
                }
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
            }
        });

        mEditTextState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationListVisibility(8);
                if (stateList.size() > 0) {
                    mCustomeSpinnerState.performClick();
                } else {
                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
                }
            }
        });

        mAddBillingAddressEdtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationListVisibility(8);
                if (cityList.size() > 0) {
                    mBillingAddressSpinnerCity.performClick();
                    mBillingAddressSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mAddBillingAddressEdtCity.setText(cityList.get(position));
                            if (cityList.size() - 1 == position) {
                                mEdtBillingNewCity.setVisibility(View.VISIBLE);
                            } else {
                                mEdtBillingNewCity.setVisibility(View.GONE);
                                mEdtBillingNewCity.getText().clear();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    return;
                }
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
            }
        });

        mAddBillingAddressTxtState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationListVisibility(8);
                if (stateList.size() > 0) {
                    mBillingAddressSpinnerState.performClick();
                } else {
                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
                }
            }
        });

        mCbUseAsShippingAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only taps count. isPressed() is false for programmatic setChecked calls, so the
                // form is not cleared or refilled when code changes the box.
                if (buttonView.isPressed()) {
                    // Unchecking empties the billing form and refills it from the saved billing
                    // address.
                    if (!mCbUseAsShippingAddress.isChecked()) {
                        clearBillingForm();
                        prefillBillingAddress();
                        return;
                    }
                mCbUseAsShippingAddress.setChecked(true);
                setLocationListVisibility(8);
                clearBillingAddressFlags();
                if (mCbUseAsShippingAddress.isChecked()) {
                    // When checked, the saved billing address is dropped and the first cart item
                    // supplies the billing details. With an empty cart the form keeps its current
                    // content.
                    AppPreference.getInstance().setCheckoutBillingAddressModel(null);
                    if (!cartProducts.isEmpty()) {
                        billingProduct = cartProducts.get(0);
                        populateBillingForm();
                    }
                    shippingSameAsBilling = true;
                } else {
                    clearBillingForm();
                    prefillBillingAddress();
                }
                setLocationListVisibility(8);
                }
            }
        });

        hideStickyBottom();
        hideSearchIcon();
        updateBillingCheckboxVisibility();
        setAccessibilityDescriptions();
        updateTabContentDescriptions(0);
    }

    /**
     * Reapplies discounts after the totals are reset. A guest with a saved discount, or a
     * logged-in user with a cached or saved promo code, gets the session details reloaded. A saved
     * gift card is applied only for a guest with no saved discount.
     */
    public void refreshPaymentState() {
        resetOrderTotals();
        if (isSingleMembershipCart()) {
            validateMembership();
        }
        if (!dataManager.getSessionManager().isLoggedIn() && AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
            cachedPromoCode = AppPreference.getInstance().getCheckoutPromoCode();
            loadSessionDetails(false);
        } else if (dataManager.getSessionManager().isLoggedIn()) {
            // cachedPromoCode must be non-null once the user is logged in, because its length is
            // read here directly.
            if (cachedPromoCode.length() > 0) {
                loadSessionDetails(false);
            } else if (AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
                cachedPromoCode = AppPreference.getInstance().getCheckoutPromoCode();
                loadSessionDetails(false);
            }
        } else if (AppPreference.getInstance().getCheckoutGiftCard() != null) {
            applyGiftCard(false);
        }
    }

    @Override
    public void onSuccessDetails(int i, String str, String str2, String str3, String str4) {
        if (i == 0) {
            dataManager.getSessionManager().setTransactionId(str);
            proceedToPayment();
        } else if (str3.equalsIgnoreCase("Completed")) {
            dataManager.getSessionManager().setConfirmationId(str4);
            // The session is checked before the order is placed. If the check fails, the error is
            // reported and no order is placed.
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

    @Override
    public void onMessage(String msg) {
        // The message is stored in the session before the payment web view loads, so it is already
        // there when that view opens.
        dataManager.getSessionManager().setErrorMessage(msg);
        loadPaymentWebView();
    }
}
