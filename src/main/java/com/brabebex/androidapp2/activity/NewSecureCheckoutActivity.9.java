package com.brabebex.androidapp2.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core.data.DatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import butterknife.BindView;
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
import com.brabebex.androidapp2.utils.AnalyticsPages;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;
import java.util.ArrayList;
import java.util.List;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2, GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback, MessageCallback,
        StringMessageCallback, RetryCallback,
        ManualCheckoutSession, SuccessMessageCallback, PromoCodeHandler.PromoCallback, ListsCallback,
        com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {
    private AppContext appSettings;
    AppServices dataManager;
    private boolean hasBundleItem, hasPremiumItem;
    @BindView
    CheckBox mCbUseAsBillingAddress, mCbUseThisGiftMessage;
    @BindView
    CustomeSpinner mCustomeSpinnerLocation;
    @BindView
    TextView mAddGiftMsg_txtMessageAll;
    @BindView
    EditText mEditTextFuneralHome, mEditTextAddress2, mEditTextState, mEditTextName, mEditTextLastName, mEditTextPhone, mEditTextZipcode, mEdtNewCity, mEditTextCity, mAddGiftMsgEdtMessage, mEdtcountry;
    @BindView
    RecyclerView mRecyclerViewSearchLoc, mBillingRecyclerViewSearchLoc;
    @BindView
    LinearLayout mAddShippingLnrZipState, mAddShippingAddressCityStateLayout, mBillingAddressModule, mShippingAddressModule;
    @BindView
    AutoCompleteTextView mAddShippingAddressEdtAddress1;
    private AddressAutoCompleteHelper addressForm;

    private ArrayList<String> billingAddresses, locationLabels, cityList;

    ArrayList<ProductCheckoutModel> cartProducts;
    int selectedProductIndex;
    private String giftMessage, cartTotalText, lastServiceCharge;
    private String handlingCharge, giftWrapCharge, taxAmount;
    String cachedPromoCode;
    private GiftCard giftCard;
    private String state, phoneNumber, zipCode, city, countryCode;
    private String lastName, addressLine1, firstName;
    private String[] productPrices, productSkus;

    private String[] productBases, addOnBaseCodes, validationErrors, addOnCategoryNames,
            addOnPrices, addOnSkus, productQuantities, productImagePaths, addOnImageNames;

    /**
     * Fills the shipping form from the cart item at selectedProductIndex. Only
     * ArrayIndexOutOfBoundsException is caught and logged.
     */
    private void populateFormFromCheckoutModel() {
        try {
            mEditTextName.setText(cartProducts.get(selectedProductIndex).getFirstName());
            mEditTextLastName.setText(cartProducts.get(selectedProductIndex).getLastName());
            mAddShippingAddressEdtAddress1.setText(cartProducts.get(selectedProductIndex).getAddressOne());
            mEditTextAddress2.setText(cartProducts.get(selectedProductIndex).getAddressTwo());
            // A nonzero city-not-shown flag puts the city in the free-text field and shows a
            // placeholder in the city field.
            if (cartProducts.get(selectedProductIndex).getIsCityNotShown() == 0) {
                mEditTextCity.setText(cartProducts.get(selectedProductIndex).getCity());
                mEdtNewCity.setVisibility(View.GONE);
            } else {
                mEdtNewCity.setVisibility(View.VISIBLE);
                mEdtNewCity.setText(cartProducts.get(selectedProductIndex).getCity());
                mEditTextCity.setText(getString(R.string.city_not_shown));
            }
            mEditTextState.setText(cartProducts.get(selectedProductIndex).getState());
            countryCode = cartProducts.get(selectedProductIndex).getCountryCode3();
            mEdtcountry.setText(cartProducts.get(selectedProductIndex).getCountryName());

            // For a non-domestic country, zip and state are hidden, the suggested city list and
            // city field are cleared, and the city goes into the free-text field. This overrides
            // the choice made just above.
            if (!isDomesticCountry(cartProducts.get(selectedProductIndex).getCountryCode3())) {
                mAddShippingLnrZipState.setVisibility(View.GONE);
                mAddShippingAddressCityStateLayout.setVisibility(View.GONE);
                mEditTextZipcode.setVisibility(View.GONE);
                mEditTextState.setVisibility(View.GONE);
                cityList.clear();
                mEditTextCity.getText().clear();
                mEdtNewCity.setText(cartProducts.get(selectedProductIndex).getCity());
                mEdtNewCity.setVisibility(View.VISIBLE);
            } else {
                mAddShippingLnrZipState.setVisibility(View.VISIBLE);
                mAddShippingAddressCityStateLayout.setVisibility(View.VISIBLE);
                mEditTextZipcode.setVisibility(View.VISIBLE);
                mEditTextState.setVisibility(View.VISIBLE);
            }
            // The delivery zip wins when it is non-empty. Otherwise the plain zip is used.
            if (cartProducts.get(selectedProductIndex).getDeliverZipCode() != null && !cartProducts.get(selectedProductIndex).getDeliverZipCode().isEmpty()) {
                mEditTextZipcode.setText(cartProducts.get(selectedProductIndex).getDeliverZipCode());
            } else {
                mEditTextZipcode.setText(cartProducts.get(selectedProductIndex).getZipCode());
            }
            mEditTextPhone.setText(cartProducts.get(selectedProductIndex).getPhoneNumber());
            mEditTextFuneralHome.setText(cartProducts.get(selectedProductIndex).getBusinessName());
            if (cartProducts.get(selectedProductIndex).getCardMessage() == null || cartProducts.get(selectedProductIndex).getCardMessage().length() == 0) {
                String message = AppPreference.getInstance().getCheckoutGiftMessageForAll();
                if (message.length() > 0) {
                    mAddGiftMsgEdtMessage.setText(message);
                }
            }
            String baseCode = cartProducts.get(selectedProductIndex).getLocationId();
            int indexOf = indexOfLocation(baseCode);
            mCustomeSpinnerLocation.setSelection(indexOf);
            // A non-empty "gift message for all" preference takes priority. It checks the box and
            // shows the shared text read-only in place of the item's own message. When the
            // preference is empty, it is reset to "" and the item's message becomes editable.
            if (AppPreference.getInstance().getCheckoutGiftMessageForAll().length() > 0) {
                mCbUseThisGiftMessage.setChecked(true);
                mAddGiftMsg_txtMessageAll.setText(AppPreference.getInstance().getCheckoutGiftMessageForAll());
                mAddGiftMsg_txtMessageAll.setVisibility(View.VISIBLE);
                mAddGiftMsgEdtMessage.setVisibility(View.GONE);
            } else {
                AppPreference.getInstance().setCheckoutGiftMessageForAll("");
                mAddGiftMsgEdtMessage.setText(cartProducts.get(selectedProductIndex).getCardMessage());
                mAddGiftMsg_txtMessageAll.setVisibility(View.GONE);
                mAddGiftMsgEdtMessage.setVisibility(View.VISIBLE);
                mAddGiftMsg_txtMessageAll.setText("");
            }
            if (cartProducts.get(selectedProductIndex) == null) {
                new ServiceActions().loadLocationTypes(this, "", cartProducts.get(selectedProductIndex), this);
            } else {
                new ServiceActions().loadLocationTypes(this, cartProducts.get(selectedProductIndex).getBrandCode(), cartProducts.get(selectedProductIndex), this);
            }
            if (cartProducts.get(selectedProductIndex) != null) {
                addressForm.setAdapter(new PlacesAutocompleteAdapter(this, mRecyclerViewSearchLoc, R.layout.list_item_loc, cartProducts.get(selectedProductIndex).getCountryCode3()));
                addressForm.setUpAutoComplete(mRecyclerViewSearchLoc);
            }
            if (mAddShippingAddressEdtAddress1.getText().length() == 0) {
                setAddressModuleVisible(false);
            } else {
                setAddressModuleVisible(true);
            }
            // The billing checkbox is checked only when the flag is exactly 1.
            if (cartProducts.get(selectedProductIndex).getIsBillingAddress() == 1) {
                mCbUseAsBillingAddress.setChecked(true);
            } else {
                mCbUseAsBillingAddress.setChecked(false);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            AppLog.logException(e);
        }
    }

    /**
     * Loads the cart from the database and reorders it so primary-brand items come first. Each
     * group keeps its stored order.
     */
    private void buildCheckoutProductList() {
        cartProducts = new ArrayList<>();
        cartProducts = (ArrayList) new ProductCheckoutDao(DatabaseHelper.getWritableDatabase()).getCheckoutBillingAddressModel();
        ArrayList<ProductCheckoutModel> primaryBrandItems = new ArrayList<>();
        ArrayList<ProductCheckoutModel> secondaryBrandItems = new ArrayList<>();
        boolean isMembershipInCart = false;
        for (int i = 0; i < cartProducts.size(); i++) {
            // The brand match ignores case. Every item that isn't the primary brand goes to the
            // second group.
            if (cartProducts.get(i).getBrandCode().equalsIgnoreCase(CheckoutConstant.primaryBrand))
                primaryBrandItems.add(cartProducts.get(i));
            else
                secondaryBrandItems.add(cartProducts.get(i));
            if (cartProducts.get(i).getProdType().equalsIgnoreCase("MEM")) {
                isMembershipInCart = true;
            }
        }
        primaryBrandItems.addAll(secondaryBrandItems);
        cartProducts = primaryBrandItems;
        // A synthetic "MEM" product is appended only when a passport is in the cart, no "MEM" item
        // is already present, and the user isn't a passport user. It has only SKU, name, price,
        // list price and type set, and always sits last.
        if (AppPreference.getInstance().isIaPassportInCart() && !isMembershipInCart && !AppPreference.getInstance().isPassportUser()) {
            ProductCheckoutModel product = new ProductCheckoutModel();
            product.setProductSKU(AppPreference.getInstance().getPassportProductSku());
            product.setProductName(AppPreference.getInstance().getPassportProductName());
            product.setPrice(AppPreference.getInstance().getPassportProductPrice());
            product.setSkuListPrice(String.valueOf(AppPreference.getInstance().getPassportProductPrice()));
            product.setProdType("MEM");
            cartProducts.add(product);
        }
    }

    /**
     * Updates the service charge and tax strings, then sets the shipping and service charge rows
     * from the results. Both totals start at 0.0, so with no matching promo code and a card that
     * isn't expired, each row is shown with true when a bundle (shipping) or premium (service)
     * item is in the cart, and hidden otherwise.
     */
    private void applyGiftAndCreditBalances(boolean isCardExpired) {
        double total = 0.0, service = 0.0;
        // A matching promo code takes 14.99 off, first from lastServiceCharge, then from taxAmount
        if (!StringUtils2.isNullOrEmpty(cachedPromoCode) && cachedPromoCode.equalsIgnoreCase(AppConstants.tmtCode) && !isCardExpired) {
            total = KeyboardUtils.toDouble(taxAmount);
            service = KeyboardUtils.toDouble(lastServiceCharge);
            // Example: service 20.00 leaves 5.01. The result is stored with string concatenation,
            // so it can carry binary rounding digits such as 5.010000000000002.
            if (service >= 14.99) {
                service -= 14.99;
                lastServiceCharge = service + "";
            } else if (service < 14.99 && service > 0.0) {
                double remaining = 14.99 - service;
                lastServiceCharge = 0.0 + "";
                if (total >= remaining) {
                    total -= remaining;
                    taxAmount = total + "";
                } else if (total <= remaining) {
                    taxAmount = 0.0 + "";
                    total = 0.0;
                }
                service = 0.0;
            } else if (total >= 14.99) {
                total -= 14.99;
                taxAmount = total + "";
            } else if (total < 14.99 && total > 0.0) {
                taxAmount = 0.0 + "";
                total = 0.0;
            }
        } else if (isCardExpired) {
            lastServiceCharge = handlingCharge + "";
            taxAmount = giftWrapCharge + "";
            total = KeyboardUtils.toDouble(taxAmount);
            service = KeyboardUtils.toDouble(lastServiceCharge);
        }
        if (total > 0.0) {
            updateShippingCharge(false);
        } else {
            if (hasBundleItem) {
                updateShippingCharge(true);
            } else
                hideShippingCharge();
        }
        if (service > 0.0) {
            updateServiceCharge(false);
        } else {
            if (hasPremiumItem) {
                updateServiceCharge(true);
            } else
                hideServiceCharge();
        }
        // Runs after both charge rows are set. The default card is chosen before the membership
        // product is removed.
        selectDefaultCard();
        removeMembershipProduct();
    }

    /**
     * Returns the discount status for the current payment type. Types are compared
     * case-insensitively in a fixed order and the first match wins. An unmatched type gives "0".
     */
    private String getPaymentCardCode() {
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getAndroidPayType())) {
            return AppPreference.getInstance().getAndroidPayDiscountStatus();
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getVisaCheckoutType())) {
            return AppPreference.getInstance().getVisaCheckoutDiscountStatus();
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getMasterPassType())) {
            return AppPreference.getInstance().getMasterPassDiscountStatus();
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getPaypalType())) {
            return AppPreference.getInstance().getPaypalDiscountStatus();
        } else {
            return "0";
        }
    }

    /**
     * Only phase 1 has an effect: it sets the app id and tracks the Android Pay event. 0 and any
     * other value do nothing.
     */
    private void handleCheckoutStep(int phase) {
        switch (phase) {
            case 0:
                break;
            case 1:
                AppContext.getInstance().setAppId("Triggered");
                trackAnalyticsEvent(AnalyticsPages.androidPayEnabled, true);
                break;
        }
    }

    /**
     * Loads the default card only for an email or guest user whose cart has all card messages or
     * is a single membership. The gift balance must also fall short, and no default-card display
     * number may be stored.
     */
    private void selectDefaultCard() {
        boolean isUserLoggedIn = isEmailOrGuest();
        if ((allCardMessagesPresent() || isSingleMembershipCart()) && isUserLoggedIn && !hasEnoughGiftBalance()
                && AppPreference.getInstance().getStringPref("key_default_card_display_no").length() <= 0) {
            dataManager.getPaymentSettings().loadDefaultCard();
        }
    }

    /**
     * Builds parallel per-product arrays in which index i is product i, then stores them under the
     * tracking keys. Quantity is always "1".
     */
    private void buildProductDataArrays(List<ProductCheckoutModel> products) {
        productBases = new String[products.size()];
        validationErrors = new String[products.size()];
        productPrices = new String[products.size()];
        productSkus = new String[products.size()];
        productQuantities = new String[products.size()];
        productImagePaths = new String[products.size()];
        for (int i = 0; i < products.size(); i++) {
            productBases[i] = products.get(i).getProductBase();
            // validationErrors holds each product name. It is sent under nameJsonKey.
            validationErrors[i] = products.get(i).getProductName();
            productPrices[i] = String.valueOf(products.get(i).getPrice());
            productSkus[i] = products.get(i).getProductSKU();
            productQuantities[i] = "1";
            productImagePaths[i] = products.get(i).getProductImagePath();
            if (products.get(i).getAddOnsModels().size() != 0) {
                ArrayList<AddOnsSKUModel> addOns = collectAddedSkus(products.get(i).getAddOnsModels());
                addOnBaseCodes = new String[addOns.size()];
                addOnCategoryNames = new String[addOns.size()];
                addOnPrices = new String[addOns.size()];
                addOnSkus = new String[addOns.size()];
                addOnImageNames = new String[addOns.size()];
                for (int j = 0; j < addOns.size(); j++) {
                    addOnBaseCodes[j] = addOns.get(j).getBaseCode();
                    addOnCategoryNames[j] = addOns.get(j).getCategoryNameForAddOns();
                    addOnPrices[j] = String.valueOf(addOns.get(j).getSkuOfferPrice());
                    addOnSkus[j] = addOns.get(j).getSkuCode();
                    addOnImageNames[j] = addOns.get(j).getSkuImageName();
                }
            }
        }
        // When add-on arrays exist, their values are appended after the product values for the
        // same key. Otherwise only the product values are stored.
        if (addOnBaseCodes != null) {
            putTrackingValues(AppConstants.idJsonKey, concatArrays(productBases, addOnBaseCodes));
        } else {
            putTrackingValues(AppConstants.idJsonKey, productBases);
        }
        if (addOnCategoryNames != null) {
            putTrackingValues(AppConstants.nameJsonKey, concatArrays(validationErrors, addOnCategoryNames));
        } else {
            putTrackingValues(AppConstants.nameJsonKey, validationErrors);
        }
        if (addOnPrices != null) {
            putTrackingValues(AppConstants.priceJsonKey, concatArrays(productPrices, addOnPrices));
        } else {
            putTrackingValues(AppConstants.priceJsonKey, productPrices);
        }
        if (addOnSkus != null) {
            putTrackingValues(AppConstants.variantKey, concatArrays(productSkus, addOnSkus));
        } else {
            putTrackingValues(AppConstants.variantKey, productSkus);
        }
        if (addOnImageNames != null) {
            putTrackingValues(AppConstants.productPicKey, concatArrays(productImagePaths, addOnImageNames));
        } else {
            putTrackingValues(AppConstants.productPicKey, productImagePaths);
        }
        putTrackingValues(AppConstants.quantityJsonKey, productQuantities);
    }

    /**
     * Subtracts the gift card's redeem balance from the amount. The result can be negative: 25.00
     * with a 40.00 balance gives "-15.0". Without a gift card, or on any exception, the amount
     * comes back unchanged.
     */
    private String applyRedeemBalance(String amount) {
        try {
            if (giftCard != null) {
                double amountValue = KeyboardUtils.toDouble(amount);
                double redeemBalance = KeyboardUtils.toDouble(giftCard.getRedemBalance());
                double remaining = amountValue - redeemBalance;
                return String.valueOf(remaining);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return amount;
    }

    /**
     * While a suggestion list is visible, its address module and all the module's descendants are
     * hidden from accessibility services. Otherwise the module is marked important.
     */
    private void updateAccessibilityImportance() {

        if (mRecyclerViewSearchLoc.getVisibility() == View.VISIBLE) {
            mShippingAddressModule.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else {
            mShippingAddressModule.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (mBillingRecyclerViewSearchLoc.getVisibility() == View.VISIBLE) {
            mBillingAddressModule.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else {
            mBillingAddressModule.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Checks fields in a fixed order. The first failure focuses that field, sets its error and
     * returns false. firstName, lastName, addressLine1, phoneNumber, zipCode and city must be
     * non-null before the call.
     */
    private boolean validateShippingForm() {

        if (firstName.length() == 0) {
            mEditTextName.requestFocus();
            mEditTextName.setError(getResources().getString(R.string.alert_register_first_name));
            return false;
        } else if (lastName.length() == 0) {
            mEditTextLastName.requestFocus();
            mEditTextLastName.setError(getResources().getString(R.string.alert_register_last_name));
            return false;
        } else if (addressLine1.trim().length() == 0) {
            addressForm.getAutoCompleteTextView().requestFocus();
            addressForm.getAutoCompleteTextView().setError(getResources().getString(R.string.alert_addressline1));
            return false;
        }  else if (phoneNumber.length() == 0) {
            mEditTextPhone.requestFocus();
            mEditTextPhone.setError(getResources().getString(R.string.alert_recipient_phone));
            return false;
        } else if (phoneNumber.length() != 14) {
            mEditTextPhone.requestFocus();
            mEditTextPhone.setError(getResources().getString(R.string.alert_valid_phone));
            return false;
        } else if (!StringUtils2.isValidPhoneNumber(phoneNumber)) {
            mEditTextPhone.requestFocus();
            mEditTextPhone.setError(getResources().getString(R.string.alert_valid_phone));
            return false;
        } else if (mEdtNewCity.getVisibility() == View.VISIBLE && mEdtNewCity.getText().toString().trim().length() == 0) {
            mEdtNewCity.requestFocus();
            mEdtNewCity.setError(getResources().getString(R.string.please_enter_city));
            return false;
        } else if (mEditTextFuneralHome.getVisibility() == View.VISIBLE && mEditTextFuneralHome.getText().toString().trim().length() == 0) {
            mEditTextFuneralHome.requestFocus();
            // The error ends with the selected location label plus " Name", lowercased. For
            // example, a label "Funeral Home" gives "funeral home name".
            mEditTextFuneralHome.setError(getResources().getString(R.string.alert_funeralname) + " " + (getStateNameAt(mCustomeSpinnerLocation.getSelectedItemPosition()) + " Name").toLowerCase());
            return false;
        } else if (mEditTextZipcode.getVisibility() == View.VISIBLE) {
            if (isShippingCountryValid() && zipCode.length() == 0) {
                mEditTextZipcode.requestFocus();
                mEditTextZipcode.setError(getResources().getString(R.string.alert_enter_zipcode));
                return false;
            }
        } else if (mEditTextZipcode.getVisibility() == View.VISIBLE) {
            if (isShippingCountryValid() && zipCode.length() < 5) {
                mEditTextZipcode.requestFocus();
                mEditTextZipcode.setError(getResources().getString(R.string.alert_empty_zipcode));
                return false;
            }
        } else if (city.length() == 0) {
            ToastUtils.showToast(this, R.string.alert_enter_city);
            return false;
        } else if (!isDomesticCountry(countryCode) && city.length() == 0) {
            mEdtNewCity.requestFocus();
            mEdtNewCity.setError(getResources().getString(R.string.alert_enter_city));
            return false;
        } else if (billingAddresses.size() <= 0 && locationLabels.size() <= 0) {
            ToastUtils.showMessage(this, getResources().getString(R.string.alert_please_wait));
            return false;
        }
        return true;
    }

    /**
     * Stores the discount and promo description first. With a cache, the cached promo code and
     * member number are resubmitted; otherwise discounts are recalculated.
     */
    final void loadSessionDetails(boolean isCacheAvailable) {
        cartTotalText = AppPreference.getInstance().getCheckoutDiscount();
        giftMessage = AppPreference.getInstance().getCheckoutPromoDesc();
        if (isCacheAvailable) {
            submitPayment(cachedPromoCode, AppPreference.getInstance().getCheckoutMemberNumber());
        } else {
            recalculateDiscounts();
        }
    }

}
