package com.brabebex.androidapp2.activity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AddressRepository;
import app.account.WalletApi;
import app.core.AppContext;
import app.core2.CryptoUtils;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.db.dao.CountryDao;
import app.db.dao.PassportProductDao;
import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.auth0.android.lock.utils.AccessibilityUtils;
import com.appboy.Appboy;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.adapter.AddressSpinnerAdapter;
import com.brabebex.androidapp2.adapter.CountryAdapter;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.BooleanListCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.callback.WarningCallback;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.AddressAutoCompleteHelper;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.DeliveryDateResolver;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.dialog.ChargeInfoDialog;
import com.brabebex.androidapp2.dialog.CvvInfoDialog;
import com.brabebex.androidapp2.dialog.LeaveCheckoutDialog;
import com.brabebex.androidapp2.dialog.PrivacyPolicyDialog;
import com.brabebex.androidapp2.dialog.TermsAndPrivacyDialog;
import com.brabebex.androidapp2.dialog.TermsOfUseDialog;
import com.brabebex.androidapp2.helper.CheckoutHelper;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.utils.AlertDialogHelper;
import com.brabebex.androidapp2.utils.AnalyticsPages;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.PaypalService;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.utils.ViewHeightAnimator;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.GooglePlaceLinearLayout;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.PostalAddress;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.VisaCheckoutDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.checkout.PromotionData;
import com.cyvavia.bean.cms.passport.PassportProductModel;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.product.ServiceAndShipCharge;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.oauth.securecheckout.AddGiftCardEgcBalanceService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.Wallet;
import com.google.gson.Gson;
import com.pelvinex.checkout.CheckoutButton;
import com.pelvinex.checkout.ManualCheckoutSession;
import com.pelvinex.checkout.VisaPaymentSummary;
import com.sharisberries.androidapp2.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Checkout screen for the cart. It implements many callback interfaces so that the helpers it
 * creates can report results straight back to this activity.
 */
