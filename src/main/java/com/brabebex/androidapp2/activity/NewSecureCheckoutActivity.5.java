package com.brabebex.androidapp2.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.browser.customtabs.CustomTabsSession;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core.data.DatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.ApiConfig;
import app.core.util.NumberUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import butterknife.BindView;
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
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.dialog.LeaveCheckoutDialog;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.oauth.securecheckout.AddGiftCardEgcBalanceService;
import com.google.android.gms.common.api.g;
import com.google.gson.Gson;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * The activity itself is the callback receiver for every checkout service it starts, so each
 * service reports back into this one instance and its shared fields.
 */
public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2, GiftCardRedeemer.GiftCardListener, CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback, MessageCallback, StringMessageCallback, RetryCallback, ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback, SuccessMessageCallback, com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {


    @BindView(R.id.edt_check_out_name)
    EditText mEditTextName;
    @BindView(R.id.edt_check_out_last_name)
    EditText mEditTextLastName;
    @BindView(R.id.edt_check_out_country)
    EditText mEdtcountry;
    @BindView(R.id.edt_check_out_city)
    EditText mEditTextCity;
    @BindView(R.id.edt_new_city)
    EditText mEdtNewCity;
    @BindView(R.id.edt_check_out_city_for_international)
    EditText mEditTextCityForInternational;
    @BindView(R.id.edt_check_out_state)
    EditText mEditTextState;
    @BindView(R.id.edt_check_out_zipcode)
    EditText mEditTextZipcode;
    @BindView(R.id.edt_add_shipping_check_out_address_1)
    AutoCompleteTextView mAddShippingAddressEdtAddress1;
    @BindView(R.id.edt_add_shipping_check_out_address_2)
    EditText mEditTextAddress2;
    @BindView(R.id.edt_phone_number)
    EditText mEditTextPhone;
    @BindView(R.id.edt_funeralHome_business_name)
    EditText mEditTextFuneralHome;
    @BindView(R.id.edt_deceased_deceasedName)
    EditText mEditTextDeceasedName;
    @BindView(R.id.webViewInv)
    WebView mInvivibleWebView;
    @BindView(R.id.txtTaxPrice)
    TextView mSecureCheckOutTextTaxPrice;
    @BindView(R.id.tvLocStartHere)
    TextView mTextViewTvTapToChange;
    @BindView(R.id.tvSelectedAddressName)
    TextView mTextSelectedAddressName;
    @BindView(R.id.tvSelectedAddress)
    TextView mTextSelectedAddress;
    @BindView(R.id.ll_add_shipping_address_zip_state)
    LinearLayout mAddShippingAddressCityStateLayout;
    @BindView(R.id.ll_add_shipping_check_out_zip_state)
    LinearLayout mAddShippingLnrZipState;
    @BindView(R.id.spinner_add_shipping_check_out_state)
    CustomeSpinner mCustomeSpinnerLocation;
    @BindView(R.id.spiner_check_out_city)
    CustomeSpinner mCustomeSpinnerCity;
    @BindView(R.id.edt_add_billing_address_phone_number)
    EditText mAddBillingAddressEdtPhoneno;
    @BindView(R.id.edt_add_billing_address_zipcode)
    EditText mAddBillingAddressEdtZipCode;
    private AppContext appSettings;
    AppServices dataManager;
    private com.google.android.gms.wallet.fragment.a_2 walletFragment;
    private AuthCC authCC;
    private CustomTabsSession customTabsSession;
    private String countryCode;
    private LeaveCheckoutDialog cartRepository;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String zipCode;
    private String city;
    private String state;
    private String giftCardBalance;
    private GiftCard giftCard;
    private ArrayList<String> stateList;
    private String checkoutSessionId;
    ArrayList<ProductCheckoutModel> cartProducts;
    /**
     * Index into cartProducts of the item whose shipping address is being edited;
     * applyShippingAddress writes only to this entry.
     */
    int selectedProductIndex;
    int currentIndex;
    private ArrayList<String> locationLabels;


    /**
     * Copies the address returned by the address screen into the selected cart item. Missing
     * extras become "" (or 0 for the city flag), but the intent must carry extras at all.
     */
    private void applyShippingAddress(Intent intent) {
        Bundle args = intent.getExtras();
        int index = selectedProductIndex;

        cartProducts.get(index).setFirstName(args.getString(ShippingAddressActvity.FIRST_NAME_KEY, ""));
        cartProducts.get(index).setLastName(args.getString(ShippingAddressActvity.LAST_NAME_KEY, ""));
        cartProducts.get(index).setAddressOne(args.getString(ShippingAddressActvity.ADDRESS1_KEY, ""));
        cartProducts.get(index).setAddressTwo(args.getString(ShippingAddressActvity.ADDRESS2_KEY, ""));
        cartProducts.get(index).setCity(args.getString(ShippingAddressActvity.CITY_KEY, ""));
        cartProducts.get(index).setIsCityNotShown(args.getInt(ShippingAddressActvity.CITY_NOT_SHOWN_KEY, 0));
        cartProducts.get(index).setState(args.getString(ShippingAddressActvity.STATE_KEY, ""));
        cartProducts.get(index).setCountryCode(normalizeCountry(args.getString(ShippingAddressActvity.COUNTRY_CODE_KEY, "")));
        cartProducts.get(index).setDeliverZipCode(args.getString(ShippingAddressActvity.ZIPCODE_KEY, ""));
        cartProducts.get(index).setProductSKU(args.getString(ShippingAddressActvity.PRODUCT_SKU_KEY, ""));
        cartProducts.get(index).setCatentryId(args.getString(ShippingAddressActvity.CATENTARY_ID_KEY, ""));
        cartProducts.get(index).setDemoGraphicsID(args.getString(ShippingAddressActvity.DEMOGRAPHICS_ID_KEY, ""));
        cartProducts.get(index).setPhoneNumber(args.getString(ShippingAddressActvity.PHONE_NUMBER_KEY, ""));
        cartProducts.get(index).setBusinessName(args.getString(ShippingAddressActvity.BUSINESS_NAME_KEY, ""));
        cartProducts.get(index).setLocationId(args.getString(ShippingAddressActvity.LOCATION_ID_KEY, ""));
        cartProducts.get(index).setDeceasedName(args.getString(ShippingAddressActvity.DECEASED_NAME_KEY, ""));

        // The cart manager is refreshed only after every field is written, so it never sees a
        // half-updated item.
        AppServices.getInstance(activity).getCartManager().refresh();

        if (ShippingAddressActvity.initialized) {
            ShippingAddressActvity.initialized = false;
        }

        // Passes the SKU from the extras rather than the model's getter; both hold the same value,
        // as it was set just above.
        updateProductSku(args.getString(ShippingAddressActvity.PRODUCT_SKU_KEY, ""));

        mTextSelectedAddressName.setText(cartProducts.get(index).getFirstName() + " " + cartProducts.get(index).getLastName());
        mTextSelectedAddress.setText(cartProducts.get(index).getAddressOne() + " " + cartProducts.get(index).getAddressTwo() + ", "
                + cartProducts.get(index).getCity() + ", " + cartProducts.get(index).getState() + ", " + cartProducts.get(index).getDeliverZipCode() + ", "
                + cartProducts.get(index).getCountryCode());


        // Keeps the city field in step with the item, since validateForm reads this.city rather
        // than the model.
        this.city = cartProducts.get(index).getCity();

        // The item is saved only after the summary text is built, and the form is filled only
        // after the save.
        ProductCheckoutDao dao = new ProductCheckoutDao(DatabaseHelper.getWritableDatabase());
        dao.save(cartProducts.get(index));

        populateFormFromCheckoutModel();
    }

    private void clearCheckoutCache() {
        AppPreference.getInstance().setSelectedCard(null);
        AppPreference.getInstance().setLastFour("");
    }

    private boolean addressPrefilled;

    /**
     * Sets addressPrefilled before the first setText so text watchers fired by filling the form
     * can see the flag.
     */
    private void fillAddressForm(ProductCheckoutModel addr) {
        addressPrefilled = true;
        mEditTextName.setText(addr.getFirstName());
        mEditTextLastName.setText(addr.getLastName());
        mAddShippingAddressEdtAddress1.setText(addr.getAddressOne());
        mEditTextAddress2.setText(addr.getAddressTwo());

        // A flag of 0 means the city appears in the city list; any other value means it was typed
        // into the free-text city field.
        if (addr.getIsCityNotShown() == 0) {
            mEditTextCity.setText(addr.getCity());
            mEdtNewCity.setVisibility(View.GONE);
            mEdtNewCity.getText().clear();

        } else {
            // the last city entry stands for "city not shown"
            mCustomeSpinnerCity.setSelection(cityList.size() - 1);
            mEdtNewCity.setVisibility(View.VISIBLE);
            mEdtNewCity.setText(addr.getCity());

            mEditTextCity.setText(getString(R.string.city_not_shown));
        }


        // The domestic check here uses the three-letter country code, while validateForm and
        // onZipCodeChanged use countryCode.
        if (isDomesticCountry(addr.getCountryCode3())) {
            mEditTextState.setText(addr.getState());
            mEdtcountry.setText(addr.getCountryCode());
            // Prefers the delivery zip and falls back to the plain zip only when the delivery zip
            // is null or empty.
            if ((addr.getDeliverZipCode() == null) || (addr.getDeliverZipCode().isEmpty())) {
                mEditTextZipcode.setText(addr.getZipCode());
            } else {
                mEditTextZipcode.setText(addr.getDeliverZipCode());
            }
        }

        if ((addr.getDeceasedName() != null) && (!addr.getDeceasedName().isEmpty())) {
            mEditTextDeceasedName.setText(addr.getBusinessName());
            mEditTextDeceasedName.setVisibility(View.VISIBLE);
            mEditTextFuneralHome.setVisibility(View.GONE);
        } else if ((addr.getBusinessName() != null) && (!addr.getBusinessName().isEmpty())) {
            mEditTextFuneralHome.setText(addr.getBusinessName());
            mEditTextFuneralHome.setVisibility(View.VISIBLE);
            mEditTextDeceasedName.setVisibility(View.GONE);
        }

        // For non-domestic countries, zip and state are hidden and the city list is emptied, so
        // the city can come only from the free-text field.
        if (!isDomesticCountry(addr.getCountryCode3())) {
            mAddShippingLnrZipState.setVisibility(View.GONE);
            mAddShippingAddressCityStateLayout.setVisibility(View.GONE);
            mEditTextZipcode.setVisibility(View.GONE);
            mEditTextState.setVisibility(View.GONE);
            cityList.clear();

            mEditTextCity.getText().clear();
            mEdtNewCity.setText(addr.getCity());

            mEdtNewCity.setVisibility(View.VISIBLE);
        } else {
            mAddShippingLnrZipState.setVisibility(View.VISIBLE);
            mAddShippingAddressCityStateLayout.setVisibility(View.VISIBLE);
            mEditTextZipcode.setVisibility(View.VISIBLE);
            mEditTextState.setVisibility(View.VISIBLE);
        }

        mEditTextPhone.setText(addr.getPhoneNumber());
        mEditTextFuneralHome.setText(addr.getBusinessName());

        int spinnerPos = indexOfLocation(addr.getLocationId());
        mCustomeSpinnerLocation.setSelection(spinnerPos);

        if (mAddShippingAddressEdtAddress1.getText().length() == 0) {
            setAddressModuleVisible(false);
        } else {
            setAddressModuleVisible(true);
        }
    }

    /**
     * Returns a new array with first's entries followed by second's. For lengths 2 and 3 the
     * result has length 5 and second starts at index 2. Neither argument may be null.
     */
    private String[] concatArrays(String[] first, String[] second) {
        int length = first.length + second.length;
        String[] result = new String[length];
        int pos = 0;
        System.arraycopy(first, 0, result, pos, first.length);
        pos += first.length;
        System.arraycopy(second, 0, result, pos, second.length);

        return result;
    }

    private void copyValidAddresses() {
        for (int i = 0; i < cartProducts.size(); i++) {
            if ((cartProducts.get(i).getAddressOne() != null) && (cartProducts.get(i).getCity() != null) && isDomesticCountry(cartProducts.get(i).getCountryCode3())) {
                // deep copy through JSON
                Gson gson = new Gson();
                String jsonConvert = gson.toJson(cartProducts.get(i));
                savedAddresses.add(gson.fromJson(jsonConvert, ProductCheckoutModel.class));
            }
        }
    }

    /**
     * Deletes by SKU alone; other fields of the item are not used.
     */
    final void removeCartItem(ProductCheckoutModel item) {
        ProductCheckoutDao dao = new ProductCheckoutDao(DatabaseHelper.getWritableDatabase());
        dao.deleteBySku(item.getProductSKU());
    }

    /**
     * When tbd is true a placeholder label is shown. Otherwise discountAmount2 is parsed,
     * formatted and given a "$" prefix.
     */
    private void updateTaxPrice(boolean tbd) {
        if (!tbd) {
            mSecureCheckOutTextTaxPrice.setText("$" + dataManager.getCurrencyFormat().format(NumberUtils.parseDouble(discountAmount2)));
        } else {
            mSecureCheckOutTextTaxPrice.setText(AppConstants.tbdLabel);
        }
    }

    private void checkGiftCardBalance(String giftCardNo, String securityCode) {
        (loadingDialog = new LoadingDialog(activity)).setCancelable(false);
        loadingDialog.show();

        // Whitespace is stripped from the card number, so "1234 5678" is sent as "12345678".
        AddGiftCardEgcBalanceService cancelable = new ServiceActions()
                .addGiftCardBalance(giftCardNo.replaceAll("\\s+", ""), securityCode, activity, this);

        // The dialog is not cancelable by the user, so this listener runs only if cancel() is
        // called on the dialog directly.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelable.cancel();
            }
        });
    }

    // Formats the shipping phone as "(xxx) xxx-xxxx" while typing
    private TextWatcher createPhoneTextWatcher() {
        return new PhoneNumberFormattingTextWatcher() {

            // deleting and selectionOffset are captured in beforeTextChanged and read in
            // afterTextChanged for the same edit.
            private boolean deleting = false;
            private int selectionOffset;
            // setText inside afterTextChanged fires this watcher again. The flag turns that nested
            // call into a no-op and clears itself there.
            private boolean reformatting = false;


            @Override
            public void afterTextChanged(Editable s) {
                String val = s.toString();
                // Works on digits only, so existing brackets, spaces and dashes are rebuilt each
                // time. With 7 digits, "5551234" becomes "(555) 123-4"; with 3 digits, "555"
                // becomes "(555) ".
                String result = val.replaceAll("[^\\d]", "");
                if (!reformatting) {
                    // No reformatting while deleting, so the user can remove separator characters.
                    if (result.length() >= 6 && !deleting) {
                        reformatting = true;
                        String firstPart = "(" + result.substring(0, 3) + ") " + result.substring(3, 6) + "-" + result.substring(6);
                        mEditTextPhone.setText(firstPart);
                        // Restores the caret to the same distance from the end as before the edit.
                        // Typing at the end gives an offset of 0, which leaves the caret at the
                        // end.
                        mEditTextPhone.setSelection(mEditTextPhone.getText().length() - selectionOffset);
                    }
                    else if (result.length() >= 3 && !deleting) {
                        reformatting = true;
                        String middlePart = "(" + result.substring(0, 3) + ") " + result.substring(3);
                        mEditTextPhone.setText(middlePart);
                        mEditTextPhone.setSelection(mEditTextPhone.getText().length() - selectionOffset);
                    }
                }
                else {
                    reformatting = false;

                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int selStart = mEditTextPhone.getSelectionStart();
                int length = s.length();
                selectionOffset = length - selStart;
                // More characters removed than inserted counts as a deletion.
                if (count > after) {
                    deleting = true;
                } else {
                    deleting = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

    }

    /**
     * Replaces all input filters on the zip field with a single length limit.
     */
    private void setZipLengthFilter(int length) {
        mEditTextZipcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    private void startExpressPayment(String uuid, String subTotal) {
        AppServices.getInstance(this).getPromoHandler().applyPromoCode(uuid, subTotal, this, cartProducts, false, false, this, true);
    }

    // Formats the billing phone as "(xxx) xxx-xxxx" while typing
    private TextWatcher createBillingPhoneTextWatcher() {
        return new PhoneNumberFormattingTextWatcher() {

            private boolean deleting = false;
            private boolean reformatting = false;
            private int selectionOffset;

            @Override
            public void afterTextChanged(Editable s) {
                // Same formatting as the shipping phone watcher, applied to the billing phone
                // field.
                String val = s.toString();
                String result = val.replaceAll("[^\\d]", "");
                if (!reformatting) {
                    if (result.length() >= 6 && !deleting) {
                        reformatting = true;
                        String firstPart = "(" + result.substring(0, 3) + ") " + result.substring(3, 6) + "-" + result.substring(6);
                        mAddBillingAddressEdtPhoneno.setText(firstPart);
                        mAddBillingAddressEdtPhoneno.setSelection(mAddBillingAddressEdtPhoneno.getText().length() - selectionOffset);
                    } else if (result.length() >= 3 && !deleting) {
                        reformatting = true;
                        String middlePart = "(" + result.substring(0, 3) + ") " + result.substring(3);
                        mAddBillingAddressEdtPhoneno.setText(middlePart);
                        mAddBillingAddressEdtPhoneno.setSelection(mAddBillingAddressEdtPhoneno.getText().length() - selectionOffset);
                    }
                } else {
                    reformatting = false;

                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int selStart = mAddBillingAddressEdtPhoneno.getSelectionStart();
                int length = s.length();
                selectionOffset = length - selStart;

                if (count > after) {
                    deleting = true;

                } else {
                    deleting = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };

    }

    private void setBillingZipLengthFilter(int length) {
        mAddBillingAddressEdtZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Previous errors are cleared first, so only fields that fail this pass are flagged.
     * firstName, lastName, phoneNumber, zipCode and city must be non-null here.
     */
    private void validateForm() {
        cardErrorFields.clear();

        if (firstName.length() == 0) {
            addErrorHint(mEditTextName);
        }
        if (lastName.length() == 0) {
            addErrorHint(mEditTextLastName);
        }
        // 14 is the length of a complete "(xxx) xxx-xxxx" as produced by the phone watcher:
        // 1+3+2+3+1+4.
        if ((phoneNumber.length() == 0) || (phoneNumber.length() != 14) || !StringUtils2.isValidPhone(phoneNumber)) {
            addErrorHint(mEditTextPhone);
        }

        // The funeral home name is required only while its field is visible.
        if ((mEditTextFuneralHome.getVisibility() == View.VISIBLE) && (mEditTextFuneralHome.getText().toString().trim().length() == 0)) {
            addErrorHint(mEditTextFuneralHome);
        }

        if (isShippingCountryValid() && (zipCode.length() == 0)) {
            addErrorHint(mEditTextZipcode);
        }
        if (isShippingCountryValid() && (zipCode.length() < 5)) {
            addErrorHint(mEditTextZipcode);
        }

        // The city is required only for non-domestic countries, checked against the international
        // city field.
        if ((!isDomesticCountry(countryCode)) && (city.length() == 0)) {
            addErrorHint(mEditTextCityForInternational);
        }
    }

    /**
     * The result strings must match the ones written in loadPaymentWebView; any other value is
     * ignored.
     */
    private void handlePaymentResult(String[] result) {
        if (result[0].equalsIgnoreCase("success")) {
            // Only success starts the payment, using the current checkout session id.
            dataManager.getPaymentManager().startPayment(this,
                    checkoutSessionId,
                    dataManager.getPaymentManager().getMerchantId(),
                    "",
                    this,
                    1);
        } else if (result[0].equalsIgnoreCase("cancle")) {
            ToastUtils.showToast(this, getString(R.string.GetExpressCheckoutPaymentCancled));

        } else if (result[0].equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this, getString(R.string.GetExpressCheckoutPaymentFailed));

        }
    }

    private void updateWalletState() {
        // Acts only when the wallet fragment exists and the stored payment type matches the
        // payment manager's method, ignoring case.
        if (walletFragment != null &&
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentManager().getPaymentMethod())) {
            walletFragment.n(true);
        }
    }

    private void loadPaymentWebView() {
        // A one-element array lets the anonymous WebViewClient write the outcome from inside the
        // callback.
        final String result[] = new String[1];

        mInvivibleWebView.getSettings().setJavaScriptEnabled(true);
        mInvivibleWebView.setVisibility(View.VISIBLE);

        (loadingDialog = new LoadingDialog(this)).show();
        String expressCheckoutUrl = dataManager.getPaymentManager().getPaymentUrl();

        if ((expressCheckoutUrl != null) && !expressCheckoutUrl.isEmpty()) {
            mInvivibleWebView.loadUrl(expressCheckoutUrl);


            // the payment outcome is read from the URL the page finally loads
            mInvivibleWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    // Only an exact, case-insensitive match counts, so a URL with extra query text
                    // matches none of the three outcomes.
                    if (url.equalsIgnoreCase(ApiConfig.Urls.successUrl)) {
                        // Each outcome dismisses the loading dialog and hides the web view before
                        // reporting the result.
                        loadingDialog.dismiss();
                        result[0] = "success";
                        mInvivibleWebView.setVisibility(View.GONE);
                        handlePaymentResult(result);
                    } else if (url.equalsIgnoreCase(ApiConfig.Urls.cancelUrl)) {
                        loadingDialog.dismiss();
                        result[0] = "cancle";
                        mInvivibleWebView.setVisibility(View.GONE);
                        handlePaymentResult(result);

                    } else if (url.equalsIgnoreCase(ApiConfig.Urls.failUrl)) {
                        loadingDialog.dismiss();
                        result[0] = "fail";
                        mInvivibleWebView.setVisibility(View.GONE);
                        handlePaymentResult(result);
                    }
                }
            });
        }
    }

    private void onZipCodeChanged(CharSequence s) {
        // Under 5 characters, the state, city and both lists are cleared and the tap-to-change
        // hint is hidden.
        if (s.toString().length() >= 5) {
            zipCode = StringUtils2.normalizeZipCode(mEditTextZipcode.getText().toString());

            if (isDomesticCountry(countryCode)) {
                if (isCanadianCountry(countryCode)) {
                    // A Canadian code is looked up once it has 6 characters, or 7 when it contains
                    // a space.
                    if (zipCode.trim().contains(" ")) {
                        if (zipCode.trim().length() >= 7) {
                            zipCode = StringUtils2.formatZipCode(zipCode);

                            lookupZipcode(zipCode);
                        }
                    } else {
                        if (zipCode.trim().length() >= 6) {
                            zipCode = StringUtils2.formatZipCode(zipCode);

                            lookupZipcode(zipCode);
                        }
                    }

                    // Canadian codes are capped at 7 characters, other domestic codes at 5 only
                    // when address validation applies, and non-domestic codes at 10. The cap is
                    // set only after 5 characters are entered.
                    setZipLengthFilter(7);
                } else {
                    if (zipCode.trim().length() >= 5) {
                        if (requiresAddressValidation(countryCode)) {
                            setZipLengthFilter(5);
                        }

                        lookupZipcode(zipCode);
                    }
                }
            } else {
                setZipLengthFilter(10);
            }
        } else {
            mEditTextState.setText("");
            mEditTextCity.setText("");
            stateList.clear();
            cityList.clear();

            mTextViewTvTapToChange.setVisibility(View.GONE);
        }
    }

    private ArrayList<String> cityList;

    private ArrayList<CreditCard> creditCards;

    private String discountAmount2;
    private List<String> cardErrorFields;
    private ArrayList<ProductCheckoutModel> savedAddresses;
    private String giftMessage;
    String selectedValue;

    /**
     * Sums the offer prices of the add-on SKUs marked as added, across all add-on groups. For
     * example, two added SKUs at 5.99 and 3.00 give 8.99. No add-ons gives 0.0.
     */
    private Double calculateAddOnsTotal(ProductCheckoutModel productCheckoutModel) {
        double addOnTotal = 0.0;
        for (int i = 0; i < productCheckoutModel.getAddOnsModels().size(); i++) {
            for (int j = 0; j < ((AddOnsModel) productCheckoutModel.getAddOnsModels().get(i)).getSkuList().size(); j++)
                if (((AddOnsSKUModel) ((AddOnsModel) productCheckoutModel.getAddOnsModels().get(i)).getSkuList().get(j)).isAdded()) {
                    addOnTotal += StringUtils2.parsePrice(((AddOnsSKUModel) ((AddOnsModel) productCheckoutModel.getAddOnsModels().get(i)).getSkuList().get(j)).getSkuOfferPrice());
                }
        }
        return addOnTotal;
    }

    /**
     * Reads paymentResponse.authorizations.creditCardAuthorizations.creditCardAuthorization. Any
     * missing key throws and is caught here.
     */
    private void parseAuthorization(String body) {
        try {
            final JSONObject root = new JSONObject(body);

            final JSONObject paymentResponseObject = root.getJSONObject("paymentResponse");
            final JSONObject authorizationsObject = paymentResponseObject.getJSONObject("authorizations");
            final JSONObject creditCardAuthorizationsObject = authorizationsObject.getJSONObject("creditCardAuthorizations");
            final JSONObject creditCardAuthorization = creditCardAuthorizationsObject.getJSONObject("creditCardAuthorization");

            final String authVerificationCode = creditCardAuthorization.getString("authVerificationCode");
            // The value is discarded, but a missing key still stops the parse before authCC is
            // replaced.
            creditCardAuthorization.getString("android3dsCryptogram");
            final JSONObject creditCard = creditCardAuthorization.getJSONObject("creditCard");
            final JSONObject creditCardPayInfo = creditCard.getJSONObject("creditCardPaymentInfo");
            final String cardNumber = creditCardPayInfo.getString("cardNumber");
            final String cardType = creditCardPayInfo.getString("cardType");
            final String amount = creditCardPayInfo.getString("transactionAmount");
            final String authCode = creditCardAuthorization.getString("authCode");
            // authCC is replaced before the remaining reads. A missing key among the setter
            // arguments leaves it only partly filled.
            authCC = new AuthCC();

            authCC.setAuthCode(authCode);
            authCC.setAuthVerificationCode(authVerificationCode);
            authCC.setAvsResponseCode(creditCardAuthorization.getString("avsResponseCode"));
            authCC.setCardNumber(cardNumber);
            authCC.setCardType(cardType);
            authCC.setDivisionNumber(creditCardPayInfo.getString("divisionNumber"));
            authCC.setMethodOfPayment(creditCardAuthorization.getString("methodOfPayment"));
            authCC.setNameOnCard(creditCardPayInfo.getString("nameOnCard"));
            authCC.setOrderId(creditCardAuthorization.getString("orderId"));
            authCC.setResponseDate(creditCardAuthorization.getString("responseDate"));
            authCC.setResponseReasonCode(creditCardAuthorization.getString("responseReasonCode"));
            authCC.setSecurityCode(creditCardAuthorization.getString("securityCode"));
            authCC.setTransactionAmount(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInfoDialog() {
        cartRepository = new LeaveCheckoutDialog(activity);
        cartRepository.show();
    }

    private void submitOrder() {
        giftCard.setAuthCode("asdf3423");
        giftCard.setTransactionAmount(giftCardBalance);
        giftCard.setTxRefNum("342342342");


        // If the redeemer reports the balance as exceeded, the order goes to onBalanceCovered.
        // Otherwise the card is applied.
        if (dataManager.getGiftCardRedeemer().exceedsRedeemBalance(giftCard, giftCardBalance)) {
            onBalanceCovered();
        } else {
            // A user with no main address line gets the redeemer's default address before the card
            // is applied.
            if (TextUtils.isEmpty(AppPreference.getInstance().getUserDetails().getAddressMainLineOne())) {
                dataManager.getGiftCardRedeemer().useDefaultAddress();
            }
            onGiftCardApplied(giftCard);
        }
    }

}
