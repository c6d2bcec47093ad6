package com.brabebex.androidapp2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.preferences.AppPreference;

import butterknife.BindView;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.LocationListener;
import com.brabebex.androidapp2.callback.MessageCallback;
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
import com.brabebex.androidapp2.dialog.CvvInfoDialog;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.cms.passport.PassportProductModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import f.d_2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2, GiftCardRedeemer.GiftCardListener, CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback, LocationListener, MessageCallback, StringMessageCallback, ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback, SuccessMessageCallback, com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {


    @BindView(R.id.cvv_text)
    EditText mCvvText;
    @BindView(R.id.spinner_product_detail_location)
    CustomeSpinner mCustomeSpinnerLocation;
    @BindView(R.id.text_product_detail_location)
    TextView mTextViewProductdetailLocation;
    @BindView(R.id.attach_layout)
    LinearLayout mSubmitLayout;
    @BindView(R.id.google_pay_layout)
    LinearLayout mSubmitGooglePaylLayout;
    @BindView(R.id.rel_payment_outh)
    RelativeLayout mRelSelectedPaymentDetail;
    @BindView(R.id.text_change_card)
    TextView mTextChangeCard;
    @BindView(R.id.txt_card_title)
    TextView mTextCardTitle;
    @BindView(R.id.text_card_detail)
    TextView mTextCardDetail;
    @BindView(R.id.text_card_expiry_date)
    TextView mCardExpiryDate;
    @BindView(R.id.spinner_state)
    CustomeSpinner mCustomeSpinnerState;
    @BindView(R.id.spinner_payment_card_year)
    CustomeSpinner mSpinnerPaymentCardYear;
    @BindView(R.id.spinner_payment_card_month)
    CustomeSpinner mSpinnerPaymentCardMonth;
    @BindView(R.id.project_edit_country)
    EditText mEdtcountry;
    @BindView(R.id.proj_edit_zipcode)
    EditText mEditTextZipcode;
    @BindView(R.id.add_shipping_lnr_address_country)
    LinearLayout mAddShippingLnrAddressCountry;
    @BindView(R.id.recycler_view_search_loc)
    RecyclerView mRecyclerViewSearchLoc;
    @BindView(R.id.add_payment_lnr_card_number)
    LinearLayout mLinPaymentAddCard;
    @BindView(R.id.submit_master_pass_layout)
    LinearLayout mSubmitMasterPassLayout;
    @BindView(R.id.project_edit_phone)
    EditText mEditTextPhone;
    @BindView(R.id.et_card_number)
    EditText mAddPaymentCardNumber;
    @BindView(R.id.proj_edit_state)
    EditText mEditTextState;
    @BindView(R.id.project_edit_shipping_cvv)
    EditText mEditPaymentTxtCvv;
    @BindView(R.id.card_cvv_error)
    TextView mCardCvvError;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_paypal)
    RadioButton mRadioPaypal;
    @BindView(R.id.ll_checkbox)
    RelativeLayout mCheckboxLayout;
    @BindView(R.id.ll_billing_layout)
    LinearLayout mLinearBillingLayout;
    @BindView(R.id.edt_biiling_card_month)
    EditText mEditCardMonth;
    @BindView(R.id.edt_biiling_card_year)
    EditText mEditCardYear;
    @BindView(R.id.paypal_layout)
    LinearLayout mSubmitPayPalLayout;
    @BindView(R.id.cb_passport_membership)
    CheckBox mCbPassportMembership;
    @BindView(R.id.visa_layout)
    RelativeLayout mSubmitVisaLayout;
    @BindView(R.id.add_shiping_address_et_address1)
    AutoCompleteTextView mAddShippingAddressEdtAddress1;
    @BindView(R.id.add_payment_txt_add_gift_message)
    EditText mAddGiftMsgEdtMessage;
    @BindView(R.id.add_payment_txt_message_length)
    TextView mTxtMessageLength;
    @BindView(R.id.add_billing_spinner_state)
    CustomeSpinner mBillingAddressSpinnerState;
    @BindView(R.id.add_billing_address_txt_state)
    EditText mAddBillingAddressTxtState;
    @BindView(R.id.reset_promo_txt)
    TextView mResetPromocode;
    @BindView(R.id.text_cvv)
    ImageView mInfoImg;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private AppContext appSettings;
    int selectedProductIndex;

    private boolean billingFlagPending;
    int currentIndex;
    private String cmsLocid;
    private String countryCode;

    private int addressRequestCode;
    private int addressTarget;

    private String shippingName;
    ArrayList<ProductCheckoutModel> cartProducts;
    private ProductCheckoutModel checkoutProduct;

    private ArrayList<String> stateList;
    private ArrayList<String> billingAddresses;
    private ArrayList<String> cityList;
    private ArrayList<String> locationLabels;

    private String currentExpiryYear;
    private int currentExpiryMonth;
    private String[] yearOptions, monthOptions;
    private String[] spinnerItems;

    private List<PassportProductModel> passportProducts;
    private ArrayList<CreditCard> creditCards;
    private d_2<e.f0> pendingCallback;

    private ArrayList<ProductCheckoutModel> savedAddresses;
    private TextView titleView;
    private TextView rightTextView;

    private AddressAutoCompleteHelper addressForm;
    private AddressAutoCompleteHelper addressFieldHolder;

    private boolean msgFlag;
    private boolean clearCardNumberOnTouch;

    private double displayScale;

    private final TextWatcher cardNumberWatcher;




    @Override
    protected void initViews() {
        // The year is formatted as four digits so that substring(2) below keeps only the last two,
        // which is the form used in the expiry year options.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        String year = simpleDateFormat.format(date);

        // expiry years: a "YY" placeholder followed by the current two-digit year and the next ones
        String card_year1 = year.substring(2);
        // Index 0 holds the "YY" placeholder and indexes 1 to 21 hold 21 consecutive two-digit
        // years starting at the current one, so yearOptions needs at least 22 slots. If the two
        // digits are 30, the entries are 30 through 50.
        int year1 = Integer.parseInt(card_year1);
        yearOptions[0] = "YY";
        for (int i = 1; i < 22; i++) {
            yearOptions[i] = String.valueOf(year1);
            year1++;
        }
        // Autofill hints exist only from API 26 (Android O) onward, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mEditTextPhone.setAutofillHints(View.AUTOFILL_HINT_PHONE);
            addressForm.getInputView().setAutofillHints(View.AUTOFILL_HINT_POSTAL_ADDRESS);
            addressFieldHolder.getInputView().setAutofillHints(View.AUTOFILL_HINT_POSTAL_ADDRESS);

        }

        // The index is reset before the product list is rebuilt, so later lookups by
        // selectedProductIndex start at the first product.
        selectedProductIndex = 0;
        buildCheckoutProductList();

        boolean isMultiple = cartProducts.size() > 1;

        // savedAddresses is created only when the cart has more than one product and stays unset
        // for a single-product cart.
        if (isMultiple) {
            savedAddresses = new ArrayList<>();
            copyValidAddresses();
        }

        mCustomeSpinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // billingAddresses and locationLabels are read by the spinner position, so both
                // lists must line up with the items in the location spinner.
                shippingName = billingAddresses.get(position);
                mTextViewProductdetailLocation.setText(locationLabels.get(position));
                updateFuneralHomeFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mEdtcountry.setText(countryCode);

        mEditTextZipcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged always fires ahead of onTextChanged, so any pending call is
                // cancelled and its progress bar hidden before onZipCodeChanged sees the new text.
                if (pendingCallback != null) {
                    pendingCallback.cancel();
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onZipCodeChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // checkoutProduct is assigned only when the cart is non-empty, but the country check below
        // reads it unconditionally. This setup expects at least one cart product.
        if (cartProducts.size() > 0) {
            bindCartProduct(cartProducts.get(0));
            checkoutProduct=cartProducts.get(0);
            populateZipFromProduct();
            populateFormFromCheckoutModel();
        }
        if (cartProducts.size() > 1) {
            if (isDomesticCountry(checkoutProduct.getCountryCode3())) {
                populateSavedAddresses();
            }
        }

        // The country row starts hidden and is shown only for a non-domestic destination.
        mAddShippingLnrAddressCountry.setVisibility(View.GONE);

        if (!isDomesticCountry(checkoutProduct.getCountryCode3())) {
            mAddShippingLnrAddressCountry.setVisibility(View.VISIBLE);
        }


        // The address fields stay hidden only when addressTarget is 0 and the first address line
        // is still empty. Any other case shows them.
        if (addressTarget == 0 && mAddShippingAddressEdtAddress1.getText().length() == 0) {
            setAddressModuleVisible(false);
        } else {
            setAddressModuleVisible(true);
        }
        mCustomeSpinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both state spinners index the same stateList, so it has to match the items of
                // each spinner.
                mEditTextState.setText(stateList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mBillingAddressSpinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mAddBillingAddressTxtState.setText(stateList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When the entered country requires address validation, suggestions are limited to "US".
        // Otherwise they use the three-letter country code of the selected product.
        if (requiresAddressValidation(mEdtcountry.getText().toString())) {
            addressForm.setAdapter(new PlacesAutocompleteAdapter(NewSecureCheckoutActivity.this, mRecyclerViewSearchLoc, R.layout.list_item_loc, "US"));
            addressForm.attachRecyclerView(mRecyclerViewSearchLoc);
        } else {
            addressForm.setAdapter(new PlacesAutocompleteAdapter(NewSecureCheckoutActivity.this, mRecyclerViewSearchLoc, R.layout.list_item_loc, cartProducts.get(selectedProductIndex).getCountryCode3()));
            addressForm.attachRecyclerView(mRecyclerViewSearchLoc);
        }
        mResetPromocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDiscounts();
            }
        });

        // Each option stores a short payment type code in preferences: "PP", "CD" or "GP". The
        // chase pay option stores none and leaves the submit layouts and payment detail views as
        // they were.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_paypal:
                        mRelSelectedPaymentDetail.setVisibility(View.GONE);
                        mLinPaymentAddCard.setVisibility(View.GONE);
                        mSubmitLayout.setVisibility(View.GONE);
                        mSubmitGooglePaylLayout.setVisibility(View.GONE);
                        mSubmitMasterPassLayout.setVisibility(View.GONE);
                        mSubmitVisaLayout.setVisibility(View.GONE);
                        mSubmitPayPalLayout.setVisibility(View.VISIBLE);
                        mLinearBillingLayout.setVisibility(View.GONE);
                        mCheckboxLayout.setVisibility(View.GONE);
                        AppPreference.getInstance().setPaymentType("PP");
                        break;
                    case R.id.radio_credit_debit_card:

                        // The saved-card summary is shown only when a default card exists. With no
                        // cards, or no default among them, the add-card form is shown instead.
                        if (creditCards.size() > 0) {
                            CreditCard defaultCreditCard = getDefaultCard(creditCards);
                            if (defaultCreditCard != null) {
                                mTextCardTitle.setText(defaultCreditCard.getCardType());
                                mTextCardDetail.setText(getString(R.string.card_number, defaultCreditCard.getLastFour()));
                                mCardExpiryDate.setText(defaultCreditCard.getCardExpiryDate());
                                mRelSelectedPaymentDetail.setVisibility(View.VISIBLE);
                                mLinPaymentAddCard.setVisibility(View.GONE);
                                // The CVV length filter depends on the card type, so it is
                                // reapplied whenever the default card is shown.
                                mCvvText.setFilters(AppServices.getInstance(activity).getPaymentHelper().getCvvFilters(defaultCreditCard.getCardType()));
                            } else {
                                mRelSelectedPaymentDetail.setVisibility(View.GONE);
                                mLinPaymentAddCard.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mRelSelectedPaymentDetail.setVisibility(View.GONE);
                            mLinPaymentAddCard.setVisibility(View.VISIBLE);
                        }

                        mSubmitLayout.setVisibility(View.VISIBLE);
                        mSubmitGooglePaylLayout.setVisibility(View.GONE);
                        mSubmitMasterPassLayout.setVisibility(View.GONE);
                        mSubmitVisaLayout.setVisibility(View.GONE);
                        mSubmitPayPalLayout.setVisibility(View.GONE);
                        mLinearBillingLayout.setVisibility(View.VISIBLE);
                        AppPreference.getInstance().setPaymentType("CD");
                        // Passport fields appear for a passport member or when a passport product
                        // is already in the cart.
                        showPassportFields(AppPreference.getInstance().isPassportUser() || AppPreference.getInstance().isIaPassportInCart());
                        break;
                    case R.id.radio_google_pay:
                        mLinPaymentAddCard.setVisibility(View.GONE);
                        mSubmitLayout.setVisibility(View.GONE);
                        mSubmitGooglePaylLayout.setVisibility(View.VISIBLE);
                        mSubmitMasterPassLayout.setVisibility(View.GONE);
                        mSubmitVisaLayout.setVisibility(View.GONE);
                        mSubmitPayPalLayout.setVisibility(View.GONE);
                        mLinearBillingLayout.setVisibility(View.GONE);
                        mCheckboxLayout.setVisibility(View.VISIBLE);
                        AppPreference.getInstance().setPaymentType("GP");
                        break;

                    case R.id.radio_chase_pay:
                        mLinPaymentAddCard.setVisibility(View.GONE);
                        mLinearBillingLayout.setVisibility(View.GONE);
                        mCheckboxLayout.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }
        });

        mTextChangeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, PaymentMethodsListActivity.class);
                intent.putExtra("FROM", "NewSecureCheckoutActivity");
                // The same request code has to be matched when the result of the payment methods
                // screen is delivered.
                startActivityForResult(intent, 10112);
            }
        });

        // show info on info icon click
        mInfoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new CvvInfoDialog(activity);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        // The checked-change listener fires only on later changes, so a PayPal option that is
        // already checked gets its layout applied here. Unlike the listener, this path does not
        // store the "PP" payment type.
        if (mRadioPaypal.isChecked()) {
            mRelSelectedPaymentDetail.setVisibility(View.GONE);
            mLinPaymentAddCard.setVisibility(View.GONE);
            mSubmitPayPalLayout.setVisibility(View.VISIBLE);
            mSubmitLayout.setVisibility(View.GONE);
            mSubmitGooglePaylLayout.setVisibility(View.GONE);
            mSubmitMasterPassLayout.setVisibility(View.GONE);
            mSubmitVisaLayout.setVisibility(View.GONE);
            mLinearBillingLayout.setVisibility(View.GONE);
            mCheckboxLayout.setVisibility(View.GONE);
        }


        // when passport membership is selected, store its product details and hide PayPal
        mCbPassportMembership.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The passport type is set to the product's price string, the same value
                    // parsed as the price two lines below.
                    AppPreference.getInstance().setPassportType(passportProducts.get(0).getProductPrice());
                    AppPreference.getInstance().setPassportProductSku(passportProducts.get(0).getProductSKU());
                    AppPreference.getInstance().setPassportProductName(passportProducts.get(0).getProductDescription());
                    AppPreference.getInstance().setPassportProductPrice(Float.parseFloat(passportProducts.get(0).getProductPrice()));
                    AppPreference.getInstance().setPassportDuration(passportProducts.get(0).getDuration());
                    mRadioPaypal.setVisibility(View.GONE);
                    checkLoginBeforeCheckout();
                }


            }
        });
        showError(mAddPaymentCardNumber);
        showError(mEditPaymentTxtCvv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAddPaymentCardNumber.setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER);
            mEditPaymentTxtCvv.setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE);
        }
        // Returning false lets the touch continue to the EditText, so focus and cursor handling
        // still happen. The one-time clear runs only while clearCardNumberOnTouch is set and then
        // turns it off.
        mAddPaymentCardNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (clearCardNumberOnTouch) {
                    mAddPaymentCardNumber.setText("");
                    clearCardNumberOnTouch = false;
                }
                // Any touch on the card number field also hides the location list.
                setLocationListVisibility(View.GONE);
                return false;
            }
        });


        ArrayAdapter<String> cardMonthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, monthOptions);
        cardMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerPaymentCardMonth.setAdapter(cardMonthAdapter);

        mSpinnerPaymentCardMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The expiry check runs only after a year other than "YY" is chosen and only when
                // that year equals currentExpiryYear. A month below currentExpiryMonth + 1 is
                // rejected and reset. With currentExpiryMonth at 4, months 1 to 4 are rejected and
                // 5 is accepted.
                mEditCardMonth.setText(monthOptions[position]);
                mEditCardMonth.setError(null);
                String card_year = mEditCardYear.getText().toString().trim();
                String card_month = mEditCardMonth.getText().toString().trim();
                // The year is compared as text against currentExpiryYear, so both must use the
                // same two-digit form.
                if (!card_year.equals("YY")) {
                    if (currentExpiryYear.trim().equals(card_year)) {
                        if (Integer.parseInt(card_month) < currentExpiryMonth + 1) {
                            showError(NewSecureCheckoutActivity.this.getString(R.string.cc_expiry_card));
                            mEditCardMonth.setText(NewSecureCheckoutActivity.this.getString(R.string.month));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mEditCardMonth.setText(NewSecureCheckoutActivity.this.getString(R.string.month));
            }
        });
        ArrayAdapter<String> cardYearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, yearOptions);
        cardYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerPaymentCardYear.setAdapter(cardYearAdapter);

        mSpinnerPaymentCardYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This mirrors the month check from the year side. Parsing is skipped while the
                // month still shows the "MM" placeholder.
                mEditCardYear.setText(yearOptions[position]);
                mEditCardYear.setError(null);
                String card_year = mEditCardYear.getText().toString();
                String card_month = mEditCardMonth.getText().toString();
                // When the year is rejected it is reset, but the month that caused the rejection
                // is kept.
                if (!card_month.equals("MM")) {
                    if (currentExpiryYear.trim().equals(card_year)) {
                        if (Integer.parseInt(card_month) < currentExpiryMonth + 1) {
                            showError(NewSecureCheckoutActivity.this.getString(R.string.cc_expiry_card));
                            mEditCardYear.setText(NewSecureCheckoutActivity.this.getString(R.string.year));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mEditCardYear.setText(NewSecureCheckoutActivity.this.getString(R.string.year));
            }
        });

        mEditPaymentTxtCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cvvNo = s.toString();
                // The CVV error is hidden as soon as one character is typed. Clearing the field
                // does not show it again.
                if (cvvNo.length() > 0) {
                    mCardCvvError.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        mAddPaymentCardNumber.addTextChangedListener(cardNumberWatcher);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleProductSelection();
            }
        });
        mAddGiftMsgEdtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddGiftMsgEdtMessage.setError(null);
            }
        });
        // listen for change in text in message box and count the characters
        mAddGiftMsgEdtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The gift message allows 200 characters. The singular "character" is used when 1
                // or fewer remain, which includes 0 and negative counts. 199 typed characters
                // gives 1 "character", and 150 gives 50 "characters".
                int messageCharCount = 200 - charSequence.length();
                if (messageCharCount <= 1) {
                    mTxtMessageLength.setText(getString(R.string.max_character_text, messageCharCount, "character"));
                } else {
                    mTxtMessageLength.setText(getString(R.string.max_character_text, messageCharCount, "characters"));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


}
