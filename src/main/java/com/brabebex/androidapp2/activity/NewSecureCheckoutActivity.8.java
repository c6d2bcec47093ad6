package com.brabebex.androidapp2.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core.data.DatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import butterknife.BindView;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PostalAddress;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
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
import com.cyvavia.bean.VisaCheckoutDetails;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;
import java.util.ArrayList;

/**
 * Checkout screen for the cart. It keeps the shipping and billing forms, promo code, gift card and
 * payment method choices in step with the cart products and the stored checkout preferences. It is
 * also the target of the many checkout, payment and lookup callbacks it implements.
 */
public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2,
        GiftCardRedeemer.GiftCardListener, CheckoutSubmitter.CheckoutCallback,
        ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback,
        OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback,
        MessageCallback, StringMessageCallback, RetryCallback,
        ManualCheckoutSession, ListsCallback,PromoCodeHandler.PromoCallback,
        SuccessMessageCallback, com.braintreepayments.api.n.l,
        com.braintreepayments.api.n.c_2 {

    String cachedPromoCode;
    int selectedProductIndex;
    ArrayList<ProductCheckoutModel> cartProducts;
    ProductCheckoutModel billingProduct;
    AppServices dataManager;

    private AppContext appSettings;
    private String city;
    private String state;
    private String zipCode;
    private String giftCardBalance;
    private String cartTotalText;

    private String passportMembershipType;

    private String countryCode;
    private String locationId;
    private ArrayList<String> billingAddresses;
    private ArrayList<String> locationLabels;
    private ArrayList<String> cityList;
    private ArrayList<CountryModel> countryModels;

    @BindView(R.id.et_add_billing_address_name) EditText mAddBillingAddressEdtName;

    @BindView(R.id.et_add_billing_address_address1) AutoCompleteTextView mAddBillingAddressEdtAddress1;
    @BindView(R.id.et_add_billing_address_address2)  EditText mAddBillingAddressEdtAddress2;
    @BindView(R.id.et_add_billing_address_city) EditText mAddBillingAddressEdtCity;

    @BindView(R.id.et_add_billing_address_zipCode) EditText mAddBillingAddressEdtZipCode;
    @BindView(R.id.et_add_billing_address_phoneno) EditText mAddBillingAddressEdtPhoneno;
    @BindView(R.id.et_add_billing_address_edtEmail) EditText mAddBillingAddress_edtEmail;

    @BindView(R.id.et_add_billing_address_txtState) EditText mAddBillingAddressTxtState;

    @BindView(R.id.et_add_billing_address_funeralhomename) EditText mAddBillingFuneralhomename;

    @BindView(R.id.et_add_billing_address_lname)  EditText mAddBillingAddressEdtLName;
    @BindView(R.id.ll_add_billing_lnr_zip_state) LinearLayout mAddBillingLnrZipState;

    @BindView(R.id.et_gift_msg_edt_message) EditText mAddGiftMsgEdtMessage;
    @BindView(R.id.spAddshippingaddress_spinnerlocationType) CustomeSpinner mCustomeSpinnerLocation;

    @BindView(R.id.et_name) EditText mEditTextName;
    @BindView(R.id.et_lastName) EditText mEditTextLastName;
    @BindView(R.id.et_addres1) AutoCompleteTextView mAddShippingAddressEdtAddress1;
    @BindView(R.id.et_city) EditText mEditTextCity;
    @BindView(R.id.shipping_zipcode) EditText mEditTextAddress2;
    @BindView(R.id.et_phoneno) EditText mEditTextPhone;

    @BindView(R.id.et_add_billing_address_newcity) EditText mEdtBillingNewCity;
    @BindView(R.id.et_new_city) EditText mEdtNewCity;


    @BindView(R.id.shipping_state) EditText mEditTextState;

    @BindView(R.id.lnr_for_billing_address) LinearLayout mLinearBillingLayout;

    @BindView(R.id.rl_your_payment_details) RelativeLayout mGiftcardApplied;

    @BindView(R.id.lnr_for_promocode) LinearLayout mLinearPromocodeLayout;

    @BindView(R.id.lin_giftvoucher_layout) LinearLayout mLinearGiftVoucherLayout;

    @BindView(R.id.add_billing_address_cb_use) CheckBox  mCbUseAsBillingAddress;

    @BindView(R.id.et_add_shipping_address_cb_use) CheckBox mCbUseAsShippingAddress;

    private String selectedCardNo;
    private String defaultCardNo;

    @BindView(R.id.tv_checkout_discount) TextView mSecureCheckOutTextDiscount;
    @BindView(R.id.tv_checkout_total) TextView mSecureCheckOutTextOrderTotalPrice;
    @BindView(R.id.edt_giftcard_code) EditText mEditGiftCardCode;
    @BindView(R.id.edt_giftcard_pin) EditText mEditGiftCardPin;
    @BindView(R.id.tv_you_saved_discount) TextView mSecureCheckOutTextYourSaving;
    @BindView(R.id.tv_checkout_discount_price) TextView mSecureCheckOutTextDiscountPrice;
    @BindView(R.id.tv_checkout_gift_card) TextView mSecureCheckOutTextGiftCard;
    @BindView(R.id.tv_your_amount_applied_gift) TextView mTextAppliedGiftcard;
    @BindView(R.id.tv_checkout_gift_card_price) TextView mSecureCheckOutTextGiftCardPrice;

    @BindView(R.id.edt_promocode_no) EditText mEditPromoCodeNo;
    @BindView(R.id.edt_promocode_pin) EditText mEditPromoCodePin;
    @BindView(R.id.rl_promocode_details) RelativeLayout mPromocodeApplied;
    @BindView(R.id.ll_passport_promocode_txt) LinearLayout mPassportLl;
    @BindView(R.id.rl_checkbox) RelativeLayout mCheckboxLayout;
    @BindView(R.id.tv_promocode_highlight) TextView mTxtPromoCodeNoError;
    @BindView(R.id.tv_promocode_highlight1) TextView mTxtPromoCodePinError;


    @BindView(R.id.radioGroup_checkout) RadioGroup mRadioGroup;

    @BindView(R.id.radioGroup_checkout_visa) RadioGroup mRadioGroupVisa;
    @BindView(R.id.et_Deceased_Name) EditText mEditTextDeceasedName;
    @BindView(R.id.et_Funeral_home_name) EditText mEditTextFuneralHome;
    @BindView(R.id.searchLoc) RecyclerView mBillingRecyclerViewSearchLoc;
    @BindView(R.id.tvCountry) EditText mEditTextBillingCountry;

    @BindView(R.id.tv_not_have_gift_card) TextView mTextAppliedPromocode;
    @BindView(R.id.tv_not_have_gift_card2) TextView mPromocodeHeader;

    @BindView(R.id.add_billing_address_shippingAddressSpinnerAddressNumner) CustomeSpinner mBillingProductdetailSpinnerlocationType;

    @BindView(R.id.ll_add_billing_address_city_state) LinearLayout mAddBillingAddressCityStateLayout;

    @BindView(R.id.radio_paypal) RadioButton mRadioPaypal;
    @BindView(R.id.spAddAddress_spinnerCountry) CustomeSpinner mBillingAddressSpinnerCountry;

    private BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> cartAdapter;
    private AddressAutoCompleteHelper addressFieldHolder;

    private GiftCard giftCard;

    final void populateBillingForm(){

        // The "use as shipping address" box is hidden when the cart holds exactly one product of
        // type "MEM", or when the stored login flag is "1". It is shown otherwise. Both the
        // product type and the preference string must be non-null here.
        if((cartProducts.size()==1 && cartProducts.get(0).getProdType()
                .equalsIgnoreCase("MEM")) || AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1"))
            mCbUseAsShippingAddress.setVisibility(View.GONE);
        else
            mCbUseAsShippingAddress.setVisibility(View.VISIBLE);

        // The location spinner is reset before the null check, so it returns to the first entry
        // even when there is no billing product to load.
        mBillingProductdetailSpinnerlocationType.setSelection(0);

        if (billingProduct == null)
            return;

        mAddBillingAddressEdtName.setError(null);
        mAddBillingAddressEdtLName.setError(null);
        mAddBillingAddressEdtAddress1.setError(null);
        mAddBillingAddressEdtAddress2.setError(null);
        mAddBillingAddressEdtZipCode.setError(null);
        mAddBillingAddressEdtPhoneno.setError(null);
        mAddBillingAddressTxtState.setError(null);
        mAddBillingAddressEdtCity.setError(null);
        mAddBillingFuneralhomename.setError(null);
        mEdtBillingNewCity.setError(null);
        mAddBillingAddressEdtName.setText(billingProduct.getFirstName());
        mAddBillingAddressEdtLName.setText(billingProduct.getLastName());
        mAddBillingAddressEdtAddress1.setText(billingProduct.getAddressOne());
        mAddBillingAddressEdtAddress2.setText(billingProduct.getAddressTwo());
        // A zip of "00000" is treated as no zip, and the field keeps whatever text it already had.
        // getZipCode() must be non-null.
        if(!billingProduct.getZipCode().equals("00000"))
            mAddBillingAddressEdtZipCode.setText(billingProduct.getZipCode());
        mAddBillingAddressEdtPhoneno.setText(billingProduct.getPhoneNumber());
        mAddBillingAddressTxtState.setText(billingProduct.getState());
        this.city = billingProduct.getCity();
        if ( ( billingProduct.getCountryName() != null && !billingProduct.getCountryName().isEmpty())
        ) {
            mEditTextBillingCountry.setText(billingProduct.getCountryName());
        } else {
            mBillingAddressSpinnerCountry.setSelection(0);
            // With no country name on the product, the form falls back to the first country, so
            // countryModels must hold at least one entry.
            mEditTextBillingCountry.setText(countryModels.get(0).getCountry_name());
        }
        // Domestic addresses with a known city use the city field, others the free-text city field
        if(billingProduct.getIsCityNotShown()==0 &&
                isDomesticCountry(billingProduct.getCountryCode3())) {
            mAddBillingAddressEdtCity.setText(billingProduct.getCity());
            mEdtBillingNewCity.setText(billingProduct.getCity());
            mEdtBillingNewCity.setVisibility(View.GONE);
        }
        else {
            mEdtBillingNewCity.setVisibility(View.VISIBLE);
            mEdtBillingNewCity.setText(billingProduct.getCity());
            if (isDomesticCountry(billingProduct.getCountryCode3())) {
                mAddBillingAddressEdtCity.setText(getString(R.string.city_not_shown));
            }else{
                mAddBillingAddressCityStateLayout.setVisibility(View.GONE);
            }
        }
        // These settings run after the city branch above, so they decide the final visibility of
        // the zip, state, city/state row and free-text city views. The non-domestic branch below
        // hides or shows them again.
        mAddBillingAddressEdtZipCode.setVisibility(View.VISIBLE);
        mAddBillingAddressTxtState.setVisibility(View.VISIBLE);
        mAddBillingLnrZipState.setVisibility(View.VISIBLE);
        mAddBillingAddressCityStateLayout.setVisibility(View.VISIBLE);
        mEdtBillingNewCity.setVisibility(View.GONE);
        if(!isDomesticCountry(billingProduct.getCountryCode3())){
            mAddBillingAddressEdtZipCode.setVisibility(View.GONE);
            mAddBillingAddressTxtState.setVisibility(View.GONE);
            mAddBillingLnrZipState.setVisibility(View.GONE);
            mAddBillingAddressCityStateLayout.setVisibility(View.GONE);
            // A non-domestic address drops any zip-based city suggestions. Its city is then
            // entered through the places autocomplete, scoped to the product's three-letter
            // country code.
            cityList.clear();
            mAddBillingAddressEdtCity.getText().clear();
            mEdtBillingNewCity.setVisibility(View.VISIBLE);
            addressFieldHolder.setAdapter(new
                    PlacesAutocompleteAdapter(this, mBillingRecyclerViewSearchLoc,
                                    R.layout.list_item_loc,
                                    billingProduct.getCountryCode3()));
            addressFieldHolder.setUpAutoComplete(mBillingRecyclerViewSearchLoc);
        }else if(!mAddBillingAddressEdtZipCode.getText().toString().isEmpty()){
            // The city/state lookup by zip runs only for domestic addresses that already have a
            // zip in the field.
            fetchCityStateByZip(mAddBillingAddressEdtZipCode.getText().toString());
        }
        countryCode = billingProduct.getCountryCode();
        String emailId = AppPreference.getInstance().getStringPref("key_user_email");
        // Email is prefilled only for signed-in, non-guest users with a non-empty stored email.
        if (!AppPreference.getInstance().isGuestUser()&&(emailId!=null && !emailId.isEmpty())) {
            mAddBillingAddress_edtEmail.setText(emailId);
        }
        locationId = billingProduct.getLocationId();
        mAddBillingFuneralhomename.setText(billingProduct.getBusinessName());
        // indexOfLocation returns 0 for an unknown location id, so an unmatched id selects the
        // first location type.
        mBillingProductdetailSpinnerlocationType.setSelection(indexOfLocation(billingProduct.getLocationId()));
        updateBillingFuneralHome();
        if(mAddBillingAddressEdtAddress1.getText().length()==0){
            setAddressModuleVisible(false);
        }else{
            setAddressModuleVisible(true);
        }
    }

    private void showDiscount() {
        mSecureCheckOutTextDiscountPrice.setVisibility(View.VISIBLE);
        mSecureCheckOutTextDiscount.setVisibility(View.VISIBLE);
        mSecureCheckOutTextDiscountPrice.setText("-$" + dataManager.getCurrencyFormat().format(KeyboardUtils.toDouble(cartTotalText)));
        mSecureCheckOutTextYourSaving.setVisibility(View.VISIBLE);
        mSecureCheckOutTextYourSaving.setText("You saved $" + dataManager.getCurrencyFormat().format(KeyboardUtils.toDouble(cartTotalText))
                + " on your order.");
    }

    private String getLocationIdAt(int position) {
        // An empty list yields "". Otherwise position must be within range.
        if(billingAddresses.isEmpty())
            return "";
        return billingAddresses.get(position);
    }

    private void loadDefaultCardNumber() {
        defaultCardNo = AppPreference.getInstance().getStringPref("key_default_card_no");
        // Without a stored default card, the previously selected card number is kept.
        if(!TextUtils.isEmpty(defaultCardNo))
            selectedCardNo = defaultCardNo;
    }

    private String getStateNameAt(int position) {
        // Any failure, including an out-of-range position, yields "".
        try {
            return locationLabels.get(position);
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    final void clearPaymentSession(){

        AppPreference.getInstance().setPassportType("");
        AppPreference.getInstance().setPassportProductSku("");
        AppPreference.getInstance().setPassportProductName("");
        AppPreference.getInstance().setPassportDuration("");
        // Passport preferences are always cleared, but checkout state is reset only when the cart
        // has products.
        if(cartProducts.size()==0)
            return;
        resetCheckoutState();
    }

    final void saveCheckoutProduct(ProductCheckoutModel checkoutModel) {
        new ProductCheckoutDao(DatabaseHelper.getInstance()).save(checkoutModel);
        // The product list is rebuilt from storage after saving, then handed to the adapter so the
        // list shows the rebuilt items.
        buildCheckoutProductList();
        cartAdapter.setItems(cartProducts);
    }

    private void saveShippingToCart() {
        try {
            // Every field is written to the product at selectedProductIndex, which must be a valid
            // position in cartProducts.
            cartProducts.get(selectedProductIndex).setFirstName(mEditTextName.getText().toString());
            cartProducts.get(selectedProductIndex).setLastName(mEditTextLastName.getText().toString());
            cartProducts.get(selectedProductIndex).setAddressOne(mAddShippingAddressEdtAddress1.getText().toString());
            cartProducts.get(selectedProductIndex).setAddressTwo(mEditTextAddress2.getText().toString());
            cartProducts.get(selectedProductIndex).setCity(mEditTextCity.getText().toString());
            if (isDomesticCountry(countryCode)) {
                cartProducts.get(selectedProductIndex).setState(mEditTextState.getText().toString().trim());
            } else {
                // Non-domestic addresses always store the state as "OS".
                cartProducts.get(selectedProductIndex).setState("OS");
            }
            cartProducts.get(selectedProductIndex).setCountryCode(countryCode);
            if (isDomesticCountry(countryCode)) {
                cartProducts.get(selectedProductIndex).setDeliverZipCode(zipCode);
                cartProducts.get(selectedProductIndex).setZipCode(zipCode);
            } else {
                // Non-domestic addresses take the free-text city, but the city is decided finally
                // by the city-not-shown check below.
                cartProducts.get(selectedProductIndex).setCity(mEdtNewCity.getText().toString());
                cartProducts.get(selectedProductIndex).setDeliverZipCode(zipCode);
                cartProducts.get(selectedProductIndex).setZipCode(zipCode);
            }

            cartProducts.get(selectedProductIndex).setPhoneNumber(mEditTextPhone.getText().toString());
            cartProducts.get(selectedProductIndex).setCardMessage(mAddGiftMsgEdtMessage.getText().toString());
            if (mCustomeSpinnerLocation != null && mCustomeSpinnerLocation.getSelectedItemPosition() >= 0) {
                if (billingAddresses != null && !billingAddresses.isEmpty()) {
                    // The location id comes from billingAddresses at the spinner position. This is
                    // skipped when the list is null or empty.
                    cartProducts.get(selectedProductIndex).setLocationId(billingAddresses.get(mCustomeSpinnerLocation.getSelectedItemPosition()));
                }
            }
            cartProducts.get(selectedProductIndex).setBusinessName(mEditTextFuneralHome.getText().toString());
            cartProducts.get(selectedProductIndex).setDeceasedName(mEditTextDeceasedName.getText().toString());

            // A domestic city other than the "city not shown" text is stored with the flag set to
            // 0. Otherwise the flag is set to 1 and the free-text city is stored.
            if (!mEditTextCity.getText().toString().equalsIgnoreCase(getString(R.string.city_not_shown))  && isDomesticCountry(countryCode)) {
                cartProducts.get(selectedProductIndex).setIsCityNotShown(0);
                cartProducts.get(selectedProductIndex).setCity(mEditTextCity.getText().toString());
            } else {
                cartProducts.get(selectedProductIndex).setIsCityNotShown(1);
                cartProducts.get(selectedProductIndex).setCity(mEdtNewCity.getText().toString());
            }

            // The billing flag is only ever set to 1 here and is never cleared back to 0.
            if (mCbUseAsBillingAddress.isChecked())
                cartProducts.get(selectedProductIndex).setIsBillingAddress(1);
        }catch (ArrayIndexOutOfBoundsException e){
            AppLog.logException(e);
        }
    }

    private int indexOfLocation(String locId){
        int index = 0;
        // Matching is case-insensitive and stops at the first match.
        for (int i=0;i<billingAddresses.size();i++){
            if (billingAddresses.get(i).equalsIgnoreCase(locId)){
                index =i;
                break;
            }
        }
        return  index;
    }

    private void resetDiscounts() {

        // Reset product and add-on discounts
        for (int i = 0;i<cartProducts.size();i++){
            // Discounts are stored as strings and reset to "0" on every product and on each of its
            // add-ons.
            ProductCheckoutModel product = cartProducts.get(i);
            double dis = KeyboardUtils.toDouble(product.getDiscountAmount());
            product.setDiscountAmount("0");
            for (int j=0;j<product.getAddOnsModels().size();j++){
                double addOnDiscountAmount = KeyboardUtils.toDouble(product.getAddOnsModels().get(j).getDiscountAmount());
                product.getAddOnsModels().get(j).setDiscountAmount("0");
            }
        }
        cartTotalText = "0";


        // This check must run before resetDiscountDisplay. That call goes through
        // resetPromoFields, which empties cachedPromoCode, so a "TMT" code would no longer be seen
        // afterwards. cachedPromoCode must be non-null here.
        if (cachedPromoCode.equalsIgnoreCase("TMT")){
            applyGiftAndCreditBalances(true);
        }
        resetDiscountDisplay();
        updatePromoCodeUi();
        // Totals are refreshed with false here, while recalculateDiscounts passes true.
        updateTotals(false);
    }


    private void startPaymentSetup() {
        AppServices.forContext(this).getServiceActions().requestToken(this, this);
    }

    final void resetDiscountDisplay() {
        mSecureCheckOutTextDiscountPrice.setVisibility(View.GONE);
        mSecureCheckOutTextDiscount.setVisibility(View.GONE);
        mSecureCheckOutTextYourSaving.setVisibility(View.GONE);
        // Clearing the stored discount, promo code, member number and description keeps later
        // screens from reading a promo that is no longer applied.
        AppPreference.getInstance().setCheckoutDiscount("");
        AppPreference.getInstance().setCheckoutPromoCode("");
        AppPreference.getInstance().setCheckoutMemberNumber("");
        AppPreference.getInstance().setCheckoutPromoDesc("");
        // This is set as "0.00", while resetDiscounts first sets it to "0"; the value written here
        // is the one left afterwards.
        cartTotalText="0.00";
        resetPromoFields();
        continueCheckoutFlow();
        selectDefaultCard();
    }

    private void showPassportFields(boolean showHide) {
        if(showHide){
            mPassportLl.setVisibility(View.VISIBLE);
            mCheckboxLayout.setVisibility(View.GONE);
        }else{
            mPassportLl.setVisibility(View.GONE);
            mCheckboxLayout.setVisibility(View.VISIBLE);
        }
    }

    private String computeOrderTotal() {
        // The giftCardBalance field is used as the amount before the card is taken off. Example:
        // "50.00" with a redeemed balance of "20.00" gives 30.00, formatted by formatAmount. With
        // no card applied, the amount is returned unchanged.
        double totalOrderPrice = KeyboardUtils.toDouble(giftCardBalance);

        GiftCard giftCard = this.giftCard;
        if(giftCard != null) {
            double giftCardPrice = KeyboardUtils.toDouble(giftCard.getRedemBalance());
            totalOrderPrice -= giftCardPrice;
        }
        return StringUtils2.formatAmount(totalOrderPrice);
    }

    private void resetPromoFields() {
        mTextAppliedPromocode.setText("");
        mPromocodeApplied.setVisibility(View.GONE);
        mLinearPromocodeLayout.setVisibility(View.VISIBLE);
        mPromocodeHeader.setText(getString(R.string.have_promo_code, "-"));
        mEditPromoCodeNo.setText("");
        mEditPromoCodePin.setText("");
        mEditPromoCodeNo.setError(null);
        mEditPromoCodePin.setError(null);
        cachedPromoCode = "";
        passportMembershipType = "";
        mTxtPromoCodeNoError.setText("");
        mTxtPromoCodePinError.setText("");
    }

    private void applyPaypalNonce(PayPalAccountNonce payPalAccountNonce) {
        PostalAddress address = payPalAccountNonce.g();

        PaypalBillToAddressResponse pb = new PaypalBillToAddressResponse();
        pb.setAddressLine1(address.i());
        pb.setAddressLine2(address.d());
        pb.setCity(address.e());
        pb.setState(address.h());
        pb.setCountryCode(address.c());
        pb.setZipCode(address.f());
        pb.setEmail(payPalAccountNonce.i());
        pb.setFirstName(payPalAccountNonce.j());
        pb.setLastName(payPalAccountNonce.k());
        pb.setTelephoneNumber(payPalAccountNonce.l());

        // The payment type is set to "PP", and the bill-to record built from the PayPal nonce is
        // stored in the checkout details.
        AppPreference.getInstance().setPaymentType("PP");
        VisaCheckoutDetails visaCheckoutDetials = new VisaCheckoutDetails();
        visaCheckoutDetials.setPaypalBillToAddress(pb);
        AppPreference.getInstance().setVisaCheckoutDetails(visaCheckoutDetials);
        AppPreference.getInstance().getVisaCheckoutDetails().setPaypalBillToAddress(pb);
    }

    private void applyGiftCard(boolean isCheckGiftCard) {
        giftCard = AppPreference.getInstance().getCheckoutGiftCard();
        double giftCardBalance = KeyboardUtils.toDouble(giftCard.getCurrentBalance());
        double giftCardPrice = KeyboardUtils.toDouble(this.giftCardBalance);

        mSecureCheckOutTextGiftCard.setVisibility(View.VISIBLE);
        mSecureCheckOutTextGiftCardPrice.setVisibility(View.VISIBLE);
        mEditGiftCardCode.setText("");
        mEditGiftCardPin.setText("");
        mGiftcardApplied.setVisibility(View.VISIBLE);
        mLinearGiftVoucherLayout.setVisibility(View.GONE);
        mTextAppliedGiftcard.setText("$"+dataManager.getCurrencyFormat().format(giftCardBalance)+" applied");

        final AppPreference prefs = AppPreference.getInstance();

        // The amount redeemed is the smaller of the card balance and the amount due. Example: a
        // card of 25 against 40 due redeems 25 and leaves payment methods selectable for the
        // remaining 15. A card of 60 against 40 due redeems 40.
        if (giftCardPrice > giftCardBalance) {
            mSecureCheckOutTextGiftCardPrice.setText("-$" + dataManager.getCurrencyFormat().format(giftCardBalance));
            giftCard.setRedemBalance(dataManager.getCurrencyFormat().format(giftCardBalance));
            mRadioGroup.setClickable(true);
            mRadioGroupVisa.setClickable(true);
            StringUtils2.isBlank(prefs.getStringPref("key_default_card_display_no"));

        } else {
            // When the card covers the whole amount, including an exact match, payment methods are
            // locked and the billing payment info is hidden.
            mSecureCheckOutTextGiftCardPrice.setText("-$" + dataManager.getCurrencyFormat().format(giftCardPrice));
            giftCard.setRedemBalance(dataManager.getCurrencyFormat().format(giftCardPrice));
            mRadioGroup.setClickable(false);
            mRadioGroupVisa.setClickable(false);

            // Payment methods stay selectable when the card balance exceeds the amount due and the
            // stored payment type is PayPal, MasterPass or Visa.
            if (giftCardPrice < giftCardBalance && ( prefs.getPaymentType().equalsIgnoreCase(dataManager.getPaymentTypes().getPaypalPaymentType())
            || prefs.getPaymentType().equalsIgnoreCase(dataManager.getPaymentTypes().getMasterPassPaymentType())
            || prefs.getPaymentType().equalsIgnoreCase(dataManager.getPaymentTypes().getVisaPaymentType())
            )){
                mRadioGroup.setClickable(true);
                mRadioGroupVisa.setClickable(true);
            }

            findViewById(R.id.layout_billing_payment_info).setVisibility(View.GONE);
            mLinearBillingLayout.setVisibility(View.VISIBLE);
        }
        // The redeemed amount must be set on giftCard before computeOrderTotal, which reads
        // this.giftCard.
        AppPreference.getInstance().setCheckoutGiftCard(giftCard);

        mSecureCheckOutTextOrderTotalPrice.setText("$" + computeOrderTotal());
        // Proceed or not with Other checkout Flows
        if (isCheckGiftCard && giftCardBalance >= giftCardPrice) {
            continueCheckoutFlow();
        }

        selectDefaultCard();
    }

    /**
     * Returns the current Displayed/valid order total amount
     */
    private String getOrderTotalText() {
        String totalValue;
        // The displayed total has its "$" removed. A blank display falls back to the
        // giftCardBalance field.
        if(!StringUtils2.isBlank(mSecureCheckOutTextOrderTotalPrice.getText().toString())) {
            totalValue = mSecureCheckOutTextOrderTotalPrice.getText().toString().replace("$", "");
            if (giftCardBalance.equalsIgnoreCase(totalValue)) {
                totalValue = giftCardBalance;
            }
        } else{
            totalValue = giftCardBalance;
        }

        return totalValue;
    }

    private void refreshPaymentState(boolean resetMembership) {
        if (resetMembership)
            addMembershipToCart();
        loadDefaultCardNumber();
        // Passport fields are shown when the user is a passport user or when the feature flag is
        // on.
        boolean isPassportUser = AppPreference.getInstance().isPassportUser() || dataManager.getFeatures().isEnabled();
        showPassportFields(isPassportUser);
    }

    private void recalculateDiscounts() {
        double total = 0.0d;

        for (int i = 0; i < cartProducts.size(); i++) {
            ProductCheckoutModel product = cartProducts.get(i);
            total = total + KeyboardUtils.toDouble(product.getDiscountAmount());
            for (int j = 0; j < product.getAddOnsModels().size(); j++) {
                //add On Discount amount
                total = total + KeyboardUtils.toDouble(product.getAddOnsModels().get(j).getDiscountAmount());
            }
        }

        // Example: a product discount of "5" plus an add-on discount of "2.5" gives 7.5, stored as
        // "7.5" and shown by showDiscount as "-$" followed by the formatted 7.5.
        cartTotalText = String.valueOf(total);

        // The discount block is shown when any discount exists, or when the total is zero but a
        // passport membership type is set. Otherwise the discount display and all stored promo
        // data are cleared. passportMembershipType must be non-null; resetPromoFields sets it to
        // "".
        if(total > 0 || (total == 0 && !passportMembershipType.equals(""))) {
            showDiscount();
        } else {
            resetDiscountDisplay();
        }
        updatePromoCodeUi();
        updateTotals(true);
    }

    // PayPal status
    private void updatePaypalVisibility() {
        // PayPal is offered only when the stored status is "1" and the feature flag is off. The
        // passport fields are forced on whenever that flag is on, so PayPal is never offered at
        // the same time.
        if((AppPreference.getInstance().getPaypalStatus().equalsIgnoreCase("1")) &&
                (!dataManager.getFeatures().isEnabled())) {
            mRadioPaypal.setVisibility(View.VISIBLE);
        }else{
            mRadioPaypal.setVisibility(View.GONE);
        }
    }
}
