package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;
import app.core.preferences.DatabaseHelper;
import app.db.dao.PassportProductDao;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import butterknife.BindView;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
import com.brabebex.androidapp2.callback.BooleanListCallback;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.ResultCallback;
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
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.cms.passport.PassportProductModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import f.d_2;
import java.util.ArrayList;
import java.util.List;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2,
        GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener,
        TripleStringCallback, MessageCallback, StringMessageCallback, RetryCallback, ResultCallback, ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback,
        SuccessMessageCallback, com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    private final int maxItems;
    AppServices dataManager;
    @BindView
    EditText mAddBillingAddressEdtName;
    @BindView
    EditText mAddBillingAddressEdtLName;
    @BindView
    EditText mAddBillingAddressEdtPhoneno;
    @BindView
    AutoCompleteTextView mAddBillingAddressEdtAddress1;
    @BindView
    EditText mAddBillingAddressEdtZipCode;
    @BindView
    EditText mAddBillingAddress_edtEmail;
    @BindView
    EditText mEdtBillingNewCity;

    @BindView
    EditText mAddPaymentCardName;
    @BindView
    EditText mAddPaymentCardNumber;
    @BindView
    ImageView mResetCardNo;
    @BindView
    EditText mEditPaymentTxtCvv;
    @BindView
    TextView mCardCvvError;
    @BindView
    EditText mEditCardMonth;
    @BindView
    EditText mEditCardYear;


    @BindView
    EditText mEditTextDeceasedName;
    @BindView
    EditText mEditGiftCardPin;
    @BindView
    EditText mEditGiftCardCode;
    @BindView
    RadioButton mRadioCreditDebitCard;
    @BindView
    EditText mEditTextFuneralHome;
    @BindView
    EditText mAddBillingFuneralhomename;
    @BindView
    EditText mAddBillingAddressEdtAddress2;
    @BindView
    CheckBox mCbPassportMembership;
    @BindView
    CheckBox mCbUseAsShippingAddress;
    @BindView
    RadioButton mRadioPaypal;
    String cachedPromoCode;
    @BindView
    CustomeSpinner mCustomeSpinnerLocation;
    @BindView
    TextView mTextCardTitle;
    @BindView
    TextView mTextCardDetail;
    @BindView
    TextView mCardExpiryDate;
    @BindView
    EditText mCvvText;
    @BindView
    LinearLayout mPassportLl;
    @BindView
    TextView mPassportTv1;
    @BindView
    RelativeLayout mRlFreeShiping;
    @BindView
    RelativeLayout mCheckboxLayout;
    @BindView
    RecyclerView mBillingRecyclerViewSearchLoc;
    @BindView
    CustomeSpinner mBillingProductdetailSpinnerlocationType;
    private String cardPrefix;
    private String taxAmount;
    private String lastServiceCharge;
    private String cartTotalText;
    private String cardNumberDigits;
    private String cardHolderName;
    private String cardNumber;
    private String cardExpiryMonth;
    private String cardExpiryYear;
    private String cardCvv;
    private String cardLastFour;
    private boolean isFocusRequested;
    private String checkoutSessionId;
    private boolean giftCardPinChecked;
    private List<PassportProductModel> passportProducts;
    private String firstName;
    private String lastName;
    private String addressLine1;
    private String address2;
    private String city;
    private String zipCode;
    private String state;
    private String phoneNumber;
    private boolean billingFlagPending;
    private d_2<e.f0> pendingCallback;
    private boolean hasBillingAddress;
    private boolean skipAddressClear;
    private BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> cartAdapter;
    ArrayList<ProductCheckoutModel> cartProducts;
    int selectedProductIndex;
    ArrayList<String> removedCatentryIds;
    ProductCheckoutModel billingProduct;
    private AddressAutoCompleteHelper addressFieldHolder;
    private void placeOrder() {
        // Pending state is reset before the order is sent. The amount has the redeemed balance
        // applied and is converted to cents.
        resetPendingState();
        String amount = applyRedeemBalance(getOrderTotalText());
        dataManager.getOrderService().placeOrder(NewSecureCheckoutActivity.this, this, checkoutSessionId,
                toCents(amount), cardCvv, cardNumberDigits, cardExpiryMonth, cardExpiryYear, cardHolderName);
    }

    final void returnToCart() {
        // The checkout cache is cleared before the cart opens. finish() removes this screen from
        // the back stack.
        clearCheckoutCache();
        startActivity(new Intent(NewSecureCheckoutActivity.this, CartActivity.class));
        finish();
    }

    private void formatCardNumber(Editable editable) {
        mAddPaymentCardNumber.setTextColor(getResources().getColor(R.color.black));
        mResetCardNo.setVisibility(View.VISIBLE);
        // Card-type lookup and regrouping start only at four or more characters. Shorter input
        // just loses the brand icon.
        if (editable.length() > 3) {
            cardNumberDigits = StringUtils2.removeSpaces(editable.toString());
            int drawable = AppServices.getInstance(activity).getCardUtils().getCardIcon(cardNumberDigits);
            // A non-zero icon means the digits matched a known card brand. Only then are the CVV
            // filters set for that brand and focus moved to the month field, once the text reaches
            // 19 characters.
            if (drawable != 0) {
                mAddPaymentCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                if (editable.length() == 19) {
                    mEditPaymentTxtCvv.setFilters(AppServices.getInstance(activity).getCardUtils().getCvvFilters(cardNumberDigits));
                    mEditCardMonth.requestFocus();
                }
            } else {
                // An unrecognised number gets an error only once it is at least 19 characters
                // long. Below that, any earlier error is cleared so partial input isn't flagged.
                if (editable.length() >= 19) {
                    mAddPaymentCardNumber.requestFocus();
                    mAddPaymentCardNumber.setError(getResources().getString(R.string.alert_payment_method_valid_card_number));
                    shakeField(mAddPaymentCardNumber);
                } else {
                    mAddPaymentCardNumber.setTextColor(getResources().getColor(R.color.black));
                    mAddPaymentCardNumber.setError(null);
                }
            }


            // Remove spaces that are not separators between groups of 4

            for (int j = 0; j < editable.length(); j++) {
                // Keeps a space only where it is a group separator, at index 4, 9 or 14 (j + 1
                // divisible by 5), and never as the last character. For example, "12 34" becomes
                // "1234" and a trailing "1234 " becomes "1234". The decrement re-checks the
                // character that shifted into index j.
                if (' ' == editable.charAt(j)) {
                    int end = j + 1;
                    if (end % 5 != 0 || end == editable.length()) {
                        editable.delete(j, end);
                        j--;
                    }

                }
            }

            // Insert a space after every group of 4 digits
            for (int i = 4; i < editable.length(); i += 5) {
                if ("0123456789".indexOf(editable.charAt(i)) >= 0) {
                    editable.insert(i, " ");
                }
            }
        } else {
            mAddPaymentCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Empty input hides the reset icon and allows CVVs of up to 4 digits again, since no brand
        // is known.
        if (editable.length() == 0) {
            mResetCardNo.setVisibility(View.GONE);
            mEditPaymentTxtCvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }

    private void checkProductAvailability(ArrayList<ProductAvailabilityModel> model, LoadingDialog dialog, final boolean isGotoPayment) {
        new ServiceActions().checkProductAvailability(this, dialog, model, new BooleanListCallback() {
            @Override
            public void onResult(boolean isSuccess, ArrayList<String> catEntriesIds) {
                // The removed entries are replaced only on the way to payment and only when the
                // list is non-empty. Otherwise the previous list is kept.
                if (isGotoPayment && catEntriesIds.size() > 0) {
                    removedCatentryIds = catEntriesIds;
                }

                if (isSuccess) {
                    if (isGotoPayment) {
                        continueCheckoutFlow();
                        selectDefaultCard();
                    } else {
                        startPaymentSetup();
                    }
                } else {
                    showAlert(getString(R.string.not_available_please_change));
                }
                // The cart list is refreshed whether availability passed or failed.
                cartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                updateWalletState();
            }
        });
    }

    private void prefillBillingAddress() {
        // A billing address saved during checkout takes priority over the profile address.
        // hasBillingAddress still comes from the profile's first address line in both branches.
        if (AppPreference.getInstance().getCheckoutBillingAddressModel() != null) {
            ProductCheckoutModel model = AppPreference.getInstance().getCheckoutBillingAddressModel();
            if (!TextUtils.isEmpty(AppPreference.getInstance().getUserDetails().getAddressMainLineOne())) {
                hasBillingAddress = true;
            } else {
                hasBillingAddress = false;
            }

            // Set only when the saved checkout address is used. The profile fallback leaves it as
            // it was.
            skipAddressClear = true;
            firstName = model.getFirstName();
            lastName = model.getLastName();
            addressLine1 = model.getAddressOne();
            address2 = model.getAddressTwo();
            city = model.getCity();

            zipCode = model.getDeliverZipCode();
            selectCountry(model.getCountryCode());
            state = model.getState();
            phoneNumber = model.getPhoneNumber();
            populateBillingFields();
            mCbUseAsShippingAddress.setChecked(true);
        } else {
            UserDetails userDetails = AppPreference.getInstance().getUserDetails();
            String address = userDetails.getAddressMainLineOne();
            // The profile address is copied only when its first line is non-empty. Otherwise the
            // fields keep whatever they held.
            if (!TextUtils.isEmpty(address)) {
                hasBillingAddress = true;
                firstName = userDetails.getNameGivenNameOne();
                lastName = userDetails.getNameLastName();
                addressLine1 = address;
                address2 = userDetails.getAddressMainLinetwo();
                city = userDetails.getAddressMainCity();

                zipCode = userDetails.getAddressMainZipCode();
                selectCountry(userDetails.getAddressMainCountryCode());
                state = userDetails.getAddressMainState();
                phoneNumber = userDetails.getContactMethodMainReferenceNumber();
                populateBillingFields();
            }
        }

        // Autocomplete is wired up in every case, with suggestions restricted to "US".
        addressFieldHolder.setAdapter(new PlacesAutocompleteAdapter(this, mBillingRecyclerViewSearchLoc, R.layout.list_item_loc, "US"));
        addressFieldHolder.setUpAutoComplete(mBillingRecyclerViewSearchLoc);
    }

    private void submitPayment(String uid, String email) {
        // Does nothing when offline or when the cart is null or empty. No message is shown for
        // either case.
        if (isNetworkAvailable()) {

            if (cartProducts != null && (cartProducts.size() > 0)) {
                PromoCodeHandler promoCodeHandler = dataManager.getPromoCodeHandler();
                // The stored payment type is the card's type code when digits were entered, "CD"
                // for the card radio without digits, and "PP" when the card radio is not checked.
                if (mRadioCreditDebitCard.isChecked()) {
                    if (cardNumberDigits != null && !TextUtils.isEmpty(cardNumberDigits)) {
                        AppPreference.getInstance().setPaymentType(StringUtils2.getCardTypeCode(cardNumberDigits));

                    } else {
                        AppPreference.getInstance().setPaymentType("CD");
                    }
                } else {
                    AppPreference.getInstance().setPaymentType("PP");
                }
                // The two calls differ only in the sixth argument, which is false when the payment
                // card code is "1".
                if ("1".equals(getPaymentCardCode()))
                    promoCodeHandler.applyPromoCode(uid, email, this, cartProducts, true, false, this, false);
                else
                    promoCodeHandler.applyPromoCode(uid, email, this, cartProducts, true, true, this, false);


            }
        }
    }

    private boolean validateGiftCard() {
        // The flag starts true and is returned as requestFocusOnce leaves it. With no errors it
        // stays true. The code and PIN checks are separate, so both fields can be flagged in one
        // pass.
        isFocusRequested = true;
        giftCardPinChecked = false;
        if (mEditGiftCardCode.getText().toString().trim().isEmpty()) {
            requestFocusOnce(mEditGiftCardCode, null);
            mEditGiftCardCode.setError(getString(R.string.alert_required_fields));
        } else if (mEditGiftCardCode.getText().toString().length() < 19) {

            requestFocusOnce(mEditGiftCardCode, null);
            mEditGiftCardCode.setError(getString(R.string.valid_gift_card_validation_msg));
        }
        if (mEditGiftCardPin.getText().toString().isEmpty()) {
            requestFocusOnce(mEditGiftCardPin, null);
            mEditGiftCardPin.setError(getString(R.string.alert_required_fields));
        }
        return isFocusRequested;
    }

    private void populateBillingFields() {
        mAddBillingAddressEdtName.setText(firstName);
        mAddBillingAddressEdtLName.setText(lastName);
        mAddBillingAddressEdtPhoneno.setText(phoneNumber);
        mAddBillingAddressEdtAddress1.setText(addressLine1);
        addressFieldHolder.getAutoCompleteTextView().setText(addressLine1);
        mAddBillingAddressEdtAddress2.setText(address2);
        mAddBillingAddressEdtZipCode.setText(StringUtils2.formatZipCode(zipCode));
        String enteredEmail = AppPreference.getInstance().getStringPref("key_user_email");
        // The stored email is filled in only for signed-in users and only when it is non-empty.
        if (!AppPreference.getInstance().isGuestUser()) {

            if (enteredEmail != null && !enteredEmail.isEmpty()) {
                mAddBillingAddress_edtEmail.setText(enteredEmail);
            }
        }
        String zipcode = zipCode;
        // "00000" skips the city and state lookup by zip and instead fills the city from the
        // stored value.
        if (!TextUtils.isEmpty(zipcode) && !zipcode.equals("00000")) {
            fetchCityStateByZip(zipcode);
        }
        if (zipcode.equals("00000")) {
            mEdtBillingNewCity.setText(city);
        }
        // The rest of the address block is shown only when the first address line has text.
        if (mAddBillingAddressEdtAddress1.getText().length() == 0) {
            setAddressModuleVisible(false);
        } else {
            setAddressModuleVisible(true);
        }
    }

    private boolean validatePaymentFields() {
        cardHolderName = mAddPaymentCardName.getText().toString();
        cardNumber = mAddPaymentCardNumber.getText().toString().trim().replaceAll("\\s", "");
        cardExpiryMonth = mEditCardMonth.getText().toString();
        cardExpiryYear = mEditCardYear.getText().toString();
        cardCvv = mEditPaymentTxtCvv.getText().toString();
        validatePaymentFields2();
        // The last four and the two-digit prefix come only from numbers of 12 or more digits, the
        // same bound as the length check below. They are set before the checks run, so they can
        // change even when validation fails.
        if (!cardNumber.equalsIgnoreCase("") && cardNumber.length() > 11) {
            cardLastFour = cardNumber.substring(cardNumber.length() - 4);
            cardPrefix = cardNumber.substring(0, 2);
        }


        // Checks run in screen order and stop at the first failure, so only one field is flagged
        // and focused per attempt.
        if (StringUtils2.isEmpty(cardHolderName)) {
            mAddPaymentCardName.requestFocus();
            mAddPaymentCardName.setError(getResources().getString(R.string.alert_payment_method_card_name));
            return false;
        } else if (StringUtils2.isEmpty(cardNumber)) {
            mAddPaymentCardNumber.requestFocus();
            mAddPaymentCardNumber.setError(getResources().getString(R.string.alert_payment_method_card_number));
            return false;
        } else if (cardNumber.length() < 12) {
            mAddPaymentCardNumber.requestFocus();
            mAddPaymentCardNumber.setError(getResources().getString(R.string.alert_payment_method_card_number_digit));
            return false;
        } else if (mEditCardMonth.getText().toString().equals("MM")) {
            mAddPaymentCardNumber.requestFocus();
            mAddPaymentCardNumber.clearFocus();
            mCardCvvError.setVisibility(View.GONE);
            mEditCardMonth.setError(getResources().getString(R.string.alert_payment_method_card_month));
            mEditCardMonth.setBackground(getResources().getDrawable(R.drawable.edt_selector));
            ToastUtils.show(this, getResources().getString(R.string.alert_payment_method_card_month));
            return false;
        } else if (mEditCardYear.getText().toString().equals("YY")) {
            mAddPaymentCardNumber.requestFocus();
            mAddPaymentCardNumber.clearFocus();
            mCardCvvError.setVisibility(View.GONE);
            mEditCardYear.setError(getResources().getString(R.string.alert_payment_method_card_year));
            ToastUtils.show(this, getResources().getString(R.string.alert_payment_method_card_year));
            mEditCardYear.setBackground(getResources().getDrawable(R.drawable.edt_selector));
            return false;
        } else if (StringUtils2.isEmpty(cardCvv)) {
            mEditPaymentTxtCvv.requestFocus();
            mEditPaymentTxtCvv.setError(getString(R.string.enter_cvv));
            mEditPaymentTxtCvv.setBackground(getResources().getDrawable(R.drawable.edt_selector));
            return false;
        } else if (mEditPaymentTxtCvv.getText().toString().length() < 3) {
            mEditPaymentTxtCvv.requestFocus();
            mEditPaymentTxtCvv.setError(getString(R.string.invalid_cvv));
            mEditPaymentTxtCvv.setBackground(getResources().getDrawable(R.drawable.edt_selector));
            return false;
        }
        return true;
    }

    private void savePaymentEmail(String email) {
        AppPreference.getInstance().saveString("key_payment_email", email);
    }

    private void updatePassportSection() {
        if (mRadioPaypal.isChecked()) {
            mCheckboxLayout.setVisibility(View.GONE);
        } else {
            mCheckboxLayout.setVisibility(View.VISIBLE);
        }

        // Passport users, or carts that already hold a passport, always see the passport banner
        // with the opt-in checkbox hidden, whichever payment radio is selected.
        if (AppPreference.getInstance().isPassportUser() || AppPreference.getInstance().isIaPassportInCart()) {
            mPassportLl.setVisibility(View.VISIBLE);
            mCheckboxLayout.setVisibility(View.GONE);
        }
        // The amount shown is the passport price minus the current service charge plus tax. For
        // example, 29.99 - (19.99 + 1.50) = 8.50. It is rounded to two decimals before the sign
        // check, so values like -0.004 format as "-0.00" and show the free-shipping text.
        // passportProducts must hold at least one entry.
        double freeShipping = KeyboardUtils.parseDouble(passportProducts.get(0).getProductPrice()) - (KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(taxAmount));
        String freeShippingString = String.format("%.2f", freeShipping);
        if (KeyboardUtils.parseDouble(freeShippingString) <= 0) {
            mCbPassportMembership.setText(getString(R.string.free_shipping_passport));
        } else {
            mCbPassportMembership.setText(getString(R.string.free_passport_text, freeShippingString));
        }
        String text1 = "Celebrations Passport has been added to your cart";
        SpannableStringBuilder SS = new SpannableStringBuilder(text1);
        SS.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassportTv1.setText(text1);
    }

    private void updateFuneralHomeFields() {
        // Location ids "1" and "6" hide the business and deceased-name fields. Any other location
        // uses its name as the hint, for example "Funeral Home Name*".
        if (getLocationIdAt(mCustomeSpinnerLocation.getSelectedItemPosition()).equalsIgnoreCase("1") || getLocationIdAt(mCustomeSpinnerLocation.getSelectedItemPosition()).equalsIgnoreCase("6")) {
            mEditTextFuneralHome.setVisibility(View.GONE);
            mEditTextDeceasedName.setVisibility(View.GONE);

        } else {
            mEditTextFuneralHome.setVisibility(View.VISIBLE);
            mEditTextFuneralHome.setHint(getStateNameAt(mCustomeSpinnerLocation.getSelectedItemPosition()) + " Name*");
            // The deceased-name field is shown only for the "Funeral Home" location. It is matched
            // by name, case-insensitively.
            if (getStateNameAt(mCustomeSpinnerLocation.getSelectedItemPosition()).equalsIgnoreCase("Funeral Home")) {
                mEditTextDeceasedName.setVisibility(View.VISIBLE);
            } else {
                mEditTextDeceasedName.setVisibility(View.GONE);
            }
            if (cartProducts.get(selectedProductIndex).getBusinessName() != null) {
                mEditTextFuneralHome.setText(cartProducts.get(selectedProductIndex).getBusinessName());
            }
        }
    }

    private boolean allCardMessagesPresent() {
        // An empty cart counts as incomplete. Each item needs a card message unless it is flagged
        // to ignore one.
        int count = cartProducts.size();
        if (count > 0) {
            for (ProductCheckoutModel item : cartProducts) {
                if (TextUtils.isEmpty(item.getCardMessage()) && !item.isIgnoreCardMessage()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void loadPassportProducts() {
        // Reloads the passport products from the local database on every call.
        PassportProductDao dao = new PassportProductDao(DatabaseHelper.getWritableDatabase());
        passportProducts = dao.loadAll();

        mRlFreeShiping.setVisibility(View.GONE);
        mPassportLl.setVisibility(View.GONE);
        if (mRadioPaypal.isChecked()) {
            mCheckboxLayout.setVisibility(View.GONE);
        } else {
            mCheckboxLayout.setVisibility(View.VISIBLE);
        }
        // Adds the membership before showing the banner, so the banner reflects a cart that
        // already contains it.
        if (AppPreference.getInstance().isPassportUser() || AppPreference.getInstance().isIaPassportInCart()) {
            addMembershipToCart();
            mPassportLl.setVisibility(View.VISIBLE);
            mCheckboxLayout.setVisibility(View.GONE);
        }

        // Same pricing rule as in updatePassportSection: price minus service charge plus tax,
        // rounded to two decimals before comparing with zero.
        double freeShipping = KeyboardUtils.parseDouble(passportProducts.get(0).getProductPrice()) - (KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(taxAmount));
        String freeShippingString = String.format("%.2f", freeShipping);
        if (KeyboardUtils.parseDouble(freeShippingString) <= 0) {
            mCbPassportMembership.setText(getString(R.string.free_shipping_passport));
        } else {
            mCbPassportMembership.setText(getString(R.string.free_passport_text, freeShippingString));
        }
        String text1 = "Celebrations Passport has been added to your cart";
        SpannableStringBuilder SS = new SpannableStringBuilder(text1);
        SS.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassportTv1.setText(text1);
    }

    private void updateBillingFuneralHome() {
        // Same location rule as updateFuneralHomeFields, applied to the billing spinner. The
        // business name is prefilled only when billingProduct and its name are non-null.
        if (getLocationIdAt(mBillingProductdetailSpinnerlocationType.getSelectedItemPosition()).equalsIgnoreCase("1") || getLocationIdAt(mBillingProductdetailSpinnerlocationType.getSelectedItemPosition()).equalsIgnoreCase("6")) {
            mAddBillingFuneralhomename.setVisibility(View.GONE);

        } else {
            mAddBillingFuneralhomename.setVisibility(View.VISIBLE);
            mAddBillingFuneralhomename.setHint(getStateNameAt(mBillingProductdetailSpinnerlocationType.getSelectedItemPosition()) + " Name*");
            if (billingProduct != null && billingProduct.getBusinessName() != null) {
                mAddBillingFuneralhomename.setText(billingProduct.getBusinessName());
            }
        }
    }

    private void resetPaymentMethod() {
        // A stored wallet, express or digital payment type is cleared when the wallet session is
        // invalid, so that payment method must be chosen again.
        if ((AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getCardUtils().getWalletPaymentType())
                || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getCardUtils().getExpressPaymentType())
                || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getCardUtils().getDigitalPaymentType()))
                && dataManager.getWalletSession().isInvalid()) {
            AppPreference.getInstance().setPaymentType("");
        }
    }

    private void showSavedCard(Intent data) {
        // Requires a "key_card" extra. Only the card number is copied into the selected card, and
        // the CVV filter follows the card type.
        CreditCard card = data.getExtras().getParcelable("key_card");
        mTextCardTitle.setText(card.getCardType());
        mTextCardDetail.setText(getString(R.string.card_number, card.getLastFour()));
        mCardExpiryDate.setText(card.getCardExpiryDate());
        CreditCard creditCard = new CreditCard();
        creditCard.setCardNumber(card.getCardNumber());
        AppPreference.getInstance().setSelectedCard(creditCard);
        mCvvText.setFilters(AppServices.getInstance(activity).getCardUtils().getCvvFilters(card.getCardType()));
    }
}