public class NewSecureCheckoutActivity extends BaseActivity
        implements GiftCardCallback, GoogleApiClient.OnConnectionFailedListener,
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
        PromoCodeHandler.PromoCallback,
        SuccessMessageCallback,
        com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener,
        com.braintreepayments.api.interfaces.BraintreeErrorListener {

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
    DeliveryDateResolver deliveryDateResolver;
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
    private com.braintreepayments.api.BraintreeFragment braintreeClient;
    private RelativeLayout walletButtonHolder;
    private boolean isBraintreeReady;
    private GoogleApiClient googleApiClient;
    private boolean isPayPalSelected;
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
    private String shippingChargeStrike;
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
    private Call<okhttp3.ResponseBody> zipLookupCall;
    /**
     * These final fields are set only in the constructor and cannot be reassigned afterwards.
     */
    private final int initialPage;
    private final String defaultCurrency;
    private final int maxItems;
    public boolean saveAddress;
    public boolean billingSameAsShipping;
    int editIndex;
    /**
     * 0 while the shipping step shows and 1 on the payment step; set by showStep. 0 targets the
     * shipping address module, anything else the billing module.
     */
    int addressTarget;
    public String countryCode;
    private String zipcode;
    /**
     * These lists of labels, addresses, card error fields, countries, cities and states all start
     * empty.
     */
    private ArrayList<String> locationLabels;
    private ArrayList<String> billingAddresses;
    /**
     * Fields flagged by the last payment validation, cleared at its start. This collects the hint
     * texts of card fields that failed validation.
     */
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
    private String serviceChargeStrike;
    private String lastShippingCharge;
    private String giftCardAmount;
    private String orderTotal;
    private String savingsAmount;
    private String passportAmount;
    private String loadedServiceCharge;
    private String offerDetail;
    private String loadedShippingCharge;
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
    String cachedPromoCode = "";
    private String cardPrefix;
    private String lastServiceCharge;
    private String totalDiscount;
    private String cardNumberDigits;
    private String cardHolderName;
    private String cardNumber;
    private String cardExpiryMonth;
    private String cardExpiryYear;
    private String cardCvv;
    private String cardLastFour;
    private boolean isFocusRequested;
    private boolean giftCardPinChecked;
    private String firstName;
    private String lastName;
    private String address2;
    private String zipCode;
    private String phoneNumber;
    private boolean hasBillingAddress;
    private boolean skipAddressClear;
    ArrayList<ProductCheckoutModel> cartProducts;
    ArrayList<String> removedCatentryIds;
    ProductCheckoutModel billingProduct;


    private AppContext appCore;
    private TextView actionTextView;
    private String selection;
    int currentIndex;
    /**
     * While true, billing country selections are ignored.
     */
    private boolean useAsBiilingAddress;
    AppServices presenter;
    private boolean isPromoApplied;
    private String taxAmount;
    private Intent intent;
    ImageLoader cartImageLoader;
    private boolean shippingSameAsBilling;
    private String billingAddressId;
    private LeaveCheckoutDialog infoDialog;
    private String amountDue;
    /**
     * Index into cartProducts of the item whose shipping address is being edited;
     * applyShippingAddress writes only to this entry.
     */
    int selectedProductIndex;
    private ArrayList<ProductCheckoutModel> savedAddresses = new ArrayList<>();
    String selectedValue;
    private String[] countryNames;
    private ArrayList<String> monthsList;
    private boolean isBillingAddressSet;
    String displayText;
    /**
     * When true, showStep(0) keeps selectedProductIndex instead of resetting it to 0.
     */
    boolean keepShippingIndex;
    private String fullName;
    private CreditCard creditCard;
    private String surchargeTotal;

    private String passportMembershipType = "";
    private String locationId;

    private String selectedCardNo;
    private String defaultCardNo;


    /**
     * Set to 3 when the default card from the wallet differs from the stored last four.
     */
    private int cardSelectionState;


    /**
     * Set when Braintree returns a response error.
     */
    private boolean braintreeFailed;
    /**
     * Handle of the latest zip code lookup.
     */
    private Call<okhttp3.ResponseBody> pendingCallback;
    private String countryCodeValue;

    private String shippingAddressId;
    /**
     * When true, the next lookupZipcode call only clears this flag.
     */
    private boolean addressPrefilled;
    private AppContext appContext;
    private String orderComment;
    private boolean submitFailed;
    private LeaveCheckoutDialog leaveCheckoutDialog;
    private TextView titleView, leftTextView, rightTextView, secureCheckoutView;
    private RelativeLayout backLayout;
    private String checkoutReference;
    private double displayScale;
    private String[] paymentMethods;

	/**
	 * Request codes must stay distinct so onActivityResult can tell the results apart.
	 */
	private static final int CVV_WALLET = 10113;
	private static final int LOGIN_REQUEST_FROM_ACCOUNT = 10116;

	private static final int SAVE_CARD_WALLET = 10112;

	private String deliveryZipCode;
	private String customerEmail;
	private String promoDescription;
	private boolean isCheckoutEnabled;
	private String billingEmail;
	private String giftCardCode;

	private String billingZipCity;
	private AppContext paymentClient;

    /**
     * This starts false, meaning the section is collapsed, and is flipped on each header click.
     */
    private boolean giftVoucherExpanded;



    private boolean visaCheckoutExpanded; // false = collapsed
    private String storedText;
    private String pendingText;
    /**
     * This is read and flipped only by the promo header click, as that section's expanded state.
     */
    private boolean billingFlagPending;
    private String cmsLocid;

    private String shippingName;

    private String[] spinnerItems;

    private boolean msgFlag;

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
        shippingChargeStrike = "0.00";
        totalDiscount = "0.00";
        serviceChargeStrike = "0.00";
        lastShippingCharge = "0.00";
        giftCardAmount = "0.00";
        orderTotal = "0.00";
        savingsAmount = "0.00";
        passportAmount = "0.00";
        loadedServiceCharge = "0.00";
        // offerDetail starts empty, not "0.00", because it holds text rather than an amount.
        offerDetail = "";
        loadedShippingCharge = "0.00";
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

    public final void returnToCart() {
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
            int drawable = AppServices.getInstance(activity).getPaymentSettings().getCardIcon(cardNumberDigits);
            // A non-zero icon means the digits matched a known card brand. Only then are the CVV
            // filters set for that brand and focus moved to the month field, once the text reaches
            // 19 characters.
            if (drawable != 0) {
                mAddPaymentCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                if (editable.length() == 19) {
                    mEditPaymentTxtCvv.setFilters(AppServices.getInstance(activity).getPaymentSettings().getCvvFilters(cardNumberDigits));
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
                    showMessageDialog(getString(R.string.not_available_please_change));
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
        if (isNetworkReachable()) {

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
            lookupBillingZip(zipcode);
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
        markInvalidCardFields();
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
        // The amount shown is the passport price minus the current service charge plus shipping charge. For
        // example, 29.99 - (19.99 + 1.50) = 8.50. It is rounded to two decimals before the sign
        // check, so values like -0.004 format as "-0.00" and show the free-shipping text.
        // passportProducts must hold at least one entry.
        double freeShipping = KeyboardUtils.parseDouble(passportProducts.get(0).getProductPrice()) - (KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(lastShippingCharge));
        String freeShippingString = String.format("%.2f", freeShipping);
        if (KeyboardUtils.parseDouble(freeShippingString) <= 0) {
            mCbPassportMembership.setText(getString(R.string.free_shipping_passport));
        } else {
            mCbPassportMembership.setText(getString(R.string.free_passport_text, freeShippingString));
        }
        String passportAddedMessage = "Celebrations Passport has been added to your cart";
        SpannableStringBuilder styledMessage = new SpannableStringBuilder(passportAddedMessage);
        styledMessage.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassportTv1.setText(passportAddedMessage);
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
        PassportProductDao dao = new PassportProductDao(BerriesDatabaseHelper.getDatabase());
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

        // Same pricing rule as in updatePassportSection: price minus service charge plus shipping charge,
        // rounded to two decimals before comparing with zero.
        double freeShipping = KeyboardUtils.parseDouble(passportProducts.get(0).getProductPrice()) - (KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(lastShippingCharge));
        String freeShippingString = String.format("%.2f", freeShipping);
        if (KeyboardUtils.parseDouble(freeShippingString) <= 0) {
            mCbPassportMembership.setText(getString(R.string.free_shipping_passport));
        } else {
            mCbPassportMembership.setText(getString(R.string.free_passport_text, freeShippingString));
        }
        String passportAddedMessage = "Celebrations Passport has been added to your cart";
        SpannableStringBuilder styledMessage = new SpannableStringBuilder(passportAddedMessage);
        styledMessage.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassportTv1.setText(passportAddedMessage);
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
        if ((AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getWalletPaymentType())
                || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getExpressPaymentType())
                || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getDigitalPaymentType()))
                && dataManager.getPassportManager().isPassportAdded()) {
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
        mCvvText.setFilters(AppServices.getInstance(activity).getPaymentSettings().getCvvFilters(card.getCardType()));
    }

    private void updateZipcodeInputType() {
        // Alphanumeric or long-zip countries get 10 upper-case text characters. Otherwise the
        // field switches to 5 digits only when the product's country passes
        // requiresAddressValidation. In any other case the current filters and input type stay as
        // they were.
        if (isCanadaCountry(countryCode) || isUkCountry(countryCode)) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(10)};
            mEditTextZipcode.setFilters(filters);
            mEditTextZipcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        } else {
            if (checkoutProduct != null) {
                if (requiresAddressValidation(checkoutProduct.getCountryCode3())) {
                    mEditTextZipcode.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mEditTextZipcode.setHint(R.string.Enter_Postal_Code);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(5);
                    mEditTextZipcode.setFilters(filterArray);
                }
            }
        }
    }


    private void updateBillingCheckboxVisibility() {
        // "1" under key_is_login marks a signed-in user. For that user both copy-address boxes are
        // hidden and useAsBiilingAddress is cleared, so country picks apply again.
        String isLoggedIn = AppPreference.getInstance().getStringPref("key_is_login");
        if (!isLoggedIn.equalsIgnoreCase("1")) {
            mCbUseAsBillingAddress.setVisibility(View.VISIBLE);
            mCbUseAsShippingAddress.setVisibility(View.VISIBLE);
        } else {
            useAsBiilingAddress = false;
            mCbUseAsBillingAddress.setVisibility(View.GONE);
            mCbUseAsShippingAddress.setVisibility(View.GONE);
        }
    }

    /**
     * isFocusRequested is cleared on every call, but focus moves only once, until
     * giftCardPinChecked is reset. The zip field wins. When it is null, the address field must be
     * non-null.
     */
    private void requestFocusOnce(EditText zipEditText, AutoCompleteTextView addressAutoCompleteTextView) {
        isFocusRequested = false;
        if (!giftCardPinChecked) {
            if (zipEditText != null) {
                zipEditText.requestFocus();
            } else {
                addressAutoCompleteTextView.requestFocus();
            }
            giftCardPinChecked = true;
        }
    }


    private void hideAddressSpinner() {
        mCustomeSpinnerAddress.setVisibility(View.GONE);
        mTextAdresss.setVisibility(View.GONE);
    }

    private void persistSessionFlag() {
        // The refresh flag is set only when the config is enabled. It is never cleared here.
        if (AppServices.getInstance(activity).getSessionManager().isLoggedIn()) {
            AppPreference.getInstance().setRefreshScreen(true);
        }
    }


    private String normalizeCountry(String value) {
        // Every country value that passes requiresAddressValidation is reported as "USA". Other
        // values are returned unchanged.
        return requiresAddressValidation(value) ? "USA" : value;
    }


    private void hideServiceCharge() {
        mSecureCheckOutTextServicePriceStrike.setVisibility(View.GONE);
        mSecureCheckOutTextServiceCharge.setVisibility(View.GONE);
        mServiceChagreInfo.setVisibility(View.GONE);
        mSecureCheckOutTextServiceChargePrice.setVisibility(View.GONE);
    }


    private void updateTabContentDescriptions(int step) {
        // Step 0 is shipping and any other step is payment/review. Only the payment tab's enabled
        // state changes. The shipping tab's spoken state differs but it is never disabled here.
        if (!(step == 0)) {
            mTabPayment.setEnabled(true);
            mTabShipping.setContentDescription(
                    getString(R.string.secure_checkout_shipping) + getString(R.string.content_description_one_of_two_items) +
                            getString(R.string.content_description_disabled));
            mTabPayment.setContentDescription(
                    getString(R.string.secure_checkout_payment_review) + getString(R.string.content_description_two_of_two_items) +
                            getString(R.string.content_description_enabled));
        } else {
            mTabPayment.setEnabled(false);
            mTabShipping.setContentDescription(
                    getString(R.string.secure_checkout_shipping) + getString(R.string.content_description_one_of_two_items) +
                            getString(R.string.content_description_enabled));
            mTabPayment.setContentDescription(
                    getString(R.string.secure_checkout_payment_review) + getString(R.string.content_description_two_of_two_items));
        }
    }


    /**
     * Returns false only for a guest whose email field is empty. A signed-in user passes even with
     * no email.
     */
    private boolean isEmailOrGuest() {
        return !mAddBillingAddress_edtEmail.getText().toString().equalsIgnoreCase("")
                || !AppPreference.getInstance().isGuestUser();
    }


    private void hideShippingCharge() {
        mSecureCheckOutTextShippingPriceStrike.setVisibility(View.GONE);
        mSecureCheckOutTextShippingCharge.setVisibility(View.GONE);
        mShippingChagreInfo.setVisibility(View.GONE);
        mSecureCheckOutTextShippingChargePrice.setVisibility(View.GONE);
        if (walletFragment != null) walletFragment.n(true);
    }


    private void setupCountrySpinner() {
        CountryDao countryDao = new CountryDao(BerriesDatabaseHelper.getDatabase());
        // addAll appends, so a second call would list every country twice. countryModels must
        // already be non-null.
        countryModels.addAll(countryDao.getAllCountries());
        CountryAdapter countryAdapter = new CountryAdapter(activity, R.layout.adapter_location_spinner_item, countryModels, NewSecureCheckoutActivity.this);
        mBillingAddressSpinnerCountry.setAdapter(countryAdapter);
        mBillingAddressSpinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // While useAsBiilingAddress is set, country picks do not touch the billing form.
                // For a user who is not logged in, the pick only clears the flag, so the next pick
                // applies.
                if (!useAsBiilingAddress) {
                    countryCode = countryModels.get(i).getCountry_code_3digit();
                    mEditTextBillingCountry.setText(countryModels.get(i).getCountry_name());
                    // skipAddressClear spares the typed address for exactly one selection and then
                    // resets, so a programmatic selection can keep prefilled fields.
                    if (!skipAddressClear) {
                        mAddBillingAddressEdtAddress1.getText().clear();
                        mAddBillingAddressEdtAddress2.getText().clear();
                        mAddBillingAddressEdtZipCode.getText().clear();
                        mEdtBillingNewCity.getText().clear();
                    } else {
                        skipAddressClear = false;
                    }
                    // The full domestic layout is restored first and then hidden again for other
                    // countries. Both branches therefore start from the same state whatever the
                    // previous country was.
                    mAddBillingAddressEdtZipCode.setVisibility(View.VISIBLE);
                    mAddBillingAddressTxtState.setVisibility(View.VISIBLE);
                    mAddBillingLnrZipState.setVisibility(View.VISIBLE);
                    mAddBillingAddressCityStateLayout.setVisibility(View.VISIBLE);
                    mEdtBillingNewCity.setVisibility(View.GONE);

                    if (!isDomesticCountry(countryModels.get(i).getCountry_name())) {
                        mAddBillingAddressEdtZipCode.setVisibility(View.GONE);
                        mAddBillingAddressTxtState.setVisibility(View.GONE);
                        mAddBillingLnrZipState.setVisibility(View.GONE);
                        mAddBillingAddressCityStateLayout.setVisibility(View.GONE);

                        cityList.clear();
                        mAddBillingAddressEdtCity.getText().clear();
                        mEdtBillingNewCity.setVisibility(View.VISIBLE);
                    } else {
                        // A domestic country with a zip already entered re-runs the city/state
                        // lookup for the newly chosen country.
                        if (!mAddBillingAddressEdtZipCode.getText().toString().isEmpty())
                            lookupBillingZip(mAddBillingAddressEdtZipCode.getText().toString());
                    }
                    // The autocomplete adapter is rebuilt on every applied selection so
                    // suggestions follow the selected country's 3-letter code.
                    addressFieldHolder.setAdapter(new PlacesAutocompleteAdapter(NewSecureCheckoutActivity.this, mBillingRecyclerViewSearchLoc, R.layout.list_item_loc, countryModels.get(i).getCountry_code_3digit()));
                    addressFieldHolder.setUpAutoComplete(mBillingRecyclerViewSearchLoc);
                } else if (!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    useAsBiilingAddress = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Drops surrogate and other-symbol characters (e.g. emoji) and '?' (plus '&' if asked), then decodes HTML.
    private String stripControlChars(String raw, boolean removeAmp) {
        // raw must be non-null. Each UTF-16 unit is tested alone, so both halves of a surrogate
        // pair are dropped.
        StringBuilder input = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            int charType = Character.getType(raw.charAt(i));
            if (charType != Character.SURROGATE && charType != Character.OTHER_SYMBOL) {
                input.append(raw.charAt(i));
            }
        }
        // Stripping runs before HTML decoding. Characters produced by decoding are kept: "&#63;"
        // becomes "?" in the result. With removeAmp, "A&amp;B" loses its '&' first and comes out
        // as "Aamp;B".
        if (removeAmp)
            return Html.fromHtml(input.toString().replaceAll("[\\?\\&]", "")).toString();
        else
            return Html.fromHtml(input.toString().replaceAll("[\\?]", "")).toString();
    }

    private void initBraintree(String authToken) {
        try {
            // PayPal starts only after the client is created. On failure braintreeFailed is set
            // and PayPal is never started.
            braintreeClient = com.braintreepayments.api.BraintreeFragment.newInstance(this, authToken);
            startPayPal();
        } catch (com.braintreepayments.api.exceptions.InvalidArgumentException e) {
            braintreeFailed = true;
            handleException(new ServiceException(0L, e.getMessage()), this);
        }
    }

    private void applyCardMessage() {
        String cardMessage = AppPreference.getInstance().getCardMessage();
        if (cardMessage.isEmpty()) {
            // An empty saved message clears every other product's message but leaves the selected
            // product's as typed. A non-empty one overwrites all products, including the selected
            // one.
            for (int i = 0; i < cartProducts.size(); i++) {
                if (i != selectedProductIndex) {
                    cartProducts.get(i).setCardMessage("");
                }
            }
        } else {
            for (int i = 0; i < cartProducts.size(); i++) {
                cartProducts.get(i).setCardMessage(cardMessage);
            }
        }
    }

    private void populateZipFromProduct() {
        // Only the three delivery kinds checked here prefill the zip. City and countryCode are
        // overwritten even when the zip is null. "00000" is shown as an empty field.
        if (checkoutProduct != null && (isFptCodeZero(checkoutProduct.getProdType(), checkoutProduct.getShipNow())
                || isGptCodeZero(checkoutProduct.getProdType(), checkoutProduct.getShipNow()) || isGptOrFptWithCode(checkoutProduct.getProdType(), checkoutProduct.getShipNow()))) {
            String zip = checkoutProduct.getZipCode();
            city = checkoutProduct.getCity();
            countryCode = checkoutProduct.getCountryCode3();
            if (zip != null)
                mEditTextZipcode.setText(zip.equals("00000") ? "" : zip);
        }
    }

    private boolean isSingleMembershipCart() {
        // Returns the config flag only for an empty cart or a cart of exactly one "MEM" product.
        // Any other cart gives false.
        if (cartProducts.size() == 0 || (cartProducts.size() == 1 && cartProducts.get(cartProducts.size() - 1).getProdType().equals("MEM"))) {
            return this.dataManager.getPassportManager().isPassportAdded();
        } else
            return false;
    }

    private void setupCustomTabs() {
        customTabsConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                customTabsClient = client;
                customTabsClient.warmup(0L);
                customTabsSession = customTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                customTabsClient = null;
                customTabsSession = null;
            }
        };
        // The service is bound for the Chrome package only. The client and session fields are set
        // later by the connection callback and cleared again on disconnect.
        CustomTabsClient
                .bindCustomTabsService(this, "com.android.chrome", customTabsConnection);
        customTabsIntent = new CustomTabsIntent.Builder(customTabsSession)
                .setToolbarColor(ContextCompat.getColor(this, R.color.status_bar_color))
                .setShowTitle(false)
                .build();
    }

    private void updateLoginButton() {
        if (AppPreference.getInstance().isGuestUser()) {
            actionTextView.setVisibility(View.VISIBLE);
            actionTextView.setText(getResources().getString(R.string.log_in));
            actionTextView.setContentDescription(getResources().getString(R.string.log_in));
            setAccessibilityRole(actionTextView, "Button");
        } else {
            actionTextView.setVisibility(View.GONE);
        }
    }

    private void updateManageAddressVisibility() {
        // Bounds check before indexing. The link shows only for signed-in users whose current
        // product's country passes requiresAddressValidation.
        if (cartProducts != null && cartProducts.size() > selectedProductIndex) {
            if (!AppPreference.getInstance().isGuestUser()
                    && requiresAddressValidation(cartProducts.get(selectedProductIndex).getCountryCode3())) {
                mShippingManageAddress.setVisibility(View.VISIBLE);
            } else {
                mShippingManageAddress.setVisibility(View.GONE);
            }
        } else {
            mShippingManageAddress.setVisibility(View.GONE);
        }
    }

    /**
     * checkoutProduct must be non-null. An empty business name hides both the business and
     * deceased-name fields. A non-empty one shows only the business field and leaves the
     * deceased-name field as it was.
     */
    private void setLocationType(String location) {
        for (int i = 0; i < billingAddresses.size(); i++) {
            if (locationLabels.get(i).equalsIgnoreCase(location)) {
                mCustomeSpinnerLocation.setSelection(i);
                break;
            }
        }
        mTextViewProductdetailLocation.setText(location);
        mEditTextFuneralHome.setHint(location + " Name*");
        mEditTextFuneralHome.setText(checkoutProduct.getBusinessName());
        if (TextUtils.isEmpty(checkoutProduct.getBusinessName())) {
            mEditTextFuneralHome.setVisibility(View.GONE);
            mEditTextDeceasedName.setVisibility(View.GONE);
        } else {
            mEditTextFuneralHome.setVisibility(View.VISIBLE);
        }
    }

    private void resetCheckoutState() {
        recalculateCart();
        applyGiftAndCreditBalances(false);
        loadDefaultCardNumber();
        updateTotals(true);
        loadPassportProducts();
    }

    /**
     * Moves to the next cart product, or to step 1 when none is left. Membership ("MEM") products
     * are skipped by recursion. For example, with cart [A, MEM, B] and index 0, the index goes to
     * 1, recurses, then goes to 2 and binds B. If trailing products are all MEM, the recursion
     * ends in showStep(1).
     */
    private void advanceToNextProduct() {
        if ((selectedProductIndex + 1) >= cartProducts.size())
            showStep(1);
        else {
            // One-shot flag: it shows step 1 and is cleared, but there is no return, so the index
            // still advances and the next product is bound below.
            if (keepShippingIndex) {
                keepShippingIndex = false;
                showStep(1);
            }
            selectedProductIndex += 1;
            if (cartProducts.get(selectedProductIndex).getProdType().equalsIgnoreCase("MEM")) {
                advanceToNextProduct();
                return;
            }
            bindCartProduct(cartProducts.get(selectedProductIndex));
            mScrollView.fullScroll(View.FOCUS_UP);
            populateFormFromCheckoutModel();
        }
    }

    /**
     * Empty carts also return true. Two items where one is the IA passport and the user is not a
     * passport member count as a single item.
     */
    private boolean hasMultipleItems() {
        if (cartProducts.size() == 2 && AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser())
            return false;
        else
            return cartProducts.size() != 1;
    }
    private void resetLocationSpinner() {
        // Runs only once the spinner has children. locationLabels must then hold at least one
        // entry.
        if (mBillingProductdetailSpinnerlocationType.getChildCount() > 0) {
            mBillingProductdetailSpinnerlocationType.setSelection(0);
            mBillingProductdetailLocation.setText(locationLabels.get(0));
            mAddBillingFuneralhomename.setHint(locationLabels.get(0) + " Name*");
            mAddBillingFuneralhomename.setText("");
        }
    }
    private void applyGiftCard(GiftCard giftCard) {
        redeemGiftCard(giftCard);
    }
    /**
     * Rebuilds cardErrorFields from scratch on each run. cardHolderName, cardExpiryMonth and
     * cardExpiryYear must be non-null. Only cardNumber is null-checked.
     */
    private void markInvalidCardFields() {
        cardErrorFields.clear();
        if (cardHolderName.length() == 0) addErrorHint(mAddPaymentCardName);
        if (StringUtils2.isNullOrEmpty(cardNumber) || cardNumber.length() < 12) addErrorHint(mAddPaymentCardNumber);
        // "MM" and "YY" are the unselected placeholders. Card numbers under 12 characters and CVVs
        // under 3 are flagged.
        if (cardExpiryMonth.equalsIgnoreCase("MM")) addErrorHint(mEditCardMonth);
        if (cardExpiryYear.equalsIgnoreCase("YY")) addErrorHint(mEditCardYear);
        if (mEditPaymentTxtCvv.getText().toString().length() < 3) addErrorHint(mEditPaymentTxtCvv);
    }

    private boolean validatePromoCode() {
        // An empty promo code shows the error, moves focus to the field and blocks the request.
        if (StringUtils2.isNullOrEmpty(String.valueOf(mEditPromoCodeNo.getText()))) {
            mEditPromoCodeNo.setError(getResources().getString(R.string.alert_enter_promo_code));
            mEditPromoCodeNo.requestFocus();
            return false;
        } else return true;
    }

    /**
     * TBD counts only while a promo code or gift card is applied and the shipping label reads
     * "TBD", case-insensitively.
     */
    private boolean isShippingChargeTbd() {
        if (isPromoApplied && mSecureCheckOutTextShippingChargePrice.getText().toString().equalsIgnoreCase("TBD"))
            return true;
        if (isGiftCardApplied && mSecureCheckOutTextShippingChargePrice.getText().toString().equalsIgnoreCase("TBD"))
            return true;
        return false;
    }

    private void updateOrderPriceDisplay(boolean showTotals) {
        if (showTotals) {
            mSecureCheckOutTextMerchandisePrice.setText("$" + merchandisePrice);
            mSecureCheckOutTextOrderTotalPrice.setText("$" + computeOrderTotal());
        } else {
            mSecureCheckOutTextMerchandisePrice.setText(AppConstants.tbdLabel);
            mSecureCheckOutTextOrderTotalPrice.setText(AppConstants.tbdLabel);
        }

        // discountAmount must hold a numeric string, since Double.valueOf throws on null or
        // non-numeric text. This styling runs whether or not totals are shown.
        if (Double.valueOf(discountAmount) > 0) {
            mSecureCheckOutTextMerchandisePrice.setTextColor(getColor(R.color.green));
            mSecureCheckOutTextMerchandisePriceStrike.setVisibility(View.VISIBLE);
            // The struck-through price is merchandise plus discount. A merchandise price of 45.00
            // with a discount of 5.00 shows "$50.00" crossed out.
            mSecureCheckOutTextMerchandisePriceStrike.setText("$" + String.format("%.2f",
                    Double.valueOf(KeyboardUtils.roundAmount(String.valueOf(Float.valueOf(merchandisePrice) + Float.valueOf(discountAmount))))));
            // OR-ing keeps the view's existing paint flags and adds the strike-through.
            mSecureCheckOutTextMerchandisePriceStrike.setPaintFlags(mSecureCheckOutTextMerchandisePriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            mSecureCheckOutTextMerchandisePriceStrike.setVisibility(View.GONE);
            mSecureCheckOutTextMerchandisePrice.setTextColor(getColor(R.color.order_gray_color));
        }

    }

    private void openUrlInBrowser(String paymentUrl) {
        // A plain http view intent probes whether any app can open web links. The payment URL
        // itself is what the custom tab opens.
        Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.baseUrl));

        PackageManager pm = getPackageManager();
        @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> activityList = pm.queryIntentActivities(openIntent, PackageManager.MATCH_DEFAULT_ONLY);
        int numberOfActivity = activityList.size();

        if (numberOfActivity > 0)
            customTabsIntent.launchUrl(NewSecureCheckoutActivity.this, Uri.parse(paymentUrl));
        else
            ToastUtils.showToast(NewSecureCheckoutActivity.this, "Unable to find a web browser, please check your device");
    }

    private void addMembershipToCart() {
        // A membership is appended only when the cart is non-empty, its last item is not already
        // of type "MEM" and the cart manager is enabled. The new row goes at the end, so calling
        // this again does not add a second one.
        if (cartProducts.size() > 0 && !(cartProducts.get(cartProducts.size() - 1).getProdType().equals("MEM")) && presenter.getPassportManager().isPassportAdded()) {
            ProductCheckoutModel myPassport = new ProductCheckoutModel();
            ProductCheckoutModel passport = cartProducts.get(cartProducts.size() - 1);
            UserDetails userDetails = AppPreference.getInstance().getUserDetails();
            FullWalletBean userBillingAddress = AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress();
            PaypalBillToAddressResponse paypalBillToAddressResponse = AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress();
            if (passport == null) {
                passport.setFirstName(AppPreference.getInstance().getStringPref("key_user_first_name"));
                passport.setLastName(AppPreference.getInstance().getStringPref("key_user_last_name"));
            }
            // These fallback billing values stay in place when none of the branches below supplies
            // a zip code.
            String billingZipCode = "94123";
            String billingCountryCode = "USA";
            // Billing zip and country are taken from the first source that has them: the logged-in
            // user's wallet address, then the masked wallet passed in the intent, then the PayPal
            // bill-to address, then the user's main address.
            if (presenter.getSessionManager().isLoggedIn() && userBillingAddress != null && !StringUtils2.isEmpty(userBillingAddress.getZipCode())) {
                billingZipCode = userBillingAddress.getZipCode();
                billingCountryCode = userBillingAddress.getCountry_name();
            } else if (presenter.getSessionManager().getPaymentMethod().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
                MaskedWallet maskedWallet = intent.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                // Without the masked wallet extra, the fallback zip and country are kept even
                // though this branch was chosen.
                if (maskedWallet != null) {
                    billingZipCode = maskedWallet.l().y();
                    billingCountryCode = maskedWallet.l().u();
                }
            } else if (presenter.getSessionManager().getPaypalPaymentMethod().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())
                    && paypalBillToAddressResponse != null && !StringUtils2.isEmpty(paypalBillToAddressResponse.getZipCode())) {
                billingZipCode = paypalBillToAddressResponse.getZipCode();
                billingCountryCode = paypalBillToAddressResponse.getCountryCode();
            } else if (userDetails != null && !StringUtils2.isEmpty(userDetails.getAddressMainZipCode())) {
                billingZipCode = userDetails.getAddressMainZipCode();
                // The main address's country replaces the fallback only when it is non-empty. Its
                // zip has already been checked.
                if (!StringUtils2.isEmpty(userDetails.getAddressMainCountryCode()))
                    billingCountryCode = userDetails.getAddressMainCountryCode();
            }

            myPassport.setProductSKU(AppPreference.getInstance().getPassportProductSku());
            myPassport.setProductName(AppPreference.getInstance().getPassportProductName());
            myPassport.setPrice(AppPreference.getInstance().getPassportProductPrice());
            myPassport.setDeliveryDate(getNextWeekDeliveryDate());
            // The membership carries no shipping, service, tax or discount amounts. Only its price
            // counts toward the order.
            myPassport.setShipppingCharge(0);
            myPassport.setQuantity(1);
            myPassport.setServiceCharge("0.00");
            myPassport.setTaxAmount("0.00");
            // Concatenates rather than adds, so a last item with logical order "3" gives the
            // membership "31". This keeps the membership tied to the item it was copied from.
            myPassport.setLogicalOrder(passport.getLogicalOrder() + "1");
            myPassport.setIgnoreCardMessage(true);
            myPassport.setCardMessage("");
            myPassport.setProdType("MEM");
            myPassport.setProductBase(passport.getProductBase());
            myPassport.setBrandCode(CheckoutConstant.primaryBrand);
            myPassport.setAddressOne(passport.getAddressOne());
            myPassport.setAddressTwo(passport.getAddressTwo());
            myPassport.setAddOnsModels(new ArrayList<>());
            myPassport.setPartNumber(passport.getPartNumber());
            myPassport.setCity(passport.getCity());
            myPassport.setZipCode(passport.getZipCode());
            myPassport.setDeliverZipCode(billingZipCode);
            myPassport.setLocationId(passport.getLocationId());
            myPassport.setBusinessName(passport.getBusinessName());
            myPassport.setCatentryId(passport.getCatentryId());
            myPassport.setCountryCode(billingCountryCode);
            myPassport.setCountryCode3(passport.getCountryCode3());
            myPassport.setOcassionCode(passport.getOcassionCode());
            myPassport.setDemoGraphicsID(passport.getDemoGraphicsID());
            myPassport.setPrice(Float.parseFloat(AppPreference.getInstance().getPassportType()));
            myPassport.setFirstName(passport.getFirstName());
            myPassport.setLastName(passport.getLastName());
            myPassport.setDescription(passport.getDescription());
            myPassport.setTitle(passport.getTitle());
            myPassport.setTimeStamp(passport.getTimeStamp());
            myPassport.setDiscountAmount("0.00");
            myPassport.setViews(passport.getViews());
            myPassport.setState(passport.getState());
            myPassport.setShipNow(passport.getShipNow());
            myPassport.setShipAlone(passport.getShipAlone());
            myPassport.setProductImagePath(passport.getProductImagePath());
            myPassport.setIsInternational(passport.isInternational());
            cartProducts.add(myPassport);
            cartAdapter.notifyDataSetChanged();
        } else if (isSingleMembershipCart()) {
            validateMembership();
        }
    }

    /**
     * Fetches shipping charges for the cart unless a membership is in it.
     */
    private void continueCheckoutFlow() {
        // Shipping charges are fetched only when there are no membership items. When a membership
        // is present, it is removed and nothing is fetched in this call.
        if (hasMaxItems() && !isSingleMembershipCart()) {
            presenter.getShippingChargeLoader().fetchShippingChargeSecure(this, this, cartProducts);
        } else if (isSingleMembershipCart()) {
            removeMembershipProduct();
        }
    }


    final void bindCartProduct(ProductCheckoutModel product) {
        // The manage-address link shows only for signed-in users whose currently selected item
        // ships to a domestic country.
        if (!AppPreference.getInstance().isGuestUser() && isDomesticCountry(cartProducts.get(selectedProductIndex).getCountryCode3())) {
            mShippingManageAddress.setVisibility(View.VISIBLE);
        } else {
            mShippingManageAddress.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(product.getProductName())) {
            mProductTitle.setText(product.getProductName());
        }
        if (!product.getProdType().equalsIgnoreCase("MEM")) {
            if (product.getProductImagePath() != null && hasMultipleItems()) {
                if (product.getProductImagePath().startsWith("https://"))
                    cartImageLoader.loadImageWithProgress(product.getProductImagePath(), mProductImage, mPgImageLoader);
                else if (product.getProductImagePath().startsWith("http://"))
                    cartImageLoader.loadImageWithProgress("https://" + product.getProductImagePath().substring(7), mProductImage, mPgImageLoader);
                else
                    cartImageLoader.loadImageWithProgress("https://" + product.getProductImagePath(), mProductImage, mPgImageLoader);
                // The red list price appears only when the selling price is below the SKU list
                // price. getSkuListPrice must parse as a float, or Float.valueOf throws.
                if (!StringUtils2.isEmpty("" + product.getPrice()) && product.getPrice() < Float.valueOf(product.getSkuListPrice())) {
                    mProductPriceRed.setVisibility(View.VISIBLE);
                    StringUtils2.setText(mProductPriceRed, "$" + product.getSkuListPrice());
                    mProductPrice.setText("$" + product.getPrice());
                } else {
                    mProductPriceRed.setVisibility(View.GONE);
                    mProductPrice.setText("$" + product.getSkuListPrice());
                }
                // Ship-alone items never show the red list price, even when discounted.
                if (product.getShipAlone() != null && product.getShipAlone().equalsIgnoreCase("Y"))
                    mProductPriceRed.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(product.getCardMessage()))
                    mAddGiftMsgEdtMessage.setText(product.getCardMessage());
                ArrayList<AddOnsSKUModel> addOns = collectAddedSkus(product.getAddOnsModels());

                // Add-on rows are listed only when the cart holds more than one item. The layout
                // is emptied first so rebinding does not duplicate rows.
                if (addOns != null && addOns.size() > 0 && cartProducts.size() > 1) {
                    mCheckoutShippingAddonLayout.setVisibility(View.VISIBLE);
                    mCheckoutShippingAddonLayout.removeAllViews();
                    for (int i = 0; i < addOns.size(); i++) {
                        String downloadUrl = addOns.get(i).getProductImgPath();
                        View addOnRow = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_my_cart_addons, null);
                        mCheckoutShippingAddonLayout.addView(addOnRow);
                        TextView addOnTitle = addOnRow.findViewById(R.id.addon_title);
                        TextView addOnSize = (TextView) addOnRow.findViewById(R.id.addon_size);
                        TextView addOnQty = (TextView) addOnRow.findViewById(R.id.addon_qty_value);
                        TextView addOnPrice = (TextView) addOnRow.findViewById(R.id.addon_price);
                        ImageView addOnImage = (ImageView) addOnRow.findViewById(R.id.addon_image);
                        ImageView addOnRemoveCross = (ImageView) addOnRow.findViewById(R.id.addon_remove_cross); // cross icon view
                        ProgressBar pgShippingLoader = (ProgressBar) addOnRow.findViewById(R.id.pg_image_loader_addon);
                        addOnTitle.setText("ADD ON GIFT");
                        addOnSize.setText(addOns.get(i).getSkuName());
                        String baseUrlForImage = downloadUrl.substring(0, downloadUrl.lastIndexOf("/") + 1);
                        if (downloadUrl.startsWith("http://") || downloadUrl.startsWith("https://"))
                            cartImageLoader.loadImageWithProgress(baseUrlForImage + addOns.get(i).getSkuImageName() + "c.jpg", addOnImage, pgShippingLoader);
                        else
                            cartImageLoader.loadImageWithProgress("http://" + baseUrlForImage + addOns.get(i).getSkuImageName() + "c.jpg", addOnImage, pgShippingLoader);
                        addOnPrice.setText("$" + addOns.get(i).getSkuOfferPrice());
                        // The tag and the listener both carry the add-on's position in this add-on
                        // list.
                        addOnRemoveCross.setTag(i);
                        addOnRemoveCross.setOnClickListener(new ShippingAddonRemoveClickListener(NewSecureCheckoutActivity.this, product, addOns, i));
                    }
                } else {
                    mCheckoutShippingAddonLayout.removeAllViews();
                    mCheckoutShippingAddonLayout.setVisibility(View.GONE);
                }
            } else
                mProductDetails.setVisibility(View.GONE);
        } else {
            // Membership rows are never shown in the product panel. Binding moves on to the next
            // cart item, or goes to step 1 when the membership is the last one.
            if (selectedProductIndex + 1 >= cartProducts.size())
                showStep(1);
            else {
                selectedProductIndex += 1;
                bindCartProduct(cartProducts.get(selectedProductIndex));
            }
        }

        // The listener is replaced on every bind, so the cross always acts on the product bound
        // last.
        mProductRemoveCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product removal functionality from cart
                final boolean isPassport = product.getProductName().equalsIgnoreCase(getResources().getString(R.string.passport_annual_membership));
                String message = getResources().getString(isPassport ? R.string.remove_passport : R.string.remove_product);
                AlertDialogHelper.showConfirmDialog((AppCompatActivity) NewSecureCheckoutActivity.this, getResources().getString(R.string.alert), message, new MyCartActivity.ConfirmAction() {
                            @Override
                            public void onConfirm() {
                                try {
                                    if (isPassport) {
                                        // Removing the passport membership clears the whole cart
                                        // through the cart manager. Other products are deleted
                                        // from the local table by SKU.
                                        AppPreference.getInstance().setIaPassportInCart(false);
                                        presenter.getPassportManager().removePassport();
                                    } else {
                                        // Delete the product from cart
                                        ProductCheckoutDao dao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
                                        dao.deleteBySku(product.getProductSKU());
                                    }
                                    // The index is read before removal. The product that followed
                                    // the removed one then sits at that same index and is bound
                                    // next. Removing the last item leads to step 1.
                                    selectedProductIndex = cartProducts.indexOf(product);
                                    cartProducts.remove(product);
                                    // An emptied cart also drops the stored gift message and
                                    // billing address before returning to the cart screen.
                                    if (cartProducts.size() == 0) {
                                        AppPreference.getInstance().setCheckoutGiftMessageForAll(""); // clearing checkout local value of gift message &billing address
                                        AppPreference.getInstance().setCheckoutBillingAddressModel(null);
                                        returnToCart();
                                    } else {
                                        if (selectedProductIndex < cartProducts.size()) {
                                            bindCartProduct(cartProducts.get(selectedProductIndex));
                                            populateFormFromCheckoutModel();
                                        } else {
                                            showStep(1);
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLog.logException(e);
                                }
                            }
                        }
                ).show();
            }
        });
    } // end of method

    /**
     * The saved billing address model is cleared and "use as shipping" is unchecked along with the
     * fields, so both the form and stored state start empty.
     */
    private void clearBillingForm() {
        mAddBillingAddressEdtName.setText("");
        mAddBillingAddressEdtLName.setText("");
        mAddBillingAddressEdtAddress1.setText("");
        mAddBillingAddressEdtAddress2.setText("");
        mAddBillingAddressEdtZipCode.setText("");
        mAddBillingAddressEdtPhoneno.setText("");
        mAddBillingAddressTxtState.setText("");
        mAddBillingAddressEdtCity.setText("");
        mAddBillingFuneralhomename.setText("");
        mEdtBillingNewCity.setVisibility(View.GONE);
        mEdtBillingNewCity.setText("");
        mCbUseAsShippingAddress.setChecked(false);
        shippingSameAsBilling = false;
        mBillingAddressSpinnerCountry.setSelection(0, true);
        setAddressModuleVisible(false);
        mBillingProductdetailSpinnerlocationType.setSelection(0);
        AppPreference.getInstance().setCheckoutBillingAddressModel(null);

        if (mAddBillingAddressEdtAddress1.getText().length() == 0)
            setAddressModuleVisible(false);
        else
            setAddressModuleVisible(true);
    }

    private void redeemGiftCard(GiftCard giftCard) {
        // Step 5 is handled before the gift card is stored and applied.
        handleCheckoutStep(5);
        AppPreference.getInstance().setCheckoutGiftCard(giftCard); // saving gift card in local
        applyGiftCard(true);
    }


    private void updatePromoCodeUi() {
        // The applied-promo panel replaces the entry field only for a non-empty cached code.
        // Otherwise the promo fields are reset.
        if (!StringUtils2.isEmpty(cachedPromoCode)) {
            mLinearPromocodeLayout.setVisibility(View.GONE);
            mPromocodeApplied.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(cachedPromoCode))
                mTextAppliedPromocode.setText(getString(R.string.success_applied_promocode, cachedPromoCode, giftMessage));
            else
                mTextAppliedPromocode.setText(getResources().getString(R.string.special_offer_applied));

            mSecureChkoutPromoCodeTick.setVisibility(View.VISIBLE);
            mResetPromocode.setVisibility(View.VISIBLE);
        } else {
            resetPromoFields();
        }
        mTextAppliedPromocode.setTextColor(getColor(R.color.order_gray_color));
    }


    /**
     * Charges are reset to "0.00" strings, not null, because they are later parsed as numbers.
     * Merchandise price and the field commented "discount" are left unchanged.
     */
    final void resetOrderTotals() {// reset order charges
        isPromoApplied = false;
        isGiftCardApplied = false;
        lastServiceCharge = "0.00";
        lastShippingCharge = "0.00";
        taxAmount = "0.00";
        loadedServiceCharge = "0.00";
        loadedShippingCharge = "0.00";
        updateTaxPrice(true);
    }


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
        AppServices.getInstance(activity).getCartTracker().clearPendingAddress();

        if (ShippingAddressActvity.initialized) {
            ShippingAddressActvity.initialized = false;
        }

        // Passes the SKU from the extras rather than the model's getter; both hold the same value,
        // as it was set just above.
        storeKeyValue(args.getString(ShippingAddressActvity.PRODUCT_SKU_KEY, ""));

        mTextSelectedAddressName.setText(cartProducts.get(index).getFirstName() + " " + cartProducts.get(index).getLastName());
        mTextSelectedAddress.setText(cartProducts.get(index).getAddressOne() + " " + cartProducts.get(index).getAddressTwo() + ", "
                + cartProducts.get(index).getCity() + ", " + cartProducts.get(index).getState() + ", " + cartProducts.get(index).getDeliverZipCode() + ", "
                + cartProducts.get(index).getCountryCode());


        // Keeps the city field in step with the item, since validateForm reads this.city rather
        // than the model.
        this.city = cartProducts.get(index).getCity();

        // The item is saved only after the summary text is built, and the form is filled only
        // after the save.
        ProductCheckoutDao dao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        dao.save(cartProducts.get(index));

        populateFormFromCheckoutModel();
    }

    private void clearCheckoutCache() {
        AppPreference.getInstance().setSelectedCard(null);
        AppPreference.getInstance().setLastFour("");
    }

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
            mEditTextDeceasedName.setText(addr.getDeceasedName());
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
        ProductCheckoutDao dao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        dao.deleteBySku(item.getProductSKU());
    }

    /**
     * When tbd is true a placeholder label is shown. Otherwise taxAmount is parsed,
     * formatted and given a "$" prefix.
     */
    private void updateTaxPrice(boolean tbd) {
        if (!tbd) {
            mSecureCheckOutTextTaxPrice.setText("$" + dataManager.getPriceFormat().format(StringUtils2.parseDouble(taxAmount)));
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
        AppServices.getInstance(this).getPromoCodeHandler().applyPromoCode(uuid, subTotal, this, cartProducts, false, false, this, true);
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
            dataManager.getPaymentFlowHelper().startPayment(this,
                    checkoutSessionId,
                    dataManager.getPaymentFlowHelper().getMerchantId(),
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
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentFlowHelper().getPaymentMethod())) {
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
        String expressCheckoutUrl = dataManager.getPaymentFlowHelper().getPaymentUrl();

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
                if (isCanadaCountry(countryCode)) {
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

    /**
     * Sums the offer prices of the add-on SKUs marked as added, across all add-on groups. For
     * example, two added SKUs at 5.99 and 3.00 give 8.99. No add-ons gives 0.0.
     */
    private Double calculateAddOnsTotal(ProductCheckoutModel productCheckoutModel) {
        double addOnTotal = 0.0;
        for (int i = 0; i < productCheckoutModel.getAddOnsModels().size(); i++) {
            for (int j = 0; j < productCheckoutModel.getAddOnsModels().get(i).getSkuList().size(); j++)
                if (productCheckoutModel.getAddOnsModels().get(i).getSkuList().get(j).isAdded()) {
                    addOnTotal += StringUtils2.parsePrice(productCheckoutModel.getAddOnsModels().get(i).getSkuList().get(j).getSkuOfferPrice());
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
        infoDialog = new LeaveCheckoutDialog(activity);
        infoDialog.show();
    }

    private void submitOrder() {
        giftCard.setAuthCode("asdf3423");
        giftCard.setTransactionAmount(amountDue);
        giftCard.setTxRefNum("342342342");


        // If the redeemer reports the balance as exceeded, the order goes to onBalanceCovered.
        // Otherwise the card is applied.
        if (dataManager.getGiftCardRedeemer().exceedsRedeemBalance(giftCard, amountDue)) {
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

    // ===== Checkout Step Handlers =====

    private void continuePayment() {
        // The client token is fetched while no Braintree client exists and again after a failed
        // Braintree step. The flag is cleared before the session check.
        if (braintreeClient == null || braintreeFailed) {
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
            startActivityForResult(new Intent(NewSecureCheckoutActivity.this, LoginRegisterActivity.class), LOGIN_REQUEST_FROM_ACCOUNT);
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
                    presenter.getPaymentFlowHelper().startPayment(this, checkoutSessionId,
                            presenter.getPaymentFlowHelper().getMerchantId(), "", this, 0);
                } else if (!"cancle".equalsIgnoreCase(result) && "failure".equalsIgnoreCase(result)) {
                    ToastUtils.show(this, getString(R.string.SetExpressCheckoutPaymentFailed));
                }
            }
        } else {
            ToastUtils.show(this, getString(R.string.SetExpressCheckoutPaymentFailed));
        }

        stateList.clear();

        // Non-domestic addresses check only name, phone and city, because readFormFields fills the
        // zip with "00000" and the state with "OS" for them.
        if (!isDomesticCountry(countryCode)) {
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
        } else if (isDomesticCountry(countryCode)) {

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
     * Any fraction of a cent is rounded to the nearest cent. If the text does not parse, including null, the
     * exception is logged and the input comes back unchanged, so a caller can receive a dollar
     * string instead of cents.
     */
    private String toCents(String amount) {
        try {
            double value = Double.valueOf(amount);
            int cents = (int) Math.round(value * 100);
            return String.valueOf(cents);
        } catch (Exception e) {
            AppLog.logException(e);
            return amount;
        }
    }

    /**
     * Shows the service charge row in one of three states. It is hidden when lastServiceCharge
     * parses to 0 and serviceChargeStrike is not positive. It shows lastServiceCharge when that is
     * positive. Otherwise it shows TBD, or, with animate, $0.00 next to the old amount struck
     * through.
     */
    private void updateServiceCharge(boolean animate) {
        // Everything is made visible first so each branch below only hides what it does not show.
        mSecureCheckOutTextServiceCharge.setVisibility(View.VISIBLE);
        mSecureCheckOutTextServiceChargePrice.setVisibility(View.VISIBLE);
        mSecureCheckOutTextServicePriceStrike.setVisibility(View.GONE);
        mServiceChagreInfo.setVisibility(View.VISIBLE);

        // serviceChargeStrike must hold a number. Double.valueOf throws on null or non-numeric
        // text, and nothing here catches it.
        double strikeAmount = Double.valueOf(serviceChargeStrike);

        if ((KeyboardUtils.parseAmount(lastServiceCharge)) == 0 && strikeAmount <= 0) {
            mServiceChagreInfo.setVisibility(View.GONE);
            mSecureCheckOutTextServiceCharge.setVisibility(View.GONE);
            mSecureCheckOutTextServiceChargePrice.setVisibility(View.GONE);
            mSecureCheckOutTextServicePriceStrike.setVisibility(View.GONE);
        } else if (KeyboardUtils.parseAmount(lastServiceCharge) > 0) {
            // The struck-through text and flag are set whenever animate is true, but the strike
            // view is made visible only for a positive strikeAmount.
            if (animate) {
                if (strikeAmount > 0) {
                    mSecureCheckOutTextServicePriceStrike.setVisibility(View.VISIBLE);
                }
                mSecureCheckOutTextServicePriceStrike.setText("$" + presenter.getPriceFormat().format(strikeAmount));
                mSecureCheckOutTextServicePriceStrike.setPaintFlags(mSecureCheckOutTextServicePriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            mSecureCheckOutTextServiceChargePrice.setText("$" + presenter.getPriceFormat().format(KeyboardUtils.parseAmount(lastServiceCharge)));

        } else {
            if (animate) {
                if (strikeAmount > 0) {
                    mSecureCheckOutTextServicePriceStrike.setVisibility(View.VISIBLE);
                }
                mSecureCheckOutTextServicePriceStrike.setText("$" + presenter.getPriceFormat().format(strikeAmount));
                mSecureCheckOutTextServicePriceStrike.setPaintFlags(mSecureCheckOutTextServicePriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mSecureCheckOutTextServiceChargePrice.setText("$0.00");
            } else {
                mSecureCheckOutTextServiceChargePrice.setText(AppConstants.tbdLabel);
                // The TBD row is hidden only when the cart holds exactly one product and that
                // product is a membership.
                if (cartProducts.size() == 1) {
                    // A cart holding only a membership has no service charge.
                    if (cartProducts.get(0).getProdType().equalsIgnoreCase("MEM")) {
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
     * wins and stores the 3-letter form in countryCode. With no match, both the spinner and
     * countryCode stay unchanged.
     */
    private void selectCountry(String countryCode) {
        for (int i = 0; i < countryModels.size(); i++) {
            if (countryModels.get(i).getCountry_code_3digit().equalsIgnoreCase(countryCode) || countryModels.get(i).getCountry_code().equalsIgnoreCase(countryCode)) {
                mBillingAddressSpinnerCountry.setSelection(i);
                this.countryCode = countryModels.get(i).getCountry_code_3digit();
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
        if (validateShippingForm() && isNetworkReachable()) {
            KeyboardUtils.hideKeyboard(activity);

            verifyAddressOrProceed();
        }
    }

    /**
     * Same three states as updateServiceCharge. Here lastShippingCharge is the shown charge and shippingChargeStrike
     * is the struck-through amount.
     */
    private void updateShippingCharge(boolean animate) {
        mSecureCheckOutTextShippingCharge.setVisibility(View.VISIBLE);
        mSecureCheckOutTextShippingChargePrice.setVisibility(View.VISIBLE);
        mSecureCheckOutTextShippingPriceStrike.setVisibility(View.GONE);
        mShippingChagreInfo.setVisibility(View.VISIBLE);

        // shippingChargeStrike holds a number: 0.00 until the charges have loaded.
        double strikeAmount = Double.valueOf(shippingChargeStrike);

        if ((KeyboardUtils.parseAmount(lastShippingCharge)) == 0 && strikeAmount <= 0) {
            mShippingChagreInfo.setVisibility(View.GONE);
            mSecureCheckOutTextShippingCharge.setVisibility(View.GONE);
            mSecureCheckOutTextShippingChargePrice.setVisibility(View.GONE);
            mSecureCheckOutTextShippingPriceStrike.setVisibility(View.GONE);
        } else if (KeyboardUtils.parseAmount(lastShippingCharge) > 0) {
            if (animate) {
                if (strikeAmount > 0) {
                    mSecureCheckOutTextShippingPriceStrike.setVisibility(View.VISIBLE);
                }
                mSecureCheckOutTextShippingPriceStrike.setText("$" + presenter.getPriceFormat().format(strikeAmount));
                mSecureCheckOutTextShippingPriceStrike.setPaintFlags(mSecureCheckOutTextShippingPriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            mSecureCheckOutTextShippingChargePrice.setText("$" + presenter.getPriceFormat().format(KeyboardUtils.parseAmount(lastShippingCharge)));

        } else {
            if (animate) {
                if (strikeAmount > 0) {
                    mSecureCheckOutTextShippingPriceStrike.setVisibility(View.VISIBLE);
                }
                mSecureCheckOutTextShippingPriceStrike.setText("$" + presenter.getPriceFormat().format(strikeAmount));
                mSecureCheckOutTextShippingPriceStrike.setPaintFlags(mSecureCheckOutTextShippingPriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mSecureCheckOutTextShippingChargePrice.setText("$0.00");
            } else {
                mSecureCheckOutTextShippingChargePrice.setText(AppConstants.tbdLabel);
                if (cartProducts.size() == 1) {
                    // A cart holding only a membership has no shipping charge.
                    if (cartProducts.get(0).getProdType().equalsIgnoreCase("MEM")) {
                        mShippingChagreInfo.setVisibility(View.GONE);
                        mSecureCheckOutTextShippingCharge.setVisibility(View.GONE);
                        mSecureCheckOutTextShippingChargePrice.setVisibility(View.GONE);
                    }
                }
            }
        }
        mSecureCheckOutTextShippingChargePrice.setTextColor(getColor(R.color.order_gray_color));
    }

    private void verifyAddressOrProceed() {
        // Countries that need address validation go through verifyAddress with a one-line address.
        // For example "1 Main St", "Apt 2", "Springfield", "IL", "62701" gives "1 Main St Apt 2,
        // Springfield, IL 62701". Other countries go straight to the next product.
        if (requiresAddressValidation(countryCode)) {
            verifyAddress(addressLine1 + " " + address2 + ", " + city + ", " + state + " " + zipCode, countryCode);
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
                presenter.getGiftCardRedeemer().redeem(giftCard, this, amountDue, this);
            } else {
                submitOrder();
            }
        } else proceedToPayment();

    }

    private void saveAddressIfNew() {
        if (!savedAddresses.isEmpty()) {
            boolean alreadySaved = false;
            for (int i = 0; i < savedAddresses.size(); i++) {
                if ((savedAddresses.get(i).getAddressOne() + " " + savedAddresses.get(i).getCity()).equalsIgnoreCase(cartProducts.get(selectedProductIndex).getAddressOne() + " " + cartProducts.get(selectedProductIndex).getCity())) {
                    alreadySaved = true;
                    break;
                }
            }
            if (!alreadySaved) {
                // Deep copy of the selected product through JSON.
                Gson gson = new Gson();
                String productCheckoutModelGson = gson.toJson(cartProducts.get(selectedProductIndex));
                savedAddresses.add(gson.fromJson(productCheckoutModelGson, ProductCheckoutModel.class));
            }
        } else {
            // The copy goes through Gson so that later edits to the product do not change the
            // saved entry.
            Gson gson = new Gson();
            String productCheckoutModelGson = gson.toJson(cartProducts.get(selectedProductIndex));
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
        if (CheckoutConstant.checkWhetherCountyIsCanada(countryCode)) {
            zipCode = StringUtils2.formatCanadianPostalCode(zipCode);
        } else if (!isDomesticCountry(countryCode)) {
            zipCode = "00000";
        }

        if (isDomesticCountry(countryCode)) {
            state = mEditTextState.getText().toString().trim();
        } else {
            state = "OS";
        }
        // City comes from mEdtNewCity when the city field shows the "city not shown" entry or the
        // country is not domestic.
        if (mEditTextCity.getText().toString().trim().equalsIgnoreCase(getString(R.string.city_not_shown)) || !isDomesticCountry(countryCode)) {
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
        if (cartProducts.size() != 0) {

            delivery_date = cartProducts.get(selectedProductIndex).getDeliveryDate();
            try {
                delivery_Date = dateFormat.parse(delivery_date);
                current_Date = dateFormat.parse(currentDate);

            } catch (ParseException e) {
                // On a parse failure the exception is only logged, and the comparison below uses
                // whichever Date values were already set.
                AppLog.logException(e);
            }
            if (current_Date.after(delivery_Date)) {
                dateNotValid.add(cartProducts.get(selectedProductIndex).getProductName());
            }
        }

        if (dateNotValid.size() > 0) {
            showTitledDialog(dateNotValid.toString().replace("[", "").replace("]", "").trim(), getResources().getString(R.string.alert_product_date_expired));
        } else {
            ArrayList<ProductAvailabilityModel> productsToCheck = new ArrayList<>();
            ProductCheckoutModel productModel = cartProducts.get(selectedProductIndex);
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
                productsToCheck.add(new ProductAvailabilityModel(catEntryId, productSku, zipCode, locationId, deliveryDate, countryCode, brandId));

                loadingDialog = new LoadingDialog(activity);
                new ServiceActions().checkProductAvailability(NewSecureCheckoutActivity.this, loadingDialog, productsToCheck, new BooleanListCallback() {
                    @Override
                    public void onResult(boolean isAvailable, ArrayList<String> failedProducts) {
                        if (isAvailable) {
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
                            if (cartProducts.get(selectedProductIndex).getIsBillingAddress() == 1) {
                                mAddBillingAddressEdtCity.setText(mEditTextCity.getText().toString().trim());
                                AppPreference.getInstance().setCheckoutBillingAddressModel(cartProducts.get(selectedProductIndex));
                            }
                            new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).save(cartProducts.get(selectedProductIndex));
                            advanceToNextProduct();
                        } else {
                            mTxtProductNotAvailable.setVisibility(View.VISIBLE);
                            mTxtProductNotAvailable.bringToFront();
                            showMessageDialog(getString(R.string.not_available_please_change));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * Submits the billing address once the form validates. Guests update the address directly.
     * Signed-in accounts pass a session check first, then update or add an address depending on
     * hasBillingAddress as it stands when the callback runs.
     */
    private void submitBillingAddress() {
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
                if (isNetworkReachable()) {
                    persistSessionFlag();
                    // Guest checkout never saves the billing address.
                    saveAddress = false;
                    AppServices.getInstance(activity).getPaymentFlowHelper().updateBillingAddressSecure(this, firstName, lastName, fullName, addressLine1, address2, city, state, zipCode, phoneNumber, countryCode, saveAddress, creditCard);
                }
            } else if (isNetworkReachable()) {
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
                                    AppServices.getInstance(activity).getPaymentFlowHelper().updateBillingAddressWithZipSecure(NewSecureCheckoutActivity.this, AppPreference.getInstance().getUserDetails(), firstName, lastName, addressLine1, address2, city, state, zipCode, countryCode, phoneNumber, "", "", "", "", false, saveAddress, false, creditCard);
                                } else {
                                    AppServices.getInstance(activity).getPaymentFlowHelper().updateBillingAddressWithZipSecure(NewSecureCheckoutActivity.this, AppPreference.getInstance().getUserDetails(), firstName, lastName, addressLine1, address2, city, state, zipCode, countryCode, phoneNumber, "", "", "", "", false, saveAddress, true, creditCard);
                                }
                            } else {
                                AppServices.getInstance(activity).getPaymentFlowHelper()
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
                    AppServices.getInstance(activity).getPaymentFlowHelper().updateBillingAddressSecure(this, firstName, lastName, fullName, addressLine1, address2, city, state, zipCode, phoneNumber, countryCode, saveAddress, creditCard);
                }
            }
        }
    }


    /**
     * Copies the billing form into the fields used by submitBillingAddress and saveCheckoutStep.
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
        if (isCanadaCountry(countryCode)) {
            zipCode = StringUtils2.formatZipCode(mAddBillingAddressEdtZipCode.getText().toString().trim());
        } else if (requiresAddressValidation(countryCode)) {
            zipCode = mAddBillingAddressEdtZipCode.getText().toString().trim();
        } else {
            zipCode = "00000";
        }
        if (isUsaOrCanadaCountry(countryCode)) {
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
                for (ProductCheckoutModel product : cartProducts) {
                    if (product.getProdType().equalsIgnoreCase("MEM")) {
                        cartProducts.remove(product);
                        // The break is required. Removing from cartProducts inside a for-each and
                        // then advancing would throw ConcurrentModificationException, so each call
                        // drops only one MEM item.
                        break;
                    }
                }
            }

            addMembershipToCart();
            dataManager.getCheckoutHelper().updateCartSummary(this, this, cartProducts, searchProgressDialog);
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
                submitBillingAddress();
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
    private String getNextWeekDeliveryDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
            Calendar cal = Calendar.getInstance();
            // Calendar is lenient by default, so a day past the month end rolls into the next
            // month. For example, day 28 plus 7 in a 31-day month becomes day 4 of the next month.
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 7);

            // a week ahead, moved off the weekend to Monday
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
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
     * The flag only decides whether totalDiscount is subtracted from total; orderTotal is
     * merchandise plus service charge plus shipping charge either way. Take merchandise 50, service charge 10,
     * shipping 4, taxAmount 0 and totalDiscount 20. Then total is 44 with the flag and 64
     * without, and orderTotal is 64 in both cases.
     */
    private void updateTotals(boolean withServiceCharges) {
        double total = 0;
        double orderTotal = 0;
        if (withServiceCharges) {
            total = KeyboardUtils.parseDouble(merchandisePrice) + KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(lastShippingCharge) + KeyboardUtils.parseDouble(taxAmount) - KeyboardUtils.parseDouble(totalDiscount);
            orderTotal = KeyboardUtils.parseDouble(merchandisePrice) + KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(lastShippingCharge);
        } else {
            total = KeyboardUtils.parseDouble(merchandisePrice) + KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(lastShippingCharge) + KeyboardUtils.parseDouble(taxAmount);
            orderTotal = KeyboardUtils.parseDouble(merchandisePrice) + KeyboardUtils.parseDouble(lastServiceCharge) + KeyboardUtils.parseDouble(lastShippingCharge);
        }
        formattedTotal = dataManager.getPriceFormat().format(orderTotal);
        merchandisePrice = "" + dataManager.getPriceFormat().format(KeyboardUtils.parseDouble(merchandisePrice));
        amountDue = dataManager.getPriceFormat().format(total);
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
        Iterator<ProductCheckoutModel> iterator = cartProducts.iterator();
        buildProductDataArrays(cartProducts);
        double dTotalDiscount = 0;
        double dTotalSurcharge = 0;
        double totalPrice = 0;
        while (iterator.hasNext()) {
            ProductCheckoutModel productCheckoutModel = iterator.next();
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
        // Reads lastServiceCharge and lastShippingCharge before they are reformatted below. Items totalling
        // 40, a service charge of 14.99 and shipping charge of 3.20 give 58.19.
        amountDue = "" + (KeyboardUtils.parseDouble(lastServiceCharge) + totalPrice + KeyboardUtils.parseDouble(lastShippingCharge));
        merchandisePrice = "" + dataManager.getPriceFormat().format(totalPrice);
        amountDue = "" + dataManager.getPriceFormat().format(KeyboardUtils.parseDouble(amountDue));
        lastServiceCharge = "" + dataManager.getPriceFormat().format(KeyboardUtils.parseDouble(lastServiceCharge));
        lastShippingCharge = "" + dataManager.getPriceFormat().format(KeyboardUtils.parseDouble(lastShippingCharge));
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
            lookupBillingZip(mAddBillingAddressEdtZipCode.getText().toString());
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
        mSecureCheckOutTextDiscountPrice.setText("-$" + dataManager.getPriceFormat().format(KeyboardUtils.toDouble(totalDiscount)));
        mSecureCheckOutTextYourSaving.setVisibility(View.VISIBLE);
        mSecureCheckOutTextYourSaving.setText("You saved $" + dataManager.getPriceFormat().format(KeyboardUtils.toDouble(totalDiscount))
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
        new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).save(checkoutModel);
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

    void resetDiscounts() {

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
        totalDiscount = "0";


        // This check must run before resetDiscountDisplay. That call goes through
        // resetPromoFields, which empties cachedPromoCode, so a "TMT" code would no longer be seen
        // afterwards.
        if (cachedPromoCode.equalsIgnoreCase("TMT")){
            applyGiftAndCreditBalances(true);
        }
        resetDiscountDisplay();
        updatePromoCodeUi();
        // Totals are refreshed with false here, while recalculateDiscounts passes true.
        updateTotals(false);
    }


    private void startPaymentSetup() {
        AppServices.getInstance(this).getOrderNumberFetcher().fetchOrderNumber(this, this);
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
        totalDiscount="0.00";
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
        // The amountDue field is used as the amount before the card is taken off. Example:
        // "50.00" with a redeemed balance of "20.00" gives 30.00, formatted by formatAmount. With
        // no card applied, the amount is returned unchanged.
        double totalOrderPrice = KeyboardUtils.toDouble(amountDue);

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
        PostalAddress address = payPalAccountNonce.getBillingAddress();

        PaypalBillToAddressResponse pb = new PaypalBillToAddressResponse();
        pb.setAddressLine1(address.getStreetAddress());
        pb.setAddressLine2(address.getExtendedAddress());
        pb.setCity(address.getLocality());
        pb.setState(address.getRegion());
        pb.setCountryCode(address.getCountryCodeAlpha2());
        pb.setZipCode(address.getPostalCode());
        pb.setEmail(payPalAccountNonce.getEmail());
        pb.setFirstName(payPalAccountNonce.getFirstName());
        pb.setLastName(payPalAccountNonce.getLastName());
        pb.setTelephoneNumber(payPalAccountNonce.getPhone());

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
        double giftCardPrice = KeyboardUtils.toDouble(this.amountDue);

        mSecureCheckOutTextGiftCard.setVisibility(View.VISIBLE);
        mSecureCheckOutTextGiftCardPrice.setVisibility(View.VISIBLE);
        mEditGiftCardCode.setText("");
        mEditGiftCardPin.setText("");
        mGiftcardApplied.setVisibility(View.VISIBLE);
        mLinearGiftVoucherLayout.setVisibility(View.GONE);
        mTextAppliedGiftcard.setText("$"+dataManager.getPriceFormat().format(giftCardBalance)+" applied");

        final AppPreference prefs = AppPreference.getInstance();

        // The amount redeemed is the smaller of the card balance and the amount due. Example: a
        // card of 25 against 40 due redeems 25 and leaves payment methods selectable for the
        // remaining 15. A card of 60 against 40 due redeems 40.
        if (giftCardPrice > giftCardBalance) {
            mSecureCheckOutTextGiftCardPrice.setText("-$" + dataManager.getPriceFormat().format(giftCardBalance));
            giftCard.setRedemBalance(dataManager.getPriceFormat().format(giftCardBalance));
            mRadioGroup.setClickable(true);
            mRadioGroupVisa.setClickable(true);
            StringUtils2.isBlank(prefs.getStringPref("key_default_card_display_no"));

        } else {
            // When the card covers the whole amount, including an exact match, payment methods are
            // locked and the billing payment info is hidden.
            mSecureCheckOutTextGiftCardPrice.setText("-$" + dataManager.getPriceFormat().format(giftCardPrice));
            giftCard.setRedemBalance(dataManager.getPriceFormat().format(giftCardPrice));
            mRadioGroup.setClickable(false);
            mRadioGroupVisa.setClickable(false);

            // Payment methods stay selectable when the card balance exceeds the amount due and the
            // stored payment type is PayPal, MasterPass or Visa.
            if (giftCardPrice < giftCardBalance && ( prefs.getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getPaypalPaymentType())
            || prefs.getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getMasterPassPaymentType())
            || prefs.getPaymentType().equalsIgnoreCase(dataManager.getPaymentSettings().getVisaPaymentType())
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
        // amountDue field.
        if(!StringUtils2.isBlank(mSecureCheckOutTextOrderTotalPrice.getText().toString())) {
            totalValue = mSecureCheckOutTextOrderTotalPrice.getText().toString().replace("$", "");
            if (amountDue.equalsIgnoreCase(totalValue)) {
                totalValue = amountDue;
            }
        } else{
            totalValue = amountDue;
        }

        return totalValue;
    }

    private void refreshPaymentState(boolean resetMembership) {
        if (resetMembership)
            addMembershipToCart();
        loadDefaultCardNumber();
        // Passport fields are shown when the user is a passport user or when the feature flag is
        // on.
        boolean isPassportUser = AppPreference.getInstance().isPassportUser() || dataManager.getPassportManager().isPassportAdded();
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
        totalDiscount = String.valueOf(total);

        // The discount block is shown when any discount exists, or when the total is zero but a
        // passport membership type is set. Otherwise the discount display and all stored promo
        // data are cleared. passportMembershipType starts empty, as resetPromoFields leaves it.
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
                (!dataManager.getPassportManager().isPassportAdded())) {
            mRadioPaypal.setVisibility(View.VISIBLE);
        }else{
            mRadioPaypal.setVisibility(View.GONE);
        }
    }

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
            int locationIndex = indexOfLocation(baseCode);
            mCustomeSpinnerLocation.setSelection(locationIndex);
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
        cartProducts = (ArrayList) new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel();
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
        // A matching promo code takes 14.99 off, first from lastServiceCharge, then from lastShippingCharge
        if (!StringUtils2.isNullOrEmpty(cachedPromoCode) && cachedPromoCode.equalsIgnoreCase(AppConstants.tmtCode) && !isCardExpired) {
            total = KeyboardUtils.toDouble(lastShippingCharge);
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
                    lastShippingCharge = total + "";
                } else if (total <= remaining) {
                    lastShippingCharge = 0.0 + "";
                    total = 0.0;
                }
                service = 0.0;
            } else if (total >= 14.99) {
                total -= 14.99;
                lastShippingCharge = total + "";
            } else if (total < 14.99 && total > 0.0) {
                lastShippingCharge = 0.0 + "";
                total = 0.0;
            }
        } else if (isCardExpired) {
            lastServiceCharge = loadedServiceCharge + "";
            lastShippingCharge = loadedShippingCharge + "";
            total = KeyboardUtils.toDouble(lastShippingCharge);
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
                setCustomBooleanAttribute(AnalyticsPages.androidPayEnabled, true);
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
        } else if (mEditTextZipcode.getVisibility() == View.VISIBLE && isShippingCountryValid() && zipCode.length() == 0) {
            mEditTextZipcode.requestFocus();
            mEditTextZipcode.setError(getResources().getString(R.string.alert_enter_zipcode));
            return false;
        } else if (mEditTextZipcode.getVisibility() == View.VISIBLE && isShippingCountryValid() && zipCode.length() < 5) {
            mEditTextZipcode.requestFocus();
            mEditTextZipcode.setError(getResources().getString(R.string.alert_empty_zipcode));
            return false;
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
        totalDiscount = AppPreference.getInstance().getCheckoutDiscount();
        giftMessage = AppPreference.getInstance().getCheckoutPromoDesc();
        if (isCacheAvailable) {
            submitPayment(cachedPromoCode, AppPreference.getInstance().getCheckoutMemberNumber());
        } else {
            recalculateDiscounts();
        }
    }

    /**
     * Roles for these views are set here. They must match the order and kind of controls in the
     * layout, or spoken feedback will describe the wrong control type.
     */
    private void setAccessibilityDescriptions() {
        setAccessibilityRole(mShippingManageAddress, "Button");
        setAccessibilityRole(mSuggestionText, "Button");
        setAccessibilityRole(mTextPromocodeApply, "Button");
        setAccessibilityRole(mResetPromocode, "Button");
        setAccessibilityRole(mTextGiftcardApply, "Button");
        setAccessibilityRole(mResetGiftcard, "Button");
        setAccessibilityRole(mPromocodeHeader, "Button");
        setAccessibilityRole(mGiftVoucherHeader, "Button");
        setAccessibilityRole(mSubmitPayPalLayout, "Button");
        setAccessibilityRole(mPrivacyPolicy, "Link");
        setAccessibilityRole(mTermsOfUse, "Link");

        setAccessibilityRole(mAddPaymentCardName, "Editbox required");
        setAccessibilityRole(mAddPaymentCardNumber, "Editbox required");
        setAccessibilityRole(mEditPaymentTxtCvv, "Editbox required");
        setAccessibilityRole(mTextChangeCard, "Button");
        setAccessibilityRole(mEditTextName, "Editbox required");
        setAccessibilityRole(mEditTextLastName, "Editbox required");
        setAccessibilityRole(mAddShippingAddressEdtAddress1, "Editbox required");
        setAccessibilityRole(mEditTextPhone, "Editbox required");
        setAccessibilityRole(mEdtNewCity, "Editbox required");
        setAccessibilityRole(mEditTextFuneralHome, "Editbox required");
        setAccessibilityRole(mEditTextZipcode, "Editbox required");
        setAccessibilityRole(mEdtNewCity, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtName, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtLName, "Editbox required");
        setAccessibilityRole(mAddBillingFuneralhomename, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtAddress1, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtZipCode, "Editbox required");
        setAccessibilityRole(mEdtBillingNewCity, "Editbox required");
        setAccessibilityRole(mAddBillingAddress_edtEmail, "Editbox required");
        setAccessibilityRole(mAddBillingAddressEdtPhoneno, "Editbox required");
        setAccessibilityRole(mEditPromoCodeNo, "Editbox required");
        setAccessibilityRole(mEditGiftCardCode, "Editbox required");
        setAccessibilityRole(mEditGiftCardPin, "Editbox required");

        // Dropdown-style views get a label and the "Dropdown list" role together. The address
        // view's label is empty.
        AccessibilityUtils.appendTextAndRole(mTextAdresss, "", "Dropdown list");
        AccessibilityUtils.appendTextAndRole(mTextViewProductdetailLocation, getString(R.string.location_type), "Dropdown list");
        AccessibilityUtils.appendTextAndRole(mBillingProductdetailLocation, getString(R.string.location_type), "Dropdown list");

        AccessibilityUtils.appendTextAndRole(mEditCardMonth, getString(R.string.content_description_card_expiry_month), "Dropdown list");
        AccessibilityUtils.appendTextAndRole(mEditCardYear, getString(R.string.content_description_card_expiry_year), "Dropdown list");

        AccessibilityUtils.appendTextAndRole(mEditTextState, getString(R.string.state), "Dropdown list");
        AccessibilityUtils.appendTextAndRole(mEditTextCity, getString(R.string.city), "Dropdown list");
        AccessibilityUtils.appendTextAndRole(mAddBillingAddressTxtState, getString(R.string.state), "Dropdown list");
        AccessibilityUtils.appendTextAndRole(mAddBillingAddressEdtCity, getString(R.string.city), "Dropdown list");
        AccessibilityUtils.appendTextAndRole(mEditTextBillingCountry, getString(R.string.country), "Dropdown list");
        // The footer is read as one description built by joining the pieces directly. Any spacing
        // between words must come from the string resources themselves.
        llPaymentFooter.setContentDescription(getString(R.string.order_tc_text) + getString(R.string.by_the_text) + getString(R.string.termsOfUse) + getString(R.string.and) + getString(R.string.privacyPolicy));
    }

    /**
     * When showProgress is false, no progress bar is shown and the error state is left as is.
     * hideProgressBar is still called on both success and failure.
     */
    private void loadSavedCreditCards(String paymentType, boolean showProgress) {
        if (showProgress) {
            hideErrorState();
            showProgressBar();
        }

        WalletApi.Companion.fetchWalletSummary(paymentType, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                hideProgressBar();
                // The old list object is emptied before the reference is replaced by the response
                // list.
                creditCards.clear();
                creditCards = (ArrayList<CreditCard>) response;
                // The fetched list is kept whatever the selected payment method. The card panel
                // and submit buttons are updated only while credit/debit is checked.
                if (mRadioCreditDebitCard.isChecked()) {
                    if (creditCards.size() > 0) {
                        // A non-empty list can still have no default card. In that case the user
                        // is told, and the add-card form is shown instead of the selected-card
                        // panel.
                        CreditCard creditCard = getDefaultCard(creditCards);
                        if (creditCard != null) {
                            cardHolderName = creditCard.getNameOnCard();
                            mRelSelectedPaymentDetail.setVisibility(View.VISIBLE);
                            mLinPaymentAddCard.setVisibility(View.GONE);
                            mTextCardTitle.setText(creditCard.getCardType());
                            mTextCardDetail.setText(getString(R.string.card_number, creditCard.getLastFour()));
                            mCardExpiryDate.setText(creditCard.getCardExpiryDate());
                            cardNumber = creditCard.getCardNumber();
                            // cardNumberDigits is set to the card type, the same value shown in
                            // mTextCardTitle.
                            cardNumberDigits = creditCard.getCardType();

                            // CVV input filters depend on the default card's type, so they must be
                            // reset whenever the selected card changes.
                            mCvvText.setFilters(AppServices.getInstance(activity).getPaymentSettings().getCvvFilters(creditCard.getCardType()));
                            // The stored last four is overwritten, and cardSelectionState set to
                            // 3, only when nothing is stored yet or the stored card differs.
                            // Reloading the same default card leaves both unchanged.
                            if (AppPreference.getInstance().getCreditCardDetail() == null || !AppPreference.getInstance().getCreditCardDetail().getLastFour().equals(creditCard.getLastFour())) {
                                AppPreference.getInstance().setLastFour(creditCard.getLastFour());
                                cardSelectionState = 3;
                            }

                        } else {
                            Toast.makeText(NewSecureCheckoutActivity.this, getResources().getString(R.string.no_default_card), Toast.LENGTH_SHORT).show();
                            mRelSelectedPaymentDetail.setVisibility(View.GONE);
                            mLinPaymentAddCard.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mRelSelectedPaymentDetail.setVisibility(View.GONE);
                        mLinPaymentAddCard.setVisibility(View.VISIBLE);
                    }
                    // With credit/debit selected, only the card submit layout stays visible. All
                    // other wallet submit layouts are hidden, even when no card was found.
                    mSubmitLayout.setVisibility(View.VISIBLE);
                    mSubmitGooglePaylLayout.setVisibility(View.GONE);
                    mSubmitMasterPassLayout.setVisibility(View.GONE);
                    mSubmitVisaLayout.setVisibility(View.GONE);
                    mSubmitPayPalLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleOnFailure(ServiceException exc, Object errorResponse) {
                hideProgressBar();
                handleException(exc, NewSecureCheckoutActivity.this);
            }
        });
    }

    /**
     * Reads the billing form into fields, then checks them in a fixed order. It stops at the first
     * failure, which gets focus and an error. Reordering checks changes which field the user is
     * sent to. firstName, lastName, phoneNumber, addressLine1, city, state and zipCode must be
     * non-null after readBillingForm, or the length calls throw.
     */
    private boolean validateCheckoutForm() {
        readBillingForm();
        if (!isDomesticCountry(countryCode)) {
            if (firstName.length() == 0) {
                mAddBillingAddressEdtName.requestFocus();
                mAddBillingAddressEdtName.setError(getResources().getString(R.string.alert_register_first_name));
                return false;
            }
            if (lastName.length() == 0) {
                mAddBillingAddressEdtLName.requestFocus();
                mAddBillingAddressEdtLName.setError(getResources().getString(R.string.alert_register_last_name));
                return false;
            }
            if (phoneNumber.length() == 0) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_billing_phone));
                return false;
            }
            // The phone number must be exactly 14 characters. A 13- or 15-character entry is
            // rejected here, before isValidPhone is consulted.
            if (phoneNumber.length() != 14) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_valid_phone));
                return false;
            }

            if (!StringUtils2.isValidPhone(phoneNumber)) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_valid_phone));
                return false;
            }

            if (addressLine1.trim().length() == 0) {
                addressFieldHolder.getAutoCompleteTextView().requestFocus();
                addressFieldHolder.getAutoCompleteTextView().setError(getResources().getString(R.string.alert_addressline1));
                return false;
            }

            // An empty international city puts the error on mEdtBillingNewCity only when that view
            // is visible and empty. Otherwise the error goes on mEditTextCityForInternational.
            if (city.trim().length() == 0) {
                if (mEdtBillingNewCity.getVisibility() == View.VISIBLE && mEdtBillingNewCity.getText().toString().trim().length()==0) {
                    mEdtBillingNewCity.requestFocus();
                    mEdtBillingNewCity.setError(getResources().getString(R.string.please_enter_city));
                }
                else {
                    mEditTextCityForInternational.requestFocus();
                    mEditTextCityForInternational.setError(getResources().getString(R.string.alert_enter_city));
                }
                return false;
            }
            // Whitespace is not trimmed here, so "  " passes the empty check and is left to
            // isValidEmail.
            if (mAddBillingAddress_edtEmail.getText().toString().equalsIgnoreCase("")) {
                mAddBillingAddress_edtEmail.requestFocus();
                mAddBillingAddress_edtEmail.setError(getResources().getString(R.string.alert_register_email));
                return false;

            } else if (!StringUtils2.isValidEmail(mAddBillingAddress_edtEmail.getText().toString())) {
                mAddBillingAddress_edtEmail.requestFocus();
                mAddBillingAddress_edtEmail.setError(getResources().getString(R.string.alert_invalid_email));
                return false;
            }

        } else if (isDomesticCountry(countryCode)) {

            if (firstName.length() == 0) {
                mAddBillingAddressEdtName.requestFocus();
                mAddBillingAddressEdtName.setError(getResources().getString(R.string.alert_register_first_name));
                return false;
            }
            if (lastName.length() == 0) {
                mAddBillingAddressEdtLName.requestFocus();
                mAddBillingAddressEdtLName.setError(getResources().getString(R.string.alert_register_last_name));
                return false;
            }

            if (addressLine1.trim().length() == 0) {
                addressFieldHolder.getAutoCompleteTextView().requestFocus();
                addressFieldHolder.getAutoCompleteTextView().setError(getResources().getString(R.string.alert_addressline1));
                return false;
            }
            // Both zip code checks apply only when isShippingCountryValid() holds. For example,
            // "1234" fails the length check and "12345" passes it.
            if (isShippingCountryValid() && zipCode.length() == 0) {
                mAddBillingAddressEdtZipCode.requestFocus();
                mAddBillingAddressEdtZipCode.setError(getResources().getString(R.string.alert_enter_zipcode));
                return false;
            }
            if (isShippingCountryValid() && zipCode.length() < 5) {
                mAddBillingAddressEdtZipCode.requestFocus();
                mAddBillingAddressEdtZipCode.setError(getResources().getString(R.string.alert_empty_zipcode));
                return false;
            }

            if (state.trim().length() == 0) {
                mAddBillingAddressTxtState.requestFocus();
                mAddBillingAddressTxtState.setError(getResources().getString(R.string.alert_select_state));
                ToastUtils.showToast(this, R.string.No_City_or_State_found);
                return false;
            }
            // This check gives focus and a toast but sets no inline error on the city view.
            if (city.trim().length() == 0) {
                mAddBillingAddressEdtCity.requestFocus();
                ToastUtils.showToast(this, R.string.No_City_or_State_found);
                return false;
            }
            // The city view's own text is checked separately from the city field read from the
            // form. Both must be non-blank.
            if (mAddBillingAddressEdtCity.getText().toString().trim().length() == 0) {
                mAddBillingAddressEdtCity.requestFocus();
                mAddBillingAddressEdtCity.setError(getResources().getString(R.string.alert_select_city));
                ToastUtils.showToast(this, R.string.No_City_or_State_found);

                return false;
            }

            if (phoneNumber.length() == 0) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_billing_phone));
                return false;
            }
            if (phoneNumber.length() != 14) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_valid_phone));
                return false;
            }

            if (!StringUtils2.isValidPhone(phoneNumber)) {
                mAddBillingAddressEdtPhoneno.requestFocus();
                mAddBillingAddressEdtPhoneno.setError(getResources().getString(R.string.alert_valid_phone));
                return false;
            }
            if (mAddBillingAddress_edtEmail.getText().toString().equalsIgnoreCase("")) {
                mAddBillingAddress_edtEmail.requestFocus();
                mAddBillingAddress_edtEmail.setError(getResources().getString(R.string.alert_register_email));
                return false;

            } else if (!StringUtils2.isValidEmail(mAddBillingAddress_edtEmail.getText().toString())) {
                mAddBillingAddress_edtEmail.requestFocus();
                mAddBillingAddress_edtEmail.setError(getResources().getString(R.string.alert_invalid_email));
                return false;
            }
        }

        // Applies to both domestic and international billing, but only while the funeral home
        // field is visible. The message ends with the selected location type's name plus " Name",
        // all lower case.
        if (mAddBillingFuneralhomename.getVisibility() == View.VISIBLE && mAddBillingFuneralhomename.getText().toString().trim().length() == 0) {
            mAddBillingFuneralhomename.requestFocus();
            mAddBillingFuneralhomename.setError(getResources().getString(R.string.alert_funeralname) + " " + (getStateNameAt(mBillingProductdetailSpinnerlocationType.getSelectedItemPosition()) + " Name").toLowerCase());
            return false;
        }
        if (isDomesticCountry(countryCode)) {
            if (city.length() == 0) {
                ToastUtils.showToast(this, R.string.alert_enter_valid_zipcode);
                return false;
            }
        }

        // Both billing lists being empty is the one way every field can pass and the form still
        // fails. The user then gets a wait message instead of a field error, so checkout stays
        // blocked until one of these lists has entries.
        if (billingAddresses.size() > 0 || locationLabels.size() > 0) {
            return true;
        }
        ToastUtils.showToastMessage(this, getResources().getString(R.string.alert_please_wait));
        return false;
    }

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
        Call addressCallback = AddressRepository.companion.verifyAddress(countryCode, countryCodeData, new ServiceCallback() {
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
                    String verifyLevel = qasObj.getString("VerifyLevel");
                    // Only a "Verified" result continues to the next product. Any other level, and
                    // any failed request (sent as "false"), opens the verification screen with the
                    // entered address, and its result comes back under addressRequestCode.
                    if (verifyLevel.equalsIgnoreCase("Verified")) {
                        mLayoutAddressFrom.setVisibility(View.VISIBLE);
                        mLayoutSelectedAddress.setVisibility(View.GONE);
                        proceedToNextProduct();
                    } else {

                        Intent intent = new Intent(activity, AddressVarificationActivity.class);
                        intent.putExtra(AppConstants.fromKey, "NewSecureCheckoutActivity");
                        intent.putExtra("VerifyLevel", verifyLevel);
                        intent.putExtra("firstName", firstName);
                        intent.putExtra("lastName", lastName);
                        intent.putExtra("address1", addressLine1);
                        intent.putExtra("address2", address2);
                        intent.putExtra("city", city);
                        intent.putExtra("state", state);
                        intent.putExtra("zipcode", zipCode);
                        intent.putExtra("country", countryCodeData);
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
                intent.putExtra("country", countryCodeData);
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

        boolean isPassportUser = AppPreference.getInstance().isPassportUser() || dataManager.getPassportManager().isActive();
        showPassportFields(isPassportUser);
        selectDefaultCard();
    }

    protected void fetchPaymentToken() {
        searchProgressDialog = new LoadingDialog(activity);
        searchProgressDialog.show();
        WalletApi.Companion.protectToken(encryptCardNumber(cardNumber), new ServiceCallback() {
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
                        showCheckoutError(error, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                    }
                } else {
                    showCheckoutError(error, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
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
        boolean isPassportUser = AppPreference.getInstance().isPassportUser() || dataManager.getPassportManager().isActive();
        showPassportFields(isPassportUser);

        ServiceAndShipCharge serviceAndShipCharge = (ServiceAndShipCharge) serviceChargeData;
        // true when the shipping or the service charge differs from the previously loaded one
        boolean valuesChanged = (KeyboardUtils.parseAmount(serviceAndShipCharge.getShippingCharge())
                != KeyboardUtils.parseAmount(lastShippingCharge))
                || (KeyboardUtils.parseAmount(serviceAndShipCharge.getServiceCharge())
                != KeyboardUtils.parseAmount(lastServiceCharge));
        lastShippingCharge = serviceAndShipCharge.getShippingCharge();
        lastServiceCharge = serviceAndShipCharge.getServiceCharge();
        // A missing strike-through value becomes "0.00" rather than null, so later code always
        // gets a parseable amount.
        if (serviceAndShipCharge.getServiceChargeStrike() != null) {
            serviceChargeStrike = serviceAndShipCharge.getServiceChargeStrike();
        } else {
            serviceChargeStrike = "0.00";
        }
        if (serviceAndShipCharge.getShippingChargeStrike() != null) {
            shippingChargeStrike = serviceAndShipCharge.getShippingChargeStrike();
        } else {
            shippingChargeStrike = "0.00";
        }

        loadedServiceCharge = serviceAndShipCharge.getServiceCharge();
        loadedShippingCharge = serviceAndShipCharge.getShippingCharge();

        applyGiftAndCreditBalances(false);
        loadPassportProducts();
        dataManager.getCheckoutHelper().updateCartSummary(this, this,
                this.cartProducts, searchProgressDialog);

        // Carts holding only a membership never reload session details. A guest reloads only when
        // a checkout discount is stored. A logged-in user reloads with the cached promo code if
        // one is set, and otherwise falls back to the stored promo code when a discount is stored.
        if (!isSingleMembershipCart()) {
            if (!dataManager.getSessionManager().isLoggedIn()
                    && AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
                cachedPromoCode
                        = AppPreference.getInstance().getCheckoutPromoCode();
                loadSessionDetails(valuesChanged);
            } else if (dataManager.getSessionManager().isLoggedIn()) {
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
    public void onError(Exception exception) {
        // Response errors set braintreeFailed. Of the card errors, only the expiration-month one
        // is shown, as a toast; other exceptions show their message in a dialog.
        if (exception instanceof ErrorWithResponse) {
            braintreeFailed = true;
            ErrorWithResponse errorWithResponse = (ErrorWithResponse) exception;
            BraintreeError cardErrors = errorWithResponse.errorFor("creditCard");
            if (cardErrors != null) {
                BraintreeError expirationError = cardErrors.errorFor("expirationMonth");
                if (expirationError != null) {
                    ToastUtils.showToast(this, expirationError.getMessage());
                }
            }
        } else {
            showMessageDialog(exception.getMessage());
        }
    }

    public void lookupBillingZip(String zip) {
        mZipProgressBarBilling.setVisibility(View.VISIBLE);
        mAddBillingAddressEdtZipCode.setError(null);
        zipLookupCall = new ServiceActions().checkZipCode(this, zip, new JsonCallback() {
            @Override
            public void onJsonLoaded(JSONObject object, JSONArray array) {
                try {
                    // Both lists are cleared before refilling, so results from an earlier zip
                    // never mix with this one. The state list only ever holds a single entry.
                    stateList.clear();
                    cityList.clear();
                    if (array.length() > 0) {
                        stateList.add(object.getString("state"));
                        for (int i = 0; i < array.length(); i++) {
                            addCity(array.getString(i));
                        }
                        mAddBillingAddressEdtZipCode.setError(null);
                        mBillingAddressSpinnerCity.setAdapter(new StringListAdapter(activity,
                                R.layout.adapter_home_location_spinner_item, cityList));
                        mBillingAddressSpinnerState.setAdapter(new StringListAdapter(activity,
                                R.layout.adapter_home_location_spinner_item, stateList));
                        // The looked-up city is used only if manual entry is not already chosen,
                        // and only if the stored city is in the returned list or the address is
                        // not shared with shipping. Otherwise the manual city field is shown.
                        if (!mAddBillingAddressEdtCity.getText().toString().trim()
                                .equalsIgnoreCase(getString(R.string.city_not_shown))
                                && (cityList.contains(city) || !mCbUseAsShippingAddress.isChecked())) {
                            // A stored city that matches one of the zip's cities is kept.
                            // Otherwise the first city returned for the zip is filled in.
                            if (cityList.contains(city)) {
                                mAddBillingAddressEdtCity.setText(stripControlChars(city, true));
                            } else {
                                mAddBillingAddressEdtCity.setText(stripControlChars(array.getString(0), true));
                            }
                        } else {
                            // the city is not in the list for this zip code, so it is entered by hand
                            mBillingAddressSpinnerCity.setSelection(cityList.size() - 1);
                            mEdtBillingNewCity.setVisibility(View.VISIBLE);
                            mEdtBillingNewCity.setText(city);
                            mAddBillingAddressEdtCity.setText(getString(R.string.city_not_shown));
                        }
                    } else {
                        mAddBillingAddressEdtZipCode.setError(getResources()
                                .getString(R.string.alert_zipcode_not_available));
                        mAddBillingAddressTxtState.setText("");
                        mAddBillingAddressEdtCity.setText("");
                        stateList.clear();
                        cityList.clear();
                    }
                    mZipProgressBarBilling.setVisibility(View.GONE);
                } catch (JSONException e) {
                    AppLog.logException(e);
                }
                // The zip is written back, formatted, only when the field was left empty. Text the
                // user typed meanwhile is kept.
                if (mAddBillingAddressEdtZipCode.getText().toString().trim().length() == 0) {
                    mAddBillingAddressEdtZipCode.setText(StringUtils2.formatZipCode(zip));
                }
            }

            @Override
            public void onError(ServiceException e, Object response) {
                // The service error is shown only while the search dialog is up. Otherwise the
                // failure just hides the progress bar.
                Dialog dialog = searchProgressDialog;
                if (dialog != null && dialog.isShowing()) {
                    searchProgressDialog.dismiss();
                    RootBaseActivity rootActivity = NewSecureCheckoutActivity.this;
                    rootActivity.handleServiceError(e, rootActivity);
                }
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onGiftCardApplied(GiftCard giftCard) {
        this.giftCard = giftCard;
        // With a wallet payment the gift card alone may not cover the total, so the user goes on
        // to payment. Every other case submits the order directly.
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentFlowHelper().getWalletPaymentType())
                && !hasEnoughGiftBalance()) {
            proceedToPayment();
        } else {
            checkSession(true, "submitOrder", new BeginCallback() {
                @Override
                public void onBegin() {
                    placeOrder();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        }
    }

    public void saveCardDetails(CreditCard creditCard, String lastFour) {
        // The protect token keeps the card's last four digits, for a typed card as for a saved one.
        String cardNumber = lastFour.trim();
        String lastFourDigits = cardNumber.substring(cardNumber.length() - 4);
        AppPreference.getInstance().setRefreshScreen(false);
        AppPreference.getInstance().setSelectedCard(creditCard);
        // The budget resets only when no last four is stored or the stored value differs from this
        // card's. Re-selecting the same card keeps the attempts it already used.
        if (StringUtils2.isNullOrEmpty(AppPreference.getInstance().getLastFour())
                || !AppPreference.getInstance().getLastFour().equals(creditCard.getLastFour())) {
            AppPreference.getInstance().setLastFour(lastFourDigits);
            // This resets the CVV attempt budget for a new card. Starting from 3, the first and
            // second failures show the message and retry, and the third brings the count to 0,
            // which shows limit_exceed and clears the card fields.
            cardSelectionState = 3;
        }
    }

    public void clearPaymentFields() {
        state = "";
        zipCode = "";
    }

    public void submitPayment() {
        checkSession(true, "payment", new BeginCallback() {
            @Override
            public void onBegin() {
                fetchPaymentToken();
            }

            @Override
            public void onException(Exception e) {
                CallbackErrors.reportError(this, e);
            }
        });
    }

    @Override
    public void onRetry() {
        // A retry repeats the card authorization with the current card data.
        requestCardAuthorization();
    }

    public void buildAvailabilityRequests() {
        final ArrayList<ProductAvailabilityModel> models = new ArrayList<ProductAvailabilityModel>();
        for (int i = 0; i < cartProducts.size(); i++) {
            final ProductCheckoutModel product = cartProducts.get(i);
            // MEM products are left out of the availability requests.
            if (!product.getProdType().equalsIgnoreCase("MEM")) {
                models.add(new ProductAvailabilityModel(
                        product.getCatentryId(), product.getProductSKU(), product.getDeliverZipCode(),
                        product.getLocationId(), product.getDeliveryDate(), product.getCountryCode(),
                        product.getBrandCode()));
            }
        }
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(true);
        if (walletFragment != null) {
            walletFragment.n(false);
        }
    }

    public void onGiftCardFailed() {
        updateWalletState();
    }

    public String encryptCardNumber(String mCardNumber) {
        String encryptedCardNumber = CryptoUtils.encryptAES(mCardNumber);
        // The log line avoids including the card number or its encrypted form.
        AppLog.logInfo("encrypted card number generated");
        return encryptedCardNumber;
    }

    public boolean hasEnoughGiftBalance() {
        // True when amountDue is at most the card's redeem balance. For example, 25.00
        // against 30.00 gives true, and with no gift card applied the result is always false.
        return giftCard != null && KeyboardUtils.toDouble(amountDue) <= KeyboardUtils.toDouble(giftCard.getRedemBalance());
    }

    public void onGiftCardChecked(GiftCard card) {
        searchProgressDialog.dismiss();
    }

    public boolean isShippingCountryValid() {
        return isDomesticCountry(countryCode);
    }

    @Override
    public void onGiftCardError(ServiceException exception, Object response) {
        // A gift card error resets the whole payment state, not just the gift card.
        dataManager.getPaymentFlowHelper().resetPaymentState();
    }

    public void proceedToNextProduct() {
        saveShippingToCart();
        updateManageAddressVisibility();
        checkProductAvailability(true);
        saveAddressIfNew();
        if (cartProducts.size() > 1) {
            // The saved-address spinner is prepared only when another product follows and that
            // product ships to a domestic country. The last product, or a single-item cart, hides
            // it.
            if (selectedProductIndex != cartProducts.size() - 1) {
                if (isDomesticCountry(cartProducts.get(selectedProductIndex + 1).getCountryCode3())) {
                    populateSavedAddresses();
                } else {
                    hideAddressSpinner();
                }
            }
        } else {
            hideAddressSpinner();
        }
    }

    @Override
    public void onSuccessMessageError(ServiceException exception, Object response) {
        // The flag is set before any UI work, so it records the failure even when no dialog is
        // showing.
        submitFailed = true;
        Dialog dialog = searchProgressDialog;
        if (dialog != null && dialog.isShowing()) {
            // The error is shown only if the search dialog was still visible. A late failure after
            // the dialog closed only hides the progress bar.
            searchProgressDialog.dismiss();
            handleServiceError(exception, this);
        }
        mProgressBar.setVisibility(View.GONE);
    }

    public void setLocationListVisibility(int visibility) {
        // An addressTarget of 0 drives the shipping suggestion list. Any other value drives the
        // billing one.
        if (addressTarget == 0) {
            mRecyclerViewSearchLoc.setVisibility(visibility);
            mScrollViewRecycler.setVisibility(visibility);
        } else {
            mBillingRecyclerViewSearchLoc.setVisibility(visibility);
            mBillingScrollView.setVisibility(visibility);
        }
        updateAccessibilityImportance();
    }

    @Override
    public void onError() {
        if (!ApiConfig.Flags.trackingDisabled) {
            AppServices.getInstance(this).getAppTracker().trackScreen(this, "0");
        }
        // A failed order voids the wallet authorization under the current session id. The id is
        // then emptied so a later attempt cannot reuse it.
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentFlowHelper().getWalletPaymentType())) {
            dataManager.getPaymentFlowHelper().voidPayment(this, checkoutSessionId,
                    dataManager.getPaymentFlowHelper().getPaymentToken(), this);
            checkoutSessionId = "";
        }
        // The payment email is always cleared after a failed order. The user email is cleared for
        // guests only, so a signed-in user keeps theirs.
        AppPreference.getInstance().saveString("key_payment_email", "");
        if (AppPreference.getInstance().isGuestUser()) {
            AppPreference.getInstance().saveString("key_user_email", "");
        }
        updateWalletState();
    }

    public void handleProductSelection() {
        // With addressTarget 1, a cart holding only one MEM product shows the info dialog instead
        // of step 0. An empty or null cart does nothing.
        if (addressTarget == 1) {
            if (cartProducts != null && cartProducts.size() == 1) {
                if (cartProducts.get(0).getProdType().equalsIgnoreCase("MEM")) {
                    showInfoDialog();
                } else {
                    showStep(0);
                }
            } else if (cartProducts != null && cartProducts.size() > 1) {
                showStep(0);
            }
        } else {
            showInfoDialog();
        }
    }

    @Override
    public void onPromoFailure(String exception, String response) {
        // these error codes and member messages belong to the promo pin field
        if (response.equalsIgnoreCase("2363")
                || response.equalsIgnoreCase("2347")
                || exception.contains(getResources().getString(R.string.lbl_member))) {
            mTxtPromoCodePinError.setText(exception);
            mTxtPromoCodePinError.setVisibility(View.VISIBLE);
            // The error is announced so screen reader users hear it even though focus moves to the
            // field.
            mTxtPromoCodePinError.announceForAccessibility(exception);
            mEditPromoCodePin.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_bottom_red));
            mEditPromoCodePin.requestFocus();
        } else {
            mTxtPromoCodeNoError.setText(exception);
            mTxtPromoCodeNoError.setVisibility(View.VISIBLE);
            mTxtPromoCodeNoError.announceForAccessibility(exception);
            mEditPromoCodeNo.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_bottom_red));
            mEditPromoCodeNo.requestFocus();
        }
    }

    public void hideKeyboardAndSearch() {
        if (mAddShippingAddressEdtAddress1.hasFocus()) {
            KeyboardUtils.hideKeyboard(mAddShippingAddressEdtAddress1, this);
        }
        if (mAddBillingAddressEdtAddress1.hasFocus()) {
            KeyboardUtils.hideKeyboard(mAddBillingAddressEdtAddress1, this);
        }
        // The 100 ms delay lets focus settle after the keyboard closes before deciding whether to
        // hide the suggestion list. A long press keeps the list open once, and the flag is then
        // reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mAddShippingAddressEdtAddress1.hasFocus()
                        && !mAddBillingAddressEdtAddress1.hasFocus()
                        && !longPressed) {

                    setLocationListVisibility(View.GONE);
                } else {
                    longPressed = false;
                }
            }
        }, 100);
    }

    public void shakeField(EditText editText) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        editText.setAnimation(shake);
        editText.setTextColor(getResources().getColor(R.color.red_google_plus_bg));
    }

    @Override
    public void onGiftCardRemoved(GiftCard giftCard) {
        // Once removal finishes, the returned card is applied again.
        searchProgressDialog.dismiss();
        applyGiftCard(giftCard);
    }

    @Override
    public void onSuccess(String reference, String nonce, String details) {
        dataManager.getPaymentFlowHelper().setPaymentReference(reference);
        dataManager.getPaymentFlowHelper().setPaymentDetails(details);
        openUrlInBrowser(nonce);
    }

    @Override
    public void onAuthorized(Object response) {
        // Only a security code of "M" counts as a match. Any other code fails the authorization
        // unless the payment type is PayPal or gift card, because those types skip the CVV check.
        boolean cvvMatched = (authCC = (AuthCC) response).getSecurityCode().equalsIgnoreCase("M");
        String message = "Issue occurs in CVV authentication, please try later.";
        boolean authFailed;
        if (!cvvMatched && !AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentFlowHelper().getPaypalPaymentType())
                && !AppPreference.getInstance().getPaymentType().equalsIgnoreCase(dataManager.getPaymentFlowHelper().getGiftCardType())) {
            // These codes, or an empty code, switch the dialog to the cc_error text. Every other
            // non-matching code keeps the generic message above.
            if (authCC.getSecurityCode().equalsIgnoreCase("I") || authCC.getSecurityCode().equalsIgnoreCase("N")
                    || authCC.getSecurityCode().equalsIgnoreCase("P") || authCC.getSecurityCode().equalsIgnoreCase("S")
                    || authCC.getSecurityCode().equalsIgnoreCase("U") || authCC.getSecurityCode().equalsIgnoreCase("")) {
                message = getString(R.string.cc_error);
            }
            authFailed = true;
        } else {
            // The card number from the authorization response replaces the stored one before the
            // order is submitted.
            AppPreference.getInstance().getPaymentCard().setCardNumber(authCC.getCardNumber());
            checkSession(true, "submitOrder", new BeginCallback() {
                @Override
                public void onBegin() {
                    placeOrder();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
            authFailed = false;
        }
        if (authFailed) {
            // while attempts are left the user may correct the card and submit again, otherwise clear the entered card data
            if (--cardSelectionState > 0) {
                showMessageDialog(message);
                AppPreference.getInstance().getPaymentCard();
            } else {
                showMessageDialog(getString(R.string.limit_exceed));
                // Only the fields of the visible payment layout are cleared. A new card clears
                // name, number, CVV and expiry, while a saved card clears just its CVV.
                if (mLinPaymentAddCard.getVisibility() == View.VISIBLE) {
                    mAddPaymentCardName.setText("");
                    mAddPaymentCardNumber.setText("");
                    mEditPaymentTxtCvv.setText("");
                    mEditCardMonth.setText(getString(R.string.month));
                    mEditCardYear.setText(getString(R.string.year));
                } else if (mRelSelectedPaymentDetail.getVisibility() == View.VISIBLE) {
                    mCvvText.setText("");
                }
            }
        }
    }

    public void startPayPal() {
        resetPendingState();
        String amount = getOrderTotalText();
        PayPalRequest request = new PayPalRequest(amount)
                .currencyCode("USD")
                .intent("authorize");
        com.braintreepayments.api.PayPal.requestOneTimePayment(braintreeClient, request);
    }

    public void onCheckoutCancelled() {
        updateWalletState();
    }

    @Override
    public void onErrorWithCode(ServiceException exception, Object response, int code) {
        submitFailed = true;
        // The response is shown as text, so it must not be null here.
        ToastUtils.showToast(this, response.toString());
        dataManager.getPaymentFlowHelper().resetPaymentState();
    }

    @Override
    public void onListsChanged(ArrayList<String> ids, ArrayList<String> names) {
        try {
            // The location lists are filled and bound to both spinners only on the first load.
            // Later calls reuse them, and the ids and names passed in are ignored.
            if (locationLabels.size() == 0) {
                locationLabels.addAll(names);
                billingAddresses.addAll(ids);
                mCustomeSpinnerLocation.setAdapter(new StringListAdapter(activity,
                        R.layout.adapter_home_location_spinner_item, locationLabels));
                mBillingProductdetailSpinnerlocationType.setAdapter(new StringListAdapter(activity,
                        R.layout.adapter_home_location_spinner_item, locationLabels));
            }
            // The location type is restored only while the checkout product and the current cart
            // product share a location id.
            if (checkoutProduct.getLocationId().equalsIgnoreCase(cartProducts.get(selectedProductIndex).getLocationId())) {
                setLocationType(getStateNameAt(indexOfLocation(checkoutProduct.getLocationId())));
            }
            updateFuneralHomeFields();
            // The spinner selection is read only once the spinner has child views.
            if (mCustomeSpinnerLocation.getChildCount() > 0) {
                if (checkoutProduct.getLocationId().equalsIgnoreCase(cartProducts.get(selectedProductIndex).getLocationId())) {
                    mCustomeSpinnerLocation.setSelection(indexOfLocation(checkoutProduct.getLocationId()));
                }
                mTextViewProductdetailLocation.setText(getStateNameAt(mCustomeSpinnerLocation.getSelectedItemPosition()));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            AppLog.logException(e);
        }
    }

    @Override
    public void onComplete() {
        if (!ApiConfig.Flags.trackingDisabled) {
            AppServices.getInstance(this).getAppTracker().trackScreen(this, "1");
        }
        // Unlike the screen event above, the order is reported whatever the tracking flag says.
        AppServices.getInstance(this).getAppTracker().trackOrder(checkoutSessionId, cartProducts);
        if (AppPreference.getInstance().isGuestUser()) {
            AppPreference.getInstance().saveString("key_user_email", "");
        }
        ((BerriesApp) getApplication()).setDeepLink("");
    }

    @Override
    public void onBalance(Object balance) {
        searchProgressDialog.dismiss();
    }

    @Override
    protected void setupContentView() {
        // Binding must come first: every @BindView field used below is null until this runs.
        ButterKnife.bind(this);

        initHeaderLayouts();
        addressForm = new AddressAutoCompleteHelper(this);
        addressFieldHolder = new AddressAutoCompleteHelper(this);
        titleView = getBackTextView();
        backLayout = getBackLayout();
        displayScale = KeyboardUtils.getDisplayScale(this);
        setupCheckoutNavigation(this);

        leftTextView = getRightLeftText();
        rightTextView = getRightMiddleText();
        actionTextView = getRightMostText();
        actionTextView.setTextColor(getResources().getColor(R.color.brown_txt));
        actionTextView.setTextSize(16);
        secureCheckoutView = getTitleView();
        leftTextView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        mEditTextZipcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        dataManager = AppServices.getInstance(this);

        Drawable img = getResources().getDrawable(R.drawable.ic_lock_outline);
        secureCheckoutView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        secureCheckoutView.setText(getResources().getString(R.string.secure_checkout) + " ");
        setRightmostBackground(null);

        setBackArrowIcon(getResources().getDrawable(R.drawable.back_icon));
        titleView = getBackTextView();

        // enableAutoManage ties the connection to this activity's lifecycle and sends connection
        // failures to this activity's onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wallet.API, new Wallet.WalletOptions.Builder().build())
                .enableAutoManage(this, this)
                .build();
        // Google Pay's submit asks the wallet whether it can pay; a wallet that cannot is answered
        // with the app's "not available" message.
        mSecureCheckOutGooglePaySubmitOrder.setOnClickListener(v -> Wallet.Payments.isReadyToPay(googleApiClient)
                .setResultCallback(ready -> {
                    if (!ready.getValue()) {
                        ToastUtils.showText(activity, getString(R.string.google_wallet_unavailable));
                    }
                }));

        lockDrawer();
        updateLoginButton();
        mEditTextPhone.addTextChangedListener(createPhoneTextWatcher());
        mAddBillingAddressEdtPhoneno.addTextChangedListener(createBillingPhoneTextWatcher());
        // Clears any card stored earlier so this checkout starts with no saved card digits or
        // details.
        AppPreference.getInstance().setLastFour("");
        AppPreference.getInstance().setCreditCardDetail(null);
        mTextVisaCheckout.setText(getString(R.string.visa_checkout, "+"));
        mGiftVoucherHeader.setText(getString(R.string.gift_card_saving_pass_voucher_heading, '+'));
        deliveryDateResolver = new DeliveryDateResolver();
        mTextPaymentOffer.setText(Html.fromHtml(getString(R.string.offer_sms_text)));
        mTxtMessageLength.setText(getString(R.string.max_character_text, 200, "characters"));
        // The header shows "-" when a promo code is already saved and "+" otherwise.
        mPromocodeHeader.setText(AppPreference.getInstance().getCheckoutPromoCode().trim().length() > 0 ?
                getString(R.string.have_promo_code, "-") : getString(R.string.have_promo_code, "+"));
        cartImageLoader = new ImageLoader(this, R.drawable.gradient_orange, R.drawable.gradient);

        setupCountrySpinner();
        updateZipcodeInputType();

        setupAutofillPrompt(mEditTextName);
        setupAutofillPrompt(mEditTextLastName);
        setupAutofillPrompt(mEditTextPhone);

        setupAutofillCancel(mEditTextName);
        setupAutofillCancel(mEditTextLastName);
        setupAutofillCancel(mEditTextAddress2);
        setupAutofillCancel(mEditTextCity);
        setupAutofillCancel(mEditTextState);
        setupAutofillCancel(mEditTextZipcode);

        addressForm.setAutoCompleteTextView((AutoCompleteTextView) findViewById(R.id.addShippingAddress_edtAddress1));
        addressForm.getAutoCompleteTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME search action. It runs the suggestion filter on the typed text and
                // consumes the event. Any action other than search or next (5) is left to the
                // default handler.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    addressForm.getAdapter().getFilter().filter(addressForm.getAutoCompleteTextView().getText().toString());
                    if (addressForm.getAdapter() == null) {
                        return true;
                    }
                    addressForm.getAdapter().getItem(0);
                    setLocationListVisibility(View.GONE);
                    return true;
                } else if (actionId != EditorInfo.IME_ACTION_NEXT) {
                    return false;
                } else {
                    setLocationListVisibility(View.GONE);
                    return false;
                }
            }
        });

        addressFieldHolder.setAutoCompleteTextView((AutoCompleteTextView) findViewById(R.id.addBillingAddress_edtAddress1));
        addressFieldHolder.getAutoCompleteTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    addressFieldHolder.getAdapter().getFilter().filter(addressFieldHolder.getAutoCompleteTextView().getText().toString());
                    if (addressFieldHolder.getAdapter() == null) {
                        return true;
                    }
                    addressFieldHolder.getAdapter().getItem(0);
                    setLocationListVisibility(View.GONE);
                    return true;
                } else if (actionId != EditorInfo.IME_ACTION_NEXT) {
                    return false;
                } else {
                    setLocationListVisibility(View.GONE);
                    return false;
                }
            }
        });
        // Outside the domestic countries there is no state field, the zip accepts up to 50
        // characters, and its row spans the full width (-1 is match_parent, -2 wrap_content).
        if (checkoutProduct != null && checkoutProduct.getCountryCode3() != null
                && !isDomesticCountry(checkoutProduct.getCountryCode3())) {
            mEditTextState.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.img4)).setVisibility(View.GONE);
            mEditTextZipcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            ((RelativeLayout) findViewById(R.id.rl_zipcode))
                    .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // With no item animator, suggestion rows are swapped without animation as results refresh.
        mRecyclerViewSearchLoc.setItemAnimator(null);
        new LinearLayoutManager(this);
        mRecyclerViewSearchLoc.setLayoutManager(new GooglePlaceLinearLayout(this, LinearLayoutManager.VERTICAL, false));
        mBillingRecyclerViewSearchLoc.setItemAnimator(null);
        mBillingRecyclerViewSearchLoc.setLayoutManager(new GooglePlaceLinearLayout(this, LinearLayoutManager.VERTICAL, false));

        // Billing address suggestions are wired only when the product's country calls for address
        // validation.
        if (checkoutProduct != null && requiresAddressValidation(checkoutProduct.getCountryName())) {
            addressFieldHolder.setAdapter(new PlacesAutocompleteAdapter(this, mBillingRecyclerViewSearchLoc, R.layout.list_item_loc,
                    checkoutProduct.getCountryCode3()));
            addressFieldHolder.setUpAutoComplete(mBillingRecyclerViewSearchLoc);
        }

        mAddBillingAddressEdtZipCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        setupAutofillCancel(mAddBillingAddressEdtZipCode);
        mAddBillingAddressEdtZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        countryCode = "USA";
        // Looks up city and state once the billing zip is complete; Canadian codes may contain a space
        mAddBillingAddressEdtZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
                if (zipLookupCall != null) { 
                    zipLookupCall.cancel(); 
                    mZipProgressBarBilling.setVisibility(View.GONE); 
                } 
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Below five characters no zip can be complete, so the city and state fields and
                // both pick lists are cleared. The city and state taps then show the empty-zip
                // toast.
                if (s.toString().length() >= 5) {
                    zipCode = StringUtils2.normalizeZip(mAddBillingAddressEdtZipCode.getText().toString());
                    // countryCode starts as "USA", so until a country is chosen the domestic rules
                    // apply.
                    if (isDomesticCountry(countryCode)) {
                        if (isCanadaCountry(countryCode)) {
                            // Canadian codes are looked up at seven characters with the inner
                            // space or six without it. The cap of 7 leaves room for the space.
                            if (zipCode.trim().contains(" ")) {
                                if (zipCode.trim().length() >= 7) {
                                    zipCode = StringUtils2.formatZip(zipCode);
                                    lookupBillingZip(zipCode);
                                }
                            } else if (zipCode.trim().length() >= 6) {
                                zipCode = StringUtils2.formatZip(zipCode);
                                lookupBillingZip(zipCode);
                            }
                            setBillingZipLengthFilter(7);
                        } else if (zipCode.trim().length() >= 5) {
                            setBillingZipLengthFilter(5);
                            lookupBillingZip(zipCode);
                        }
                    } else {
                        setBillingZipLengthFilter(10);
                    }
                } else {
                    mAddBillingAddressTxtState.setText("");
                    mAddBillingAddressEdtCity.setText("");
                    stateList.clear();
                    cityList.clear();
                    mTextViewTvTapToChange.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { 
            }
        });

        // billingAddresses and locationLabels are parallel lists read by spinner position, so they
        // must keep the same order and length. A new location clears any funeral home name already
        // typed.
        mBillingProductdetailSpinnerlocationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                locationId = billingAddresses.get(position);
                mBillingProductdetailLocation.setText(locationLabels.get(position));
                mAddBillingFuneralhomename.setText("");
                updateBillingFuneralHome();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mEditTextCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationListVisibility(View.GONE);
                // The city list comes from the zip lookup, so it is empty until a zip resolves.
                // The selection listener is set again on each tap, replacing the one before.
                if (cityList.size() > 0) {
                    mCustomeSpinnerCity.performClick();
                    mCustomeSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mEditTextCity.setText(cityList.get(position));
                            // Picking the last entry in the list opens a free-text field for a
                            // city not offered. Any other pick hides that field and clears what
                            // was typed.
                            if (cityList.size() - 1 == position) {
                                mEdtNewCity.setVisibility(View.VISIBLE);
                            } else {
                                mEdtNewCity.setVisibility(View.GONE);
                                mEdtNewCity.getText().clear();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    return;
                }
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
            }
        });

        mEditTextState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationListVisibility(View.GONE);
                if (stateList.size() > 0) {
                    mCustomeSpinnerState.performClick();
                } else {
                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
                }
            }
        });

        mAddBillingAddressEdtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationListVisibility(View.GONE);
                if (cityList.size() > 0) {
                    mBillingAddressSpinnerCity.performClick();
                    mBillingAddressSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mAddBillingAddressEdtCity.setText(cityList.get(position));
                            if (cityList.size() - 1 == position) {
                                mEdtBillingNewCity.setVisibility(View.VISIBLE);
                            } else {
                                mEdtBillingNewCity.setVisibility(View.GONE);
                                mEdtBillingNewCity.getText().clear();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    return;
                }
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
            }
        });

        mAddBillingAddressTxtState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationListVisibility(View.GONE);
                if (stateList.size() > 0) {
                    mBillingAddressSpinnerState.performClick();
                } else {
                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
                }
            }
        });

        mCbUseAsShippingAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only taps count. isPressed() is false for programmatic setChecked calls, so the
                // form is not cleared or refilled when code changes the box.
                if (buttonView.isPressed()) {
                    // Unchecking empties the billing form and refills it from the saved billing
                    // address.
                    if (!mCbUseAsShippingAddress.isChecked()) {
                        clearBillingForm();
                        prefillBillingAddress();
                        return;
                    }
                mCbUseAsShippingAddress.setChecked(true);
                setLocationListVisibility(View.GONE);
                clearBillingAddressFlags();
                if (mCbUseAsShippingAddress.isChecked()) {
                    // When checked, the saved billing address is dropped and the first cart item
                    // supplies the billing details. With an empty cart the form keeps its current
                    // content.
                    AppPreference.getInstance().setCheckoutBillingAddressModel(null);
                    if (!cartProducts.isEmpty()) {
                        billingProduct = cartProducts.get(0);
                        populateBillingForm();
                    }
                    shippingSameAsBilling = true;
                } else {
                    clearBillingForm();
                    prefillBillingAddress();
                }
                setLocationListVisibility(View.GONE);
                }
            }
        });

        hideStickyBottom();
        hideSearchIcon();
        updateBillingCheckboxVisibility();
        setAccessibilityDescriptions();
        updateTabContentDescriptions(0);
    }

    /**
     * Reapplies discounts after the totals are reset. A guest with a saved discount, or a
     * logged-in user with a cached or saved promo code, gets the session details reloaded. A saved
     * gift card is applied only for a guest with no saved discount.
     */
    public void refreshPaymentState() {
        resetOrderTotals();
        if (isSingleMembershipCart()) {
            validateMembership();
        }
        if (!dataManager.getSessionManager().isLoggedIn() && AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
            cachedPromoCode = AppPreference.getInstance().getCheckoutPromoCode();
            loadSessionDetails(false);
        } else if (dataManager.getSessionManager().isLoggedIn()) {
            if (cachedPromoCode.length() > 0) {
                loadSessionDetails(false);
            } else if (AppPreference.getInstance().getCheckoutDiscount().length() > 0) {
                cachedPromoCode = AppPreference.getInstance().getCheckoutPromoCode();
                loadSessionDetails(false);
            }
        } else if (AppPreference.getInstance().getCheckoutGiftCard() != null) {
            applyGiftCard(false);
        }
    }

    @Override
    public void onSuccessDetails(int requestCode, String paymentMethodId, String sessionId, String sessionStatus, String transactionId) {
        if (requestCode == 0) {
            dataManager.getSessionManager().setTransactionId(paymentMethodId);
            proceedToPayment();
        } else if (sessionStatus.equalsIgnoreCase("Completed")) {
            dataManager.getSessionManager().setConfirmationId(transactionId);
            // The session is checked before the order is placed. If the check fails, the error is
            // reported and no order is placed.
            checkSession(true, "submitOrder", new BeginCallback() {
                @Override
                public void onBegin() {
                    placeOrder();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        }
    }

    @Override
    public void onMessage(String msg) {
        // The message is stored in the session before the payment web view loads, so it is already
        // there when that view opens.
        dataManager.getSessionManager().setErrorMessage(msg);
        loadPaymentWebView();
    }


	/**
	 * Non-wallet payments need a selected card (cardSelectionState above zero) and a CVV of three
	 * or more characters. A shorter or empty CVV takes no action. Wallet payments match the stored
	 * payment type, ignoring case, against the Visa Checkout, Masterpass and PayPal types in turn.
	 * Any other type takes no action.
	 */
	protected void proceedToPayment() {
		if (presenter.getPaymentSettings().isWalletPayment() == false) {
			if (cardSelectionState > 0) {
				// A card payment needs a CVV of at least three characters
				if (!TextUtils.isEmpty(cardCvv) && cardCvv.length() >= 3) {

					checkSession(true, "payment", new BeginCallback() {
						@Override
						public void onBegin() {
							submitPayment();
						}

						@Override
						public void onException(Exception e) {
							CallbackErrors.reportError(this, e);
						}
					});


				}
			} else {
				// With no card selected, checkoutReference is shown as a message instead of
				// paying.
				showMessageDialog(checkoutReference);
			}
		} else {
			if (presenter.getPaymentSettings().getVisaCheckoutType().equalsIgnoreCase(
					AppPreference.getInstance().getPaymentType())) {

				checkSession(true, "payment", new BeginCallback() {
					@Override
					public void onBegin() {
						submitPayment();
					}

					@Override
					public void onException(Exception e) {
						CallbackErrors.reportError(this, e);
					}
				});

			} else if (presenter.getPaymentSettings().getMasterpassType().equalsIgnoreCase(
					AppPreference.getInstance().getPaymentType())) {

				checkSession(true, "payment", new BeginCallback() {
					@Override
					public void onBegin() {
						submitPayment();
					}

					@Override
					public void onException(Exception e) {
						CallbackErrors.reportError(this, e);
					}
				});
			} else if (AppPreference.getInstance().getPaymentType()
					.equalsIgnoreCase(presenter.getPaymentSettings().getPaypalType())) {

				// PayPal continues directly, without the session check the other wallets use.
				continuePayment();

			}
		}
	}

	/**
	 * The payment email comes from PayPal's bill-to address when PayPal is checked and the gift
	 * balance is not enough. It comes from the typed email when the gift balance is enough.
	 * Otherwise no email is saved here.
	 */
	public void placeOrder() {
		Boolean isPaypalchecked = mRadioPaypal.isChecked();
		if (isPaypalchecked && !hasEnoughGiftBalance()) {
			savePaymentEmail(AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress().getEmail());

		} else {
			if (hasEnoughGiftBalance()) {
				savePaymentEmail(mAddBillingAddress_edtEmail.getText().toString());
			}
		}

		CreditCard creditCard = new CreditCard();
		// The card type code comes from the card's digits, or the type of a saved card.
		creditCard.setCardTypeCode(StringUtils2.getCardTypeCode(cardNumberDigits));
		creditCard.setCardNumber(AppPreference.getInstance().getSelectedCard().getCardNumber());
		creditCard.setNameOnCard(cardHolderName);
		// Month and year are joined with a slash: "07" and "26" give "07/26".
		creditCard.setCardExpiryDate(cardExpiryMonth + "/" + cardExpiryYear);

		// Argument order must match submitCheckout's parameter list. Several neighbouring
		// arguments are Strings, so a swap would still compile.
		presenter.getCheckoutSubmitter().submitCheckout(this,this, cartProducts, amountDue, checkoutSessionId, cachedPromoCode, totalDiscount,giftCard, taxAmount, lastShippingCharge, lastServiceCharge, authCC,AppPreference.getInstance().getStringPref("key_payment_email"),presenter.getPaymentSettings().getPaymentEmail(),cardLastFour,  giftCardCode,isAddressSaved,creditCard);
	}

	/**
	 * Only PayPal nonces are handled here; any other nonce type is ignored. The loading dialog
	 * cannot be closed by touching outside it.
	 */
	@Override
	public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
		String nonce = paymentMethodNonce.getNonce();
		if (paymentMethodNonce instanceof PayPalAccountNonce) {
			PayPalAccountNonce payPalAccountNonce = (PayPalAccountNonce) paymentMethodNonce;
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(false);
			isCheckoutEnabled = true;
			if (isNetworkReachable()) {
				resetPendingState();
				String orderTotal = getOrderTotalText();
				new PaypalService().submitNonce(this, orderTotal, nonce, cardType, new WarningCallback() {
					@Override
					public void onError(ServiceException e, Object result) {
						// The error is shown only while the dialog is still showing. A dialog that
						// is already dismissed suppresses it.
						Dialog dialog = NewSecureCheckoutActivity.this.progressDialog;
						if (dialog != null && dialog.isShowing()) {
							NewSecureCheckoutActivity.this.progressDialog.dismiss();
							RootBaseActivity activity = NewSecureCheckoutActivity.this;
							activity.handleServiceError(e, activity);
						}
					}

					@Override
					public void onSuccess(String token) {
						// A null token takes no action.
						if (token != null) {
							NewSecureCheckoutActivity.this.applyPaypalNonce(payPalAccountNonce);
							Dialog dialog = NewSecureCheckoutActivity.this.progressDialog;
							if (dialog != null && dialog.isShowing()) {
								NewSecureCheckoutActivity.this.progressDialog.dismiss();
							}
							// The token is stored on the payment config before the session check,
							// so it is already set when placeOrder runs.
							NewSecureCheckoutActivity.this.presenter.getPaymentSettings().setPaymentToken(token);
							NewSecureCheckoutActivity.this.checkSession(true, "submitOrder", new BeginCallback() {
								@Override
								public void onBegin() {
									NewSecureCheckoutActivity.this.placeOrder();
								}

								@Override
								public void onException(Exception e) {
									CallbackErrors.reportError(this, e);
								}
							});
						}
					}

					@Override
					public void onWarning(String message) {
						ToastUtils.show(NewSecureCheckoutActivity.this, message);
					}
				});
			}
		}
	}

	/**
	 * Branches are tested in order, so if addressRequestCode ever equals CVV_WALLET, the first
	 * branch wins. The 10017 and 10020 branches run whatever the result code is. The others need
	 * RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == CVV_WALLET) {

			mLayoutAddressFrom.setVisibility(View.GONE);
			mLayoutSelectedAddress.setVisibility(View.VISIBLE);
			mShippingManageAddress.setVisibility(View.GONE);

			applyShippingAddress(data);

		} else if ((resultCode == RESULT_OK) && (requestCode == addressRequestCode)) {
			mLayoutAddressFrom.setVisibility(View.VISIBLE);
			mLayoutSelectedAddress.setVisibility(View.GONE);

			proceedToNextProduct();

		} else if (requestCode == 10017) {
			if (this.walletFragment != null) {
				this.walletFragment.n(false);
			}
			cardType = ((BerriesApp) getApplication()).getDeepLink();
			parseAuthorization(data.getStringExtra("android3dcrypto"));
			checkSession(true, "submitOrder", new BeginCallback() {
				@Override
				public void onBegin() {
				}

				@Override
				public void onException(Exception e) {
					CallbackErrors.reportError(this, e);
				}
			});

		} else if(requestCode == 10020){
			if(data != null){
				// Acts only when the result carries a position extra.
				if(!StringUtils2.isNullOrEmpty(data.getStringExtra(ShippingAddressActvity.POSITION_KEY))){
					ProductCheckoutModel productCheckoutModel = AppPreference.getInstance().getSelectedProduct();
					productCheckoutModel.setDeliveryDate(data.getStringExtra("deliveryDate"));
					saveCheckoutProduct(productCheckoutModel);
					continueCheckoutFlow();

					// The updated product is taken off the removed list so it is no longer treated
					// as removed. remove drops only the first matching entry.
					if(removedCatentryIds.contains(productCheckoutModel.getCatentryId())){
						removedCatentryIds.remove(productCheckoutModel.getCatentryId());
					}

					LoadingDialog searchProgressDialog = new LoadingDialog(activity);
					ArrayList<ProductAvailabilityModel>  productAvailabilityModels = new ArrayList<>();
					productAvailabilityModels.add(new ProductAvailabilityModel(productCheckoutModel.getCatentryId(), productCheckoutModel.getProductSKU(),
							productCheckoutModel.getZipCode(), productCheckoutModel.getLocationId(), productCheckoutModel.getDeliveryDate(),productCheckoutModel.getCountryCode(),productCheckoutModel.getBrandCode()));

					// Availability is re-checked for this one product with its new delivery date.
					checkProductAvailability(productAvailabilityModels,searchProgressDialog,true);

				}
			}

		} else if (resultCode == RESULT_OK
				&& requestCode == SAVE_CARD_WALLET) {
			mCvvText.setText("");
			showSavedCard(data);
		} else if ((resultCode == RESULT_OK)
				&& (requestCode == AppConstants.REQUEST_GIFT_MESSAGE)) {
			if (data != null) {
				String giftMsg = data
						.getStringExtra(AppConstants.KEY_GIFT_MESSAGE);
				mAddGiftMsgEdtMessage.setText(giftMsg);
				mAddGiftMsg_txtMessageAll.setText(giftMsg);
				mAddGiftMsgEdtMessage.setError(null);
			}

		} else if (resultCode == RESULT_OK && requestCode == LOGIN_REQUEST_FROM_ACCOUNT) {

			updateBillingCheckboxVisibility();

			// Contact, passport products, billing address and cart are refreshed only when
			// addressTarget is 1.
			if(addressTarget == 1 ){
				refreshAccountContact();
				loadPassportProducts();
				prefillBillingAddress();
				recalculateCart();
			}

		}
	}



	@Override
	public void onPromoSuccess(Object result, boolean isSuccess) {
		// Fields change only when the result is PromotionData. Otherwise the earlier values are
		// written back to preferences unchanged.
		if (isSuccess) {
			if (result != null && result instanceof PromotionData) {
				PromotionData promotionData = (PromotionData) result;
				totalDiscount = promotionData.getTotalDiscount();
				promoDescription = promotionData.getPromotionDescription();
				cachedPromoCode = promotionData.getPromotionCode();
			}
			logSimpleEvent("promocode_apply");
			logEventWithProperty("promocode_apply", "Yes");
			logCrashMessage("Promocode applied");
			onPromoApplied();
			AppPreference.getInstance().setCheckoutDiscount(totalDiscount);
			AppPreference.getInstance().setCheckoutPromotionCode(cachedPromoCode);
			AppPreference.getInstance().setCheckoutPromoCode(mEditPromoCodeNo.getText().toString().trim());
			AppPreference.getInstance().setCheckoutPromoDescription(promoDescription);
			addNonMembershipItems();
			handleCheckoutStep(4);
			// The message depends on the parsed total discount. Above zero means applied. Zero
			// with a non-empty description shows that description. Anything else reports an
			// invalid code.
			if (StringUtils2.parseDouble(totalDiscount) > 0.0) {
				ToastUtils.show(activity, getResources().getString(R.string.alert_promocode_applied));
				// The "TMT" brand also re-applies gift and credit balances, passing false.
				if (AppPreference.getInstance().getBrandCode().equalsIgnoreCase("TMT")) {
					applyGiftAndCreditBalances(false);
				}
				continueCheckoutFlow();
				selectDefaultCard();
			} else if (StringUtils2.parseDouble(totalDiscount) == 0.0 && !promoDescription.equals("")) {
				ToastUtils.show(activity, promoDescription);
			} else {
				ToastUtils.show(activity, getResources().getString(R.string.alert_promocode_invalid));
			}
		} else {
			ProductCheckoutDao dao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
			// On failure, every item except membership ("MEM") items is saved back to the checkout
			// table.
			for (ProductCheckoutModel productCheckoutModel : cartProducts) {
				if (!productCheckoutModel.getProdType().equals("MEM")) {
					dao.save(productCheckoutModel);
				}
			}
		}
		// Discounts are recalculated whether or not the promo succeeded.
		recalculateDiscounts();
	}


	@Override
	public void onSuccessMessage(String orderNumber) {
		mProgressBar.setVisibility(View.GONE);
		this.orderNumber = orderNumber;
		initBraintree(orderNumber);
	}

	/**
	 * New cities go to the front with no duplicates. The "city not shown" entry is appended only
	 * once, so it stays last. For example, adding "A" then "B" to an empty list gives ["B", "A",
	 * city_not_shown].
	 */
	public void addCity(String city){
		if(cityList.size() == 0){
			cityList.add(0,city);
		}else{
			if(!cityList.contains(city)){
				cityList.add(0,city);
			}
		}
		if(!cityList.contains(getString(R.string.city_not_shown))){
			cityList.add(getString(R.string.city_not_shown));
		}
	}

	/**
	 * Builds the membership line item, marked with product type "MEM", and appends it to the cart.
	 * Shipping, service charge and tax are zero, and quantity is one.
	 */
	public void addMembershipProduct(){
		ProductCheckoutModel productCheckoutModel = new ProductCheckoutModel();
		String firstName = "";
		String lastName = "";

		String state = "";
		String countryCode = "";
		String address1 = "";
		String address2 = "";
		String city = "";
		UserDetails userDetails = AppPreference.getInstance().getUserDetails();



		//-- Set Default Values
		String zipCode = "94123";
		countryCode = "USA";
		address1 = "100 Sample";
		address2 = "Example Avenue";
		state = "NY";
		city = "Sampleton";

		FullWalletBean fullWalletBean = AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress();
		PaypalBillToAddressResponse paypalBillToAddressResponse = AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress();

		if( userDetails!=null && userDetails.getDisplayName()!=null){
			try {
				// Splitting on one space keeps the first two words only. For example, "Ann Lee
				// Smith" gives first name "Ann" and last name "Lee". Both names are cut to 14
				// characters.
				String[] names = userDetails.getDisplayName().split(" ");
				firstName = StringUtils2.truncate(names[0], 14);
				if( names.length > 1){
					lastName = names[1];
				}
				lastName = StringUtils2.truncate(lastName,  14);
			}catch (Exception ex){
				AppLog.logException(ex);
			}
		}else if(AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")){
			  firstName = AppPreference.getInstance().getStringPref("key_user_first_name");
			  lastName = AppPreference.getInstance().getStringPref("key_user_last_name");
		}

		// The address source is the first match in this order: full wallet with a zip code, then a
		// masked wallet when the payment type is the Android Pay type, then PayPal bill-to with a
		// zip code, then the user's main address with a zip code. If none match, the defaults
		// above stay.
		if(presenter.getPaymentSettings().hasFullWallet() && fullWalletBean != null && !StringUtils2.isNullOrEmpty(fullWalletBean.getZipCode())){
			zipCode = fullWalletBean.getZipCode();
			countryCode = fullWalletBean.getCountry_name();
			address1 = fullWalletBean.getAddress1();
			address2 = fullWalletBean.getAddress2();
			state = fullWalletBean.getAdmin_area();
			city = fullWalletBean.getLocality();
			firstName = fullWalletBean.getName();
			firstName = StringUtils2.truncate(firstName, 14);
			lastName = fullWalletBean.getLname();
			lastName = StringUtils2.truncate(lastName,  14);

		}else{
			// When the payment type matches here, PayPal and the user address are not tried, even
			// if no masked wallet is attached. The defaults then remain.
			if (presenter.getPaymentSettings().getAndroidPayType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
				MaskedWallet maskedWallet = (MaskedWallet) intent.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
				if(maskedWallet!=null){
					zipCode = maskedWallet.l().y();
					countryCode = maskedWallet.l().u();
					address1 = maskedWallet.l().l();
					address2 = maskedWallet.l().m();
					state = maskedWallet.l().s();
					city = maskedWallet.l().v();

					try {
						// Only the first two space-separated words are used. A single word leaves
						// the last name as "Pay User".
						String[] names = maskedWallet.l().w().split(" ");
						firstName = StringUtils2.truncate(names[0], 14);
						lastName = "Pay User";
						if( names.length > 1){
							lastName = names[1];
						}
						lastName = StringUtils2.truncate(lastName, 14);
					}catch (Exception e){
						AppLog.logException(e);
					}
				}

			} else if (presenter.getPaymentSettings().getPaypalType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())
					&& paypalBillToAddressResponse != null && !StringUtils2.isNullOrEmpty(paypalBillToAddressResponse.getZipCode())) {
				zipCode = paypalBillToAddressResponse.getZipCode();
				countryCode = paypalBillToAddressResponse.getCountryCode();
				address1 = paypalBillToAddressResponse.getAddressLine1();
				address2 = paypalBillToAddressResponse.getAddressLine2();
				state = paypalBillToAddressResponse.getState();
				city = paypalBillToAddressResponse.getCity();
				firstName = paypalBillToAddressResponse.getFirstName();
				firstName = StringUtils2.truncate(firstName, 14);
				lastName = paypalBillToAddressResponse.getLastName();
				lastName = StringUtils2.truncate(lastName, 14);
			} else if( userDetails!=null && !StringUtils2.isNullOrEmpty(userDetails.getAddressMainZipCode())){
				zipCode = userDetails.getAddressMainZipCode();
				// The default country is replaced only by a non-empty stored country code.
				if(!StringUtils2.isNullOrEmpty(userDetails.getAddressMainCountryCode())){
					countryCode = userDetails.getAddressMainCountryCode();
				}
				address1 =userDetails.getAddressMainLineOne();
				address2 = userDetails.getAddressMainLinetwo();
				state = userDetails.getAddressMainState();
				city = userDetails.getAddressMainCity();
			}
		}

		productCheckoutModel.setProductSKU(AppPreference.getInstance().getPassportProductSku());
		productCheckoutModel.setProductName(AppPreference.getInstance().getPassportProductName());
		productCheckoutModel.setPrice(AppPreference.getInstance().getPassportProductPrice());
		productCheckoutModel.setDeliveryDate(getNextWeekDeliveryDate());
		productCheckoutModel.setShipppingCharge(0.0f);
		productCheckoutModel.setQuantity(1);
		productCheckoutModel.setServiceCharge("0.00");
		productCheckoutModel.setTaxAmount("0.00");
		productCheckoutModel.setLogicalOrder("");
		productCheckoutModel.setIgnoreCardMessage(true);
		productCheckoutModel.setCardMessage("");
		productCheckoutModel.setProdType("MEM");
		productCheckoutModel.setProductBase("");
		productCheckoutModel.setBrandCode(CheckoutConstant.primaryBrand);
		productCheckoutModel.setAddressOne(address1);
		productCheckoutModel.setAddressTwo(address2);
		productCheckoutModel.setAddOnsModels(new ArrayList<>());

		productCheckoutModel.setPartNumber("");
		productCheckoutModel.setCity(city);
		productCheckoutModel.setZipCode(zipCode);
		productCheckoutModel.setDeliverZipCode(zipCode);
		productCheckoutModel.setLocationId("1");
		productCheckoutModel.setBusinessName("");
		productCheckoutModel.setCatentryId("");
		productCheckoutModel.setCountryCode(countryCode);
		productCheckoutModel.setCountryCode3("");
		productCheckoutModel.setOcassionCode("");
		productCheckoutModel.setDemoGraphicsID("");
		productCheckoutModel.setFirstName(firstName);
		productCheckoutModel.setLastName(lastName);
		productCheckoutModel.setDescription("");


		productCheckoutModel.setTitle("");
		productCheckoutModel.setTimeStamp(0);
		productCheckoutModel.setDiscountAmount("0.00");
		productCheckoutModel.setViews(0);

		productCheckoutModel.setState(state);
		productCheckoutModel.setShipNow("");
		productCheckoutModel.setShipAlone("");
		productCheckoutModel.setProductImagePath("");

		productCheckoutModel.setIsInternational(false);

		cartProducts.add(productCheckoutModel);
		cartAdapter.notifyDataSetChanged();
	}

	public void refreshAfterLogin() {
		AppPreference.getInstance().setMembershipAdded(true);
		refreshAccountContact();
		prefillBillingAddress();
		addMembershipToCart();
		updatePassportSection();
		recalculateCart();
		updateLoginButton();
	}

	public void onOAuthToken(String token) {
		// One of two base URLs is chosen by the environment flag. The token is appended as is,
		// followed by fixed store and catalog parameters.
		openUrlInBrowser(getString(ApiConfig.Environment.useOAuthTokenUrl ? R.string.o_auth_token_url
				: R.string.akmai_o_auth_url) + token + "&langId=-1&storeId="
				+ CheckoutConstant.primaryStoreId + "&catalogId=13302");
	}

	public void resetMembershipOption() {
		clearPaymentSession();
		mCbPassportMembership.setChecked(false);
		mRadioPaypal.setVisibility(View.VISIBLE);
	}


	/**
	 * Back goes to product selection instead of closing the screen.
	 */
	@Override
	public void onBackPressed() {
		handleProductSelection();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = AppServices.getInstance(this);
		setContentView(R.layout.activity_secure_checkout_new);
		paymentClient = AppContext.getInstance();
		ActivityRegistry.getInstance().setNewSecureCheckoutActivity(this);
		logCrashMessage("enter recipient address screen");
		AppPreference.getInstance().setRefreshScreen(false);
		// Per-session flags are cleared so a new checkout starts without a pending refresh, a gift
		// message reload or an order-placed mark.
		AddGiftMessageActivity.reloadOnResume = false;
		((BerriesApp) getApplication()).setOrderPlaced(false);
		handleCheckoutStep(0);
		com.facebook.FacebookSdk.sdkInitialize(this);
		setupCustomTabs();
		mRecyclerProduct.setAdapter(cartAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WebView webView = this.mInvivibleWebView;
		if (webView != null) {
			webView.destroy();
		}
		// The connection is nulled after unbinding, so it is never unbound twice.
		CustomTabsServiceConnection connection = customTabsConnection;
		if (connection != null) {
			unbindService(connection);
			customTabsConnection = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// Only paymentStatus is used. The other parameters are read and discarded. An intent
			// without data throws inside the try, and the exception is only printed.
			String paymentStatus = intent.getData().getQueryParameter("paymentStatus");
			intent.getData().getQueryParameter("oauth_token");
			intent.getData().getQueryParameter("oauth_verifier");
			intent.getData().getQueryParameter("checkoutId");
			intent.getData().getQueryParameter("checkout_resource_url");
			intent.getData().getQueryParameter("mpstatus");
			if (paymentStatus != null) {
				isCheckoutEnabled = true;
				handlePaymentResult(paymentStatus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With membership checked, a logged-in user gets the membership refresh and a guest gets
		// the membership option reset. The remaining steps are skipped.
		if(mCbPassportMembership.isChecked()){
			if(AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")){
				AppPreference.getInstance().setGuestUser(false);
				refreshAfterLogin();
			}else{
				resetMembershipOption();
			}
		}else{

			AddGiftMessageActivity.reloadOnResume = false;
			if(!isCheckoutEnabled){
				isCheckoutEnabled = true;
			}
			//-- Check Guest User Or LOGIN
			if(!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")){
				AppPreference.getInstance().setGuestUser(true);
			}

			if(!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") && !AppPreference.getInstance().isGuestUser()){
				clearCheckoutCache();
				finish();
			}

			// The refresh flag is consumed once, then cleared before refreshing.
			if (AppPreference.getInstance().isRefreshScreen()) {
				AppPreference.getInstance().setRefreshScreen(false);
				refreshPaymentState();
			}

			// A visible payment selector means payment and checkout state are reset on every
			// resume.
			if(mTabPaymentSelector.getVisibility() == View.VISIBLE ){
				resetPaymentMethod();
				resetCheckoutState();
			}

			updateLoginButton();
			updateManageAddressVisibility();
		}

	}

	@Override
	public void onStop() {
		super.onStop();

		googleApiClient.disconnect();
	}


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addShipping_SpinnerTextAddress:
                setLocationListVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(activity);
                // While the label list is empty, a please-wait toast is shown instead of opening
                // an empty spinner.
                if (this.locationLabels.size() > 0) {
                    this.mCustomeSpinnerAddress.performClick();
                } else {
                    ToastUtils.showText(
                            this.activity,
                            this.getResources().getString(R.string.alert_please_wait)
                    );
                }
                break;

            case R.id.cb_use_as_billing_address:
                // This runs before either branch, so other products' flags are cleared even when
                // the box is being unchecked.
                this.clearOtherBillingFlags(this.selectedProductIndex);
                if (this.mCbUseAsBillingAddress.isChecked()) {
                    // The selected cart product itself is stored as the billing address model.
                    // Unchecking stores null instead.
                    AppPreference.getInstance()
                            .setCheckoutBillingAddressModel(this.cartProducts.get(this.selectedProductIndex));
                } else {
                    AppPreference.getInstance().setCheckoutBillingAddressModel(null);
                }
                break;

            case R.id.reset_giftcard:
                String giftCardMsg = getResources().getString(R.string.remove_giftcard);
                AlertDialogHelper.createConfirmDialog(this, getResources().getString(R.string.alert), giftCardMsg, new MyCartActivity.ConfirmAction() {
                    @Override
                    public void onConfirm() {
                        try {
                            removeGiftCard();
                            findViewById(R.id.layout_billing_payment_info).setVisibility(View.VISIBLE);
                            // The billing layout is hidden when the stored payment type equals the
                            // payment helper's type name, ignoring case.
                            if (AppPreference.getInstance().getPaymentType()
                                    .equalsIgnoreCase(dataManager.getPaymentSettings().getPaymentTypeName())) {
                                mLinearBillingLayout.setVisibility(View.GONE);
                            } else {
                                mLinearBillingLayout.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            AppLog.logException(e);
                        }
                    }
                }).show();
                break;


            case R.id.privacy_policy:
                new PrivacyPolicyDialog(activity).show();
                break;

            case R.id.cb_use_this_gift_message:
                // Checking the box with an empty message is undone. The error is then shown on the
                // message field.
                if (this.mCbUseThisGiftMessage.isChecked() && this.mAddGiftMsgEdtMessage.getText().length() == 0) {
                    this.mCbUseThisGiftMessage.setChecked(false);
                    this.mAddGiftMsgEdtMessage.requestFocus();
                    this.mAddGiftMsgEdtMessage.setError(
                            this.getResources().getString(R.string.alert_gift_message)
                    );
                } else if (this.mCbUseThisGiftMessage.isChecked()) {
                    // The message applies to all products. It is stored, and the text moves into
                    // the read-only label while the editor is hidden.
                    AppPreference.getInstance()
                            .setCheckoutGiftMessageForAll(this.mAddGiftMsgEdtMessage.getText().toString());
                    this.mAddGiftMsg_txtMessageAll.setText(this.mAddGiftMsgEdtMessage.getText());
                    this.mAddGiftMsg_txtMessageAll.setVisibility(View.VISIBLE);
                    this.mAddGiftMsgEdtMessage.setVisibility(View.GONE);
                    this.applyCardMessage();
                } else {
                    AppPreference.getInstance().setCheckoutGiftMessageForAll("");
                    // The label text is copied back into the editor before the label is cleared.
                    // Clearing first would lose the message.
                    this.mAddGiftMsgEdtMessage.setText(this.mAddGiftMsg_txtMessageAll.getText());
                    this.mAddGiftMsg_txtMessageAll.setVisibility(View.GONE);
                    this.mAddGiftMsgEdtMessage.setVisibility(View.VISIBLE);
                    this.mAddGiftMsg_txtMessageAll.setText("");
                    this.applyCardMessage();
                }
                break;

            case R.id.tab_shipping:
                showStep(0);
                break;


            case R.id.gift_voucher_header:
                // The header shows '+' when collapsed and '-' when expanded. The flag is flipped
                // after the branch.
                if (giftVoucherExpanded) {
                    mGiftVoucherHeader.setText(getString(R.string.gift_card_saving_pass_voucher_heading, '+'));
                    mLinearGiftVoucherLayout.setVisibility(View.GONE);
                    mGiftcardApplied.setVisibility(View.GONE);
                } else {

                    mGiftVoucherHeader.setText(getString(R.string.gift_card_saving_pass_voucher_heading, '-'));
                    mLinearGiftVoucherLayout.setVisibility(View.VISIBLE);
                    // A stored gift card shows the applied row in place of the entry form.
                    if (AppPreference.getInstance().getCheckoutGiftCard() != null) {
                        mLinearGiftVoucherLayout.setVisibility(View.GONE);
                        mGiftcardApplied.setVisibility(View.VISIBLE);
                    } else {
                        mLinearGiftVoucherLayout.setVisibility(View.VISIBLE);
                        mGiftcardApplied.setVisibility(View.GONE);
                    }
                }
                giftVoucherExpanded = !giftVoucherExpanded;
                break;
            case R.id.text_giftcard_apply:
                // The network check runs first and && short-circuits. While offline,
                // validateGiftCard is never reached, so no field errors appear.
                if (isNetworkReachable() && validateGiftCard()) {
                    // The balance check only starts once the session callback begins. The code and
                    // PIN are read and trimmed at that moment, not at click time.
                    checkSession(true, "payment", new BeginCallback() {
                        @Override
                        public void onBegin() {
                            checkGiftCardBalance(mEditGiftCardCode.getText().toString().trim(),
                                    mEditGiftCardPin.getText().toString().trim());
                        }

                        @Override
                        public void onException(Exception ex) {
                            CallbackErrors.reportError(this, ex);
                        }
                    });
                }
                break;


            case R.id.text_promocode_apply:
                // Here the order is reversed compared with the gift card apply. Promo fields are
                // validated, and their errors shown, even when offline.
                if (validatePromoCode() && isNetworkReachable()) {
                    startExpressPayment(
                            String.valueOf(mEditPromoCodeNo.getText()),
                            String.valueOf(mEditPromoCodePin.getText())
                    );

                    // Previous promo errors are cleared only after the request has been started.
                    mTxtPromoCodeNoError.setVisibility(View.GONE);
                    mTxtPromoCodePinError.setVisibility(View.GONE);
                    mEditPromoCodeNo.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_bottom_grey));
                    mEditPromoCodePin.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_bottom_grey));
                }
                break;

            case R.id.promocode_header:
                // billingFlagPending works as the expanded flag for the promo section. When it is
                // true, this click collapses the section. The flag is flipped after the branch.
                if (billingFlagPending) {

                    mPromocodeHeader.setText(getString(R.string.have_promo_code, "+"));

                    // A non-blank cachedPromoCode means a promo is applied. In that case the
                    // applied row is toggled instead of the entry form.
                    if (cachedPromoCode.trim().length() > 0) {
                        mPromocodeApplied.setVisibility(View.GONE);
                    } else {
                        mLinearPromocodeLayout.setVisibility(View.GONE);
                    }

                } else {
                    mPromocodeHeader.setText(getString(R.string.have_promo_code, "-"));

                    if (cachedPromoCode.trim().length() > 0) {
                        mPromocodeApplied.setVisibility(View.VISIBLE);
                    } else {
                        mLinearPromocodeLayout.setVisibility(View.VISIBLE);
                        mEditPromoCodeNo.requestFocus();
                    }
                }
                billingFlagPending = !billingFlagPending;
                break;

            case R.id.reset_cardno:
                // This clears the number, restores the hint, hides the reset icon, and opens the
                // keyboard for re-entry.
                mAddPaymentCardNumber.setText("");
                mAddPaymentCardNumber.requestFocus();
                mAddPaymentCardNumber.setHint(R.string.card_no);
                mResetCardNo.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(activity);
                break;


            case R.id.suggestion_text:
                Intent intent = new Intent(this, GiftMessageOcassionActivity.class);
                startActivityForResult(intent, AppConstants.giftMessageRequestCode);
                break;

            case R.id.secureCheckOutButtonSubmitOrder:
                // The step is saved only when the whole checkout form passes validation.
                if (validateCheckoutForm()) {
                    saveCheckoutStep();
                }
                break;

            case R.id.txt_change_address:
            case R.id.shipping_manage_address:
                Intent shippingAddressIntent = new Intent(this.activity, ShippingAddressActvity.class);
                shippingAddressIntent.putExtra(AppConstants.fromImportKey, "checkout");
                shippingAddressIntent.putExtra(ShippingAddressActvity.POSITION_KEY, "" + this.selectedProductIndex);
                shippingAddressIntent.putExtra(
                        ShippingAddressActvity.PRODUCT_SKU_KEY,
                        "" + this.cartProducts.get(this.selectedProductIndex).getProductSKU()
                );
                shippingAddressIntent.putExtra(
                        ShippingAddressActvity.CATENTARY_ID_KEY,
                        "" + this.cartProducts.get(this.selectedProductIndex).getCatentryId()
                );
                shippingAddressIntent.putExtra(
                        ShippingAddressActvity.PRODUCT_MODEL_KEY,
                        this.cartProducts.get(this.selectedProductIndex)
                );
                // The result for this screen comes back with request code 10113. The position is
                // sent as a string.
                this.startActivityForResult(shippingAddressIntent, 10113);
                break;

            case R.id.ivInfo:
                // The current visibility of the panel decides the direction, not a stored flag.
                // The content description is updated so accessibility text matches the icon.
                if (mRlFreeShiping.getVisibility() == View.VISIBLE) {
                    mIvInfo.setContentDescription(getString(R.string.content_description_more_info));
                    mIvInfo.setImageResource(R.drawable.open_pass_pdp);
                    ViewHeightAnimator.collapse(mRlFreeShiping, true);
                } else {
                    mIvInfo.setContentDescription(getString(R.string.content_description_close));
                    mIvInfo.setImageResource(R.drawable.close_pass_pdp);
                    ViewHeightAnimator.expand(mRlFreeShiping, true);
                }
                break;

            case R.id.edit_card_month:
                mSpinnerPaymentCardMonth.performClick();
                break;

            case R.id.edit_card_year:
                mSpinnerPaymentCardYear.performClick();
                break;
            case R.id.productdetail_location:

                setLocationListVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(activity);
                if (this.locationLabels.size() > 0) {
                    this.mCustomeSpinnerLocation.performClick();
                } else {
                    ToastUtils.showText(
                            this.activity,
                            this.getResources().getString(R.string.alert_please_wait)
                    );
                }
                break;
            case R.id.billing_productdetail_location:

                setLocationListVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(activity);
                if (this.locationLabels.size() > 0) {
                    this.mBillingProductdetailSpinnerlocationType.performClick();
                } else {
                    ToastUtils.showText(
                            this.activity,
                            this.getResources().getString(R.string.alert_please_wait)
                    );
                }
                break;

            case R.id.shpping_continue:
                submitCheckout();
                break;

            case R.id.submitPayPalLayout:
                String amountStr = mSecureCheckOutTextOrderTotalPrice.getText().toString().replace("$", "");
                // This is the free-order path. The payment section must be hidden and the total
                // must parse to zero, e.g. "$0.00" becomes "0.00" and then 0.0. In that case the
                // payment type is cleared and the step is saved without any payment call.
                if ((findViewById(R.id.layout_billing_payment_info).getVisibility() == View.GONE) && (Double.parseDouble(amountStr) == 0.0)) {
                    if (validateCheckoutForm()) {
                        AppPreference.getInstance().setPaymentType("");
                        saveCheckoutStep();
                    }

                } else if (!mSecureCheckOutTextOrderTotalPrice.getText().toString().equals("$0.00")) {
                    validatePaymentAndSubmit();
                } else {
                    showMessageDialog(getResources().getString(R.string.alert_paypal_message));

                }
                break;

            case R.id.serviceChagreInfo:
                // The dialog closes on an outside touch. Checkout step 2 is recorded right after
                // it is shown.
                Dialog serviceDialog = new ChargeInfoDialog(activity, "S");
                serviceDialog.setCanceledOnTouchOutside(true);
                serviceDialog.show();
                handleCheckoutStep(2);
                break;

            case R.id.shippingChagreInfo:
                Dialog shippingDialog = new ChargeInfoDialog(activity, "SH");
                shippingDialog.setCanceledOnTouchOutside(true);
                shippingDialog.show();
                handleCheckoutStep(3);
                break;

            case R.id.textViewTermConditionsId:
                new TermsAndPrivacyDialog(this, "Terms and Conditions").show();
                break;
            case R.id.text_visa_checkout:
                // This is the same '+'/'-' toggle as the other section headers, here showing or
                // hiding the Visa radio group.
                if (visaCheckoutExpanded) {
                    mTextVisaCheckout.setText(getString(R.string.visa_checkout, "+"));
                    mRadioGroupVisa.setVisibility(View.GONE);
                } else {
                    mTextVisaCheckout.setText(getString(R.string.visa_checkout, "-"));
                    mRadioGroupVisa.setVisibility(View.VISIBLE);
                }
                visaCheckoutExpanded = !visaCheckoutExpanded;
                break;
            case R.id.addBillingAddress_TxtCountry:
                // This is the same empty-list guard as the location spinners, applied to the
                // country list.
                if (this.countryModels.size() > 0) {
                    this.mBillingAddressSpinnerCountry.performClick();
                } else {
                    ToastUtils.showText(
                            this.activity,
                            this.getResources().getString(R.string.alert_please_wait)
                    );
                }
                break;

            case R.id.terms_of_use:
                new TermsOfUseDialog(activity, AppConstants.termsOfUseTitle).show();
                break;

            case R.id.passport_cross:
                AppPreference.getInstance().setIaPassportInCart(false);
                // Dropping the passport clears the cart flag, resets the passport helper, and then
                // clears the payment session.
                dataManager.getPassportManager().reset();
                clearPaymentSession();
                break;
        }
    }


    protected void addNonMembershipItems() {
        ProductCheckoutDao dao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        for (int i = 0, n = cartProducts.size(); i < n; ++i) {
            // Products whose type is "MEM", in any case, are skipped. Every other product is saved
            // through the DAO.
            if (!cartProducts.get(i).getProdType().equalsIgnoreCase("MEM")) {
                dao.save(cartProducts.get(i));
            }
        }
    }



    public void submitCreditCardPayment() {
        if (mRadioCreditDebitCard.isChecked()) {
            if (validatePaymentFields()) {
                submitPayment();
            }
        }
    }

    @Override
    public void onFailure(Object response) {
        loadingDialog.dismiss();
        // In live mode a failed lookup shows the invalid gift card toast, reveals the error text,
        // and turns the code field's underline red.
        if (ApiConfig.Flags.isLive) {
            ToastUtils.showText(activity, getResources().getString(R.string.toast_gift_card_invalid));
            mTxtGiftCardNoError.setVisibility(View.VISIBLE);
            mEditGiftCardCode.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_bottom_red));
        } else {
            GiftCard testGiftCard = new GiftCard();
            testGiftCard.setCardNumber("1111111111111111111");
            testGiftCard.setSecurityCode("1111");
            testGiftCard.setCurrentBalance("100.0");
            applyGiftCard(testGiftCard);
        }
    }

    public void onCardNumberEntered(String enteredCardNumber) {
        // The dialog is dismissed before validation. onLoadData runs whether or not the card was
        // accepted.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        validateCardAndProceed(enteredCardNumber);
        onLoadData();
    }


    @Override
    protected void bindViews() {
        actionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login with both guest-option flags set. The result comes back
                // with request code 10116.
                if (AppPreference.getInstance().isGuestUser()) {
                    Intent intent = new Intent(
                            NewSecureCheckoutActivity.this.activity,
                            LoginRegisterActivity.class
                    );
                    intent.putExtra(AppConstants.showGuestOptionKey, true);
                    intent.putExtra(AppConstants.showGuestOptionFromCheckoutKey, true);
                    startActivityForResult(intent, LOGIN_REQUEST_FROM_ACCOUNT);
                } else {
                    confirmLogout();
                }
            }
        });
    }


    protected void validateCardAndProceed(String enteredCardNumber) {
        // The check is on the cardNumberDigits field, not on the entered number. Empty or
        // "invalid" (any case) leads to the unsupported-card toast.
        if (!this.cardNumberDigits.isEmpty() && !this.cardNumberDigits.equalsIgnoreCase("invalid")) {
            CreditCard model = new CreditCard();
            model.setCardNumber(enteredCardNumber);
            this.saveCardDetails(model, enteredCardNumber);
        } else {
            ToastUtils.showResource(activity, R.string.alert_cardtype_not_supported);
        }
    }


    @Override
    public void onOrderNumberReceived(String orderNumber) {
        // The order number is kept as the session id and as the deep link before the gift card is
        // processed.
        checkoutSessionId = orderNumber;
        ((BerriesApp) getApplication()).setDeepLink(orderNumber);
        processGiftCard();
    }

    /**
     * The field's hint text is what gets added, so the error list names fields by their hints.
     */
    public void addRequiredHint(EditText reqValidator) {
        cardErrorFields.add(reqValidator.getHint().toString());
    }

    public void showRetryToast() {
        Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
    }

    /**
     * This appends to the same list as addRequiredHint, in the same way.
     */
    public void addErrorHint(EditText reqValidator) {
        cardErrorFields.add(reqValidator.getHint().toString());
    }


    public void validatePaymentAndSubmit() {
        savePaymentEmail(mAddBillingAddress_edtEmail.getText().toString());
        if (mRadioCreditDebitCard.isChecked()) {
            // When the add-card form is visible, the new-card path runs without the CVV check. The
            // CVV is checked only for an already saved card.
            if (mLinPaymentAddCard.getVisibility() == View.VISIBLE) {
                dataManager.getPaymentSettings().onCreditCardPayment();
            } else {
                cardCvv = mCvvText.getText().toString();
                // A CVV needs at least 3 characters. For example, "12" gets the invalid-CVV error
                // and "" gets the enter-CVV error. A failed check only sets the field error; the
                // steps below still run.
                if (StringUtils2.isNullOrEmpty(cardCvv) || (cardCvv.length() <= 2)) {
                    mCvvText.requestFocus();
                    if (cardCvv.length() > 0) {
                        mCvvText.setError(getResources().getString(R.string.invalid_cvv));
                    } else {
                        mCvvText.setError(getResources().getString(R.string.enter_cvv));
                    }
                } else {
                    dataManager.getPaymentSettings().onCreditCardPayment();
                }
            }
        } else {
            dataManager.getPaymentSettings().onOtherPayment();
        }
        handleCheckoutStep(6);
        // While the shipping charge is still undetermined, an alert is shown and the default card
        // is selected. Payment setup does not start. Otherwise setup starts only when online.
        if (this.isShippingChargeTbd()) {
            this.showMessageDialog(this.getResources().getString(R.string.alert_valid_address));
            this.selectDefaultCard();
        } else if (this.isNetworkReachable()) {
            this.startPaymentSetup();
        }
    }

    @Override
    public void onTaxLoaded(Object response) {
        try {
            // The response must be a String. Any other type throws, is caught and logged, and the
            // totals stay unchanged.
            taxAmount = (String) response;
            // Tax is updated before totals, and both are updated before the items are saved and
            // availability requests are built.
            updateTaxPrice(false);
            updateTotals(true);
            addNonMembershipItems();
            buildAvailabilityRequests();
        } catch (Exception e) {
            AppLog.logException(e);
        }

    }




    @Override
    protected void initData() {
        // The year is formatted as four digits so that substring(2) below keeps only the last two,
        // which is the form used in the expiry year options.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        String year = simpleDateFormat.format(date);

        // expiry years: a "YY" placeholder followed by the current two-digit year and the next ones
        String twoDigitYear = year.substring(2);
        // Index 0 holds the "YY" placeholder and indexes 1 to 21 hold 21 consecutive two-digit
        // years starting at the current one, so yearOptions needs at least 22 slots. If the two
        // digits are 30, the entries are 30 through 50.
        int optionYear = Integer.parseInt(twoDigitYear);
        yearOptions[0] = "YY";
        for (int i = 1; i < 22; i++) {
            yearOptions[i] = String.valueOf(optionYear);
            optionYear++;
        }
        // Autofill hints exist only from API 26 (Android O) onward, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mEditTextPhone.setAutofillHints(View.AUTOFILL_HINT_PHONE);
            addressForm.getAutoCompleteTextView().setAutofillHints(View.AUTOFILL_HINT_POSTAL_ADDRESS);
            addressFieldHolder.getAutoCompleteTextView().setAutofillHints(View.AUTOFILL_HINT_POSTAL_ADDRESS);

        }

        // The index is reset before the product list is rebuilt, so later lookups by
        // selectedProductIndex start at the first product.
        selectedProductIndex = 0;
        buildCheckoutProductList();

        boolean isMultiple = cartProducts.size() > 1;

        // savedAddresses is filled from the cart only when it has more than one product, and stays
        // empty for a single-product cart.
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
                // each spinner; a selection reported after the list was emptied by a new zip is
                // passed over.
                if (position < stateList.size()) {
                    mEditTextState.setText(stateList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mBillingAddressSpinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position < stateList.size()) {
                    mAddBillingAddressTxtState.setText(stateList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When the entered country requires address validation, suggestions are limited to "US".
        // Otherwise they use the three-letter country code of the selected product.
        if (requiresAddressValidation(mEdtcountry.getText().toString())) {
            addressForm.setAdapter(new PlacesAutocompleteAdapter(NewSecureCheckoutActivity.this, mRecyclerViewSearchLoc, R.layout.list_item_loc, "US"));
            addressForm.setUpAutoComplete(mRecyclerViewSearchLoc);
        } else {
            addressForm.setAdapter(new PlacesAutocompleteAdapter(NewSecureCheckoutActivity.this, mRecyclerViewSearchLoc, R.layout.list_item_loc, cartProducts.get(selectedProductIndex).getCountryCode3()));
            addressForm.setUpAutoComplete(mRecyclerViewSearchLoc);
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
                                mCvvText.setFilters(AppServices.getInstance(activity).getPaymentSettings().getCvvFilters(defaultCreditCard.getCardType()));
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
                startActivityForResult(intent, SAVE_CARD_WALLET);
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
        setupAutofillPrompt(mAddPaymentCardNumber);
        setupAutofillPrompt(mEditPaymentTxtCvv);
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
                // that year equals currentYear. A month below currentMonth + 1 is
                // rejected and reset. With currentMonth at 4, months 1 to 4 are rejected and
                // 5 is accepted.
                mEditCardMonth.setText(monthOptions[position]);
                mEditCardMonth.setError(null);
                String card_year = mEditCardYear.getText().toString().trim();
                String card_month = mEditCardMonth.getText().toString().trim();
                // The year is compared as text against currentYear, so both must use the
                // same two-digit form.
                if (!card_year.equals("YY")) {
                    if (currentYear.trim().equals(card_year) && !card_month.equals("MM")) {
                        if (Integer.parseInt(card_month) < currentMonth + 1) {
                            showMessageDialog(NewSecureCheckoutActivity.this.getString(R.string.cc_expiry_card));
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
                // month shows the "MM" or "Month" placeholder.
                mEditCardYear.setText(yearOptions[position]);
                mEditCardYear.setError(null);
                String card_year = mEditCardYear.getText().toString();
                String card_month = mEditCardMonth.getText().toString();
                // When the year is rejected it is reset, but the month that caused the rejection
                // is kept.
                if (!card_month.equals("MM") && !card_month.equals(NewSecureCheckoutActivity.this.getString(R.string.month))) {
                    if (currentYear.trim().equals(card_year)) {
                        if (Integer.parseInt(card_month) < currentMonth + 1) {
                            showMessageDialog(NewSecureCheckoutActivity.this.getString(R.string.cc_expiry_card));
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

    private void resetPendingState() {
    }

    protected void onLoadData() {
        // A stored card is authorized once the order has its number; before that the billing
        // address is stored as for a saved card and the number is fetched, and the payment comes
        // back here.
        if (cardSelectionState > 0) {
            if (TextUtils.isEmpty(checkoutSessionId)) {
                submitBillingAddress();
            } else {
                requestCardAuthorization();
            }
        }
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
                addressForm.getAutoCompleteTextView().setText("");
                mEditTextAddress2.setText("");

                if (address1.length() > 30) {
                    addressLine1 = address1.substring(0, 29);
                    address2 = address1.substring(29, address1.length());
                    addressForm.getAutoCompleteTextView().setText(addressLine1);
                    mEditTextAddress2.setText(address2);

                } else {
                    addressLine1 = address1;
                    addressForm.getAutoCompleteTextView().setText(addressLine1);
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
                addressFieldHolder.getAutoCompleteTextView().setText("");
                mAddBillingAddressEdtAddress2.setText("");

                if (address1.length() > 30) {
                    addressLine1 = address1.substring(0, 29);
                    address2 = address1.substring(29, address1.length());
                    addressFieldHolder.getAutoCompleteTextView().setText(addressLine1);
                    mAddBillingAddressEdtAddress2.setText(address2);

                } else {
                    addressLine1 = address1;
                    addressFieldHolder.getAutoCompleteTextView().setText(addressLine1);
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
    public void onMessageError(ServiceException error, Object tag) {

    }

    @Override
    public void onResult(VisaPaymentSummary summary) {

    }

    @Override
    public void onMessageFailure(ServiceException error, Object tag) {

    }

    @Override
    public void onOrderNumberFailed(ServiceException exception, Object tag) {

    }

    @Override
    public void onReady(ManualCheckoutLaunchHandler manualCheckoutLaunchHandler) {
    }

    /**
     * Records which SKU the shipping address just chosen belongs to.
     */
    public void storeKeyValue(String sku) {
        presenter.setSelectedSku(sku);
    }

    /**
     * The cart's values under the key as a Braze user attribute, for cart reminders.
     */
    private void putTrackingValues(String key, String[] values) {
        Appboy.getInstance(this).getCurrentUser().setCustomUserAttribute(key, TextUtils.join(",", values));
    }

    private boolean isDomesticCountry(String country) {
        return isUsaOrCanadaCountry(country);
    }

    /**
     * Only US addresses are verified before use and take five-digit zip codes.
     */
    private boolean requiresAddressValidation(String country) {
        return isUsaCountry(country);
    }

    /**
     * Shipping is charged once every cart line other than a membership has its address.
     */
    private boolean hasMaxItems() {
        for (ProductCheckoutModel product : cartProducts) {
            if (!"MEM".equalsIgnoreCase(product.getProdType()) && StringUtils2.isEmpty(product.getAddressOne())) {
                return false;
            }
        }
        return cartProducts.size() > 0;
    }

    private void onPromoApplied() {
        isPromoApplied = true;
    }

    /**
     * The gift card pays part of the order; the card payment covers the rest.
     */
    @Override
    public void onBalanceCovered() {
        proceedToPayment();
    }

    /**
     * Authorizes the stored card for the order total less the gift card's redeemed part, against
     * the order number of this checkout.
     */
    private void requestCardAuthorization() {
        presenter.getCreditCardAuthorizer().authorizeNewCheckout(this, this, checkoutSessionId,
                toCents(applyRedeemBalance(amountDue)), cardCvv, cardNumberDigits, cardExpiryMonth, cardExpiryYear, cardHolderName);
    }

    /**
     * After a failed billing address update the billing address counts as not set.
     */
    public void resetBillingState() {
        isBillingAddressSet = false;
    }

    @Override
    public void onRetryError(ServiceException exception, Object response) {
        handleException(exception, this);
    }

    @Override
    public void onFailure(ServiceException exception, Object response) {
        handleException(exception, this);
    }

    @Override
    public void onTaxFailed(String message) {
    }
}
