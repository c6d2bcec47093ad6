package com.brabebex.androidapp2.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import butterknife.BindView;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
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
import com.brabebex.androidapp2.checkout.PromoLoader;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Two-step checkout screen, with shipping first and payment second. It implements the callback
 * interfaces of the checkout, billing, cart and payment services, so their results come back to
 * this activity.
 */
public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2, GiftCardRedeemer.GiftCardListener, CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback, DetailsCallback, MessageCallback, StringMessageCallback, RetryCallback, ManualCheckoutSession, ListsCallback, PromoLoader.PromoCallback, SuccessMessageCallback, com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {

    private final int maxItems;
    @BindView
    AutoCompleteTextView mAddBillingAddressEdtAddress1;
    @BindView
    EditText mAddBillingAddressEdtAddress2;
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
    EditText mAddBillingFuneralhomename;
    @BindView
    EditText mAddBillingAddress_edtEmail;
    @BindView
    AutoCompleteTextView mAddShippingAddressEdtAddress1;
    @BindView
    CheckBox mCbUseAsShippingAddress;
    @BindView
    public ImageView mImgPoweredGoogle;
    @BindView
    public ImageView mBillingImgPoweredGoogle;
    @BindView
    TextView mLeftDrawableShipping;
    @BindView
    TextView mLeftDrawablePayment;
    @BindView
    TextView mTextTabShpiping;
    @BindView
    TextView mTextTabPayment;
    @BindView
    NestedScrollView mScrollView;
    @BindView
    TextView mCardExpiryDate;
    @BindView
    TextView mTextCardTitle;
    @BindView
    TextView mTextCardDetail;
    @BindView
    LinearLayout mLayoutCheckoutShipping;
    @BindView
    LinearLayout mLayoutCheckoutPayment;
    @BindView
    TextView mTextAppliedGiftcard;
    @BindView
    LinearLayout mLinPaymentAddCard;
    @BindView
    RelativeLayout mGiftcardApplied;
    @BindView
    TextView mGiftVoucherHeader;
    @BindView
    EditText mEdtBillingNewCity;
    @BindView
    TextView mSecureCheckOutTextGiftCard;
    @BindView
    TextView mSecureCheckOutTextGiftCardPrice;
    @BindView
    TextView mSecureCheckOutTextOrderTotalPrice;
    @BindView
    EditText mEditTextBillingCountry;
    @BindView
    EditText mEditTextCityForInternational;
    @BindView
    LinearLayout mLinearGiftVoucherLayout;
    @BindView
    View mTabShippingSelector;
    @BindView
    View mTabPaymentSelector;
    AppServices dataManager;
    String cachedPromoCode;
    ArrayList<ProductCheckoutModel> cartProducts;
    /**
     * When true, showStep(0) keeps selectedProductIndex instead of resetting it to 0.
     */
    boolean keepShippingIndex;
    int currentIndex;
    int selectedProductIndex;
    ProductCheckoutModel billingProduct;
    public boolean saveAddress;
    private AppContext appSettings;
    private AddressAutoCompleteHelper addressFieldHolder;
    private String firstName;
    private String lastName;
    private String fullName;
    private String billingFullName;
    private String phoneNumber;
    private String addressLine1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    private String countryCode;
    private CreditCard creditCard;
    private String cardNumber;
    private boolean hasPremiumItem;
    private boolean hasBundleItem;
    private String merchandisePrice;
    private String discountAmount;
    private String giftCardBalance;
    private String surchargeTotal;
    private String lastServiceCharge;
    private String taxAmount;
    private String formattedTotal;
    private String cartTotalText;
    private String billingCompany;
    private GiftCard giftCard;
    private String giftMessage;
    private ArrayList<CreditCard> creditCards;
    private String cardExpiryMonth;
    private String cardExpiryYear;
    private String cardNumberDigits;
    private String cardLastFour;
    /**
     * 0 while the shipping step shows and 1 on the payment step; set by showStep.
     */
    private int addressTarget;
    private boolean hasBillingAddress;
    private BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> cartAdapter;
    private ArrayList<String> locationLabels;
    private String discountAmount2;
    private String cachedTotal;

    /**
     * Submits the billing address once the form validates. Guests update the address directly.
     * Signed-in accounts pass a session check first, then update or add an address depending on
     * hasBillingAddress as it stands when the callback runs.
     */
    private void placeOrder3() {
        if (validateCheckoutForm()) {
            UserDetails userDetails = AppPreference.getInstance().getUserDetails();

            // These are copied to final locals so the session callback can read them. They hold
            // the values from before checkSession, while the calls inside the callback read the
            // user details again when they run.
            final String contactMethodId = userDetails.getContactMethodIDPK();
            final String contactLastUpdate = userDetails.getContactMethodLastUpdateDate();
            final String contactPartyId = userDetails.getContactMethodPartyID();
            final String contactMethodLastUpdate = userDetails.getContactMethodContactMethodLastUpdateDate();
            final String mainContactId = userDetails.getContactMethodMainIDPK();
            final String mainLastUpdate = userDetails.getContactMethodMainLastUpdateDate();
            final String mainLastUpdateX = userDetails.getxContactMethodMainLastUpdateDate();

            if (AppPreference.getInstance().isGuestUser()) {
                // With no network nothing is sent, and this method returns without any message.
                if (isNetworkAvailable()) {
                    persistSessionFlag();
                    // Guest checkout never saves the billing address.
                    saveAddress = false;
                    AppServices.getInstance(activity).getBillingService().updateBillingAddressSecure(this, firstName, lastName, fullName, addressLine1, address2, city, state, zipCode, phoneNumber, countryCode, saveAddress, creditCard);
                }
            } else if (isNetworkAvailable()) {
                persistSessionFlag();
                // The account update runs only when "key_is_login" equals "1", ignoring case, and
                // only after checkSession calls onBegin.
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    BeginCallback beginCallback = new BeginCallback() {
                        @Override
                        public void onBegin() {
                            if (hasBillingAddress) {
                                // The two calls differ only in the flag before creditCard. It is
                                // false when all seven contact method ids and dates are non-empty,
                                // and true when any one of them is empty.
                                if (!contactMethodId.equals("") && !contactLastUpdate.equals("") && !contactPartyId.equals("") && !contactMethodLastUpdate.equals("") && !mainContactId.equals("") && !mainLastUpdate.equals("") && !mainLastUpdateX.equals("")) {
                                    AppServices.getInstance(activity).getBillingService().updateBillingAddressWithZipSecure(NewSecureCheckoutActivity.this, AppPreference.getInstance().getUserDetails(), firstName, lastName, addressLine1, address2, city, state, zipCode, countryCode, phoneNumber, "", "", "", "", false, saveAddress, false, creditCard);
                                } else {
                                    AppServices.getInstance(activity).getBillingService().updateBillingAddressWithZipSecure(NewSecureCheckoutActivity.this, AppPreference.getInstance().getUserDetails(), firstName, lastName, addressLine1, address2, city, state, zipCode, countryCode, phoneNumber, "", "", "", "", false, saveAddress, true, creditCard);
                                }
                            } else {
                                AppServices.getInstance(activity).getBillingService()
                                        .addBillingAddressSecure(NewSecureCheckoutActivity.this, AppPreference.getInstance().getUserDetails(), firstName, lastName, addressLine1, address2, city, state, zipCode, countryCode, phoneNumber, "", "", "", saveAddress);
                            }
                        }

                        @Override
                        public void onException(Exception e) {
                            CallbackErrors.reportError(this, e);
                        }
                    };

                    checkSession(true, "account", beginCallback);
                } else if (AppPreference.getInstance().isGuestUser()) {
                    AppServices.getInstance(activity).getBillingService().updateBillingAddressSecure(this, firstName, lastName, fullName, addressLine1, address2, city, state, zipCode, phoneNumber, countryCode, saveAddress, creditCard);
                }
            }
        }
    }


    /**
     * Copies the billing form into the fields used by placeOrder3 and saveCheckoutStep.
     * billingFullName takes only the first-name field, while fullName is first and last name
     * joined by a space.
     */
    private void readBillingForm() {
        firstName = mAddBillingAddressEdtName.getText().toString().trim();
        lastName = mAddBillingAddressEdtLName.getText().toString().trim();
        fullName = firstName + " " + lastName;
        billingFullName = mAddBillingAddressEdtName.getText().toString().trim();
        phoneNumber = mAddBillingAddressEdtPhoneno.getText().toString().trim();
        addressLine1 = addressFieldHolder.getAutoCompleteTextView().getText().toString().trim();
        address2 = mAddBillingAddressEdtAddress2.getText().toString().trim();
        countryCode = mEditTextBillingCountry.getText().toString();
        billingCompany = mAddBillingFuneralhomename.getText().toString().trim();
        // The zip code depends on the country: it is formatted, taken as typed, or replaced with
        // "00000" for countries that need neither.
        if (needsZipFormatting(countryCode)) {
            zipCode = StringUtils2.formatZipCode(mAddBillingAddressEdtZipCode.getText().toString().trim());
        } else if (requiresAddressValidation(countryCode)) {
            zipCode = mAddBillingAddressEdtZipCode.getText().toString().trim();
        } else {
            zipCode = "00000";
        }
        if (hasStateField(countryCode)) {
            // The alternate city field wins whenever it is visible, in both branches.
            if (mEdtBillingNewCity.getVisibility() == View.VISIBLE) {
                city = mEdtBillingNewCity.getText().toString().trim();
            } else {
                city = mAddBillingAddressEdtCity.getText().toString().trim();
            }
            state = mAddBillingAddressTxtState.getText().toString().trim();
        } else {
            if (mEdtBillingNewCity.getVisibility() == View.VISIBLE) {
                city = mEdtBillingNewCity.getText().toString().trim();
            } else {
                city = mEditTextCityForInternational.getText().toString().trim();
            }
            // Countries without a state field always send "OS" as the state.
            state = "OS";
        }
    }

    /**
     * Runs only for a passport user or when a passport is in the cart. The membership item is then
     * added back, and the cart is refreshed with the rebuilt list.
     */
    private void removeMembershipProduct() {
        if (AppPreference.getInstance().isIaPassportInCart() || AppPreference.getInstance().isPassportUser()) {

            // drop the first membership item before the cart is rebuilt
            if (cartProducts.size() > 0) {
                for (ProductCheckoutModel s : cartProducts) {
                    if (s.getProdType().equalsIgnoreCase("MEM")) {
                        cartProducts.remove(s);
                        // The break is required. Removing from cartProducts inside a for-each and
                        // then advancing would throw ConcurrentModificationException, so each call
                        // drops only one MEM item.
                        break;
                    }
                }
            }

            addMembershipToCart();
            dataManager.getCartService().refreshCart(this, this, cartProducts, preferences);
        }
    }

    /**
     * One handler serves both steps. While the billing payment section is gone, it saves the
     * address into the stored user details and moves on to payment setup. Otherwise it either
     * submits a new card or places the order with the selected saved card.
     */
    private void saveCheckoutStep() {
        if (findViewById(R.id.layout_billing_payment_info).getVisibility() == View.GONE) {
            if (validateCheckoutForm()) {
                UserDetails userDetails = AppPreference.getInstance().getUserDetails();
                userDetails.setDisplayName(fullName);
                userDetails.setNameGivenNameOne(firstName);
                userDetails.setNameLastName(lastName);
                userDetails.setAddressMainLineOne(addressLine1);
                userDetails.setAddressMainLinetwo(address2);
                userDetails.setAddressMainCity(city);
                userDetails.setAddressMainState(state);
                userDetails.setAddressMainZipCode(zipCode);
                userDetails.setContactMethodMainReferenceNumber(phoneNumber);
                userDetails.setAddressMainCountryCode(countryCode);
                AppPreference.getInstance().setUserDetails(userDetails);
                startPaymentSetup();
            }
        } else {
            if (mLinPaymentAddCard.getVisibility() == View.VISIBLE) {
                submitCreditCardPayment();
            } else {
                CreditCard selectedCard = AppPreference.getInstance().getSelectedCard();
                // With no usable selected card, the current cardNumber is stored as the selected
                // card so that later steps find one.
                if (selectedCard == null || selectedCard.getCardNumber() == null) {
                    CreditCard creditCard = new CreditCard();
                    creditCard.setCardNumber(cardNumber);
                    AppPreference.getInstance().setSelectedCard(creditCard);
                } else {
                    cardNumber = selectedCard.getCardNumber();
                }
                cardExpiryMonth = mCardExpiryDate.getText().toString();
                // The year is cut out before cardExpiryMonth is overwritten with the month, so
                // these two lines must stay in this order. The text must hold a '/': "08/27" gives
                // month "08" and year "27". Without a '/', the month substring throws
                // StringIndexOutOfBoundsException.
                cardExpiryYear = cardExpiryMonth.substring(cardExpiryMonth.indexOf("/") + 1);
                cardExpiryMonth = cardExpiryMonth.substring(0, cardExpiryMonth.indexOf("/"));
                cardNumberDigits = mTextCardTitle.getText().toString();
                cardLastFour = mTextCardDetail.getText().toString();
                // Keeps the last four characters, so "**** 1234" gives "1234". Text shorter than
                // four characters throws.
                cardLastFour = cardLastFour.substring(cardLastFour.length() - 4);
                placeOrder3();
            }
        }
    }

    /**
     * Prefers the first card whose subsIndicator is "1", ignoring case, and otherwise takes the
     * first card. An empty list throws IndexOutOfBoundsException.
     */
    private CreditCard getDefaultCard(ArrayList<CreditCard> creditCards) {
        CreditCard defaultCard = null;
        for (CreditCard creditCard : creditCards) {
            if (creditCard.getSubsIndicator().equalsIgnoreCase("1")) {
                defaultCard = creditCard;
                break;
            }
        }
        if (defaultCard == null) {
            defaultCard = creditCards.get(0);
        }
        return defaultCard;
    }

    private void clearBillingAddressFlags() {
        for (int i = 0; i < cartProducts.size(); i++) {
            cartProducts.get(i).setIsBillingAddress(0);
        }
    }

    /**
     * Step 0 shows shipping; any other value shows payment. addressTarget follows the step: 0 for
     * shipping and 1 for payment.
     */
    final void showStep(int step) {
        if (step == 0) {
            addressTarget = 0;
            mTabShippingSelector.setVisibility(View.VISIBLE);
            mTabPaymentSelector.setVisibility(View.INVISIBLE);
            mTextTabShpiping.setTextColor(getColor(R.color.brown_txt));
            mTextTabPayment.setTextColor(getColor(R.color.gray_medium));
            mLeftDrawableShipping.setBackground(getDrawable(R.drawable.shapre_circle));
            mLeftDrawableShipping.setText("1");
            mLeftDrawablePayment.setBackground(getDrawable(R.drawable.shapre_circle));
            mLayoutCheckoutShipping.setVisibility(View.VISIBLE);
            mLayoutCheckoutPayment.setVisibility(View.GONE);
            // keepShippingIndex lets a return to shipping keep the selected product. The payment
            // step clears it, so it holds for one return only.
            if (!keepShippingIndex) {
                selectedProductIndex = 0;
            }
            mImgPoweredGoogle.setVisibility(View.VISIBLE);
            mBillingImgPoweredGoogle.setVisibility(View.GONE);
            if (mAddShippingAddressEdtAddress1.getText().length() == 0) {
                setAddressModuleVisible(false);
            } else {
                setAddressModuleVisible(true);
            }
            // This runs outside the try, so an empty cart throws here.
            bindCartProduct(cartProducts.get(selectedProductIndex));
            mScrollView.fullScroll(View.FOCUS_UP);
            populateFormFromCheckoutModel();
        } else {
            // Any failure while setting up the payment step is only printed, which can leave the
            // tabs partly switched. The two calls after the if/else still run.
            try {
                mImgPoweredGoogle.setVisibility(View.GONE);
                mBillingImgPoweredGoogle.setVisibility(View.GONE);
                addressTarget = 1;
                mTabShippingSelector.setVisibility(View.INVISIBLE);
                mTabPaymentSelector.setVisibility(View.VISIBLE);
                mTextTabShpiping.setTextColor(getColor(R.color.gray_medium));
                mTextTabPayment.setTextColor(getColor(R.color.brown_txt));
                mLeftDrawableShipping.setBackground(getDrawable(R.drawable.greencheck));
                mLeftDrawableShipping.setText("");
                mLeftDrawablePayment.setBackground(getDrawable(R.drawable.shapre_circle));
                mLayoutCheckoutShipping.setVisibility(View.GONE);
                mLayoutCheckoutPayment.setVisibility(View.VISIBLE);
                keepShippingIndex = false;
                if (cartProducts != null && cartProducts.size() > 0) {
                    cartAdapter.setItems(cartProducts);
                    recalculateCart();
                    billingProduct = AppPreference.getInstance().getCheckoutBillingAddressModel();
                    if (mCbUseAsShippingAddress.isChecked()) {
                        populateBillingForm();
                    }
                }
                String email = AppPreference.getInstance().getStringPref("key_user_email");
                // The email is prefilled only for signed-in users with a stored, non-empty email.
                if (!AppPreference.getInstance().isGuestUser() && email != null && !email.isEmpty()) {
                    mAddBillingAddress_edtEmail.setText(email);
                }
                refreshAccountContact();
                updatePaypalVisibility();
                loadPassportProducts();
                prefillBillingAddress();
                if (mAddBillingAddressEdtAddress1.getText().length() == 0) {
                    setAddressModuleVisible(false);
                } else {
                    setAddressModuleVisible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateBillingCheckboxVisibility();
        updateTabContentDescriptions(step);
    }

    /**
     * Returns the date a week from today in "dd-MMM-yy" form, with the month abbreviation in the
     * default locale. Returns null if building the date fails.
     */
    private String getDeliveryDate2() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
            Calendar cal = Calendar.getInstance();
            // Calendar is lenient by default, so a day past the month end rolls into the next
            // month. For example, day 28 plus 7 in a 31-day month becomes day 4 of the next month.
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 7);

            // a week ahead, moved off the weekend to Monday
            if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
            } else if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 2);
            }
            return sdf.format(cal.getTime());
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return null;
    }

    /**
     * The entry at index is left as it is, not set to 1.
     */
    private void clearOtherBillingFlags(int index) {
        for (int i = 0; i < cartProducts.size(); i++) {
            if (index != i) {
                cartProducts.get(i).setIsBillingAddress(0);
            }
        }
    }

    /**
     * The flag only decides whether cartTotalText is subtracted from total; orderTotal is
     * merchandise plus service charge plus tax either way. Take merchandise 50, service charge 10,
     * tax 4, discountAmount2 0 and cartTotalText 20. Then total is 44 with the flag and 64
     * without, and orderTotal is 64 in both cases.
     */
    private void updateTotals(boolean withServiceCharges) {
        double total = 0;
        double orderTotal = 0;
        if (withServiceCharges) {
            total = KeyboardUtils.parseDouble(merchandisePrice) + KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(taxAmount) + KeyboardUtils.parseDouble(discountAmount2) - KeyboardUtils.parseDouble(cartTotalText);
            orderTotal = KeyboardUtils.parseDouble(merchandisePrice) + KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(taxAmount);
        } else {
            total = KeyboardUtils.parseDouble(merchandisePrice) + KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(taxAmount) + KeyboardUtils.parseDouble(discountAmount2);
            orderTotal = KeyboardUtils.parseDouble(merchandisePrice) + KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(taxAmount);
        }
        formattedTotal = dataManager.getPriceFormatter().format(orderTotal);
        merchandisePrice = "" + dataManager.getPriceFormatter().format(KeyboardUtils.parseDouble(merchandisePrice));
        giftCardBalance = dataManager.getPriceFormatter().format(total);
        updateOrderPriceDisplay(true);
        // The gift card is re-applied only while one is stored in preferences, so it works against
        // the totals just set.
        if (AppPreference.getInstance().getCheckoutGiftCard() != null) {
            applyGiftCard(false);
        }
    }

    /**
     * Keeps an MEM item at the end of the cart. One is added when the cart is empty or the last
     * item is not MEM, and a cart holding only an MEM item has it replaced. A longer cart already
     * ending in MEM is left alone. Matching here is case-sensitive, unlike in
     * removeMembershipProduct.
     */
    private void validateMembership() {
        if (cartProducts.size() == 0 || !cartProducts.get(cartProducts.size() - 1).getProdType().equals("MEM")) {
            addMembershipProduct();
        } else if (cartProducts.size() == 1 && cartProducts.get(cartProducts.size() - 1).getProdType().equals("MEM")) {
            cartProducts.remove(cartProducts.size() - 1);
            addMembershipProduct();
        }
    }

    /**
     * Rebuilds the price fields from cartProducts and shows or hides the shipping and service
     * charge rows.
     */
    final void recalculateCart() {
        Iterator<ProductCheckoutModel> Iterator = cartProducts.iterator();
        buildProductDataArrays(cartProducts);
        double dTotalDiscount = 0;
        double dTotalSurcharge = 0;
        double totalPrice = 0;
        while (Iterator.hasNext()) {
            ProductCheckoutModel productCheckoutModel = Iterator.next();
            totalPrice += StringUtils2.toDouble(productCheckoutModel.getPrice()) + calculateAddOnsTotal(productCheckoutModel);
            // Discount counts only items with a list price, shipAlone "N" and a price below the
            // list price. A list price of "59.99" with a price of 49.99 adds 10 to the discount,
            // up to float rounding.
            if (productCheckoutModel.getSkuListPrice() != null && productCheckoutModel.getShipAlone() != null && productCheckoutModel.getShipAlone().equalsIgnoreCase("N") && productCheckoutModel.getPrice() < Float.valueOf(productCheckoutModel.getSkuListPrice())) {
                dTotalDiscount += Float.valueOf(productCheckoutModel.getSkuListPrice()) - productCheckoutModel.getPrice();
            }
            dTotalSurcharge += StringUtils2.toDouble(productCheckoutModel.getTotSurcharge());
            if (productCheckoutModel.getProdType().equalsIgnoreCase(AppConstants.fptCode)) {
                // These flags are only raised in this loop and never cleared here, so one set by
                // an earlier pass stays set.
                hasPremiumItem = true;
            } else if (productCheckoutModel.getProdType().equalsIgnoreCase(AppConstants.gptCode)) {
                hasBundleItem = true;
            }
        }
        discountAmount = String.valueOf(dTotalDiscount);
        surchargeTotal = "" + dTotalSurcharge;
        // Reads lastServiceCharge and taxAmount before they are reformatted below. Items totalling
        // 40, a service charge of 14.99 and tax of 3.20 give 58.19.
        giftCardBalance = "" + (KeyboardUtils.parseDouble(lastServiceCharge) + totalPrice + KeyboardUtils.parseDouble(taxAmount));
        merchandisePrice = "" + dataManager.getPriceFormatter().format(totalPrice);
        giftCardBalance = "" + dataManager.getPriceFormatter().format(KeyboardUtils.parseDouble(giftCardBalance));
        lastServiceCharge = "" + dataManager.getPriceFormatter().format(KeyboardUtils.parseDouble(lastServiceCharge));
        taxAmount = "" + dataManager.getPriceFormatter().format(KeyboardUtils.parseDouble(taxAmount));
        updateOrderPriceDisplay(true);
        // The shipping charge row follows gptCode items, and the service charge row follows
        // fptCode items.
        if (hasBundleItem) {
            updateShippingCharge(false);
        } else {
            hideShippingCharge();
        }
        if (hasPremiumItem) {
            updateServiceCharge(false);
        } else {
            hideServiceCharge();
        }
        continueCheckoutFlow();
        selectDefaultCard();
    }

    /**
     * Does nothing when no gift card is stored.
     */
    final void removeGiftCard() {
        if (AppPreference.getInstance().getCheckoutGiftCard() != null) {
            // Both the preference and the field are cleared, so updateTotals no longer re-applies
            // the card.
            AppPreference.getInstance().setCheckoutGiftCard(null);
            giftCard = null;

            mSecureCheckOutTextGiftCard.setVisibility(View.GONE);
            mSecureCheckOutTextGiftCardPrice.setVisibility(View.GONE);
            mGiftcardApplied.setVisibility(View.GONE);
            mLinearGiftVoucherLayout.setVisibility(View.VISIBLE);
            mTextAppliedGiftcard.setText("-");
            mGiftVoucherHeader.setText(getString(R.string.gift_card_saving_pass_voucher_heading, '-'));
            recalculateCart();
            mSecureCheckOutTextOrderTotalPrice.setText("$" + computeOrderTotal());
        }
    }
}
