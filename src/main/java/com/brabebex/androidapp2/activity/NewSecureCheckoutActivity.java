package com.brabebex.androidapp2.activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;

import butterknife.BindView;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.recycler.BindingAdapter;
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
import com.brabebex.androidapp2.checkout.DeliveryDateResolver;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHelper;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.helper.CheckoutHelper;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.cms.passport.PassportProductModel;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.CheckoutButton;
import com.pelvinex.checkout.ManualCheckoutSession;

import f.d_2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Checkout screen for the cart. It implements many callback interfaces so that the helpers it
 * creates can report results straight back to this activity.
 */
public class NewSecureCheckoutActivity extends BaseActivity
        implements GiftCardCallback, g.c_2,
        GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback,
        ShippingChargeLoader.CheckoutCallback,
        CreditCardAuthorizer.AuthCallback,
        OrderNumberFetcher.OrderNumberListener,
        TripleStringCallback,
        DetailsCallback,
        MessageCallback,
        StringMessageCallback,
        RetryCallback,
        ManualCheckoutSession,
        ListsCallback,
        PromoCodeHelper.PromoCallback,
        SuccessMessageCallback,
        com.braintreepayments.api.n.l,
        com.braintreepayments.api.n.c_2 {

    /**
     * totalAmount is a double, while the summary amounts below are strings. Any value shared
     * between the two needs parsing or formatting.
     */
    private double totalAmount;
    private boolean hasBundleItem;
    private boolean hasPremiumItem;
    private boolean isAddressSaved;
    /**
     * This field is package-private, not private. Other classes in this package can therefore read
     * it and replace it.
     */
    DeliveryDateResolver paymentHelper;
    private String[] addOnPrices;
    private String[] addOnCategoryNames;
    private CreditCard selectedCreditCard;
    private String[] addOnSkus;
    private String[] addOnImageNames;
    private String[] addOnBaseCodes;
    private String[] productSkus;
    private String[] productBases;
    private String cardType;
    private AppContext appSettings;
    private String[] productImagePaths;
    AppServices dataManager;
    private String[] productPrices;
    private CheckoutHelper checkoutHelper;
    private CustomTabsClient customTabsClient;
    private String[] productQuantities;
    ProductCheckoutModel selectedProduct;
    private CustomTabsSession customTabsSession;
    private String[] validationErrors;
    private CustomTabsServiceConnection customTabsConnection;
    /**
     * isPromoCodeApplied and isGiftCardApplied are separate flags, so a promo code and a gift card
     * can each be marked applied on its own.
     */
    private boolean isPromoCodeApplied;
    private CustomTabsIntent customTabsIntent;
    private boolean isGiftCardApplied;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private TextView cartCountTextView;
    private TextView backTextView;
    private TextView helpTextView;
    private com.braintreepayments.api.a_2 braintreeClient;
    private RelativeLayout walletButtonHolder;
    private boolean isBraintreeReady;
    private g googleApiClient;
    private boolean isPayPalSelected;
    /**
     * productList is package-private and gets no value in the constructor, so it is null until
     * assigned.
     */
    ArrayList<ProductCheckoutModel> productList;
    ImageLoader imageLoader;
    /**
     * checkoutSessionId, paymentMethod and the billing strings get no value in the constructor, so
     * they are null until assigned.
     */
    private String checkoutSessionId;
    private String paymentMethod;
    private String billingCompany;
    private String billingFullName;
    private String billingZipCode;
    private String cachedTotal;
    private GiftCard giftCard;
    private String giftMessage;
    private com.google.android.gms.wallet.fragment.a_2 walletFragment;
    /**
     * city and state get no value in the constructor, unlike countryCode and zipcode, so they
     * start null.
     */
    private String city;
    private String giftCardNumber;
    private String state;
    private String giftCardPin;
    private String billingCountryCode;
    @BindView(R.id.al_total_payment_layout)
    LinearLayout llPaymentFooter;
    @BindView(R.id.autocomplete_cityForInternational)
    EditText mAddBillingAddressCityForInternational;
    @BindView(R.id.billing_address_city_state_layout)
    LinearLayout mAddBillingAddressCityStateLayout;
    @BindView(R.id.billing_address_country_layout)
    LinearLayout mAddBillingAddressCountry;
    @BindView(R.id.billing_autoCompleteTextViewAddress2)
    AutoCompleteTextView mAddBillingAddressEdtAddress1;
    @BindView(R.id.billing_address_edt_address2)
    EditText mAddBillingAddressEdtAddress2;
    @BindView(R.id.address_edt_from_city)
    EditText mAddBillingAddressEdtCity;
    @BindView(R.id.address_edt_lastname_billing)
    EditText mAddBillingAddressEdtLName;
    @BindView(R.id.address_edt_name_billing)
    EditText mAddBillingAddressEdtName;
    @BindView(R.id.address_edt_billing_phoneno_passport)
    EditText mAddBillingAddressEdtPhoneno;
    @BindView(R.id.address_edt_zipcode_billing)
    EditText mAddBillingAddressEdtZipCode;
    @BindView(R.id.address_edt_from_state)
    EditText mAddBillingAddressTxtState;
    @BindView(R.id.address_edt_email_billing)
    EditText mAddBillingAddress_edtEmail;
    @BindView(R.id.billing_funeralhome_deceasedname)
    EditText mAddBillingFuneralhomeDeceasedname;
    @BindView(R.id.billing_funeralhome_name)
    EditText mAddBillingFuneralhomename;
    @BindView(R.id.address_ieState1)
    LinearLayout mAddBillingLnrZipState;
    @BindView(R.id.et_gift_message)
    EditText mAddGiftMsgEdtMessage;
    @BindView(R.id.txt_gift_message)
    TextView mAddGiftMsg_txtMessageAll;
    @BindView(R.id.mAddPaymentCardName)
    EditText mAddPaymentCardName;
    @BindView(R.id.mAddPaymentCardNumber)
    EditText mAddPaymentCardNumber;
    @BindView(R.id.address_cityForInternational1)
    LinearLayout mAddShippingAddressCityStateLayout;
    @BindView(R.id.autoCompleteTextViewAddress2)
    AutoCompleteTextView mAddShippingAddressEdtAddress1;
    @BindView(R.id.address_spinner_country_no_shipping)
    LinearLayout mAddShippingLnrAddressCountry;
    @BindView(R.id.address_cityBilling)
    LinearLayout mAddShippingLnrZipState;
    @BindView(R.id.billing_address_module)
    LinearLayout mBillingAddressModule;
    @BindView(R.id.spinner_city)
    CustomeSpinner mBillingAddressSpinnerCity;
    @BindView(R.id.address_spinner_country_billing)
    CustomeSpinner mBillingAddressSpinnerCountry;
    @BindView(R.id.spinner_state)
    CustomeSpinner mBillingAddressSpinnerState;
    /**
     * These two ImageViews are public, unlike the other bound views, so classes outside this
     * package can reach them.
     */
    @BindView(R.id.imgPoweredGoogleBilling)
    public ImageView mBillingImgPoweredGoogle;
    @BindView(R.id.billing_productDetail_location)
    TextView mBillingProductdetailLocation;
    @BindView(R.id.billing_productDetail_spinnerLocationType)
    CustomeSpinner mBillingProductdetailSpinnerlocationType;
    @BindView(R.id.recyclerView)
    RecyclerView mBillingRecyclerViewSearchLoc;
    @BindView(R.id.billing_scroll_view)
    ScrollView mBillingScrollView;
    @BindView(R.id.passport_tv_taptochange)
    TextView mBillingTvTaptochange;
    @BindView(R.id.mButtonHolder)
    RelativeLayout mButtonHolder;
    @BindView(R.id.card_cvv_error)
    TextView mCardCvvError;
    @BindView(R.id.passport_year)
    TextView mCardExpiryDate;
    @BindView(R.id.card_expiry_title)
    TextView mCardExpiryTitle;
    @BindView(R.id.cb_passport_membership)
    CheckBox mCbPassportMembership;
    @BindView(R.id.cb_promotion_special_offer)
    CheckBox mCbPromotionSpecialOffer;
    @BindView(R.id.cb_sms_offer)
    CheckBox mCbSmsOffer;
    @BindView(R.id.cb_use_as_billing_address)
    CheckBox mCbUseAsBillingAddress;
    @BindView(R.id.cb_use_as_shipping_address)
    CheckBox mCbUseAsShippingAddress;
    @BindView(R.id.cb_use_this_gift_message)
    CheckBox mCbUseThisGiftMessage;
    @BindView(R.id.checkPassport_layout)
    RelativeLayout mCheckPassportLayout;
    @BindView(R.id.checkbox_layout)
    RelativeLayout mCheckboxLayout;
    @BindView(R.id.checkout_payment_order_status)
    RelativeLayout mCheckoutPaymentOrderStatus;
    @BindView(R.id.checkout_payment_order_summary)
    RelativeLayout mCheckoutPaymentOrderSummary;
    @BindView(R.id.checkout_payment_type)
    RelativeLayout mCheckoutPaymentType;
    @BindView(R.id.checkout_rel_billing)
    RelativeLayout mCheckoutRelBilling;
    @BindView(R.id.checkout_shipping_addon_layout)
    LinearLayout mCheckoutShippingAddonLayout;
    @BindView(R.id.address_cityForInternational)
    CustomeSpinner mCustomeSpinnerAddress;
    @BindView(R.id.address_city)
    CustomeSpinner mCustomeSpinnerCity;
    @BindView(R.id.spinner_location)
    CustomeSpinner mCustomeSpinnerLocation;
    @BindView(R.id.address_state)
    CustomeSpinner mCustomeSpinnerState;
    @BindView(R.id.cvv_text)
    EditText mCvvText;
    @BindView(R.id.desclaimer_tv)
    TextView mDesclaimerTV;
    @BindView(R.id.edit_card_month)
    EditText mEditCardMonth;
    @BindView(R.id.edit_card_year)
    EditText mEditCardYear;
    @BindView(R.id.et_gift_card_code)
    EditText mEditGiftCardCode;
    @BindView(R.id.et_gift_card_pin)
    EditText mEditGiftCardPin;
    @BindView(R.id.mEditPaymentTxtCvv)
    EditText mEditPaymentTxtCvv;
    @BindView(R.id.et_promo_code_no)
    EditText mEditPromoCodeNo;
    @BindView(R.id.et_promo_code_pin)
    EditText mEditPromoCodePin;
    @BindView(R.id.editText_address2)
    EditText mEditTextAddress2;
    @BindView(R.id.editText_billing_country)
    EditText mEditTextBillingCountry;
    @BindView(R.id.editText_city)
    EditText mEditTextCity;
    @BindView(R.id.editText_cityForInternational)
    EditText mEditTextCityForInternational;
    @BindView(R.id.editText_billing_DeceasedName)
    EditText mEditTextDeceasedName;
    @BindView(R.id.editText_billing_FuneralHome)
    EditText mEditTextFuneralHome;
    @BindView(R.id.editText_lastname)
    EditText mEditTextLastName;
    @BindView(R.id.editText_name)
    EditText mEditTextName;
    @BindView(R.id.editText_billing_phone)
    EditText mEditTextPhone;
    @BindView(R.id.address_spinner_state_no_shipping)
    EditText mEditTextState;
    @BindView(R.id.editTexting_Zipcode)
    EditText mEditTextZipcode;
    @BindView(R.id.address_markered_cityDeliveryDateFlowerExpress)
    EditText mEdtBillingNewCity;
    @BindView(R.id.address_markered_cityEarliestArrival)
    EditText mEdtNewCity;
    @BindView(R.id.mTextAddress2)
    EditText mEdtcountry;
    @BindView(R.id.exclusive_perks)
    TextView mExclusivePerks;
    @BindView(R.id.free_shipping_textview)
    TextView mFreeShippingTextview;
    @BindView(R.id.giftVoucher_header)
    TextView mGiftVoucherHeader;
    @BindView(R.id.giftcard_applied)
    RelativeLayout mGiftcardApplied;
    @BindView(R.id.image_arrow_month_year)
    ImageView mImageArrowMonth;
    @BindView(R.id.image_arrow_state)
    ImageView mImageArrowState1;
    @BindView(R.id.im3)
    ImageView mImg3;
    @BindView(R.id.imgPoweredGoogle)
    public ImageView mImgPoweredGoogle;
    @BindView(R.id.member_info)
    ImageView mInfoImg;
    @BindView(R.id.header_layout4)
    WebView mInvivibleWebView;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.iv_info)
    ImageView mIvInfo;
    @BindView(R.id.layoutAddressFrom)
    LinearLayout mLayoutAddressFrom;
    @BindView(R.id.topLayout)
    LinearLayout mLayoutCheckoutPayment;
    @BindView(R.id.topLayoutShipping)
    LinearLayout mLayoutCheckoutShipping;
    @BindView(R.id.mLayoutSelectedAddress)
    LinearLayout mLayoutSelectedAddress;
    @BindView(R.id.left_drawable_payment)
    TextView mLeftDrawablePayment;
    @BindView(R.id.left_drawable_shipping)
    TextView mLeftDrawableShipping;
    @BindView(R.id.lin_payment_addCard)
    LinearLayout mLinPaymentAddCard;
    @BindView(R.id.linearBillingLayout)
    LinearLayout mLinearBillingLayout;
    @BindView(R.id.mLinearGiftMessage)
    LinearLayout mLinearGiftMessage;
    @BindView(R.id.mLinearGiftVoucherLayout)
    LinearLayout mLinearGiftVoucherLayout;
    @BindView(R.id.guest_billing_address)
    LinearLayout mLinearGuestBillingAddress;
    @BindView(R.id.linear_logged_in_address)
    LinearLayout mLinearLoggedInAddress;
    @BindView(R.id.mLinearPromocodeLayout)
    LinearLayout mLinearPromocodeLayout;
    @BindView(R.id.mLlHelpMessageOnly)
    LinearLayout mLlHelpMessageOnly;
    @BindView(R.id.needed_for_delivery)
    TextView mNeededfordelivery;
    @BindView(R.id.placeholder)
    LinearLayout mOrderSummaryLl;
    @BindView(R.id.placeholder1)
    LinearLayout mOrderTotalLl;
    @BindView(R.id.passport_cross)
    ImageView mPassportCross;
    @BindView(R.id.passport_layout)
    LinearLayout mPassportLl;
    @BindView(R.id.passport_membership_amount)
    TextView mPassportMembershipAmount;
    @BindView(R.id.passport_membership_layout)
    RelativeLayout mPassportMembershipLayout;
    @BindView(R.id.passport_membership_type)
    TextView mPassportMembershipType;
    @BindView(R.id.passport_card_textView1)
    TextView mPassportTv1;
    @BindView(R.id.pgImageLoader)
    ProgressBar mPgImageLoader;
    @BindView(R.id.textView_privacy_policy)
    TextView mPrivacyPolicy;
    @BindView(R.id.product_details)
    RelativeLayout mProductDetails;
    @BindView(R.id.product_image)
    ImageView mProductImage;
    @BindView(R.id.price_passport)
    TextView mProductPrice;
    @BindView(R.id.product_price_red1)
    TextView mProductPriceRed;
    @BindView(R.id.product_remove_cross)
    ImageView mProductRemoveCross;
    @BindView(R.id.passport_card_product)
    TextView mProductTitle;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.promocode_applied)
    RelativeLayout mPromocodeApplied;
    @BindView(R.id.promocode_header)
    TextView mPromocodeHeader;
    @BindView(R.id.radio_amexpress)
    RadioButton mRadioAmex;
    @BindView(R.id.radio_masterpass)
    RadioButton mRadioChasePay;
    @BindView(R.id.radio_credit_debit)
    RadioButton mRadioCreditDebitCard;
    @BindView(R.id.radio_google_pay)
    RadioButton mRadioGooglePay;
    @BindView(R.id.radio_credit_card_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_visa_checkout_group)
    RadioGroup mRadioGroupVisa;
    @BindView(R.id.radio_paypal1)
    RadioButton mRadioPaypal;
    @BindView(R.id.radio_visa_checkout)
    RadioButton mRadioVisaCheckout;
    @BindView(R.id.cart_recycler_view)
    RecyclerView mRecyclerProduct;
    @BindView(R.id.mRecyclerViewSearchLoc)
    RecyclerView mRecyclerViewSearchLoc;
    @BindView(R.id.rel_checkout_gift_code)
    RelativeLayout mRelCheckoutGiftCode;
    @BindView(R.id.rel_checkout_promoCode)
    RelativeLayout mRelCheckoutPromoCode;
    @BindView(R.id.rel_month_layout)
    RelativeLayout mRelMonthLayout;
    @BindView(R.id.selected_payment_detail)
    RelativeLayout mRelSelectedPaymentDetail;
    @BindView(R.id.rel_year_layout)
    RelativeLayout mRelYearLayout;
    @BindView(R.id.secureCheckout_cardNo_reset)
    ImageView mResetCardNo;
    @BindView(R.id.reset_giftcard)
    TextView mResetGiftcard;
    @BindView(R.id.reset_promocode)
    TextView mResetPromocode;
    @BindView(R.id.rel_bill_zipcode)
    RelativeLayout mRlBillingZipcode;
    @BindView(R.id.free_shipping_layout)
    RelativeLayout mRlFreeShiping;
    @BindView(R.id.rel_zipcode)
    RelativeLayout mRlZipcode;
    @BindView(R.id.scrollView1)
    NestedScrollView mScrollView;
    @BindView(R.id.scrollViewRecycler)
    ScrollView mScrollViewRecycler;
    @BindView(R.id.secureCheckout_button_submit_order)
    Button mSecureCheckOutButtonSubmitOrder;
    @BindView(R.id.secureCheckout_button_submit_order_1)
    Button mSecureCheckOutButtonSubmitOrder1;
    @BindView(R.id.secureCheckout_submit_order_google_payl)
    ImageView mSecureCheckOutGooglePaySubmitOrder;
    @BindView(R.id.secureCheckoutmasterpass_button_submit_order)
    Button mSecureCheckOutMasterPassButtonSubmitOrder;
    @BindView(R.id.secureCheckout_submit_paypal_button)
    ImageView mSecureCheckOutPayPalSubmitOrder;
    @BindView(R.id.secureCheck_out_text_discount)
    TextView mSecureCheckOutTextDiscount;
    @BindView(R.id.secureCheck_out_text_discount_price)
    TextView mSecureCheckOutTextDiscountPrice;
    @BindView(R.id.secureCheck_out_text_gift_card)
    TextView mSecureCheckOutTextGiftCard;
    @BindView(R.id.secureCheck_out_text_gift_card_price)
    TextView mSecureCheckOutTextGiftCardPrice;
    @BindView(R.id.secureCheck_out_text_merchandise)
    TextView mSecureCheckOutTextMerchandise;
    @BindView(R.id.secureCheck_out_text_merchandise_price)
    TextView mSecureCheckOutTextMerchandisePrice;
    @BindView(R.id.secureCheck_out_text_merchandise_price_strike)
    TextView mSecureCheckOutTextMerchandisePriceStrike;
    @BindView(R.id.secureCheck_out_text_order_total)
    TextView mSecureCheckOutTextOrderTotal;
    @BindView(R.id.secureCheck_out_text_order_total_price)
    TextView mSecureCheckOutTextOrderTotalPrice;
    @BindView(R.id.secureCheck_out_text_service_charge)
    TextView mSecureCheckOutTextServiceCharge;
    @BindView(R.id.secureCheck_out_text_service_charge_price)
    TextView mSecureCheckOutTextServiceChargePrice;
    @BindView(R.id.secureCheck_out_text_service_price_strike)
    TextView mSecureCheckOutTextServicePriceStrike;
    @BindView(R.id.secureCheck_out_text_shipping_charge)
    TextView mSecureCheckOutTextShippingCharge;
    @BindView(R.id.secureCheck_out_text_shipping_charge_price)
    TextView mSecureCheckOutTextShippingChargePrice;
    @BindView(R.id.secureCheck_out_text_shipping_price_strike)
    TextView mSecureCheckOutTextShippingPriceStrike;
    @BindView(R.id.secureCheck_out_text_tax)
    TextView mSecureCheckOutTextTax;
    @BindView(R.id.secureCheck_out_text_tax_price)
    TextView mSecureCheckOutTextTaxPrice;
    @BindView(R.id.secureCheck_out_text_monetary)
    TextView mSecureCheckOutTextYourSaving;
    @BindView(R.id.checkout_visa_button1)
    CheckoutButton mSecureCheckOutVisaSubmitOrder;
    @BindView(R.id.secure_child_center_text_1)
    TextView mSecureChkChildCenterText1;
    @BindView(R.id.secure_child_center_text_2)
    TextView mSecureChkChildCenterText2;
    @BindView(R.id.secure_child_image_id)
    ImageView mSecureChkChildImage;
    @BindView(R.id.secure_child_item_text)
    View mSecureChkChildItemText;
    @BindView(R.id.secure_child_item_text_1)
    TextView mSecureChkChildItemText1;
    @BindView(R.id.secure_child_right_layout)
    LinearLayout mSecureChkChildRightLayout;
    @BindView(R.id.secure_child_right_text_1)
    TextView mSecureChkChildRightText1;
    @BindView(R.id.expand_Giftcard_icon)
    ImageView mSecureChkoutGiftCardTick;
    @BindView(R.id.expand_promoCode_icon)
    ImageView mSecureChkoutPromoCodeTick;
    @BindView(R.id.checkout_payment_chagresInfo)
    ImageView mServiceChagreInfo;
    @BindView(R.id.shipping_address_module)
    LinearLayout mShippingAddressModule;
    @BindView(R.id.shipping_chagresInfo)
    ImageView mShippingChagreInfo;
    @BindView(R.id.shipping_tv_taptochange)
    TextView mShippingManageAddress;
    @BindView(R.id.btnAddAddressFromMyAddressBookPage)
    Button mShppingContinue;
    @BindView(R.id.spinner_cardMonth)
    CustomeSpinner mSpinnerPaymentCardMonth;
    @BindView(R.id.spinner_cardYear)
    CustomeSpinner mSpinnerPaymentCardYear;
    @BindView(R.id.submit_google_pay_layout)
    LinearLayout mSubmitGooglePaylLayout;
    @BindView(R.id.submit_layout)
    LinearLayout mSubmitLayout;
    @BindView(R.id.submit_master_pass_layout)
    LinearLayout mSubmitMasterPassLayout;
    @BindView(R.id.submit_paypal_layout)
    LinearLayout mSubmitPayPalLayout;
    @BindView(R.id.visa_checkout_layout)
    RelativeLayout mSubmitVisaLayout;
    @BindView(R.id.rel_save_passport_layout_from_detail)
    RelativeLayout mSuccessfullAddPassportLayout;
    @BindView(R.id.suggestion_text)
    TextView mSuggestionText;
    @BindView(R.id.tab_payment)
    RelativeLayout mTabPayment;
    @BindView(R.id.tab_payment_selector)
    View mTabPaymentSelector;
    @BindView(R.id.tab_shipping)
    RelativeLayout mTabShipping;
    @BindView(R.id.tab_shipping_selector)
    View mTabShippingSelector;
    @BindView(R.id.textView_terms_of_use)
    TextView mTermsOfUse;
    @BindView(R.id.textView_change_address)
    TextView mTextAddressChange;
    @BindView(R.id.text_address)
    TextView mTextAdresss;
    @BindView(R.id.text_gift_card_applied)
    TextView mTextAppliedGiftcard;
    @BindView(R.id.text_promo_code_applied)
    TextView mTextAppliedPromocode;
    @BindView(R.id.txt_layout_address1)
    TextView mTextCardDetail;
    @BindView(R.id.checkout_order_productname1)
    TextView mTextCardTitle;
    @BindView(R.id.text_change_card)
    TextView mTextChangeCard;
    @BindView(R.id.text_appliedGiftcard)
    TextView mTextGiftcardApply;
    @BindView(R.id.textView_spcl_offer)
    TextView mTextPaymentOffer;
    @BindView(R.id.text_appliedPromocode)
    TextView mTextPromocodeApply;
    @BindView(R.id.textView_address_from)
    TextView mTextSelectedAddress;
    @BindView(R.id.mTextSelectedAddressName)
    TextView mTextSelectedAddressName;
    @BindView(R.id.text_payment)
    TextView mTextTabPayment;
    @BindView(R.id.text_shipping)
    TextView mTextTabShpiping;
    @BindView(R.id.bottom_last_text_id)
    TextView mTextViewBottomId;
    @BindView(R.id.textView_productDetail_location)
    TextView mTextViewProductdetailLocation;
    @BindView(R.id.text_view_term_conditions_id)
    TextView mTextViewTermConditionsId;
    @BindView(R.id.tv_tap_to_change)
    TextView mTextViewTvTapToChange;
    @BindView(R.id.text_visa_checkout)
    TextView mTextVisaCheckout;
    @BindView(R.id.txt_billing_address)
    TextView mTxtBillingAddress;
    @BindView(R.id.txt_billing_email)
    TextView mTxtBillingEmail;
    @BindView(R.id.txt_billing_name)
    TextView mTxtBillingName;
    @BindView(R.id.txt_billing_phone)
    TextView mTxtBillingPhone;
    @BindView(R.id.txt_billing_zip_city)
    TextView mTxtBillingZipCity;
    @BindView(R.id.txt_change_address)
    TextView mTxtChangeAddress;
    @BindView(R.id.txt_gift_card_no_error)
    TextView mTxtGiftCardNoError;
    @BindView(R.id.txt_gift_card_pin_error)
    TextView mTxtGiftCardPinError;
    @BindView(R.id.gift_message_text)
    TextView mTxtGiftMessage;
    @BindView(R.id.updateMessage)
    TextView mTxtMessageLength;
    @BindView(R.id.products_availabilty_textview_id)
    TextView mTxtProductNotAvailable;
    @BindView(R.id.txt_promo_code_no_error)
    TextView mTxtPromoCodeNoError;
    @BindView(R.id.txt_promo_code_pin_error)
    TextView mTxtPromoCodePinError;
    @BindView(R.id.tex_page_id)
    TextView mTxtViewSecure;
    @BindView(R.id.viewGiftcard)
    View mViewGiftcard;
    @BindView(R.id.viewPromocode)
    View mViewPromocode;
    @BindView(R.id.wallet_button_holder)
    RelativeLayout mWalletButtonHolder;
    @BindView(R.id.zpg_billing)
    ProgressBar mZipProgressBarBilling;
    private String formattedTotal;
    private String addressLine1;
    /**
     * addressForm and addressFieldHolder are two separate AddressAutoCompleteHelper references,
     * and neither is created here.
     */
    private AddressAutoCompleteHelper addressForm;
    private AddressAutoCompleteHelper addressFieldHolder;
    private boolean isGiftInHand;
    private ProductCheckoutModel checkoutProduct;
    /**
     * authCC, giftCard and selectedCreditCard have no value in the constructor, so they stay null
     * until assigned.
     */
    private AuthCC authCC;
    private List<PassportProductModel> passportProducts;
    private d_2<e.f0> zipLookupCall;
    /**
     * These final fields are set only in the constructor and cannot be reassigned afterwards.
     */
    private final int initialPage;
    private final String defaultCurrency;
    private final int maxItems;
    public boolean saveAddress;
    public boolean billingSameAsShipping;
    int editIndex;
    int addressTarget;
    private String countryCode;
    private String zipcode;
    /**
     * These lists of labels, addresses, card error fields, countries, cities and states all start
     * empty.
     */
    private ArrayList<String> locationLabels;
    private ArrayList<String> billingAddresses;
    private List<String> cardErrorFields;
    private int addressRequestCode;
    private ArrayList<CountryModel> countryModels;
    private ArrayList<String> cityList;
    private ArrayList<String> stateList;
    private boolean clearCardNumberOnTouch;
    /**
     * Price parts are held as display strings, not numbers, and each starts at "0.00" so the
     * summary shows zero until real values are stored. offerDetail is the exception and starts
     * empty.
     */
    private String merchandisePrice;
    private String discountAmount;
    private String shippingCharge;
    private String serviceChargeAmount;
    private String taxAmount;
    private String giftCardAmount;
    private String orderTotal;
    private String savingsAmount;
    private String passportAmount;
    private String handlingCharge;
    private String offerDetail;
    private String giftWrapCharge;
    /**
     * orderNumber is package-private and starts empty. It is non-null from construction onward.
     */
    String orderNumber;
    private String promoCodeNo;
    private String promoCodePin;
    private String cartItemId;
    private Intent resultIntent;
    /**
     * isFirstLoad is the only flag here that starts true.
     */
    private boolean isFirstLoad;
    /**
     * creditCards and cardDisplayList both start empty. They are separate lists, so keeping their
     * entries in the same order is up to whatever fills them.
     */
    private ArrayList<CreditCard> creditCards;
    ArrayList<String> cardDisplayList;
    private final int visaCheckoutRequestCode;
    private String[] monthOptions;
    private String[] yearOptions;
    private String premiumFirstName;
    private String premiumLastName;
    private String premiumAddress1;
    private String premiumAddress2;
    private String premiumCity;
    private String premiumState;
    private String premiumCountry;
    /**
     * Card-authorization state starts with 3 attempts remaining and none used. The card starts
     * unblocked, with no blocked number recorded.
     */
    private int remainingAuthAttempts;
    private int authAttemptCount;
    private String maxAuthAttemptsMessage;
    private boolean isCardBlocked;
    private String blockedCardNumber;
    /**
     * isOrderSubmitted starts false and is package-private, so code in the same package can also
     * see or change it.
     */
    boolean isOrderSubmitted;
    private ArrayList<ProductCheckoutModel> passportCartItems;
    /**
     * selectedPaymentType is public and starts empty, so any class can read or overwrite the
     * chosen payment type.
     */
    public String selectedPaymentType;
    private boolean isPassportAdded;
    /**
     * This is a two-character string. In 2031, for example, it holds "31". substring(2, 4) assumes
     * the year has four digits.
     */
    private String currentYear;
    private int currentMonth;
    private boolean isVisaCheckoutReady;
    private boolean isGooglePayReady;
    /**
     * The adapter field is private, but the adapter is created in the constructor, so it exists
     * before any view is bound.
     */
    private BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> cartAdapter;
    /**
     * This is one final watcher instance, created once per activity. The same object can therefore
     * be passed to both addTextChangedListener and removeTextChangedListener.
     */
    private final TextWatcher cardNumberWatcher;

    /**
     * Every field starts from a known value here, before any lifecycle callback runs. Lists and
     * arrays are allocated up front so later code can add to them or clear them without null
     * checks.
     */
    public NewSecureCheckoutActivity() {
        // This value is fixed when the activity is constructed.
        initialPage = 10017;
        // This is a final string assigned once here.
        defaultCurrency = "com.android.chrome";
        // This value is fixed when the activity is constructed.
        maxItems = 10116;
        // These are public and mutable, so code outside this class can change them. The defaults
        // are to save the address, and not to treat billing as the same as shipping.
        saveAddress = true;
        billingSameAsShipping = false;
        editIndex = 0;
        addressTarget = 0;
        // The country code defaults to "USA" and the zip code to empty, until the user or a saved
        // address supplies them.
        countryCode = "USA";
        // Empty, not null, so string methods can be called on it right away.
        zipcode = "";
        // These lists start empty but never null.
        locationLabels = new ArrayList<>();
        billingAddresses = new ArrayList<>();
        cardErrorFields = new ArrayList<>();
        // This request code is fixed when the activity is constructed.
        addressRequestCode = 1221;
        countryModels = new ArrayList<>();
        cityList = new ArrayList<>();
        stateList = new ArrayList<>();
        // Touching the card-number field does not clear it until this flag is set.
        clearCardNumberOnTouch = false;
        merchandisePrice = "0.00";
        discountAmount = "0.00";
        shippingCharge = "0.00";
        serviceChargeAmount = "0.00";
        taxAmount = "0.00";
        giftCardAmount = "0.00";
        orderTotal = "0.00";
        savingsAmount = "0.00";
        passportAmount = "0.00";
        handlingCharge = "0.00";
        // offerDetail starts empty, not "0.00", because it holds text rather than an amount.
        offerDetail = "";
        giftWrapCharge = "0.00";
        orderNumber = "";
        promoCodeNo = "";
        promoCodePin = "";
        // cartItemId, promoCodeNo and promoCodePin start empty, not null.
        cartItemId = "";
        // This empty Intent is created up front so that extras can be added to it at any point
        // without first checking for null.
        resultIntent = new Intent();
        // This is true only until the first load completes.
        isFirstLoad = true;
        creditCards = new ArrayList<>();
        cardDisplayList = new ArrayList<>();
        // This request code is fixed when the activity is constructed.
        visaCheckoutRequestCode = 10112;
        // Index 0 holds the "MM" placeholder, so index i (1 to 12) holds month i as two digits.
        // Calendar.MONTH is zero-based, so month currentMonth is at index currentMonth + 1. In
        // March, for example, currentMonth is 2 and monthOptions[3] is "03".
        monthOptions = new String[]{"MM", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        // There are 22 slots, and each one is null until something assigns it.
        yearOptions = new String[22];
        // All premium address parts start as empty strings, so joining or comparing them never
        // meets null.
        premiumFirstName = "";
        premiumLastName = "";
        premiumAddress1 = "";
        premiumAddress2 = "";
        premiumCity = "";
        premiumState = "";
        premiumCountry = "";
        remainingAuthAttempts = 3;
        // The count of attempts used starts at zero.
        authAttemptCount = 0;
        // This text is the message for when authorization attempts run out. It tells the user to
        // pick another card or another payment option.
        maxAuthAttemptsMessage = "Maximum authorization attempts exceeded, this credit card number can not be accepted for authorization. Please try another card, or choose another payment option.";
        isCardBlocked = false;
        // The blocked card number starts empty, matching isCardBlocked being false.
        blockedCardNumber = "";
        // isOrderSubmitted starts false.
        isOrderSubmitted = false;
        passportCartItems = new ArrayList<>();
        // Empty until a payment type is chosen.
        selectedPaymentType = "";
        // Passport membership is not added at the start.
        isPassportAdded = false;
        // last two digits of the current year
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2, 4);
        // zero-based month of the year
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        // Both wallet options start as not ready.
        isVisaCheckoutReady = false;
        // Google Pay is not ready at the start.
        isGooglePayReady = false;
        // The adapter is built while the activity is still being constructed, so at this point it
        // only gets a reference to the activity. Each cart row uses the
        // item_checkout_billing_product layout, bound through CheckoutCartProductHolder.
        cartAdapter = new CartProductAdapter(this, CheckoutCartProductHolder.class,
                R.layout.item_checkout_billing_product);
        // Card-number formatting happens only in afterTextChanged, which is the TextWatcher
        // callback where the Editable may be changed. The other two callbacks are left empty on
        // purpose.
        cardNumberWatcher = new TextWatcher() {

            // The text here is already committed to the field.
            @Override
            public void afterTextChanged(Editable editable) {
                // Editing the Editable here fires afterTextChanged again on this same watcher.
                // formatCardNumber must therefore leave text that is already formatted unchanged,
                // or the calls would never stop.
                NewSecureCheckoutActivity.this.formatCardNumber(editable);
            }

            // Formatting is not done here, because the text may still change.
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            // Formatting is not done here, because the text may still change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }
}
