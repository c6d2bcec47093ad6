package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import app.account.AddressRepository;
import app.account.WalletApi;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.ToastUtils;
import app.preferences.AppPreference;

import butterknife.BindView;

import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.StringListAdapter;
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
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.product.ServiceAndShipCharge;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import f.d_2;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback,
        g.c_2, GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback,
        ShippingChargeLoader.CheckoutCallback,
        CreditCardAuthorizer.AuthCallback,
        OrderNumberFetcher.OrderNumberListener,
        TripleStringCallback, DetailsCallback, MessageCallback, StringMessageCallback,
        RetryCallback, ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback,
        SuccessMessageCallback, com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    private String firstName;
    private String lastName;
    private String taxAmount;
    private String handlingCharge;
    AppServices dataManager;
    private g googleApiClient;
    private String giftWrapCharge;
    ArrayList<ProductCheckoutModel> cartProducts;
    private CustomTabsServiceConnection customTabsConnection;


    /**
     * Set when Braintree returns a response error.
     */
    private boolean braintreeFailed;
    private String cardNumber;
    /**
     * Handle of the latest zip code lookup.
     */
    private d_2<e.f0> pendingCallback;
    @BindView
    AutoCompleteTextView mAddShippingAddressEdtAddress1;
    @BindView
    CustomeSpinner mCustomeSpinnerLocation, mCustomeSpinnerCity, mCustomeSpinnerState;
    int selectedProductIndex;
    @BindView
    EditText mAddPaymentCardNumber, mEditTextDeceasedName, mEdtNewCity, mEditTextCity, mEditTextState, mEditTextZipcode;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    LinearLayout mLayoutSelectedAddress, mLayoutAddressFrom, mShippingAddressModule, mBillingAddressModule;
    @BindView
    TextView mTextViewTvTapToChange;
    private String phoneNumber, addressLine1, address2, city, zipCode, state;
    private String billingCompany;
    private String locationId;
    private String countryCodeValue;
    private ArrayList<String> locationLabels;
    private int addressRequestCode;
    private ArrayList<String> cityList, stateList;

    private String shippingAddressId, billingAddressId;
    private String lastServiceCharge;
    private String serviceChargeAmount;
    private String cachedTotal;
    String cachedPromoCode;
    /**
     * 0 targets the shipping address module, anything else the billing module.
     */
    private int addressTarget;
    /**
     * When true, the next lookupZipcode call only clears this flag.
     */
    private boolean addressPrefilled;

    private boolean billingFlagPending;

    /**
     * Returns every SKU marked as added, in group order and then SKU order. Each returned SKU is
     * stamped in place with its group's image path, its index within the group (pos) and its group
     * index (groupPos), so the input models change too. An empty input gives an empty list.
     */
    final ArrayList<AddOnsSKUModel> collectAddedSkus(ArrayList<AddOnsModel> addOnsArrayList) {
        ArrayList<AddOnsSKUModel> selectedSkuList = new ArrayList<>();
        for (int i = 0; i < addOnsArrayList.size(); i++) {
            for (int j = 0; j < addOnsArrayList.get(i).getSkuList().size(); j++) {
                if (addOnsArrayList.get(i).getSkuList().get(j).isAdded()) {
                    addOnsArrayList.get(i).getSkuList().get(j).setProductImgPath(addOnsArrayList.get(i).getProductImagePath());
                    addOnsArrayList.get(i).getSkuList().get(j).setPos(j);
                    addOnsArrayList.get(i).getSkuList().get(j).setGroupPos(i);
                    selectedSkuList.add(addOnsArrayList.get(i).getSkuList().get(j));
                }
            }
        }
        return selectedSkuList;
    }

    private void verifyAddress(String countryCode, String countryCodeData) {
        searchProgressDialog = new LoadingDialog(activity);
        searchProgressDialog.setCancelable(false);
        searchProgressDialog.show();
        d_2 addressCallback = AddressRepository.companion.searchAddress(countryCode, countryCodeData, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                try {
                    // The dialog is dismissed before parsing, so a malformed response cannot leave
                    // it on screen.
                    if (searchProgressDialog != null) {
                        searchProgressDialog.dismiss();
                    }
                    JSONObject jsonObj = new JSONObject(o.toString());
                    JSONObject qasObj = jsonObj.getJSONObject("QASearchResult");
                    String VerifyLevel = qasObj.getString("VerifyLevel");
                    // Only a "Verified" result continues to the next product. Any other level, and
                    // any failed request (sent as "false"), opens the verification screen with the
                    // entered address, and its result comes back under addressRequestCode.
                    if (VerifyLevel.equalsIgnoreCase("Verified")) {
                        mLayoutAddressFrom.setVisibility(View.VISIBLE);
                        mLayoutSelectedAddress.setVisibility(View.GONE);
                        proceedToNextProduct();
                    } else {

                        Intent intent = new Intent(activity, AddressVarificationActivity.class);
                        intent.putExtra(AppConstants.fromKey, "NewSecureCheckoutActivity");
                        intent.putExtra("VerifyLevel", VerifyLevel);
                        intent.putExtra("firstName", firstName);
                        intent.putExtra("lastName", lastName);
                        intent.putExtra("address1", addressLine1);
                        intent.putExtra("address2", address2);
                        intent.putExtra("city", city);
                        intent.putExtra("state", state);
                        intent.putExtra("zipcode", zipCode);
                        intent.putExtra("country", countryCodeValue);
                        intent.putExtra("businessName", billingCompany);
                        intent.putExtra("locationType", getStateNameAt(mCustomeSpinnerLocation.getSelectedItemPosition()));
                        intent.putExtra("locationId", locationId);
                        // The deceased-name field is sent only for location id "4".
                        if (locationId != null && locationId.equalsIgnoreCase("4")) {
                            intent.putExtra(ShippingAddressActvity.DECEASED_NAME_KEY, mEditTextDeceasedName.getText().toString());
                        }
                        intent.putExtra("phone", phoneNumber);
                        startActivityForResult(intent, addressRequestCode);
                    }
                } catch (JSONException e) {
                    AppLog.logException(e);
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                if (searchProgressDialog != null) {
                    searchProgressDialog.dismiss();
                }
                Intent intent = new Intent(activity, AddressVarificationActivity.class);
                intent.setClass(NewSecureCheckoutActivity.this, AddressVarificationActivity.class);
                intent.putExtra(AppConstants.fromKey, "NewSecureCheckoutActivity");
                intent.putExtra("VerifyLevel", "false");
                intent.putExtra("firstName", firstName);
                intent.putExtra("lastName", lastName);
                intent.putExtra("address1", addressLine1);
                intent.putExtra("address2", address2);
                intent.putExtra("city", city);
                intent.putExtra("state", state);
                intent.putExtra("zipcode", zipCode);
                intent.putExtra("country", countryCodeValue);
                intent.putExtra("businessName", billingCompany);
                intent.putExtra("locationType", getStateNameAt(mCustomeSpinnerLocation.getSelectedItemPosition()));
                intent.putExtra("locationId", locationId);
                if (locationId != null && locationId.equalsIgnoreCase("4")) {
                    intent.putExtra(ShippingAddressActvity.DECEASED_NAME_KEY, mEditTextDeceasedName.getText().toString());
                }
                intent.putExtra("phone", phoneNumber);
                startActivityForResult(intent, addressRequestCode);
            }
        });
        // The listener is attached after the request starts because it needs the returned handle;
        // cancelling the dialog aborts the address search.
        searchProgressDialog.setOnCancelListener(dialog -> addressCallback.cancel());
    }

    @Override
    public void onChargeFailed() {

        boolean isPassportUser = AppPreference.getInstance().isPassportUser() || dataManager.getPassportHelper().isActive();
        showPassportFields(isPassportUser);
        selectDefaultCard();
    }

    protected void fetchPaymentToken() {
        searchProgressDialog = new LoadingDialog(activity);
        searchProgressDialog.show();
        WalletApi.companion.getPaymentToken(encryptCardNumber(cardNumber), new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                if (o != null) {
                    String pmToken = (String) o;
                    onCardNumberEntered(pmToken);
                    searchProgressDialog.dismiss();
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                searchProgressDialog.dismiss();
                // A null error is replaced by a generic one so its message can be set and it can
                // be passed on below.
                if (error == null) {
                    error = new ServiceException(200L, "Invalid response from server. Please try again later.");
                }
                if (data != null) {
                    // An invalid-token response is shown as an inline error on the card number
                    // field rather than a dialog. Any other payload becomes the dialog message.
                    if (data.toString().equals(getString(R.string.data_invalid_token))) {
                        error.setErrorMessage(getResources().
                                getString(R.string.alert_payment_method_valid_card_number));
                        mAddPaymentCardNumber.requestFocus();
                        mAddPaymentCardNumber.setError(getResources().
                                getString(R.string.alert_payment_method_valid_card_number));
                        shakeField(mAddPaymentCardNumber);
                    } else {
                        error.setErrorMessage(data.toString());
                        showCheckoutError(error, activity.getResources().getString(com.usebutton.merchant.R.string.app_name));
                    }
                } else {
                    showCheckoutError(error, activity.getResources().getString(com.usebutton.merchant.R.string.app_name));
                }
                // Runs on every failure, after the field error or dialog.
                handleException(error, NewSecureCheckoutActivity.this);
            }
        });
    }

    public void setAddressModuleVisible(boolean isVisible) {
        if (isVisible) {
            // addressTarget 0 selects the shipping module; any other value selects the billing
            // module.
            if (addressTarget == 0)
                mShippingAddressModule.setVisibility(View.VISIBLE);
            else
                mBillingAddressModule.setVisibility(View.VISIBLE);
        } else {
            if (addressTarget == 0)
                mShippingAddressModule.setVisibility(View.GONE);
            else
                mBillingAddressModule.setVisibility(View.GONE);
        }
        updateAccessibilityImportance();
    }

    @Override
    public void onChargeLoaded(Object serviceChargeData) {
        boolean isPassportUser = AppPreference.getInstance().isPassportUser() || dataManager.getPassportHelper().isActive();
        showPassportFields(isPassportUser);

        ServiceAndShipCharge serviceAndShipCharge = (ServiceAndShipCharge) serviceChargeData;
        // true when the shipping or the service charge differs from the previously loaded one
        boolean valuesChanged = (KeyboardUtils.parseAmount(serviceAndShipCharge.getShippingCharge())
                != KeyboardUtils.parseAmount(taxAmount))
                || (KeyboardUtils.parseAmount(serviceAndShipCharge.getServiceCharge())
                != KeyboardUtils.parseAmount(lastServiceCharge));
        taxAmount = serviceAndShipCharge.getShippingCharge();
        lastServiceCharge = serviceAndShipCharge.getServiceCharge();
        // A missing strike-through value becomes "0.00" rather than null, so later code always
        // gets a parseable amount.
        if (serviceAndShipCharge.getServiceChargeStrike() != null) {
            serviceChargeAmount = serviceAndShipCharge.getServiceChargeStrike();
        } else {
            serviceChargeAmount = "0.00";
        }
        if (serviceAndShipCharge.getShippingChargeStrike() != null) {
            cachedTotal = serviceAndShipCharge.getShippingChargeStrike();
        } else {
            cachedTotal = "0.00";
        }

        handlingCharge = serviceAndShipCharge.getServiceCharge();
        giftWrapCharge = serviceAndShipCharge.getShippingCharge();

        applyGiftAndCreditBalances(false);
        loadPassportProducts();
        dataManager.getCheckoutHelper().updateCartSummary(this, this,
                this.cartProducts, searchProgressDialog);

        // Carts holding only a membership never reload session details. A guest reloads only when
        // a checkout discount is stored. A logged-in user reloads with the cached promo code if
        // one is set, and otherwise falls back to the stored promo code when a discount is stored.
        if (!isSingleMembershipCart()) {
            if (!dataManager.getUserSession().isLoggedIn()
                    && AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
                cachedPromoCode
                        = AppPreference.getInstance().getCheckoutPromoCode();
                loadSessionDetails(valuesChanged);
            } else if (dataManager.getUserSession().isLoggedIn()) {
                if (cachedPromoCode.length() > 0) {
                    loadSessionDetails(valuesChanged);
                } else if (AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
                    cachedPromoCode
                            = AppPreference.getInstance().getCheckoutPromoCode();
                    loadSessionDetails(valuesChanged);
                }
            }
        }
    }

    public void lookupZipcode(String zipcode) {
        // A prefilled address suppresses exactly one lookup. The flag is cleared here, so the next
        // zip change is looked up again.
        if (!addressPrefilled) {
            mProgressBar.setVisibility(View.VISIBLE);
            mEditTextZipcode.setError(null);
            // city is cleared before the request, so unless it is set again meanwhile, the
            // callback sees it as null and fills in the first returned city.
            city = null;
            ServiceActions serviceAction = new ServiceActions();
            pendingCallback = serviceAction.checkZipCode(NewSecureCheckoutActivity.this, zipcode, new JsonCallback() {
                @Override
                public void onJsonLoaded(JSONObject resultData, JSONArray resultArray) {
                    try {
                        stateList.clear();
                        cityList.clear();
                        if (resultArray.length() > 0) {
                            stateList.add(resultData.getString("state"));
                            for (int index = 0; index < resultArray.length(); index++) {
                                addCity(resultArray.getString(index));
                            }
                            mEditTextZipcode.setError(null);
                            if (resultArray.length() > 1)
                                mTextViewTvTapToChange.setVisibility(View.VISIBLE);
                            else mTextViewTvTapToChange.setVisibility(View.GONE);
                            mCustomeSpinnerCity.setAdapter(new StringListAdapter(activity, R.layout.adapter_home_location_spinner_item, cityList));
                            mCustomeSpinnerState.setAdapter(new StringListAdapter(activity, R.layout.adapter_home_location_spinner_item, stateList));
                            // The returned cities are kept unless the city field already shows the
                            // "city not shown" entry or the current city is absent from the list.
                            // In that case the last list entry is selected and the free-text city
                            // field is shown, prefilled from the selected product.
                            if (!mEditTextCity.getText().toString().trim().equalsIgnoreCase(getString(R.string.city_not_shown)) && (cityList.contains(city) || city == null || city.isEmpty())) {
                                if (cityList.contains(city)) {
                                    mEditTextCity.setText(stripControlChars(city, true));
                                    mEdtNewCity.setVisibility(View.GONE);
                                } else {
                                    mEditTextCity.setText(stripControlChars(resultArray.getString(0), true));
                                    mEdtNewCity.setVisibility(View.GONE);
                                }
                            } else {
                                mCustomeSpinnerCity.setSelection(cityList.size() - 1);
                                mEdtNewCity.setVisibility(View.VISIBLE);
                                mEdtNewCity.setText(cartProducts.get(selectedProductIndex).getCity());
                                mEditTextCity.setText(getString(R.string.city_not_shown));
                            }
                            if (!mAddShippingAddressEdtAddress1.getText().toString().isEmpty()) {
                                readFormFields();
                                saveShippingToCart();
                                checkProductAvailability(false);
                            }
                        } else {
                            mEditTextZipcode.setError(getResources().getString(R.string.alert_zipcode_not_available));
                            mEditTextState.setText("");
                            mEditTextCity.setText("");
                            stateList.clear();
                            cityList.clear();
                            mTextViewTvTapToChange.setVisibility(View.GONE);
                        }
                        mProgressBar.setVisibility(View.GONE);
                    } catch (JSONException exception) {
                        AppLog.logException(exception);
                    }
                }

                @Override
                public void onError(ServiceException error, Object data) {
                    // The error is reported only when the loading dialog was showing; otherwise
                    // only the inline progress bar is hidden.
                    if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
                        searchProgressDialog.dismiss();
                        handleException(error, NewSecureCheckoutActivity.this);
                    }
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        } else {
            addressPrefilled = false;
        }
    }

    /**
     * Error reported by Braintree
     */
    @Override
    public void C(Exception exception) {
        // Response errors set braintreeFailed. Of the card errors, only the expiration-month one
        // is shown, as a toast; other exceptions show their message in a dialog.
        if (exception instanceof ErrorWithResponse) {
            braintreeFailed = true;
            ErrorWithResponse errorWithResponse = (ErrorWithResponse) exception;
            BraintreeError cardErrors = errorWithResponse.a("creditCard");
            if (cardErrors != null) {
                BraintreeError expirationError = cardErrors.b("expirationMonth");
                if (expirationError != null) {
                    ToastUtils.showToast(this, expirationError.h());
                }
            }
        } else {
            showMessageDialog(exception.getMessage());
        }
    }
}
