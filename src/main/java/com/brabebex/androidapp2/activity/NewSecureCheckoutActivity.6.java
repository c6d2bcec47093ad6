package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core.storage.DatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import f.d_2;

import butterknife.BindView;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.adapter.AddressSpinnerAdapter;
import com.brabebex.androidapp2.checkout.AddressAutoCompleteHelper;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.BooleanListCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.google.android.gms.common.api.g;
import com.google.gson.Gson;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewSecureCheckoutActivity extends BaseActivity
        implements GiftCardCallback, g.c_2, GiftCardRedeemer.GiftCardListener, CheckoutSubmitter.CheckoutCallback,
        ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener,
        TripleStringCallback, DetailsCallback, MessageCallback, StringMessageCallback, RetryCallback,
        ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback, SuccessMessageCallback,
        com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    @BindView
    EditText mAddBillingAddressEdtCity;
    @BindView
    EditText mAddBillingAddressEdtLName;
    @BindView
    EditText mAddBillingAddressEdtName;

    @BindView
    EditText mAddBillingAddressEdtPhoneno;

    @BindView
    EditText mAddBillingAddressEdtZipCode;

    @BindView
    EditText mAddBillingAddressTxtState;
    @BindView
    EditText mAddBillingAddress_edtEmail;
    @BindView
    EditText mEditTextAddress2;
    @BindView
    EditText mEditTextCity;
    @BindView
    EditText mEditTextFuneralHome;
    @BindView
    EditText mEditTextLastName;
    @BindView
    EditText mEditTextName;
    @BindView
    EditText mEditTextPhone;
    @BindView
    EditText mEditTextState;
    @BindView
    EditText mEditTextZipcode;
    @BindView
    CustomeSpinner mBillingAddressSpinnerCountry;
    @BindView
    TextView mSecureCheckOutTextServiceChargePrice, mSecureCheckOutTextServiceCharge, mSecureCheckOutTextServicePriceStrike;
    @BindView
    TextView mSecureCheckOutTextShippingChargePrice, mSecureCheckOutTextShippingCharge, mSecureCheckOutTextShippingPriceStrike;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    ImageView mServiceChagreInfo;
    @BindView
    ImageView mShippingChagreInfo;
    @BindView
    TextView mTxtProductNotAvailable;
    @BindView
    TextView mTextAdresss;

    ArrayList<ProductCheckoutModel> productList;

    @BindView
    CustomeSpinner mCustomeSpinnerAddress;

    @BindView
    EditText mEdtNewCity;
    public boolean billingSameAsShipping;
    private final int maxItems;
    private String billingCompany;
    private String firstName;
    private String lastName;
    private String billingFullName;
    private String phoneNumber;
    private String addressLine1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    private String[] countryNames;
    private String defaultCountry;
    private ArrayList<String> monthsList;
    private List<String> statesList;
    private ArrayList<CountryModel> countryModels;
    private AddressAutoCompleteHelper addressForm;
    private AppServices presenter;
    private boolean isBillingAddressSet;
    private boolean braintreeFailed;
    private String checkoutSessionId;
    private ArrayList<ProductCheckoutModel> savedAddresses;
    private d_2<e.f0> pendingCallback;
    int currentIndex;

    int selectedProductIndex;
    private AppContext appSettings;
    private GiftCard giftCard;
    private String giftCardBalance;
    private String lastServiceCharge;
    private String serviceChargeAmount;
    private String taxAmount;
    private String cachedTotal;
    private String cartTotalText;
    private String giftMessage;
    String displayText;

    // ===== Checkout Step Handlers =====

    private void continuePayment() {
        // Retries only after a failed Braintree step. The flag is cleared before the session
        // check, so a second call in the meantime does nothing.
        if (braintreeFailed) {
            braintreeFailed = false;
            checkSession(true, "payment", new BeginCallback() {
                @Override
                public void onBegin() {
                    resetPendingState();
                    // While the progress bar is visible, submitCheckout refuses to run, so this
                    // also blocks order submission until the bar is hidden.
                    mProgressBar.setVisibility(View.VISIBLE);
                    new ServiceActions().fetchClientToken(NewSecureCheckoutActivity.this);
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        }
    }

    private void checkLoginBeforeCheckout() {
        if (!TextUtils.isEmpty(mAddBillingAddressEdtName.getText().toString().trim())) {
            mAddBillingAddressEdtName.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(mAddBillingAddressEdtLName.getText().toString().trim())) {
            mAddBillingAddressEdtLName.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(mAddBillingAddress_edtEmail.getText().toString().trim())) {
            mAddBillingAddress_edtEmail.getText().toString().trim();
        }

        // Logged in means the "key_is_login" preference equals "1", ignoring case. The returned
        // value is dereferenced directly.
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            AppPreference.getInstance().setIaPassportInCart(true);
            // The membership is added before the cart is recalculated and a card is selected, so
            // both steps see it.
            addMembershipToCart();
            recalculateCart();
            selectDefaultCard();
            refreshPaymentState(true);
        } else {
            // Guests are sent to login, and the result returns under request code 10116.
            startActivityForResult(new Intent(NewSecureCheckoutActivity.this, LoginRegisterActivity.class), 10116);
        }
    }

    private void refreshAccountContact() {
        // Saved cards are loaded only for a logged-in user, after the session check succeeds.
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            checkSession(true, "account", new BeginCallback() {
                @Override
                public void onBegin() {
                    loadSavedCreditCards(AppPreference.getInstance().getStringPref("key_contact_id"), false);
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        }
    }

    /**
     * A null result and "failure" both show the failure toast, and "review" starts payment review
     * for the current session and payer. Validation hints below are added whatever the result was.
     */
    private void handlePaymentResult(String result) {
        if (result != null) {
            if (!"success".equalsIgnoreCase(result)) {
                if ("review".equalsIgnoreCase(result)) {
                    presenter.getExpressCheckoutHelper().reviewPayment(this, checkoutSessionId,
                            presenter.getExpressCheckoutHelper().getPayerId(), "", this, 0);
                } else if (!"cancle".equalsIgnoreCase(result) && "failure".equalsIgnoreCase(result)) {
                    ToastUtils.show(this, getString(R.string.SetExpressCheckoutPaymentFailed));
                }
            }
        } else {
            ToastUtils.show(this, getString(R.string.SetExpressCheckoutPaymentFailed));
        }

        statesList.clear();

        // Non-domestic addresses check only name, phone and city, because readFormFields fills the
        // zip with "00000" and the state with "OS" for them.
        if (!isDomesticCountry(defaultCountry)) {
            // firstName, lastName, phoneNumber, city and state are read without null checks, so
            // readFormFields must have run first.
            if (firstName.length() == 0) {
                addRequiredHint(mAddBillingAddressEdtName);
            }
            if (lastName.length() == 0) {
                addRequiredHint(mAddBillingAddressEdtLName);
            }
            // The phone number must be exactly 10 numeric characters.
            if (phoneNumber.length() == 0 || phoneNumber.length() != 10 || !StringUtils2.isNumeric(phoneNumber)) {
                addRequiredHint(mAddBillingAddressEdtPhoneno);
            }
            addressLine1.trim().length();
            if (city.trim().length() == 0) {
                addRequiredHint(mAddBillingAddressEdtCity);
            }
        } else if (isDomesticCountry(defaultCountry)) {

            if (firstName.length() == 0) {
                addRequiredHint(mAddBillingAddressEdtName);
            }
            if (lastName.length() == 0) {
                addRequiredHint(mAddBillingAddressEdtLName);
            }
            if (phoneNumber.length() == 0 || phoneNumber.length() != 10 || !StringUtils2.isNumeric(phoneNumber)) {
                addRequiredHint(mAddBillingAddressEdtPhoneno);
            }
            addressLine1.trim().length();
            // The zip must be at least 5 characters after trimming, checked against both the field
            // text and the normalized zipCode.
            if (mAddBillingAddressEdtZipCode.getText().toString().trim().length() == 0 || StringUtils2.isNullOrEmpty(zipCode) || zipCode.trim().length() < 5) {
                addRequiredHint(mAddBillingAddressEdtZipCode);
            }
            if (mAddBillingAddressEdtCity.getText().toString().trim().length() == 0 || StringUtils2.isNullOrEmpty(city) || city.trim().length() == 0) {
                addRequiredHint(mAddBillingAddressEdtCity);
            }
            if (state.trim().length() == 0) {
                addRequiredHint(mAddBillingAddressTxtState);
            }
        }
    }

    /**
     * Builds the saved-address spinner. Entry 0 is a hint row, and each later entry is "addressOne
     * city" for a saved domestic address whose address and city are both non-null. Labels already
     * present are skipped, so shownAddresses[i] always matches spinner position i + 1.
     */
    private void populateSavedAddresses() {
        final ArrayList<String> addresses = new ArrayList<>();
        // Saved addresses in the same order as the spinner entries after the hint row.
        final ArrayList<ProductCheckoutModel> shownAddresses = new ArrayList<>();
        addresses.add(getString(R.string.select_saved_address));
        for (int i = 0; i < savedAddresses.size(); i++) {
            if (!addresses.contains(savedAddresses.get(i).getAddressOne() + " " + savedAddresses.get(i).getCity())) {
                if (savedAddresses.get(i).getAddressOne() != null && savedAddresses.get(i).getCity() != null && isDomesticCountry(savedAddresses.get(i).getCountryCode3())) {
                    addresses.add(savedAddresses.get(i).getAddressOne() + " " + savedAddresses.get(i).getCity());
                    shownAddresses.add(savedAddresses.get(i));
                }

            }
        }
        // With only the hint row, no adapter is set and the spinner keeps its previous state.
        if (addresses.size() > 1) {
            mCustomeSpinnerAddress.setAdapter(new AddressSpinnerAdapter(activity, R.layout.spinner_text_view, addresses));
            mCustomeSpinnerAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    mTextAdresss.setText(addresses.get(pos));
                    // Position 0 is the hint row. Selecting it updates the label but leaves the
                    // form as it is.
                    if (pos != 0) {
                        fillAddressForm(shownAddresses.get(pos - 1));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            if (addresses.size() > 1) {
                mCustomeSpinnerAddress.setVisibility(View.VISIBLE);
                mTextAdresss.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Converts a dollar amount string to whole cents as text, for example "12.50" gives "1250".
     * The int cast drops any fraction of a cent. If the text does not parse, including null, the
     * exception is logged and the input comes back unchanged, so a caller can receive a dollar
     * string instead of cents.
     */
    private String toCents(String amount) {
        try {
            double value = Double.valueOf(amount);
            int cents = (int) (value * 100);
            return String.valueOf(cents);
        } catch (Exception e) {
            AppLog.logException(e);
            return amount;
        }
    }

    /**
     * Shows the service charge row in one of three states. It is hidden when lastServiceCharge
     * parses to 0 and serviceChargeAmount is not positive. It shows lastServiceCharge when that is
     * positive. Otherwise it shows TBD, or, with animate, $0.00 next to the old amount struck
     * through.
     */
    private void updateServiceCharge(boolean animate) {
        // Everything is made visible first so each branch below only hides what it does not show.
        mSecureCheckOutTextServiceCharge.setVisibility(View.VISIBLE);
        mSecureCheckOutTextServiceChargePrice.setVisibility(View.VISIBLE);
        mSecureCheckOutTextServicePriceStrike.setVisibility(View.GONE);
        mServiceChagreInfo.setVisibility(View.VISIBLE);

        // serviceChargeAmount must hold a number. Double.valueOf throws on null or non-numeric
        // text, and nothing here catches it.
        double tbdAmount = Double.valueOf(serviceChargeAmount);

        if ((KeyboardUtils.parseAmount(lastServiceCharge)) == 0 && tbdAmount <= 0) {
            mServiceChagreInfo.setVisibility(View.GONE);
            mSecureCheckOutTextServiceCharge.setVisibility(View.GONE);
            mSecureCheckOutTextServiceChargePrice.setVisibility(View.GONE);
            mSecureCheckOutTextServicePriceStrike.setVisibility(View.GONE);
        } else if (KeyboardUtils.parseAmount(lastServiceCharge) > 0) {
            // The struck-through text and flag are set whenever animate is true, but the strike
            // view is made visible only for a positive tbdAmount.
            if (animate) {
                if (tbdAmount > 0) {
                    mSecureCheckOutTextServicePriceStrike.setVisibility(View.VISIBLE);
                }
                mSecureCheckOutTextServicePriceStrike.setText("$" + presenter.getPriceFormat().format(tbdAmount));
                mSecureCheckOutTextServicePriceStrike.setPaintFlags(mSecureCheckOutTextServicePriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            mSecureCheckOutTextServiceChargePrice.setText("$" + presenter.getPriceFormat().format(KeyboardUtils.parseAmount(lastServiceCharge)));

        } else {
            if (animate) {
                if (tbdAmount > 0) {
                    mSecureCheckOutTextServicePriceStrike.setVisibility(View.VISIBLE);
                }
                mSecureCheckOutTextServicePriceStrike.setText("$" + presenter.getPriceFormat().format(tbdAmount));
                mSecureCheckOutTextServicePriceStrike.setPaintFlags(mSecureCheckOutTextServicePriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mSecureCheckOutTextServiceChargePrice.setText("$0.00");
            } else {
                mSecureCheckOutTextServiceChargePrice.setText(AppConstants.tbdLabel);
                // The TBD row is hidden only when the cart holds exactly one product and that
                // product is a membership.
                if (productList.size() == 1) {
                    // A cart holding only a membership has no service charge.
                    if (productList.get(0).getProdType().equalsIgnoreCase("MEM")) {
                        mServiceChagreInfo.setVisibility(View.GONE);
                        mSecureCheckOutTextServiceCharge.setVisibility(View.GONE);
                        mSecureCheckOutTextServiceChargePrice.setVisibility(View.GONE);
                    }
                }
            }
        }
        mSecureCheckOutTextServiceChargePrice.setTextColor(getColor(R.color.order_gray_color));
    }

    /**
     * Matches either the 3-letter or the 2-letter country code, ignoring case. The first match
     * wins and stores the 3-letter form in defaultCountry. With no match, both the spinner and
     * defaultCountry stay unchanged.
     */
    private void selectCountry(String countryCode) {
        for (int i = 0; i < countryModels.size(); i++) {
            if (countryModels.get(i).getCountry_code_3digit().equalsIgnoreCase(countryCode) || countryModels.get(i).getCountry_code().equalsIgnoreCase(countryCode)) {
                mBillingAddressSpinnerCountry.setSelection(i);
                defaultCountry = countryModels.get(i).getCountry_code_3digit();
                break;
            }
        }
    }

    private void submitCheckout() {
        // A visible progress bar is treated as a request in flight, and the user is asked to wait.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            ToastUtils.show(activity, "Please wait.");
            return;
        }
        // The fields must be read before validation so the validators see the current form values.
        readFormFields();
        validateForm();
        // Only validateShippingForm and network availability decide whether the order is placed.
        if (validateShippingForm() && isNetworkAvailable()) {
            KeyboardUtils.hideKeyboard(activity);

            placeOrder2();
        }
    }

    /**
     * Same three states as updateServiceCharge. Here taxAmount is the shown charge and cachedTotal
     * is the struck-through amount.
     */
    private void updateShippingCharge(boolean animate) {
        mSecureCheckOutTextShippingCharge.setVisibility(View.VISIBLE);
        mSecureCheckOutTextShippingChargePrice.setVisibility(View.VISIBLE);
        mSecureCheckOutTextShippingPriceStrike.setVisibility(View.GONE);
        mShippingChagreInfo.setVisibility(View.VISIBLE);

        // cachedTotal must hold a number. Double.valueOf throws on null or non-numeric text, and
        // nothing here catches it.
        double tbdAmount = Double.valueOf(cachedTotal);

        if ((KeyboardUtils.parseAmount(taxAmount)) == 0 && tbdAmount <= 0) {
            mShippingChagreInfo.setVisibility(View.GONE);
            mSecureCheckOutTextShippingCharge.setVisibility(View.GONE);
            mSecureCheckOutTextShippingChargePrice.setVisibility(View.GONE);
            mSecureCheckOutTextShippingPriceStrike.setVisibility(View.GONE);
        } else if (KeyboardUtils.parseAmount(taxAmount) > 0) {
            if (animate) {
                if (tbdAmount > 0) {
                    mSecureCheckOutTextShippingPriceStrike.setVisibility(View.VISIBLE);
                }
                mSecureCheckOutTextShippingPriceStrike.setText("$" + presenter.getPriceFormat().format(tbdAmount));
                mSecureCheckOutTextShippingPriceStrike.setPaintFlags(mSecureCheckOutTextShippingPriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            mSecureCheckOutTextShippingChargePrice.setText("$" + presenter.getPriceFormat().format(KeyboardUtils.parseAmount(taxAmount)));

        } else {
            if (animate) {
                if (tbdAmount > 0) {
                    mSecureCheckOutTextShippingPriceStrike.setVisibility(View.VISIBLE);
                }
                mSecureCheckOutTextShippingPriceStrike.setText("$" + presenter.getPriceFormat().format(tbdAmount));
                mSecureCheckOutTextShippingPriceStrike.setPaintFlags(mSecureCheckOutTextShippingPriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mSecureCheckOutTextShippingChargePrice.setText("$0.00");
            } else {
                mSecureCheckOutTextShippingChargePrice.setText(AppConstants.tbdLabel);
                if (productList.size() == 1) {
                    // A cart holding only a membership has no shipping charge.
                    if (productList.get(0).getProdType().equalsIgnoreCase("MEM")) {
                        mShippingChagreInfo.setVisibility(View.GONE);
                        mSecureCheckOutTextShippingCharge.setVisibility(View.GONE);
                        mSecureCheckOutTextShippingChargePrice.setVisibility(View.GONE);
                    }
                }
            }
        }
        mSecureCheckOutTextShippingChargePrice.setTextColor(getColor(R.color.order_gray_color));
    }

    private void placeOrder2() {
        // Countries that need address validation go through verifyAddress with a one-line address.
        // For example "1 Main St", "Apt 2", "Springfield", "IL", "62701" gives "1 Main St Apt 2,
        // Springfield, IL 62701". Other countries go straight to the next product.
        if (requiresAddressValidation(defaultCountry)) {
            verifyAddress(addressLine1 + " " + address2 + ", " + city + ", " + state + " " + zipCode, defaultCountry);
        } else {
            proceedToNextProduct();
        }
    }

    private void processGiftCard() {
        // With a gift card and redemption enabled, the card is redeemed. With a card but
        // redemption disabled, the order is submitted directly. With no card, the flow goes to
        // payment.
        if (giftCard != null) {
            if (ApiConfig.Flags.giftCardRedemption) {
                presenter.getGiftCardHelper().redeem(giftCard, this, giftCardBalance, this);
            } else {
                submitOrder();
            }
        } else proceedToPayment();

    }

    private void saveAddressIfNew() {
        if (!savedAddresses.isEmpty()) {
            for (int i = 0; i < savedAddresses.size(); i++) {
                if (!(savedAddresses.get(i).getAddressOne() + " " + savedAddresses.get(i).getCity()).equalsIgnoreCase(productList.get(selectedProductIndex).getAddressOne() + " " + productList.get(selectedProductIndex).getCity())) {
                    // Deep copy of the selected product through JSON.
                    Gson gson = new Gson();
                    String productCheckoutModelGson = gson.toJson(productList.get(selectedProductIndex));
                    savedAddresses.add(gson.fromJson(productCheckoutModelGson, ProductCheckoutModel.class));
                }
            }
        } else {
            // The copy goes through Gson so that later edits to the product do not change the
            // saved entry.
            Gson gson = new Gson();
            String productCheckoutModelGson = gson.toJson(productList.get(selectedProductIndex));
            savedAddresses.add(gson.fromJson(productCheckoutModelGson, ProductCheckoutModel.class));
        }
    }

    private void readFormFields() {
        // Delivery info fields.
        firstName = mEditTextName.getText().toString().trim();
        lastName = mEditTextLastName.getText().toString().trim();
        billingFullName = mEditTextName.getText().toString().trim();
        phoneNumber = mEditTextPhone.getText().toString().trim();
        addressLine1 = addressForm.getAutoCompleteTextView().getText().toString().trim();
        address2 = mEditTextAddress2.getText().toString().trim();
        zipCode = StringUtils2.normalizeZipCode(mEditTextZipcode.getText().toString().trim());
        billingCompany = mEditTextFuneralHome.getText().toString().trim();
        // Canadian postal codes are reformatted. Any other non-domestic country gets the
        // placeholder zip "00000", and the validators rely on that.
        if (CheckoutConstant.checkWhetherCountyIsCanada(defaultCountry)) {
            zipCode = StringUtils2.formatCanadianPostalCode(zipCode);
        } else if (!isDomesticCountry(defaultCountry)) {
            zipCode = "00000";
        }

        if (isDomesticCountry(defaultCountry)) {
            state = mEditTextState.getText().toString().trim();
        } else {
            state = "OS";
        }
        // City comes from mEdtNewCity when the city field shows the "city not shown" entry or the
        // country is not domestic.
        if (mEditTextCity.getText().toString().trim().equalsIgnoreCase(getString(R.string.city_not_shown)) || !isDomesticCountry(defaultCountry)) {
            city = mEdtNewCity.getText().toString().trim();
        } else {
            city = mEditTextCity.getText().toString().trim();
        }
    }

    /**
     * Checks only the product at selectedProductIndex. The format uses locale-dependent month
     * abbreviations, so stored delivery dates must be in the default locale's "dd-MMM-yy" form to
     * parse.
     */
    private void checkProductAvailability(final boolean addToCart) {
        String currentDate, delivery_date;
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
        Date delivery_Date = new Date();
        Date current_Date = new Date();

        // Today is formatted and then parsed back so that it loses its time of day. Only a
        // delivery date strictly before today is flagged, and a delivery date of today passes.
        currentDate = dateFormat.format(delivery_Date);
        List<String> dateNotValid = new ArrayList<>();
        if (productList.size() != 0) {

            delivery_date = productList.get(selectedProductIndex).getDeliveryDate();
            try {
                delivery_Date = dateFormat.parse(delivery_date);
                current_Date = dateFormat.parse(currentDate);

            } catch (ParseException e) {
                // On a parse failure the exception is only logged, and the comparison below uses
                // whichever Date values were already set.
                AppLog.logException(e);
            }
            if (current_Date.after(delivery_Date)) {
                dateNotValid.add(productList.get(selectedProductIndex).getProductName());
            }
        }

        if (dateNotValid.size() > 0) {
            showAlert(dateNotValid.toString().replace("[", "").replace("]", "").trim(), getResources().getString(R.string.alert_product_date_expired));
        } else {
            ArrayList<ProductAvailabilityModel> productList1 = new ArrayList<>();
            ProductCheckoutModel productModel = productList.get(selectedProductIndex);
            // Membership products skip the availability call, so nothing else happens for them in
            // this method.
            if (!productModel.getProdType().equalsIgnoreCase("MEM")) {
                String catEntryId = productModel.getCatentryId();
                String productSku = productModel.getProductSKU();
                String zipCode = productModel.getDeliverZipCode();
                String locationId = productModel.getLocationId();
                String deliveryDate = productModel.getDeliveryDate();
                String countryCode = productModel.getCountryCode3();
                String brandId = productModel.getBrandCode();
                productList1.add(new ProductAvailabilityModel(catEntryId, productSku, zipCode, locationId, deliveryDate, countryCode, brandId));

                loadingDialog = new LoadingDialog(activity);
                new ServiceActions().checkProductAvailability(NewSecureCheckoutActivity.this, loadingDialog, productList1, new BooleanListCallback() {
                    @Override
                    public void onResult(boolean b, ArrayList<String> failedProducts) {
                        if (b) {
                            mTxtProductNotAvailable.setVisibility(View.GONE);
                            // With addToCart false this call only clears the not-available banner.
                            // Nothing is saved and the flow does not advance.
                            if (!addToCart) {
                                return;
                            }
                            // A product flagged as the billing address (value 1) copies the
                            // delivery city into the billing city and is stored as the checkout
                            // billing address. This happens before the product is saved and the
                            // flow moves on.
                            if (productList.get(selectedProductIndex).getIsBillingAddress() == 1) {
                                mAddBillingAddressEdtCity.setText(mEditTextCity.getText().toString().trim());
                                AppPreference.getInstance().setCheckoutBillingAddressModel(productList.get(selectedProductIndex));
                            }
                            new ProductCheckoutDao(DatabaseHelper.getDatabase()).save(productList.get(selectedProductIndex));
                            advanceToNextProduct();
                        } else {
                            mTxtProductNotAvailable.setVisibility(View.VISIBLE);
                            mTxtProductNotAvailable.bringToFront();
                            showErrorMessage(getString(R.string.not_available_please_change));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }
}
