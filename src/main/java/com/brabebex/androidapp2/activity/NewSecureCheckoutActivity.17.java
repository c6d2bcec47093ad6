package com.brabebex.androidapp2.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.core2.KeyboardUtils;

import butterknife.BindView;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.checkout.AddressAutoCompleteHelper;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.service.ServiceException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelvinex.checkout.ManualCheckoutSession;
import com.pelvinex.checkout.VisaPaymentSummary;
import java.util.ArrayList;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback,
        GoogleApiClient.OnConnectionFailedListener, GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback,
        ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback,
        OrderNumberFetcher.OrderNumberListener,
        TripleStringCallback, DetailsCallback, MessageCallback, StringMessageCallback,
        RetryCallback, ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback,
        SuccessMessageCallback, com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    private ArrayList<CountryModel> countryModels;
    private AddressAutoCompleteHelper addressForm;
    private String addressLine1;
    private String address2;
    // bind each of the items in the layout
    @BindView
    AutoCompleteTextView mAddShippingAddressEdtAddress1;
    @BindView
    AutoCompleteTextView mAddBillingAddressEdtAddress1;
    @BindView
    EditText mEditTextAddress2;
    @BindView
    EditText mEditTextZipcode;
    @BindView
    EditText mAddBillingAddressEdtAddress2;
    @BindView
    EditText mAddBillingAddressEdtZipCode;
    private AddressAutoCompleteHelper addressFieldHolder;
    private int addressTarget; // 0 = shipping address, else billing address

    private void resetPendingState() {
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private void onCleanupPlaceholder() {
    }

    /**
     * Writes a chosen address into the shipping form when addressTarget is 0, else into the
     * billing form. A null address1 leaves the address fields untouched. Afterwards it hides the
     * keyboard and the location list.
     */
    public void fillAddressForm(String address1, String zipcode) {
        if (addressTarget == 0) {
            if (address1 != null) {
                mEditTextZipcode.setText("");
                addressForm.c().setText("");
                mEditTextAddress2.setText("");

                if (address1.length() > 30) {
                    addressLine1 = address1.substring(0, 29);
                    address2 = address1.substring(29, address1.length());
                    addressForm.c().setText(addressLine1);
                    mEditTextAddress2.setText(address2);

                } else {
                    addressLine1 = address1;
                    addressForm.c().setText(addressLine1);
                }
            }
            // A null zip keeps the field blank if an address was just written, or keeps its old
            // value if address1 was null too.
            if (zipcode != null) {
                mEditTextZipcode.setText(zipcode);
            }
            KeyboardUtils.hideKeyboard(activity);

            setLocationListVisibility(View.GONE);
            // Visibility depends on whether the bound shipping line-1 field holds any text after
            // the fill, not on the input.
            if (this.mAddShippingAddressEdtAddress1.getText().length() == 0) {
                setAddressModuleVisible(false);
            } else {
                setAddressModuleVisible(true);
            }

        } else {

            // The billing branch mirrors the shipping branch, using the billing fields and
            // addressFieldHolder.
            if (address1 != null) {
                mAddBillingAddressEdtZipCode.setText("");
                addressFieldHolder.c().setText("");
                mAddBillingAddressEdtAddress2.setText("");

                if (address1.length() > 30) {
                    addressLine1 = address1.substring(0, 29);
                    address2 = address1.substring(29, address1.length());
                    addressFieldHolder.c().setText(addressLine1);
                    mAddBillingAddressEdtAddress2.setText(address2);

                } else {
                    addressLine1 = address1;
                    addressFieldHolder.c().setText(addressLine1);
                }
            }
            if (zipcode != null) {
                mAddBillingAddressEdtZipCode.setText(zipcode);
            }
            KeyboardUtils.hideKeyboard(activity);

            setLocationListVisibility(View.GONE);
            if (this.mAddBillingAddressEdtAddress1.getText().length() == 0) {
                setAddressModuleVisible(false);
            } else {
                setAddressModuleVisible(true);
            }
        }

    }

    @Override
    public void onServiceError(ServiceException error, Object tag) {

    }

    @Override
    public void onResult(VisaPaymentSummary summary) {

    }

    @Override
    public void onRequestError(ServiceException error, Object tag) {

    }

    @Override
    public void onFetchError(ServiceException exception, Object tag) {

    }

    @Override
    public void onReady(ManualCheckoutLaunchHandler manualCheckoutLaunchHandler) {
    }

    @Override
    public void onTaxFailed(String message) {
    }



    @Override
    public void onRetry() {
    }


}
