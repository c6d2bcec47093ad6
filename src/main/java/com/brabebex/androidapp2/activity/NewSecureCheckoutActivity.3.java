package com.brabebex.androidapp2.activity;

import android.content.ComponentName;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import shared.core.AppCore;
import app.preferences.AppPreference;
import shared.core.data.DatabaseHelper;
import app.db.dao.CountryDao;
import app.core2.StringUtils2;

import butterknife.BindView;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.CountryAdapter;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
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
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;
import java.util.ArrayList;
import java.util.List;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2, GiftCardRedeemer.GiftCardListener, CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback, MessageCallback, StringMessageCallback, RetryCallback, ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback, SuccessMessageCallback, com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    private AppCore appCore;
    AppServices dataManager;
    private CustomTabsClient customTabsClient;
    private CustomTabsSession customTabsSession;
    private CustomTabsServiceConnection customTabsConnection;
    private CustomTabsIntent customTabsIntent;
    private TextView actionTextView;
    private com.braintreepayments.api.a_2 braintreeClient;
    private boolean isFocusRequested;
    private boolean giftCardPinChecked;
    ArrayList<ProductCheckoutModel> cartProducts;
    private String city;
    private GiftCard giftCard;
    private com.google.android.gms.wallet.fragment.a_2 walletFragment;
    private String selection;
    @BindView(R.id.shipping_address_CityStateLayout)
    LinearLayout mAddBillingAddressCityStateLayout;
    @BindView(R.id.shipping_address_EdtAddress1)
    AutoCompleteTextView mAddBillingAddressEdtAddress1;
    @BindView(R.id.shipping_address_EdtAddress2)
    EditText mAddBillingAddressEdtAddress2;
    @BindView(R.id.shipping_address_edtCity)
    EditText mAddBillingAddressEdtCity;
    @BindView(R.id.shipping_address_EdtZipcode)
    EditText mAddBillingAddressEdtZipCode;
    @BindView(R.id.shipping_address_TxtState)
    EditText mAddBillingAddressTxtState;
    @BindView(R.id.shipping_address_EdtEmail)
    EditText mAddBillingAddress_edtEmail;
    @BindView(R.id.billing_address_EdtFuneralhomename)
    EditText mAddBillingFuneralhomename;
    @BindView(R.id.shipping_address_LnrZipState)
    LinearLayout mAddBillingLnrZipState;
    @BindView(R.id.secure_checkout_mAddPaymentCardName)
    EditText mAddPaymentCardName;
    @BindView(R.id.secure_checkout_mAddPaymentCardNumber)
    EditText mAddPaymentCardNumber;
    @BindView(R.id.shipping_address_spinnerCountry)
    CustomeSpinner mBillingAddressSpinnerCountry;
    @BindView(R.id.secure_checkout_mTxtLocation)
    TextView mBillingProductdetailLocation;
    @BindView(R.id.secure_checkout_mSpnLocationType)
    CustomeSpinner mBillingProductdetailSpinnerlocationType;
    @BindView(R.id.rcl_billingFragment_searchLocation)
    RecyclerView mBillingRecyclerViewSearchLoc;
    @BindView(R.id.secure_checkout_mCbUseAsBillingAddress)
    CheckBox mCbUseAsBillingAddress;
    @BindView(R.id.secure_checkout_mCbUseAsShippingAddress1)
    CheckBox mCbUseAsShippingAddress;
    @BindView(R.id.billing_address_CustomeSpinnerAddress)
    CustomeSpinner mCustomeSpinnerAddress;
    @BindView(R.id.billing_address_CustomeSpinnerLocation)
    CustomeSpinner mCustomeSpinnerLocation;
    @BindView(R.id.secure_checkout_mEditCardMonth)
    EditText mEditCardMonth;
    @BindView(R.id.secure_checkout_mEditCardYear)
    EditText mEditCardYear;
    @BindView(R.id.secure_checkout_mEditPaymentTxt_Cvv)
    EditText mEditPaymentTxtCvv;
    @BindView(R.id.secure_checkout_mEditPromoCodeNo)
    EditText mEditPromoCodeNo;
    @BindView(R.id.secure_checkout_mEditText_billing_country)
    EditText mEditTextBillingCountry;
    @BindView(R.id.secure_checkout_mEditTextDeceasedName)
    EditText mEditTextDeceasedName;
    @BindView(R.id.secure_checkout_mEditTextFuneralHome)
    EditText mEditTextFuneralHome;
    @BindView(R.id.secure_checkout_mEditText_zipcode)
    EditText mEditTextZipcode;
    @BindView(R.id.billing_address_EdtNewCity)
    EditText mEdtBillingNewCity;
    @BindView(R.id.secure_checkout_scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.secure_checkout_mSecureCheckOutTextServiceCharge)
    TextView mSecureCheckOutTextServiceCharge;
    @BindView(R.id.secure_checkout_mSecureCheckOutTextServiceChargePrice)
    TextView mSecureCheckOutTextServiceChargePrice;
    @BindView(R.id.secure_checkout_mSecureCheckOutTextServicePriceStrike)
    TextView mSecureCheckOutTextServicePriceStrike;
    @BindView(R.id.secure_checkout_mTextShippingCharge)
    TextView mSecureCheckOutTextShippingCharge;
    @BindView(R.id.secure_checkout_mSecureCheckOutTextShippingChargePrice)
    TextView mSecureCheckOutTextShippingChargePrice;
    @BindView(R.id.secure_checkout_mSecureCheckOutTextShippingPriceStrike)
    TextView mSecureCheckOutTextShippingPriceStrike;
    @BindView(R.id.secure_checkout_mServiceChagreInfo)
    ImageView mServiceChagreInfo;
    @BindView(R.id.secure_checkout_mShippingChagreInfo)
    ImageView mShippingChagreInfo;
    @BindView(R.id.secure_checkout_mManageAddress)
    TextView mShippingManageAddress;
    @BindView(R.id.secure_checkout_mTabPayment)
    RelativeLayout mTabPayment;
    @BindView(R.id.secure_checkout_mTabShipping)
    RelativeLayout mTabShipping;
    @BindView(R.id.billing_address_TxtAdresss)
    TextView mTextAdresss;
    @BindView(R.id.secure_checkout_mTxtProductorCemeteryLocation)
    TextView mTextViewProductdetailLocation;
    private AddressAutoCompleteHelper addressFieldHolder;
    private ProductCheckoutModel checkoutProduct;
    private final int initialPage;
    private final String defaultCurrency;
    int currentIndex;
    /**
     * Index into cartProducts of the product whose shipping form is shown.
     */
    int selectedProductIndex;
    private String countryCode;
    private ArrayList<String> locationTypes;
    private ArrayList<String> billingAddresses;
    /**
     * Fields flagged by the last payment validation, cleared at its start.
     */
    private List<String> cardErrorFields;
    private ArrayList<CountryModel> countryModels;
    private ArrayList<String> cityList;
    private boolean braintreeFailed;
    private String cardHolderName;
    private String cardNumber;
    private String cardExpiryMonth;
    private String cardExpiryYear;
    boolean keepShippingIndex;
    /**
     * While true, billing country selections are ignored.
     */
    private boolean useAsBiilingAddress;
    private boolean skipAddressClear;
    private BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> cartAdapter;

    private void updateZipcodeInputType() {
        // Alphanumeric or long-zip countries get 10 upper-case text characters. Otherwise the
        // field switches to 5 digits only when the product's country passes
        // requiresAddressValidation. In any other case the current filters and input type stay as
        // they were.
        if (isAlphanumericZipCountry(countryCode) || isLongZipCountry(countryCode)) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(10)};
            mEditTextZipcode.setFilters(filters);
            mEditTextZipcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        } else {
            if (checkoutProduct != null) {
                if (requiresAddressValidation(checkoutProduct.getCountryCode3())) {
                    mEditTextZipcode.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mEditTextZipcode.setHint(R.string.Enter_Postal_Code);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(5);
                    mEditTextZipcode.setFilters(filterArray);
                }
            }
        }
    }


    private void updateBillingCheckboxVisibility() {
        // "1" under key_is_login marks a signed-in user. For that user both copy-address boxes are
        // hidden and useAsBiilingAddress is cleared, so country picks apply again.
        String isLoggedIn = AppPreference.getInstance().getStringPref("key_is_login");
        if (!isLoggedIn.equalsIgnoreCase("1")) {
            mCbUseAsBillingAddress.setVisibility(View.VISIBLE);
            mCbUseAsShippingAddress.setVisibility(View.VISIBLE);
        } else {
            useAsBiilingAddress = false;
            mCbUseAsBillingAddress.setVisibility(View.GONE);
            mCbUseAsShippingAddress.setVisibility(View.GONE);
        }
    }

    /**
     * isFocusRequested is cleared on every call, but focus moves only once, until
     * giftCardPinChecked is reset. The zip field wins. When it is null, the address field must be
     * non-null.
     */
    private void requestFocusOnce(EditText zipEditText, AutoCompleteTextView addressAutoCompleteTextView) {
        isFocusRequested = false;
        if (!giftCardPinChecked) {
            if (zipEditText != null) {
                zipEditText.requestFocus();
            } else {
                addressAutoCompleteTextView.requestFocus();
            }
            giftCardPinChecked = true;
        }
    }


    private void hideAddressSpinner() {
        mCustomeSpinnerAddress.setVisibility(View.GONE);
        mTextAdresss.setVisibility(View.GONE);
    }

    private void persistSessionFlag() {
        // The refresh flag is set only when the config is enabled. It is never cleared here.
        if (AppServices.getInstance(activity).getConfig().isEnabled()) {
            AppPreference.getInstance().setRefreshScreen(true);
        }
    }


    private String normalizeCountry(String value) {
        // Every country value that passes requiresAddressValidation is reported as "USA". Other
        // values are returned unchanged.
        return requiresAddressValidation(value) ? "USA" : value;
    }


    private void hideServiceCharge() {
        mSecureCheckOutTextServicePriceStrike.setVisibility(View.GONE);
        mSecureCheckOutTextServiceCharge.setVisibility(View.GONE);
        mServiceChagreInfo.setVisibility(View.GONE);
        mSecureCheckOutTextServiceChargePrice.setVisibility(View.GONE);
    }


    private void updateTabContentDescriptions(int step) {
        // Step 0 is shipping and any other step is payment/review. Only the payment tab's enabled
        // state changes. The shipping tab's spoken state differs but it is never disabled here.
        if (!(step == 0)) {
            mTabPayment.setEnabled(true);
            mTabShipping.setContentDescription(
                    getString(R.string.secure_checkout_shipping) + getString(R.string.content_description_one_of_two_items) +
                            getString(R.string.content_description_disabled));
            mTabPayment.setContentDescription(
                    getString(R.string.secure_checkout_payment_review) + getString(R.string.content_description_two_of_two_items) +
                            getString(R.string.content_description_enabled));
        } else {
            mTabPayment.setEnabled(false);
            mTabShipping.setContentDescription(
                    getString(R.string.secure_checkout_shipping) + getString(R.string.content_description_one_of_two_items) +
                            getString(R.string.content_description_enabled));
            mTabPayment.setContentDescription(
                    getString(R.string.secure_checkout_payment_review) + getString(R.string.content_description_two_of_two_items));
        }
    }


    /**
     * Returns false only for a guest whose email field is empty. A signed-in user passes even with
     * no email.
     */
    private boolean isEmailOrGuest() {
        return !mAddBillingAddress_edtEmail.getText().toString().equalsIgnoreCase("")
                || !AppPreference.getInstance().isGuestUser();
    }


    private void hideShippingCharge() {
        mSecureCheckOutTextShippingPriceStrike.setVisibility(View.GONE);
        mSecureCheckOutTextShippingCharge.setVisibility(View.GONE);
        mShippingChagreInfo.setVisibility(View.GONE);
        mSecureCheckOutTextShippingChargePrice.setVisibility(View.GONE);
        if (walletFragment != null) walletFragment.n(true);
    }


    private void setupCountrySpinner() {
        CountryDao con = new CountryDao(DatabaseHelper.getWritableDatabase());
        // addAll appends, so a second call would list every country twice. countryModels must
        // already be non-null.
        countryModels.addAll(con.getAllCountries());
        CountryAdapter countryAdapter = new CountryAdapter(activity, R.layout.adapter_location_spinner_item, countryModels, NewSecureCheckoutActivity.this);
        mBillingAddressSpinnerCountry.setAdapter(countryAdapter);
        mBillingAddressSpinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // While useAsBiilingAddress is set, country picks do not touch the billing form.
                // For a user who is not logged in, the pick only clears the flag, so the next pick
                // applies.
                if (!useAsBiilingAddress) {
                    countryCode = countryModels.get(i).getCountry_code_3digit();
                    mEditTextBillingCountry.setText(countryModels.get(i).getCountry_name());
                    // skipAddressClear spares the typed address for exactly one selection and then
                    // resets, so a programmatic selection can keep prefilled fields.
                    if (!skipAddressClear) {
                        mAddBillingAddressEdtAddress1.getText().clear();
                        mAddBillingAddressEdtAddress2.getText().clear();
                        mAddBillingAddressEdtZipCode.getText().clear();
                        mEdtBillingNewCity.getText().clear();
                    } else {
                        skipAddressClear = false;
                    }
                    // The full domestic layout is restored first and then hidden again for other
                    // countries. Both branches therefore start from the same state whatever the
                    // previous country was.
                    mAddBillingAddressEdtZipCode.setVisibility(View.VISIBLE);
                    mAddBillingAddressTxtState.setVisibility(View.VISIBLE);
                    mAddBillingLnrZipState.setVisibility(View.VISIBLE);
                    mAddBillingAddressCityStateLayout.setVisibility(View.VISIBLE);
                    mEdtBillingNewCity.setVisibility(View.GONE);

                    if (!isDomesticCountry(countryModels.get(i).getCountry_name())) {
                        mAddBillingAddressEdtZipCode.setVisibility(View.GONE);
                        mAddBillingAddressTxtState.setVisibility(View.GONE);
                        mAddBillingLnrZipState.setVisibility(View.GONE);
                        mAddBillingAddressCityStateLayout.setVisibility(View.GONE);

                        cityList.clear();
                        mAddBillingAddressEdtCity.getText().clear();
                        mEdtBillingNewCity.setVisibility(View.VISIBLE);
                    } else {
                        // A domestic country with a zip already entered re-runs the city/state
                        // lookup for the newly chosen country.
                        if (!mAddBillingAddressEdtZipCode.getText().toString().isEmpty())
                            fetchCityStateByZip(mAddBillingAddressEdtZipCode.getText().toString());
                    }
                    // The autocomplete adapter is rebuilt on every applied selection so
                    // suggestions follow the selected country's 3-letter code.
                    addressFieldHolder.setAdapter(new PlacesAutocompleteAdapter(NewSecureCheckoutActivity.this, mBillingRecyclerViewSearchLoc, R.layout.list_item_loc, countryModels.get(i).getCountry_code_3digit()));
                    addressFieldHolder.setUpAutoComplete(mBillingRecyclerViewSearchLoc);
                } else if (!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    useAsBiilingAddress = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Drops surrogate and other-symbol characters (e.g. emoji) and '?' (plus '&' if asked), then decodes HTML.
    private String stripControlChars(String raw, boolean removeAmp) {
        // raw must be non-null. Each UTF-16 unit is tested alone, so both halves of a surrogate
        // pair are dropped.
        StringBuilder input = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            int charType = Character.getType(raw.charAt(i));
            if (charType != Character.SURROGATE && charType != Character.OTHER_SYMBOL) {
                input.append(raw.charAt(i));
            }
        }
        // Stripping runs before HTML decoding. Characters produced by decoding are kept: "&#63;"
        // becomes "?" in the result. With removeAmp, "A&amp;B" loses its '&' first and comes out
        // as "Aamp;B".
        if (removeAmp)
            return Html.fromHtml(input.toString().replaceAll("[\\?\\&]", "")).toString();
        else
            return Html.fromHtml(input.toString().replaceAll("[\\?]", "")).toString();
    }

    private void initBraintree(String authToken) {
        try {
            // PayPal starts only after the client is created. On failure braintreeFailed is set
            // and PayPal is never started.
            braintreeClient = com.braintreepayments.api.a_2.G(this, authToken);
            startPayPal();
        } catch (com.braintreepayments.api.exceptions.g e) {
            braintreeFailed = true;
            handleException(e, this);
        }
    }

    private void applyCardMessage() {
        String cardMessage = AppPreference.getInstance().getCardMessage();
        if (cardMessage.isEmpty()) {
            // An empty saved message clears every other product's message but leaves the selected
            // product's as typed. A non-empty one overwrites all products, including the selected
            // one.
            for (int i = 0; i < cartProducts.size(); i++) {
                if (i != selectedProductIndex) {
                    cartProducts.get(i).setCardMessage("");
                }
            }
        } else {
            for (int i = 0; i < cartProducts.size(); i++) {
                cartProducts.get(i).setCardMessage(cardMessage);
            }
        }
    }

    private void populateZipFromProduct() {
        // Only the three delivery kinds checked here prefill the zip. City and countryCode are
        // overwritten even when the zip is null. "00000" is shown as an empty field.
        if (checkoutProduct != null && (isStandardDeliveryProduct(checkoutProduct.getProdType(), checkoutProduct.getShipNow())
                || isExpressDeliveryProduct(checkoutProduct.getProdType(), checkoutProduct.getShipNow()) || isDirectShipProduct(checkoutProduct.getProdType(), checkoutProduct.getShipNow()))) {
            String zip = checkoutProduct.getZipCode();
            city = checkoutProduct.getCity();
            countryCode = checkoutProduct.getCountryCode3();
            if (zip != null)
                mEditTextZipcode.setText(zip.equals("00000") ? "" : zip);
        }
    }

    private boolean isSingleMembershipCart() {
        // Returns the config flag only for an empty cart or a cart of exactly one "MEM" product.
        // Any other cart gives false.
        if (cartProducts.size() == 0 || (cartProducts.size() == 1 && cartProducts.get(cartProducts.size() - 1).getProdType().equals("MEM"))) {
            return this.dataManager.getConfig().isEnabled();
        } else
            return false;
    }

    private void setupCustomTabs() {
        customTabsConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                customTabsClient = client;
                customTabsClient.warmup(0L);
                customTabsSession = customTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                customTabsClient = null;
                customTabsSession = null;
            }
        };
        // The service is bound for the Chrome package only. The client and session fields are set
        // later by the connection callback and cleared again on disconnect.
        CustomTabsClient
                .bindCustomTabsService(this, "com.android.chrome", customTabsConnection);
        customTabsIntent = new CustomTabsIntent.Builder(customTabsSession)
                .setToolbarColor(ContextCompat.getColor(this, R.color.status_bar_color))
                .setShowTitle(false)
                .build();
    }

    private void updateLoginButton() {
        if (AppPreference.getInstance().isGuestUser()) {
            actionTextView.setVisibility(View.VISIBLE);
            actionTextView.setText(getResources().getString(R.string.log_in));
            actionTextView.setContentDescription(getResources().getString(R.string.log_in));
            setAccessibilityRole(actionTextView, "Button");
        } else {
            actionTextView.setVisibility(View.GONE);
        }
    }

    private void updateManageAddressVisibility() {
        // Bounds check before indexing. The link shows only for signed-in users whose current
        // product's country passes requiresAddressValidation.
        if (cartProducts != null && cartProducts.size() > selectedProductIndex) {
            if (!AppPreference.getInstance().isGuestUser()
                    && requiresAddressValidation(cartProducts.get(selectedProductIndex).getCountryCode3())) {
                mShippingManageAddress.setVisibility(View.VISIBLE);
            } else {
                mShippingManageAddress.setVisibility(View.GONE);
            }
        } else {
            mShippingManageAddress.setVisibility(View.GONE);
        }
    }

    /**
     * checkoutProduct must be non-null. An empty business name hides both the business and
     * deceased-name fields. A non-empty one shows only the business field and leaves the
     * deceased-name field as it was.
     */
    private void setLocationType(String location) {
        for (int i = 0; i < billingAddresses.size(); i++) {
            if (locationTypes.get(i).equalsIgnoreCase(location)) {
                mCustomeSpinnerLocation.setSelection(i);
                break;
            }
        }
        mTextViewProductdetailLocation.setText(location);
        mEditTextFuneralHome.setHint(location + " Name*");
        mEditTextFuneralHome.setText(checkoutProduct.getBusinessName());
        if (TextUtils.isEmpty(checkoutProduct.getBusinessName())) {
            mEditTextFuneralHome.setVisibility(View.GONE);
            mEditTextDeceasedName.setVisibility(View.GONE);
        } else {
            mEditTextFuneralHome.setVisibility(View.VISIBLE);
        }
    }

    private void resetCheckoutState() {
        recalculateCart();
        applyGiftAndCreditBalances(false);
        loadDefaultCardNumber();
        updateTotals(true);
        loadPassportProducts();
    }

    /**
     * Moves to the next cart product, or to step 1 when none is left. Membership ("MEM") products
     * are skipped by recursion. For example, with cart [A, MEM, B] and index 0, the index goes to
     * 1, recurses, then goes to 2 and binds B. If trailing products are all MEM, the recursion
     * ends in showStep(1).
     */
    private void advanceToNextProduct() {
        if ((selectedProductIndex + 1) >= cartProducts.size())
            showStep(1);
        else {
            // One-shot flag: it shows step 1 and is cleared, but there is no return, so the index
            // still advances and the next product is bound below.
            if (keepShippingIndex) {
                keepShippingIndex = false;
                showStep(1);
            }
            selectedProductIndex += 1;
            if (cartProducts.get(selectedProductIndex).getProdType().equalsIgnoreCase("MEM")) {
                advanceToNextProduct();
                return;
            }
            bindCartProduct(cartProducts.get(selectedProductIndex));
            mScrollView.fullScroll(View.FOCUS_UP);
            populateFormFromCheckoutModel();
        }
    }

    /**
     * Empty carts also return true. Two items where one is the IA passport and the user is not a
     * passport member count as a single item.
     */
    private boolean hasMultipleItems() {
        if (cartProducts.size() == 2 && AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser())
            return false;
        else
            return cartProducts.size() != 1;
    }
    private void resetLocationSpinner() {
        // Runs only once the spinner has children. locationTypes must then hold at least one
        // entry.
        if (mBillingProductdetailSpinnerlocationType.getChildCount() > 0) {
            mBillingProductdetailSpinnerlocationType.setSelection(0);
            mBillingProductdetailLocation.setText(locationTypes.get(0));
            mAddBillingFuneralhomename.setHint(locationTypes.get(0) + " Name*");
            mAddBillingFuneralhomename.setText("");
        }
    }
    private void applyGiftCard(GiftCard giftCard) {
        applyGiftCard2(giftCard);
    }
    /**
     * Rebuilds cardErrorFields from scratch on each run. cardHolderName, cardExpiryMonth and
     * cardExpiryYear must be non-null. Only cardNumber is null-checked.
     */
    private void validatePaymentFields2() {
        cardErrorFields.clear();
        if (cardHolderName.length() == 0) addErrorHint(mAddPaymentCardName);
        if (StringUtils2.isNullOrEmpty(cardNumber) || cardNumber.length() < 12) addErrorHint(mAddPaymentCardNumber);
        // "MM" and "YY" are the unselected placeholders. Card numbers under 12 characters and CVVs
        // under 3 are flagged.
        if (cardExpiryMonth.equalsIgnoreCase("MM")) addErrorHint(mEditCardMonth);
        if (cardExpiryYear.equalsIgnoreCase("YY")) addErrorHint(mEditCardYear);
        if (mEditPaymentTxtCvv.getText().toString().length() < 3) addErrorHint(mEditPaymentTxtCvv);
    }

    private boolean validatePromoCode() {
        // An empty promo code shows the error, moves focus to the field and blocks the request.
        if (StringUtils2.isNullOrEmpty(String.valueOf(mEditPromoCodeNo.getText()))) {
            mEditPromoCodeNo.setError(getResources().getString(R.string.alert_enter_promo_code));
            mEditPromoCodeNo.requestFocus();
            return false;
        } else return true;
    }
}
