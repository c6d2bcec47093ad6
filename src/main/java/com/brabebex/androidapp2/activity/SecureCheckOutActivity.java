/*
 * Runs the checkout screen. It loads the saved cart from the local checkout table, puts
 * primary-brand items first, and shows them in an expandable list framed by an inflated header
 * (e-mail, payment, gift card, promo) and a footer (totals, passport offer, submit buttons).
 * Amounts are kept as strings in fields such as orderTotal and discountTotal, and the cart loader,
 * the charge, tax and promo callbacks and recalculateTotals all rewrite them. A submit tap checks
 * delivery dates and availability, fetches an order number and redeems any gift card. It then
 * authorizes a card or starts PayPal, Visa, MasterPass or Android Pay, and each path ends in
 * placeOrder.
 */
package com.brabebex.androidapp2.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.PassportProductDao;
import app.db.dao.ProductCheckoutDao;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core.checkout.CheckoutState;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import lib.tracking.analytics.events.AnalyticsTracker;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.AndroidPayBaseActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.adapter.SecureCheckOutAdapter;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.BooleanListCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PaymentFlowHelper;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.dialog.ChargeInfoDialog;
import com.brabebex.androidapp2.dialog.CvvDialog;
import com.brabebex.androidapp2.dialog.PrivacyPolicyDialog;
import com.brabebex.androidapp2.dialog.TermsAndPrivacyDialog;
import com.brabebex.androidapp2.dialog.TermsOfUseDialog;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.CartItem;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.utils.WalletRequestFactory;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.SecureCheckOutHeaderModel;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.cms.passport.PassportProductModel;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.product.ServiceAndShipCharge;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.CheckoutButton;
import com.pelvinex.checkout.ManualCheckoutSession;
import com.pelvinex.checkout.VisaPaymentSummary;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the callback target for every helper it drives. The promo handler, gift card redeemer,
 * checkout submitter, charge loader, card authorizer and order number fetcher report back through
 * the methods below. The PayPal, MasterPass and Visa flows return through the message, details and
 * manual-checkout callbacks.
 */
public class SecureCheckOutActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, PromoCodeHandler.PromoCallback,
        GiftCardRedeemer.GiftCardListener, CheckoutSubmitter.CheckoutCallback, ShippingChargeLoader.CheckoutCallback,
        CreditCardAuthorizer.AuthCallback, OrderNumberFetcher.OrderNumberListener, TripleStringCallback,
        DetailsCallback, MessageCallback, StringMessageCallback, RetryCallback, ManualCheckoutSession {

    private TextView billingNameText;
    private RelativeLayout passportAddedLayout;
    private TextView giftCardLabel;
    private RelativeLayout passportCheckboxLayout;
    private TextView giftCardPriceText;
    private CheckBox androidPayDiscountCheckBox;
    private TextView userNameText;
    private GoogleApiClient googleApiClient;
    private TextView freeShoppingTitle;
    private TextView passportText;
    /**
     * Placed in wallet_button_holder. It stays null until setupWallet builds it after the wallet
     * check answers ready, which is why most uses test it for null first.
     */
    private com.google.android.gms.wallet.fragment.a_2 walletFragment;
    private TextView merchandisePriceStrike;
    private ImageView redInfoIcon;
    private TextView serviceChargeStrike;
    private AppServices appDataManager;
    private TextView shippingChargeStrike;
    private Button submitOrderButton;
    private TextView termsOfUseText;
    private LinearLayout passportLayout;
    private TextView privacyPolicyText;
    private LinearLayout paypalSubmitLayout;
    private TextView passportTermLinkText;
    public EditText emailEditText;
    private LinearLayout masterPassLayout;
    private ImageView emailTickIcon;
    private Button masterPassSubmitButton;
    private ImageView paymentTickIcon;
    private AppContext appContext;
    private ImageView paypalSubmitIcon;
    /**
     * Authorization handed to submitCheckout. It is set from the card authorizer in onAuthorized
     * or, after the order confirmation screen returns, parsed from its JSON by parseAuthResponse.
     */
    private AuthCC authCard;
    private ImageView passportInfoIcon;
    private ImageView giftCardTickIcon;
    private ImageView promoCodeTickIcon;
    private RelativeLayout submitVisaLayout;
    private LinearLayout passportTermsLayout;
    private CheckoutButton visaCheckoutButton;
    private Button resetEmailButton;
    private LayoutInflater layoutInflater;
    private Button resetPromoButton;
    /**
     * Product being added on this visit. loadSelectedProduct takes it from AppPreference, and
     * addCartProduct fills in its category and, when it matches, the chosen shipping address
     * before saving it.
     */
    private ProductCheckoutModel currentProduct;
    private LinearLayout checkoutHeaderLayout;
    /**
     * Checkout items in display order, primary brand first. A passport membership item is appended
     * at the end, and every membership check looks only at the last element.
     */
    private ArrayList<ProductCheckoutModel> cartItems;
    private LinearLayout footerLayout;
    private TextView headerTitleView;
    private TextView rightLeftText;
    /**
     * Opened over the shared database on demand by setupPassportOffer and addCartProduct.
     */
    private PassportProductDao passportProductDao;
    private TextView rightMiddleText;
    AppCompatCheckBox passportCheckBox;
    private TextView titleView;
    private TextView rightMostText;
    /**
     * The connection made in bindCustomTabs fills the client and session, and a service disconnect
     * clears them; customTabsIntent is what openUrl launches.
     */
    private CustomTabsClient customTabsClient;
    private RelativeLayout backLayout;
    private CustomTabsSession customTabsSession;
    private TextView paymentText;
    private CustomTabsServiceConnection customTabsConnection;
    private TextView giftCardText;
    private CustomTabsIntent customTabsIntent;
    private TextView promoCodeText;
    /**
     * Handed over by onReady. While it is still null, a Visa tap falls back to handleVisaStatus
     * instead of launching checkout.
     */
    private ManualCheckoutSession.ManualCheckoutLaunchHandler manualCheckoutLaunchHandler;
    private ExpandableListView productListView;
    /**
     * Passport plans read from the passport table; storePassportChoice copies the chosen one into
     * AppPreference.
     */
    List<PassportProductModel> passportProducts;
    /**
     * Adapter over productMap and headerModels. setupProductList recreates it on every cart load,
     * and a failed availability check passes it the unavailable ids.
     */
    private SecureCheckOutAdapter adapter;
    private WebView webView;
    /**
     * One empty header model per cart item, added in the same loop that fills productMap.
     */
    private ArrayList<SecureCheckOutHeaderModel> headerModels;
    /**
     * Merchandise plus service plus shipping, formatted by recalculateTotals, without tax or
     * discount.
     */
    private String displayTotal;
    /**
     * Cart items keyed by their position, 0 to n-1, in cartItems order. Child screens return a
     * position string that is used as the key, and saveCartItems walks keys 0 to size-1, so the
     * keys have to stay contiguous.
     */
    private HashMap<Integer, ProductCheckoutModel> productMap;
    /**
     * Sum of the items' surcharges, set by loadCartProducts.
     */
    private String totalSurcharge;
    private RelativeLayout paymentLayout;
    /**
     * Applied gift card, or null. Its redeem balance, set in applyGiftCardBalance, is the part of
     * orderTotal the card pays.
     */
    private GiftCard giftCard;
    private LinearLayout giftCardLayout;
    /**
     * Order number for this checkout. requestOrderNumber fetches one only while this is empty, and
     * a PayPal error clears it so that the next attempt gets a new number.
     */
    private String pendingOrderId;
    /**
     * Per-product tracking values filled by buildProductArrays and sent as comma-joined user
     * attributes.
     */
    String[] productIds;
    private LinearLayout promoCodeLayout;
    private ImageView shippingInfoIcon;
    /**
     * Rebuilt for each product that has add-ons, so after the loop these arrays hold the selected
     * add-ons of the last such product. They stay null until such a product is seen.
     */
    String[] addOnIds;
    private LinearLayout emailLayout;
    private ImageView serviceInfoIcon;
    String[] productNames;
    private LinearLayout billingAddressLayout;
    private TextView passportMsgText;
    String[] addOnNames;
    private View footerView;
    private TextView cancelPassportText;
    String[] productPrices;
    private View headerView;
    private TextView passportMembershipType;
    String[] addOnPrices;
    private TextView merchandisePrice;
    private TextView passportMembershipAmount;
    String[] productVariants;
    private TextView serviceChargePrice;
    private RelativeLayout passportMembershipLayout;
    String[] addOnVariants;
    private TextView discountPrice;
    private ImageView passportCrossIcon;
    String[] productQuantities;
    private TextView taxPrice;
    private ImageView androidPayIcon;
    String[] productImages;
    private TextView orderTotalPrice;
    private ImageView paypalIcon;
    String[] addOnImages;
    private TextView yourSavingText;
    private ImageView visaIcon;
    private TextView discountLabel;
    private ImageView masterPassIcon;
    private TextView serviceChargeText;
    private RelativeLayout androidPayDiscountLayout;
    private TextView shippingChargeText;
    private RelativeLayout checkPassportLayout;
    private TextView shippingChargePrice;
    private RelativeLayout passportOptionLayout;

    /**
     * Request codes for the child screens; their results come back through onActivityResult.
     */
    private final int promoRequestCode = 10111;
    private final int paymentMethodRequestCode = 10112;
    private final int loginRequestCode = 10116;
    private final int orderRequestCode = 10017;
    private final int addCardRequestCode = 10018;
    private final int defaultRequestCode = 1;

    /**
     * Catalog entry ids that failed the availability check. The adapter marks those items, and a
     * new shipping address or delivery date removes that item's id.
     */
    private ArrayList<String> unavailableIds = new ArrayList<>();
    /**
     * Latch against a second PayPal submission. submitPaypalOrder clears it, and onResume,
     * onNewIntent, onFailure and onErrorWithCode set it again.
     */
    private boolean isPaypalReady = true;
    /**
     * Authorization attempts left for the current card. onAuthorized lowers it on a rejected CVV
     * and stops at 0, and choosing a different card number resets it to 3. adjustedAmount sends
     * the real amount only while it is 3.
     */
    private int authAttemptsLeft = 3;
    /**
     * Card number the attempt count belongs to; onPaymentMethodSelected compares against it to
     * spot a new card.
     */
    private String lastCardNumber = "";
    private String maxAuthAttemptsMessage = "Maximum authorization attempts exceeded, this credit card number can not be accepted for authorization. Please try another card, or choose another payment option.";
    /**
     * Set by loadCartProducts when an item's product type is GPT or FPT. The flags decide whether
     * the shipping row (GPT) and the service row (FPT) are shown, and whether a zero charge shows
     * its strike price.
     */
    private boolean hasGptItem = false;
    private boolean hasFptItem = false;
    /**
     * Money values are kept as strings and read back through parseAmount, so any text that is not
     * a number counts as 0.
     */
    private String discountTotal = "0.00";
    private String promoMessage = null;
    private String taxTotal = "0.00";
    private String serviceChargeTotal = "0.00";
    /**
     * Last service and shipping charges from the loader, kept so that recalculateCharges can take
     * the TMT offer back off.
     */
    private String serviceChargeBase = "0.00";
    /**
     * Strike-through amounts from the loader; 0.00 when the loader sends none.
     */
    private String serviceChargeStrikeAmount = "0.00";
    private String shippingChargeTotal = "0.00";
    private String shippingChargeBase = "0.00";
    private String shippingChargeStrikeAmount = "0.00";
    private String merchandiseTotal = "0.00";
    /**
     * Sum of list price minus sale price over the cart; a positive value turns on the
     * struck-through merchandise price.
     */
    private String priceSavings = "0.00";
    private String orderTotal = "0.00";
    /**
     * Full number of the default card, taken from AppPreference or from the payment-method screen.
     */
    private String cardNumber = "";
    /**
     * Promo code or payment-promo token in force; empty when there is none. The value TMT makes
     * recalculateCharges take the offer off the charges.
     */
    private String promoType = "";
    /**
     * Result intent of the wallet request (code 1001), whose extra holds the masked wallet. It is
     * an empty intent before that, and null once an order confirmation is cancelled.
     */
    private Intent walletIntent = new Intent();
    /**
     * Keeps startPaymentFlow from sending the payment promo twice; restorePromoSection and
     * refreshPaymentMethod clear it.
     */
    private boolean isPaymentInProgress = false;
    private String checkoutSource = "";
    /**
     * Flipped by togglePaymentState each time the wallet button is shown or the Android Pay
     * selection is refreshed.
     */
    private boolean isPaymentToggled = false;
    private final String chromePackageName = "com.android.chrome";
    /**
     * Sent with the order to say the passport is part of it. showPassportSummary sets it when a
     * passport is added, and cancelPassport clears it.
     */
    private boolean isPassportSelected = false;

    /**
     * Deletes the saved row by the item's SKU. reloadCart calls this for code -2 just before it
     * re-reads the cart from the table.
     */
    private void deleteCartItem(ProductCheckoutModel item) {
        new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).deleteBySku(item.getProductSKU());
    }

    /**
     * True when the whole authorization was read into authCard; false when a key is missing.
     */
    private boolean parseAuthResponse(String jsonResponse) {
        try {
            // All fields come from
            // paymentResponse.authorizations.creditCardAuthorizations.creditCardAuthorization. If
            // a key read before the new AuthCC is created is missing, authCard keeps its previous
            // value. A key missing after that leaves a partly filled AuthCC. Either way the
            // error is printed and false is returned, so no order is placed with it.
            JSONObject creditCardAuthorizationObj = new JSONObject(jsonResponse).getJSONObject("paymentResponse")
                    .getJSONObject("authorizations").getJSONObject("creditCardAuthorizations")
                    .getJSONObject("creditCardAuthorization");
            String authVerificationCode = creditCardAuthorizationObj.getString("authVerificationCode");
            // Read only so that a response lacking the cryptogram key throws and yields false; the
            // value itself is not kept.
            creditCardAuthorizationObj.getString("android3dsCryptogram");
            JSONObject creditCardPaymentInfoObj = creditCardAuthorizationObj.getJSONObject("creditCard")
                    .getJSONObject("creditCardPaymentInfo");
            String cardNumber = creditCardPaymentInfoObj.getString("cardNumber");
            String cardType = creditCardPaymentInfoObj.getString("cardType");
            String amount = creditCardPaymentInfoObj.getString("transactionAmount");
            String authCode = creditCardAuthorizationObj.getString("authCode");

            authCard = new AuthCC();
            authCard.setAuthCode(authCode);
            authCard.setAuthVerificationCode(authVerificationCode);
            authCard.setAvsResponseCode(creditCardAuthorizationObj.getString("avsResponseCode"));
            authCard.setCardNumber(cardNumber);
            authCard.setCardType(cardType);
            authCard.setDivisionNumber(creditCardPaymentInfoObj.getString("divisionNumber"));
            authCard.setMethodOfPayment(creditCardAuthorizationObj.getString("methodOfPayment"));
            authCard.setNameOnCard(creditCardPaymentInfoObj.getString("nameOnCard"));
            authCard.setOrderId(creditCardAuthorizationObj.getString("orderId"));
            authCard.setResponseDate(creditCardAuthorizationObj.getString("responseDate"));
            authCard.setResponseReasonCode(creditCardAuthorizationObj.getString("responseReasonCode"));
            authCard.setSecurityCode(creditCardAuthorizationObj.getString("securityCode"));
            authCard.setTransactionAmount(amount);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void setPassportVisible(boolean isVisible) {
        passportLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Decides the submit state when the main checks in refreshPaymentState fail or no payment is
     * set. Submit is enabled only for a membership-only cart that has a saved card display number
     * or an alternate payment, so a cart holding any regular product ends up disabled here.
     */
    private void updatePaymentVisibility() {
        if (isMembershipOnlyCart()
                && (AppPreference.getInstance().getString("key_default_card_display_no").length() > 0
                || appDataManager.getPaymentFlowHelper().hasAlternatePayment())) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }

    /**
     * Android Pay payment step. It opens the order confirmation screen with the masked wallet, the
     * order number and the amount left after the gift card, and that screen's result comes back
     * under orderRequestCode. The session check and its setupWallet call run alongside, since
     * openConfirmation is not held until that callback.
     */
    private void handleMaskedWallet() {
        Intent intent = walletIntent;
        // walletIntent is null after a cancelled confirmation, and then nothing happens.
        if (intent != null) {
            MaskedWallet maskedWallet = intent.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
            checkSession(true, "payment", new BeginCallback() {
                @Override
                public void onBegin() {
                    setupWallet();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
            openConfirmation(maskedWallet, pendingOrderId, amountAfterGiftCard(orderTotal));
            if (walletFragment != null) {
                walletFragment.n(true);
            }
        }
    }

    /**
     * Redraws the summary after the cart or charges change. Only a true flag redraws the passport
     * block; the default card, the greeting and the passport visibility are refreshed every time.
     */
    private void refreshSummary(boolean reloadedTaxes) {
        if (reloadedTaxes) {
            showPassportSummary();
        }
        loadDefaultCard();
        updateUserGreeting();
        setPassportVisible(AppPreference.getInstance().isPassportMember()
                || appDataManager.getPassportManager().isPassportAdded());
    }

    /**
     * Records which SKU the shipping address just chosen belongs to.
     */
    public void storeKeyValue(String sku) {
        appDataManager.setSelectedSku(sku);
    }

    /**
     * The cart's values under the key as a Braze user attribute, for cart reminders.
     */
    public void addTrackingParam(String key, String[] values) {
        Appboy.getInstance(this).getCurrentUser().setCustomUserAttribute(key, TextUtils.join(",", values));
    }

    /**
     * Stamps the Braze user attribute with the current time.
     */
    public void recordEventDate(String key) {
        Appboy.getInstance(this).getCurrentUser().setCustomUserAttributeToNow(key);
    }

    public String getUserDisplayName() {
        return AppPreference.getInstance().getStringPref("key_user_display_name");
    }

    /**
     * Whether anything is stored under the key in the preferences.
     */
    private boolean isKeyStored(String key) {
        return !TextUtils.isEmpty(AppPreference.getInstance().getString(key));
    }

    /**
     * Called from initEmailSection while the restore flag is not stored. A saved address is shown
     * and written to key_user_email through saveEmail; an empty one leaves the field as it is.
     */
    private void restoreSavedEmail() {
        String email = StringUtils2.getSavedEmail();
        if (!email.isEmpty()) {
            setEmailText(email);
            saveEmail();
        }
    }

    /**
     * Starts PayPal express checkout once per latch. Both amounts are the order total after the
     * gift card, formatted by the price format, with zero as the second amount. An order of 50.00
     * with 20.00 redeemed sends the formatted 30, then 0, then 30 again.
     */
    private void submitPaypalOrder() {
        if (isPaypalReady) {
            // Cleared before the session starts, so repeated taps do nothing until something sets
            // it back.
            isPaypalReady = false;
            checkSession(true, "payment", new BeginCallback() {
                @Override
                public void onBegin() {
                    PaymentFlowHelper paymentFlow = appDataManager.getPaymentFlowHelper();
                    DecimalFormat priceFormat = appDataManager.getPriceFormat();
                    String amount = priceFormat.format(parseAmount(amountAfterGiftCard(orderTotal)));
                    String zeroAmount = appDataManager.getPriceFormat().format(toDouble(0.0F));
                    DecimalFormat totalFormat = appDataManager.getPriceFormat();
                    paymentFlow.setPaypalExpressCheckout(SecureCheckOutActivity.this, pendingOrderId, amount, zeroAmount,
                            totalFormat.format(parseAmount(amountAfterGiftCard(orderTotal))), "",
                            SecureCheckOutActivity.this);
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        }
    }

    // The "TMT" offer covers up to 14.99 of the service charge first and then of the shipping charge.
    private void recalculateCharges(boolean restoreCharges) {
        double shipping;
        double service;
        // Applies only for the TMT promo and when not restoring. Each branch writes the reduced
        // amount back into the string fields, unformatted. With service 10.00 and shipping 20.00,
        // 4.99 of the offer is left after the service charge, so service becomes 0.0 and shipping
        // about 15.01. With no service charge and shipping 9.00, shipping drops to 0.0.
        if (!StringUtils2.isEmpty(promoType) && promoType.equalsIgnoreCase("TMT") && !restoreCharges) {
            shipping = parseAmount(shippingChargeTotal);
            service = parseAmount(serviceChargeTotal);
            if (service >= 14.99) {
                service -= 14.99;
                serviceChargeTotal = "" + service;
            } else if (service < 14.99 && service > 0.0) {
                double remainingAmount = 14.99 - service;
                serviceChargeTotal = "" + 0.0;
                if (shipping >= remainingAmount) {
                    shipping -= remainingAmount;
                    shippingChargeTotal = "" + shipping;
                } else if (shipping <= remainingAmount) {
                    shippingChargeTotal = "" + 0.0;
                    shipping = 0.0;
                }
                service = 0.0;
            } else if (shipping >= 14.99) {
                shipping -= 14.99;
                shippingChargeTotal = "" + shipping;
            } else if (shipping < 14.99 && shipping > 0.0) {
                shippingChargeTotal = "" + 0.0;
                shipping = 0.0;
            }
        } else if (restoreCharges) {
            // Restoring puts the loader's last values back, which undoes the offer.
            serviceChargeTotal = "" + serviceChargeBase;
            shipping = parseAmount(shippingChargeTotal = "" + shippingChargeBase);
            service = parseAmount(serviceChargeTotal);
        } else {
            // With no offer and no restore, the stored totals stay as they are; both locals count
            // as zero only to pick the rows below.
            shipping = 0.0;
            service = 0.0;
        }
        // A positive charge shows normally. A zero charge shows its strike price when the cart has
        // a GPT item (shipping) or an FPT item (service); otherwise its row is hidden.
        if (shipping > 0.0) {
            updateShippingDisplay(false);
        } else if (hasGptItem) {
            updateShippingDisplay(true);
        } else {
            hideShippingCharge();
        }
        if (service > 0.0) {
            updateServiceCharge(false);
        } else if (hasFptItem) {
            updateServiceCharge(true);
        } else {
            hideServiceCharge();
        }
        // Refreshes the submit state without reloading charges, then rebuilds the trailing
        // membership item.
        refreshPaymentState(false);
        refreshMembershipItem();
    }

    /**
     * Used after a cancel, abort or error. It touches the wallet fragment only when one exists and
     * Android Pay is the saved payment type.
     */
    private void enableWalletIfSelected() {
        if (walletFragment != null && AppPreference.getInstance().getPaymentType()
                .equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
            walletFragment.n(true);
        }
    }

    /**
     * State 1 marks a payment as chosen: the tick shows and the prompt is cleared. State 2 hides
     * every method icon and the billing row and shows the red select-payment prompt;
     * validateCheckout detects a missing payment by comparing paymentText with that prompt. Any
     * other value changes nothing.
     */
    private void setPaymentState(int state) {
        if (state == 1) {
            redInfoIcon.setVisibility(View.GONE);
            paymentText.setText("");
            paymentTickIcon.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            visaIcon.setVisibility(View.GONE);
            masterPassIcon.setVisibility(View.GONE);
            androidPayIcon.setVisibility(View.GONE);
            paypalIcon.setVisibility(View.GONE);
            paymentText.setText(getResources().getString(R.string.select_payment_method_));
            paymentText.setTextColor(getResources().getColor(R.color.red));
            redInfoIcon.setVisibility(View.VISIBLE);
            paymentTickIcon.setVisibility(View.INVISIBLE);
            billingAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes yes or no into the tags of all four submit controls, which the click handlers and
     * isSubmitEnabled read. It then styles the control for the saved payment type. PayPal gets a
     * selector or a grey background, the wallet fragment is given the state, MasterPass keeps its
     * look, Visa stays visible either way, and a card gets a selector or grey background on the
     * main submit button.
     */
    private void setSubmitEnabled(boolean isPaymentAvailable) {
        if (isPaymentAvailable) {
            setSubmitTags("yes");
            if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
                paypalSubmitIcon.setVisibility(View.VISIBLE);
                paypalSubmitLayout.setBackground(getResources().getDrawable(R.drawable.paypal_btn_selector));
            } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
                if (walletFragment != null) {
                    walletFragment.n(true);
                }
            } else if (!AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
                if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())) {
                    visaCheckoutButton.setVisibility(View.VISIBLE);
                } else {
                    submitOrderButton.setBackground(getResources().getDrawable(R.drawable.leftmenu_myoffers_btn_selector));
                }
            }
        } else {
            setSubmitTags("no");
            if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
                paypalSubmitIcon.setVisibility(View.VISIBLE);
                paypalSubmitLayout.setBackgroundColor(getResources().getColor(R.color.grey_disable_calendar_text_color));
            } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
                if (walletFragment != null) {
                    walletFragment.n(false);
                }
            } else if (!AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
                if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())) {
                    visaCheckoutButton.setVisibility(View.VISIBLE);
                } else {
                    submitOrderButton.setBackgroundColor(getResources().getColor(R.color.grey_disable_calendar_text_color));
                }
            }
        }
    }

    /**
     * Marks the payment as chosen. For Android Pay it only flips the toggle; any other type
     * redraws the visible submit controls.
     */
    private void refreshSelectedPayment() {
        setPaymentState(1);
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
            togglePaymentState();
        } else {
            updateSelectedPaymentType();
        }
    }

    /**
     * Focuses the e-mail field and opens the keyboard. The Done key goes to handleEmailFocusLoss,
     * which validates and saves, and is consumed. The listener is set again on every call and
     * replaces the previous one.
     */
    private void focusEmailField(String currentEmail) {
        emailEditText.requestFocus();
        KeyboardUtils.showKeyboard(context);
        if (emailEditText.length() > 0) {
            resetEmailButton.setVisibility(View.VISIBLE);
        }
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (emailEditText.getText().toString().trim() != null) {
                        handleEmailFocusLoss();
                    } else {
                        ToastUtils.showMessage(context, getResources().getString(R.string.alert_invalid_email));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Handles the paymentStatus value from a PayPal return link. failure shows a toast, success
     * and cancle do nothing here, and the remaining handled value fetches the express details with
     * request code 0, which are answered in onSuccessDetails. A missing status counts as a
     * failure.
     */
    private void handlePaypalResult(String status) {
        if (status != null) {
            if (!"success".equalsIgnoreCase(status)) {
                if ("review".equalsIgnoreCase(status)) {
                    appDataManager.getPaymentFlowHelper().getPaypalExpressDetails(this, pendingOrderId,
                            appDataManager.getPaymentFlowHelper().getPaypalToken(), "", this, 0);
                } else if (!"cancle".equalsIgnoreCase(status) && "failure".equalsIgnoreCase(status)) {
                    ToastUtils.showMessage(this, getString(R.string.SetExpressCheckoutPaymentFailed));
                }
            }
        } else {
            ToastUtils.showMessage(this, getString(R.string.SetExpressCheckoutPaymentFailed));
        }
    }

    /**
     * Adds the offer prices of the add-on SKUs marked as added; an unreadable price adds 0.
     */
    private Double addOnsTotal(ProductCheckoutModel item) {
        double total = 0.0;
        for (int i = 0; i < item.getAddOnsModels().size(); i++) {
            for (int j = 0; j < item.getAddOnsModels().get(i).getSkuList().size(); j++) {
                if (item.getAddOnsModels().get(i).getSkuList().get(j).isAdded()) {
                    total += parseAmount(item.getAddOnsModels().get(i).getSkuList().get(j)
                            .getSkuOfferPrice());
                }
            }
        }
        return total;
    }

    /**
     * Used instead of the redeemer when ApiConfig.Environment.SERVICES_ENABLED is false; the
     * card's authorization fields and transaction amount are filled locally. If
     * isPartialRedemption says so, the order goes on to processPayment for the rest. Otherwise the
     * billing address is reset when the profile has no main address line, and the order is placed
     * through onGiftCardApplied.
     */
    private void redeemGiftCardLocally() {
        giftCard.setAuthCode("asdf3423");
        giftCard.setTransactionAmount(orderTotal);
        giftCard.setTxRefNum("342342342");
        if (appDataManager.getGiftCardRedeemer().isPartialRedemption(giftCard, orderTotal)) {
            onBalanceCovered();
        } else {
            if (TextUtils.isEmpty(AppPreference.getInstance().getUserDetails().getAddressMainLineOne())) {
                appDataManager.getGiftCardRedeemer().resetBillingAddress();
            }
            onGiftCardApplied(giftCard);
        }
    }

    /**
     * Checks every cart item's delivery date before the availability check. Today is formatted to
     * dd-MMM-yy and parsed back, which drops the time of day: an item dated today passes and one
     * dated yesterday is listed. The names of past-dated items are joined, so [A, B] becomes "A,
     * B", and shown in a dialog, which stops the submission.
     */
    private void checkDeliveryDates() {
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
        Date today = new Date();
        Date deliveryDate = new Date();
        String todaysDate = dateFormat.format(today);
        ArrayList<String> expiredItemNames = new ArrayList<>();
        if (cartItems.size() != 0) {
            for (int i = 0; i < cartItems.size(); i++) {
                String cartDeliveryDate = cartItems.get(i).getDeliveryDate();
                try {
                    deliveryDate = dateFormat.parse(cartDeliveryDate);
                    today = dateFormat.parse(todaysDate);
                } catch (ParseException e) {
                    // When parsing fails, the exception is logged and the comparison below uses
                    // whatever deliveryDate and today held before.
                    AppLog.logException(e);
                }
                if (today.after(deliveryDate)) {
                    expiredItemNames.add(cartItems.get(i).getProductName());
                }
            }
        }
        if (expiredItemNames.size() > 0) {
            showTitledDialog(expiredItemNames.toString().replace("[", "").replace("]", "").trim(),
                    getResources().getString(R.string.alert_product_date_expired));
        } else {
            validateAvailability();
        }
    }

    private String toCents(String amount) {
        try {
            // Rounded to whole cents: "35.0" gives 3500 and "19.99" gives 1999. Text that is
            // not a number is logged and returned unchanged, so the authorizer then receives the
            // original string.
            return String.valueOf((int) Math.round(Double.valueOf(amount).doubleValue() * 100.0));
        } catch (Exception e) {
            AppLog.logException(e);
            return amount;
        }
    }

    /**
     * Drops a trailing MEM item and adds it back, so its price and address follow the current
     * preferences and payment method.
     */
    private void refreshMembershipItem() {
        if (cartItems.size() > 0 && cartItems.get(cartItems.size() - 1).getProdType().equals("MEM")) {
            cartItems.remove(cartItems.size() - 1);
        }
        addMembershipItem();
    }

    /**
     * Clears the saved payment type when that type's enable flag is not "1". Only Android Pay,
     * PayPal, Visa and MasterPass are checked; any other type is left alone.
     */
    private void resetUnavailablePayment() {
        PaymentFlowHelper paymentFlow = appDataManager.getPaymentFlowHelper();
        String paymentType = AppPreference.getInstance().getPaymentType();
        if (paymentType.equalsIgnoreCase(paymentFlow.getAndroidPayType())
                && !"1".equals(AppPreference.getInstance().getAndroidPayEnabled())) {
            paymentFlow.clearPaymentType();
        } else if (paymentType.equalsIgnoreCase(paymentFlow.getPaypalType())
                && !"1".equals(AppPreference.getInstance().getPaypalEnabled())) {
            paymentFlow.clearPaymentType();
        } else if (paymentType.equalsIgnoreCase(paymentFlow.getVisaType())
                && !"1".equals(AppPreference.getInstance().getVisaEnabled())) {
            paymentFlow.clearPaymentType();
        } else if (paymentType.equalsIgnoreCase(paymentFlow.getMasterPassType())
                && !"1".equals(AppPreference.getInstance().getMasterPassEnabled())) {
            paymentFlow.clearPaymentType();
        }
    }

    /**
     * Reopens promo entry after a payment discount is turned off. If payment discounts are enabled
     * and no promo discount is stored, the item discounts are wiped; otherwise only the promo text
     * is redrawn. Clearing isPaymentInProgress lets the next startPaymentFlow send the promo
     * again.
     */
    private void restorePromoSection() {
        promoCodeLayout.setEnabled(true);
        promoCodeLayout.setVisibility(View.VISIBLE);
        if (appDataManager.getPaymentFlowHelper().isPaymentDiscountEnabled()
                && StringUtils2.isEmpty(AppPreference.getInstance().getPromoDiscount())) {
            clearDiscounts();
        } else {
            updatePromoText();
        }
        isPaymentInProgress = false;
    }

    private Double toDouble(float value) {
        try {
            return (double) value;
        } catch (Exception e) {
            AppLog.logException(e);
            return 0.0;
        }
    }

    /**
     * Hides the payment-discount row and reopens promo entry.
     */
    private void hidePaymentDiscount() {
        androidPayDiscountLayout.setVisibility(View.GONE);
        promoCodeLayout.setEnabled(true);
        updatePromoText();
    }

    /**
     * Asks the wallet API, through googleApiClient, for a yes/no answer without blocking.
     * initCheckoutUi runs after either answer. A failed call is treated like a wallet that is not
     * ready and clears an Android Pay selection through refreshAfterWalletCheck(true).
     */
    private void checkWalletReady() {
        com.google.android.gms.wallet.g.d.b(googleApiClient).setResultCallback(new com.google.android.gms.common.api.ResultCallback<BooleanResult>() {
            @Override
            public void onResult(@NonNull BooleanResult result) {
                if (result.getStatus().isSuccess()) {
                    onWalletReadyResult(result.getValue());
                    initCheckoutUi();
                } else {
                    refreshAfterWalletCheck(true);
                    initCheckoutUi();
                }
            }
        });
    }

    /**
     * Null gives 0.0, and a string that is not a number is logged and also gives 0.0. For example
     * "12.50" gives 12.5 and "TBD" gives 0.0.
     */
    private Double parseAmount(String value) {
        try {
            if (value != null) {
                return Double.valueOf(value);
            }
            return 0.0;
        } catch (Exception e) {
            AppLog.logException(e);
            return 0.0;
        }
    }

    /**
     * Sets the discount of each item and add-on to zero. The TMT check has to run before
     * resetDiscountViews, because that method clears promoType; the check puts the original
     * charges back. Totals are then recomputed without a discount.
     */
    private void clearDiscounts() {
        for (int i = 0; i < cartItems.size(); i++) {
            ProductCheckoutModel model = cartItems.get(i);
            parseAmount(model.getDiscountAmount());
            model.setDiscountAmount("0");
            for (int j = 0; j < model.getAddOnsModels().size(); j++) {
                parseAmount(model.getAddOnsModels().get(j).getDiscountAmount());
                model.getAddOnsModels().get(j).setDiscountAmount("0");
            }
        }
        discountTotal = "0";
        if (promoType.equalsIgnoreCase("TMT")) {
            recalculateCharges(true);
        }
        resetDiscountViews();
        updatePromoText();
        recalculateTotals(false);
    }

    /**
     * setChecked calls made from code fire this listener too. So showAndroidPayDiscount checking
     * the box and the promo reset button unchecking it take the same paths as a user tap.
     */
    private void setupAndroidPayDiscountListener() {
        androidPayDiscountCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    startPaymentFlow();
                } else {
                    restorePromoSection();
                }
            }
        });
    }

    /**
     * Fetches an order number only while none is held; the answer comes back in
     * onOrderNumberReceived, which calls startPayment. If a number is already held, startPayment
     * runs straight away.
     */
    private void requestOrderNumber() {
        if (TextUtils.isEmpty(pendingOrderId)) {
            AppServices.getInstance(this).getOrderNumberFetcher().fetchOrderNumber(this, this);
        } else {
            startPayment();
        }
    }

    /**
     * Hides the discount rows and forgets the promo. clearPromoPreferences also refreshes the
     * submit state with a charge reload.
     */
    private void resetDiscountViews() {
        discountPrice.setVisibility(View.GONE);
        discountLabel.setVisibility(View.GONE);
        promoCodeLayout.setVisibility(View.VISIBLE);
        yourSavingText.setVisibility(View.GONE);
        clearPromoPreferences();
        promoType = "";
    }

    /**
     * Called by reloadCart for code 1 before the cart is re-read, so the saved product appears in
     * the list. Tracking runs first. The chosen address is copied only when its postal code
     * matches the product's zip and the chosen SKU matches the product's SKU. The chosen address
     * and SKU are cleared at the end so they cannot carry over to a later product.
     */
    private void addCartProduct() {
        ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        try {
            trackAddToCart();
            currentProduct.setCatagoryName(AppPreference.getInstance().getString("CatName"));
            currentProduct.setCatagoryId(AppPreference.getInstance().getString("CatId"));
            AppLog.info(AppPreference.getInstance().getString("CatId"));
            ProductCheckoutModel product = currentProduct;
            if (product != null && !StringUtils2.isEmpty(product.getProductSKU())) {
                // Copy the default shipping address to the added product when it matches
                if (appDataManager.getSelectedAddress() != null
                        && appDataManager.getSelectedAddress().getPostalCode() != null
                        && appDataManager.getSelectedAddress().getPostalCode().equalsIgnoreCase(currentProduct.getZipCode())
                        && !StringUtils2.isEmpty(appDataManager.getSelectedSku())
                        && appDataManager.getSelectedSku().equalsIgnoreCase(currentProduct.getProductSKU())) {
                    currentProduct.setFirstName(appDataManager.getSelectedAddress().getFirstName());
                    currentProduct.setLastName(appDataManager.getSelectedAddress().getLastName());
                    currentProduct.setAddressOne(appDataManager.getSelectedAddress().getLineOne());
                    currentProduct.setAddressTwo(appDataManager.getSelectedAddress().getLineTwo());
                    currentProduct.setCity(appDataManager.getSelectedAddress().getCity());
                    currentProduct.setState(appDataManager.getSelectedAddress().getStateProvince());
                    currentProduct.setCountryCode(normalizeCountry(appDataManager.getSelectedAddress().getCountryCode()));
                    currentProduct.setDeliverZipCode(appDataManager.getSelectedAddress().getPostalCode());
                    currentProduct.setDemoGraphicsID(appDataManager.getSelectedAddress().getAddressEntryId());
                    currentProduct.setPhoneNumber(appDataManager.getSelectedAddress().getPhoneNumber());
                    currentProduct.setBusinessName(appDataManager.getSelectedAddress().getBusinessName());
                    currentProduct.setLocationId(appDataManager.getSelectedLocationId());
                    AppServices.getInstance(context).getCartTracker().clearPendingAddress();
                }
                productCheckoutDao.save(currentProduct);
                Crittercism.d("Add to Cart");
                if (passportProductDao == null) {
                    passportProductDao = new PassportProductDao(BerriesDatabaseHelper.getDatabase());
                }
                AppServices.getInstance(context).getCartTracker()
                        .recordAddedItem(currentProduct.getProductSKU(), currentProduct.getProductName());
            }
        } catch (Exception e) {
            // A failure is logged, and the list still gets its header and footer below.
            AppLog.logException(e);
            Crittercism.e("Add to Cart");
        }
        productListView.addHeaderView(headerView);
        productListView.addFooterView(footerView);
        appDataManager.setSelectedAddress(null);
        appDataManager.setSelectedSku(null);
    }

    /**
     * Computed from the orderTotal field minus the gift card's redeem balance. An order of 50.00
     * with 20.00 redeemed gives formatAmount(30.0); without a card the result is the order total.
     */
    private String amountAfterGiftCard(String total) {
        double orderAmount = parseAmount(orderTotal);
        GiftCard card = giftCard;
        return StringUtils2.formatAmount(card != null
                ? orderAmount - parseAmount(card.getRedemBalance()).doubleValue() : orderAmount);
    }

    /**
     * Before the payment method changes, drops the discounts that came from the old method's
     * payment promo, which is the case when its flag is "1".
     */
    private void clearDiscountsIfPaymentDiscount() {
        if (appDataManager.getPaymentFlowHelper().isPaymentDiscountEnabled() && "1".equalsIgnoreCase(selectedPaymentFlag())) {
            clearDiscounts();
        }
    }

    /**
     * Maps the upper-cased two-letter payment type to a display name. CD counts only when a saved
     * card display number exists, and an unknown type gives an empty string.
     */
    private String selectedPaymentName() {
        String paymentType = AppPreference.getInstance().getPaymentType().toUpperCase();
        switch (paymentType) {
            case "AP":
                return "Android Pay";
            case "CD":
                return !StringUtils2.isEmpty(AppPreference.getInstance().getString("key_default_card_display_no"))
                        ? "Credit Card" : "";
            case "MP":
                return "Master Pass";
            case "PP":
                return "Paypal";
            case "VC":
                return "Visa";
            default:
                return "";
        }
    }

    /**
     * Clears the stored promo. refreshPaymentState(true) then reloads the charges if its
     * conditions allow.
     */
    private void clearPromoPreferences() {
        AppPreference.getInstance().setPromoDiscount("");
        AppPreference.getInstance().setPromoCode("");
        AppPreference.getInstance().setPromoExtra("");
        AppPreference.getInstance().setPromoMessage("");
        refreshPaymentState(true);
    }

    /**
     * Keeps a membership-only cart valid. A lone MEM item is replaced by a fresh default one, a
     * MEM item after other items is left alone, and a cart that does not end in MEM, an empty one
     * included, gets a default MEM item. So [MEM] is rebuilt, [A, MEM] stays, and [] becomes
     * [MEM].
     */
    private void removeMembershipIfNeeded() {
        if (cartItems.size() != 0 && cartItems.get(cartItems.size() - 1).getProdType().equals("MEM")) {
            if (cartItems.size() == 1 && cartItems.get(cartItems.size() - 1).getProdType().equals("MEM")) {
                cartItems.remove(cartItems.size() - 1);
                addDefaultMembershipItem();
            }
            return;
        }
        addDefaultMembershipItem();
    }

    /**
     * This method and the flag and token methods below read the label, discount flag and promo
     * token stored for the saved payment type. A type without a stored value gives "", or "0" in
     * the case of the flag.
     */
    private String selectedPaymentLabel() {
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
            return AppPreference.getInstance().getAndroidPayLabel();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())) {
            return AppPreference.getInstance().getVisaLabel();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
            return AppPreference.getInstance().getMasterPassLabel();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
            return AppPreference.getInstance().getPaypalLabel();
        }
        return "";
    }

    /**
     * Flips the flag; only a flip from false calls trackEvent, with code 7.
     */
    private void togglePaymentState() {
        if (!isPaymentToggled) {
            trackEvent(7);
        }
        isPaymentToggled ^= true;
    }

    /**
     * Shows the discount line and the savings sentence, both taken from discountTotal in the price
     * format.
     */
    private void showDiscountDetails() {
        discountPrice.setVisibility(View.VISIBLE);
        discountLabel.setVisibility(View.VISIBLE);
        discountPrice.setText("-$" + appDataManager.getPriceFormat().format(parseAmount(discountTotal)));
        yourSavingText.setVisibility(View.VISIBLE);
        yourSavingText.setText("You saved $" + appDataManager.getPriceFormat().format(parseAmount(discountTotal))
                + " on your order.");
    }

    private String selectedPaymentFlag() {
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
            return AppPreference.getInstance().getAndroidPayDiscountFlag();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())) {
            return AppPreference.getInstance().getVisaDiscountFlag();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
            return AppPreference.getInstance().getMasterPassDiscountFlag();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
            return AppPreference.getInstance().getPaypalDiscountFlag();
        }
        return "0";
    }

    /**
     * Only code 1 has an effect: it sets the tracking state to Triggered. onWalletReadyResult
     * checks that state, so the state is set only once.
     */
    private void trackEvent(int code) {
        if (code != 0 && code == 1) {
            AppContext.getInstance().setTrackingState("Triggered");
        }
    }

    /**
     * The product selected in preferences becomes currentProduct and is added by reloadCart(1).
     * Clearing it afterwards keeps a later load from adding it a second time.
     */
    private void loadSelectedProduct() {
        reloadCart(1, currentProduct = AppPreference.getInstance().getSelectedProduct());
        AppPreference.getInstance().clearSelectedProduct();
    }

    private String selectedPaymentToken() {
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
            return AppPreference.getInstance().getAndroidPayPromo();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())) {
            return AppPreference.getInstance().getVisaPromo();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
            return AppPreference.getInstance().getMasterPassPromo();
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
            return AppPreference.getInstance().getPaypalPromo();
        }
        return "";
    }

    /**
     * Flag 1 flips the payment toggle, shows the Android Pay icon and the wallet holder, and marks
     * a payment as chosen. Any other value hides the icon and the holder.
     */
    private void setWalletVisibility(int googleWalletFlag, boolean reloadFlag) {
        if (googleWalletFlag == 1) {
            togglePaymentState();
            androidPayIcon.setVisibility(View.VISIBLE);
            if (findViewById(R.id.wallet_button_holder) != null) {
                findViewById(R.id.wallet_button_holder).setVisibility(View.VISIBLE);
            }
            setPaymentState(1);
        } else {
            androidPayIcon.setVisibility(View.GONE);
            if (findViewById(R.id.wallet_button_holder) != null) {
                findViewById(R.id.wallet_button_holder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Last setup step once the wallet question is settled: the payment-discount listener, a submit
     * refresh with a charge reload, and the e-mail section.
     */
    private void initCheckoutUi() {
        setupAndroidPayDiscountListener();
        refreshPaymentState(true);
        initEmailSection();
    }

    /**
     * Amount to authorize, in dollars. On the first attempt (3 left) it is the amount less the
     * gift card's redeem balance; after a rejected attempt it is 0.01. For 50.00 with 20.00
     * redeemed this gives "30.0", which toCents turns into 3000; a retry gives "0.01", which
     * becomes 1.
     */
    private String adjustedAmount(String amount) {
        try {
            if (giftCard != null) {
                if (authAttemptsLeft == 3) {
                    return String.valueOf(parseAmount(amount).doubleValue() - parseAmount(giftCard.getRedemBalance()).doubleValue());
                }
                return "0.01";
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        if (authAttemptsLeft == 3) {
            return amount;
        }
        return "0.01";
    }

    /**
     * Shows the address in grey. A non-empty address gets the tick and the reset button and,
     * unless it is the placeholder e-mail, is added as the Appboy user's e-mail alias. Both
     * branches refresh the submit state without a charge reload.
     */
    private void setEmailText(String emailAddress) {
        emailEditText.setText(emailAddress);
        emailEditText.setTextColor(Color.parseColor("#6d6d72"));
        resetEmailButton.setVisibility(View.GONE);
        if (!StringUtils2.isEmpty(emailAddress)) {
            emailTickIcon.setVisibility(View.VISIBLE);
            if (!emailAddress.equals(CheckoutState.getPlaceholderEmail())) {
                Appboy.getInstance(this).getCurrentUser().addAlias(emailAddress, "email");
            }
            resetEmailButton.setVisibility(View.VISIBLE);
            refreshPaymentState(false);
        } else {
            refreshPaymentState(false);
        }
    }

    /**
     * Runs when the wallet is not usable. It drops unavailable payment types, marks the app's
     * wallet as not ready, hides the Android Pay icon and redraws without clearing the saved type.
     */
    private void resetPaymentSelection() {
        resetUnavailablePayment();
        ((BerriesApp) getApplication()).setWalletReady(false);
        androidPayIcon.setVisibility(View.GONE);
        refreshAfterWalletCheck(false);
    }

    /**
     * Collects the added SKUs of each add-on group and stamps each one with its group's base code
     * and product name, which buildProductArrays then reads. The SKU objects themselves are
     * changed.
     */
    private ArrayList<AddOnsSKUModel> collectSelectedAddOns(ArrayList<AddOnsModel> addOnsModels) {
        ArrayList<AddOnsSKUModel> addOnsList = new ArrayList<>();
        for (int i = 0; i < addOnsModels.size(); i++) {
            for (int j = 0; j < addOnsModels.get(i).getSkuList().size(); j++) {
                if (addOnsModels.get(i).getSkuList().get(j).isAdded()) {
                    addOnsModels.get(i).getSkuList().get(j).setBaseCode(addOnsModels.get(i).getBaseCode());
                    addOnsModels.get(i).getSkuList().get(j)
                            .setCategoryNameForAddOns(addOnsModels.get(i).getProductName());
                    addOnsList.add(addOnsModels.get(i).getSkuList().get(j));
                }
            }
        }
        return addOnsList;
    }

    /**
     * Red text with no tick and no reset button marks a missing or placeholder e-mail.
     */
    private void showEmailError() {
        emailEditText.setTextColor(getResources().getColor(R.color.red));
        emailTickIcon.setVisibility(View.INVISIBLE);
        resetEmailButton.setVisibility(View.GONE);
    }

    /**
     * Marks a payment as chosen before the wallet check answers.
     */
    private void startWalletCheckout() {
        setPaymentState(1);
        checkWalletReady();
    }

    /**
     * True when any submit control is tagged yes. setSubmitTags writes the same tag to all four
     * controls, so this reads the state last set by setSubmitEnabled.
     */
    private boolean isSubmitEnabled() {
        return submitOrderButton.getTag().equals("yes") || paypalSubmitIcon.getTag().equals("yes")
                || visaCheckoutButton.getTag().equals("yes") || masterPassSubmitButton.getTag().equals("yes");
    }

    /**
     * Sends the add-to-cart event to Appboy, the analytics tracker and Facebook app events, and
     * stamps addtocart_last_date. Any failure is only logged, so tracking cannot stop the product
     * from being saved.
     */
    private void trackAddToCart() {
        try {
            AppboyProperties properties = new AppboyProperties();
            properties.addProperty("SKU", currentProduct.getProductSKU());
            properties.addProperty("Item Name", currentProduct.getProductName());
            properties.addProperty("Price", currentProduct.getPrice());
            properties.addProperty("pic_url", currentProduct.getProductImagePath());
            Appboy.getInstance(this).logCustomEvent("added_to_cart", properties);
            recordEventDate("addtocart_last_date");
            AnalyticsTracker.getInstance().trackAddToCart(currentProduct.getPrice(), currentProduct.getProductSKU(),
                    (double) currentProduct.getQuantity());
            com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(this);
            Bundle parameters = new Bundle();
            parameters.putString("fb_currency", "USD");
            parameters.putString("fb_content_type", currentProduct.getProductName());
            parameters.putString("fb_content_id", currentProduct.getProductSKU());
            logger.logEvent("fb_mobile_add_to_cart", toDouble(currentProduct.getPrice()), parameters);
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * When the wallet is ready, the fragment is built, the app is marked wallet-ready, the
     * tracking state is set once, and the fragment is given the current submit state. If the saved
     * type is not the credit card type and no payment was preselected, the payment type is chosen
     * again; otherwise proceedAfterWallet keeps the saved one. A wallet that is not ready falls
     * back to resetPaymentSelection.
     */
    private void onWalletReadyResult(boolean isReady) {
        if (isReady) {
            setupWallet();
            ((BerriesApp) getApplication()).setWalletReady(true);
            if (!"Triggered".equalsIgnoreCase(AppContext.getInstance().getTrackingState())) {
                trackEvent(1);
            }
            if (isSubmitEnabled()) {
                walletFragment.n(true);
            } else {
                walletFragment.n(false);
            }
            if (!appDataManager.getPaymentFlowHelper().getCreditCardType().equals(AppPreference.getInstance().getPaymentType())
                    && !appDataManager.getPaymentFlowHelper().isPaymentPreselected()) {
                refreshPaymentSelection();
            } else {
                proceedAfterWallet();
            }
        } else {
            resetPaymentSelection();
        }
    }

    /**
     * Runs at the end of bindViews. With Android Pay enabled, the checkout UI is set up only after
     * the wallet check answers; otherwise unavailable payment types are dropped and the UI is set
     * up at once.
     */
    private void initPaymentSection() {
        if ("1".equals(AppPreference.getInstance().getAndroidPayEnabled())) {
            startWalletCheckout();
        } else {
            resetPaymentSelection();
            initCheckoutUi();
        }
    }

    /**
     * Rebuilds the cart state from the table. Items are split by brand with primary-brand items
     * first, and each group keeps its order; each item's productMap key is its position.
     * Merchandise is price plus added add-ons, and orderTotal adds service and shipping but no tax
     * or discount. For items of 40.00 and 25.00 with a 5.00 add-on, service 14.99 and shipping 0,
     * merchandise is 70 and the order is 84.99.
     */
    private void loadCartProducts() {
        cartItems = (ArrayList<ProductCheckoutModel>) new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAll();
        ArrayList<ProductCheckoutModel> primaryBrandList = new ArrayList<>();
        List<ProductCheckoutModel> secondaryBrandList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getBrandCode().equalsIgnoreCase(CheckoutConstant.primaryBrand)) {
                primaryBrandList.add(cartItems.get(i));
            } else {
                secondaryBrandList.add(cartItems.get(i));
            }
        }
        primaryBrandList.addAll(secondaryBrandList);
        cartItems = primaryBrandList;
        Iterator<ProductCheckoutModel> iterator = primaryBrandList.iterator();
        buildProductArrays(primaryBrandList);
        double cartSavings = 0.0;
        double cartTotal = 0.0;
        double surcharge = 0.0;
        while (iterator.hasNext()) {
            ProductCheckoutModel item = iterator.next();
            productMap.put(index, item);
            headerModels.add(new SecureCheckOutHeaderModel());
            cartTotal += toDouble(item.getPrice()) + addOnsTotal(item);
            // Savings count only when a list price exists and is above the sale price; a 30.00
            // item listed at 35.00 adds 5.
            if (item.getSkuListPrice() != null && item.getPrice() < Float.valueOf(item.getSkuListPrice())) {
                cartSavings += (double) (Float.valueOf(item.getSkuListPrice()) - item.getPrice());
                AppLog.debug("price---" + cartSavings);
            }
            surcharge += toDouble(item.getTotSurcharge());
            index++;
            // An FPT item skips the GPT test, so a single item sets only one of the two flags.
            if (item.getProdType().equalsIgnoreCase("FPT")) {
                hasFptItem = true;
                continue;
            }
            if (item.getProdType().equalsIgnoreCase("GPT")) {
                hasGptItem = true;
            }
        }
        priceSavings = String.valueOf(cartSavings);
        // A non-member who has picked a passport plan has the plan price added to merchandise.
        if (!AppPreference.getInstance().isPassportMember() && AppPreference.getInstance().getPassportPrice().trim().length() != 0) {
            cartTotal += parseAmount(AppPreference.getInstance().getPassportPrice());
        }
        merchandiseTotal = "" + cartTotal;
        totalSurcharge = "" + surcharge;
        orderTotal = "" + (cartTotal + parseAmount(serviceChargeTotal) + parseAmount(shippingChargeTotal));
        merchandiseTotal = "" + appDataManager.getPriceFormat().format(parseAmount(merchandiseTotal));
        orderTotal = "" + appDataManager.getPriceFormat().format(parseAmount(orderTotal));
        serviceChargeTotal = "" + appDataManager.getPriceFormat().format(parseAmount(serviceChargeTotal));
        shippingChargeTotal = "" + appDataManager.getPriceFormat().format(parseAmount(shippingChargeTotal));
        updateTotalsDisplay(true);
        setupProductList();
        updateChargeVisibility();
    }

    /**
     * With the flag set, a saved Android Pay type is cleared, or a saved PayPal type when PayPal
     * is disabled. The summary and the payment-promo state are then redrawn.
     */
    private void refreshAfterWalletCheck(boolean resetPaymentType) {
        if (resetPaymentType && AppPreference.getInstance().getPaymentType()
                .equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
            appDataManager.getPaymentFlowHelper().clearPaymentType();
        } else if (resetPaymentType && AppPreference.getInstance().getPaymentType()
                .equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())
                && !"1".equals(AppPreference.getInstance().getPaypalEnabled())) {
            appDataManager.getPaymentFlowHelper().clearPaymentType();
        }
        refreshSummary(true);
        refreshPaymentMethod();
    }

    private void updateLoginButton() {
        if (AppPreference.getInstance().isGuestUser()) {
            rightMostText.setText(getResources().getString(R.string.log_in));
        } else {
            rightMostText.setText(getResources().getString(R.string.log_out));
        }
    }

    /**
     * Redraws the summary, then picks the payment type again from the saved one and the enable
     * flags.
     */
    private void refreshPaymentSelection() {
        refreshSummary(true);
        selectPaymentType();
    }

    /**
     * Sets up the passport footer. Plans come from the passport table, and a member or a user with
     * a stored plan price sees the added state instead of the offer. The first 21 characters of
     * the message are set in bold. Tapping the checkbox row toggles the plan options; checking the
     * box stores the first plan and asks for a login, while unchecking does nothing here.
     */
    private void setupPassportOffer() {
        passportProducts = (passportProductDao = new PassportProductDao(BerriesDatabaseHelper.getDatabase()))
                .getPassportProducts();
        passportOptionLayout.setVisibility(View.GONE);
        if (AppPreference.getInstance().isPassportMember() || AppPreference.getInstance().getPassportPrice().trim().length() != 0) {
            passportAddedLayout.setVisibility(View.VISIBLE);
            passportCheckboxLayout.setVisibility(View.GONE);
            passportOptionLayout.setVisibility(View.GONE);
        }
        SpannableStringBuilder passportMessage = new SpannableStringBuilder("Celebrations Passport has been added to your cart");
        passportMessage.setSpan(new StyleSpan(Typeface.BOLD), 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        passportText.setText(passportMessage);
        passportCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passportOptionLayout.getVisibility() == View.VISIBLE) {
                    passportOptionLayout.setVisibility(View.GONE);
                } else {
                    passportOptionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        passportCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    storePassportChoice(0);
                    requireLogin();
                }
            }
        });
    }

    /**
     * Flag 1 shows the MasterPass icon, submit button and layout and marks a payment as chosen;
     * any other value hides them.
     */
    private void setMasterPassVisibility(int isAvailable) {
        if (isAvailable == 1) {
            masterPassIcon.setVisibility(View.VISIBLE);
            masterPassSubmitButton.setVisibility(View.VISIBLE);
            masterPassLayout.setVisibility(View.VISIBLE);
            setPaymentState(1);
        } else {
            masterPassIcon.setVisibility(View.GONE);
            masterPassSubmitButton.setVisibility(View.GONE);
            masterPassLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches promo entry to the payment promo. Manual promo entry is disabled and cleared, the
     * payment type's promo token becomes promoType, and the token is sent to the promo service
     * only when no payment-promo request is already in progress.
     */
    private void startPaymentFlow() {
        promoCodeLayout.setEnabled(false);
        clearPromoPreferences();
        updatePromoText();
        String paymentPromo = promoType = selectedPaymentToken();
        if (!isPaymentInProgress) {
            applyPromoCodeForCart(paymentPromo, AppPreference.getInstance().getPromoExtra());
        }
        isPaymentInProgress = true;
    }

    /**
     * A passport in the cart is not paid with Visa, MasterPass or PayPal here: such a saved type
     * is blanked and the no-payment prompt is shown. This runs on every resume.
     */
    private void clearUnavailablePayment() {
        if ((AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())
                || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())
                || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType()))
                && appDataManager.getPassportManager().isPassportAdded()) {
            AppPreference.getInstance().setPaymentType("");
            setPaymentState(2);
        }
    }

    /**
     * A false flag shows TBD for merchandise and the total. The struck-through price is
     * merchandise plus savings, so merchandise "70.00" with savings "10.0" shows $80.00 struck
     * through. The Visa button is then bound again with the new amounts.
     */
    private void updateTotalsDisplay(boolean showTotals) {
        if (showTotals) {
            merchandisePrice.setText("$" + merchandiseTotal);
            orderTotalPrice.setText("$" + amountAfterGiftCard(orderTotal));
        } else {
            merchandisePrice.setText("TBD");
            orderTotalPrice.setText("TBD");
        }
        if (Double.valueOf(priceSavings) > 0.0) {
            merchandisePrice.setTextColor(getColor(R.color.green));
            merchandisePriceStrike.setVisibility(View.VISIBLE);
            String strikePrice = String.valueOf(Float.valueOf(merchandiseTotal).floatValue() + Float.valueOf(priceSavings).floatValue());
            AppLog.debug("price---" + priceSavings + merchandiseTotal);
            merchandisePriceStrike.setText("$" + String.format("%.2f", parseAmount(strikePrice)));
            merchandisePriceStrike.setPaintFlags(merchandisePriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            merchandisePriceStrike.setVisibility(View.GONE);
            merchandisePrice.setTextColor(Color.parseColor("#7d7d7d"));
        }
        appDataManager.getVisaCheckoutHelper().bindCheckoutButton(visaCheckoutButton, this,
                amountAfterGiftCard(orderTotal), merchandiseTotal, this);
    }

    /**
     * Recomputes the gift card's share from its current balance against orderTotal. If the order
     * is larger, the whole balance is redeemed and a payment method is still needed. Otherwise the
     * redeem equals the order and no payment is needed, unless the balance is larger and PayPal,
     * Visa or MasterPass is selected. An order of 50 with a balance of 20 shows -$20 and a $30
     * total; with a balance of 80 it redeems 50 and shows a zero total.
     */
    private void applyGiftCardBalance(boolean isExecuted) {
        double balance = parseAmount((giftCard = AppPreference.getInstance().getGiftCard()).getCurrentBalance());
        giftCardLabel.setVisibility(View.VISIBLE);
        giftCardPriceText.setVisibility(View.VISIBLE);
        giftCardText.setText("$" + appDataManager.getPriceFormat().format(balance) + " applied");
        giftCardTickIcon.setVisibility(View.VISIBLE);
        double orderAmount = parseAmount(orderTotal);
        AppPreference appPref = AppPreference.getInstance();
        if (orderAmount > balance) {
            giftCardPriceText.setText("-$" + appDataManager.getPriceFormat().format(balance));
            giftCard.setRedemBalance(appDataManager.getPriceFormat().format(balance));
            paymentLayout.setClickable(true);
            if (StringUtils2.isEmpty(appPref.getString("key_default_card_display_no"))) {
                showNoPaymentState();
            }
        } else {
            giftCardPriceText.setText("-$" + appDataManager.getPriceFormat().format(orderAmount));
            giftCard.setRedemBalance(appDataManager.getPriceFormat().format(orderAmount));
            paymentLayout.setClickable(false);
            updatePaymentDisplay();
            if (orderAmount < balance && (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())
                    || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())
                    || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType()))) {
                paymentLayout.setClickable(true);
            }
        }
        AppPreference.getInstance().setGiftCard(giftCard);
        orderTotalPrice.setText("$" + amountAfterGiftCard(orderTotal));
        // Charges are reloaded only when the card was just applied and covers the whole order.
        if (isExecuted && balance >= orderAmount) {
            refreshPaymentState(true);
        } else {
            refreshPaymentState(false);
        }
    }

    /**
     * Every branch hides the wallet, PayPal, Visa and MasterPass controls and the payment
     * discount. The only difference is that the plain submit button shows for types other than
     * Visa and MasterPass.
     */
    private void setPaymentVisibilities() {
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())) {
            setWalletVisibility(0, false);
            setSubmitVisibility(0);
            setPaypalVisibility(0);
            setVisaVisibility(0);
            setMasterPassVisibility(0);
            hidePaymentDiscount();
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
            setWalletVisibility(0, false);
            setSubmitVisibility(0);
            setPaypalVisibility(0);
            setVisaVisibility(0);
            setMasterPassVisibility(0);
            hidePaymentDiscount();
        } else {
            setWalletVisibility(0, false);
            setSubmitVisibility(1);
            setPaypalVisibility(0);
            setVisaVisibility(0);
            setMasterPassVisibility(0);
            hidePaymentDiscount();
        }
    }

    /**
     * A payment type whose discount flag is "1" shows the discount checkbox, checked and labelled.
     * Checking it fires the listener, whose startPaymentFlow call is held back by
     * isPaymentInProgress when refreshPaymentMethod has already started the flow.
     */
    private void showAndroidPayDiscount() {
        if ("1".equals(selectedPaymentFlag())) {
            androidPayDiscountLayout.setVisibility(View.VISIBLE);
            androidPayDiscountCheckBox.setChecked(true);
            androidPayDiscountCheckBox.setText(selectedPaymentLabel());
            updatePromoText();
        } else {
            hidePaymentDiscount();
        }
    }

    /**
     * Sums the item and add-on discounts into discountTotal. The discount rows show when the sum
     * is positive, or when it is zero and there is a promo message. A negative sum, or zero with
     * an empty message, resets them. Totals are then recomputed with the discount.
     */
    private void recalculatePromoDiscount() {
        double discountAmount = 0.0;
        for (int i = 0; i < cartItems.size(); i++) {
            ProductCheckoutModel model = cartItems.get(i);
            discountAmount += parseAmount(model.getDiscountAmount());
            for (int j = 0; j < model.getAddOnsModels().size(); j++) {
                discountAmount += parseAmount(model.getAddOnsModels().get(j).getDiscountAmount());
            }
        }
        discountTotal = String.valueOf(discountAmount);
        if (!(discountAmount > 0.0) && (discountAmount != 0.0 || promoMessage.equals(""))) {
            resetDiscountViews();
        } else {
            showDiscountDetails();
        }
        updatePromoText();
        recalculateTotals(true);
    }

    /**
     * Shows the submit control for PayPal, Visa or MasterPass, and the plain submit button for any
     * other type; the wallet is hidden in every case.
     */
    private void updateSelectedPaymentType() {
        setWalletVisibility(0, true);
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
            setPaypalVisibility(1);
            setVisaVisibility(0);
            setMasterPassVisibility(0);
            setSubmitVisibility(0);
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())) {
            setVisaVisibility(1);
            setPaypalVisibility(0);
            setMasterPassVisibility(0);
            setSubmitVisibility(0);
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
            setVisaVisibility(0);
            setPaypalVisibility(0);
            setMasterPassVisibility(1);
            setSubmitVisibility(0);
        } else {
            setPaypalVisibility(0);
            setVisaVisibility(0);
            setMasterPassVisibility(0);
            setSubmitVisibility(1);
        }
    }

    // Appends the passport membership item, based on the last cart item, when the passport is selected
    private void addMembershipItem() {
        // A cart whose last item is already MEM is skipped, so calling this twice still leaves one
        // membership item.
        if (cartItems.size() > 0) {
            if (!cartItems.get(cartItems.size() - 1).getProdType().equals("MEM") && appDataManager.getPassportManager().isPassportAdded()) {
                ProductCheckoutModel membershipItem = new ProductCheckoutModel();
                ProductCheckoutModel primaryActiveItem = cartItems.get(cartItems.size() - 1);
                UserDetails details = AppPreference.getInstance().getUserDetails();
                FullWalletBean userBillingAddress = AppPreference.getInstance().getWalletData().getUserBillingAddress();
                PaypalBillToAddressResponse paypalBillToAddress = AppPreference.getInstance().getWalletData().getPaypalBillToAddress();
                String defaultZipCode = "94123";
                boolean hasWalletAddress = appDataManager.getPaymentFlowHelper().hasWalletBillingAddress();
                String defaultCountry = "USA";
                // Zip and country come from the first source that has them: the wallet billing
                // address, then the masked wallet when Android Pay is selected, then the PayPal
                // bill-to address, then the profile's main address. If none has them, the built-in
                // defaults stay.
                if (hasWalletAddress && userBillingAddress != null && !StringUtils2.isEmpty(userBillingAddress.getZipCode())) {
                    defaultZipCode = userBillingAddress.getZipCode();
                    defaultCountry = userBillingAddress.getCountry_name();
                } else if (appDataManager.getPaymentFlowHelper().getAndroidPayType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
                    MaskedWallet maskedWallet = walletIntent.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                    if (maskedWallet != null) {
                        defaultZipCode = maskedWallet.l().y();
                        defaultCountry = maskedWallet.l().u();
                    }
                } else if (appDataManager.getPaymentFlowHelper().getPaypalType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())
                        && paypalBillToAddress != null && !StringUtils2.isEmpty(paypalBillToAddress.getZipCode())) {
                    defaultZipCode = paypalBillToAddress.getZipCode();
                    defaultCountry = paypalBillToAddress.getCountryCode();
                } else if (details != null && !StringUtils2.isEmpty(details.getAddressMainZipCode())) {
                    defaultZipCode = details.getAddressMainZipCode();
                    if (!StringUtils2.isEmpty(details.getAddressMainCountryCode())) {
                        defaultCountry = details.getAddressMainCountryCode();
                    }
                }
                membershipItem.setProductSKU(AppPreference.getInstance().getPassportSku());
                membershipItem.setProductName(AppPreference.getInstance().getPassportName());
                membershipItem.setPrice(AppPreference.getInstance().getPassportPriceValue());
                membershipItem.setDeliveryDate(defaultDeliveryDate());
                membershipItem.setShipppingCharge(0.0F);
                membershipItem.setQuantity(1);
                membershipItem.setServiceCharge("0.00");
                membershipItem.setTaxAmount("0.00");
                // The last item's logical order with "1" appended as text, so "2" becomes "21".
                membershipItem.setLogicalOrder(primaryActiveItem.getLogicalOrder() + "1");
                membershipItem.setIgnoreCardMessage(true);
                membershipItem.setCardMessage("");
                membershipItem.setProdType("MEM");
                membershipItem.setProductBase(primaryActiveItem.getProductBase());
                membershipItem.setBrandCode(CheckoutConstant.primaryBrand);
                membershipItem.setAddressOne(primaryActiveItem.getAddressOne());
                membershipItem.setAddressTwo(primaryActiveItem.getAddressTwo());
                membershipItem.setAddOnsModels(new ArrayList<>());
                membershipItem.setPartNumber(primaryActiveItem.getPartNumber());
                membershipItem.setCity(primaryActiveItem.getCity());
                membershipItem.setZipCode(primaryActiveItem.getZipCode());
                membershipItem.setDeliverZipCode(defaultZipCode);
                membershipItem.setLocationId(primaryActiveItem.getLocationId());
                membershipItem.setBusinessName(primaryActiveItem.getBusinessName());
                membershipItem.setCatentryId(primaryActiveItem.getCatentryId());
                membershipItem.setCountryCode(defaultCountry);
                membershipItem.setCountryCode3(primaryActiveItem.getCountryCode3());
                membershipItem.setOcassionCode(primaryActiveItem.getOcassionCode());
                membershipItem.setDemoGraphicsID(primaryActiveItem.getDemoGraphicsID());
                // This second setPrice, parsed from the passport price string, replaces the float
                // price set above.
                membershipItem.setPrice(Float.parseFloat(AppPreference.getInstance().getPassportPrice()));
                membershipItem.setFirstName(primaryActiveItem.getFirstName());
                membershipItem.setLastName(primaryActiveItem.getLastName());
                membershipItem.setDescription(primaryActiveItem.getDescription());
                membershipItem.setTitle(primaryActiveItem.getTitle());
                membershipItem.setTimeStamp(primaryActiveItem.getTimeStamp());
                membershipItem.setDiscountAmount("0.00");
                membershipItem.setViews(primaryActiveItem.getViews());
                membershipItem.setState(primaryActiveItem.getState());
                membershipItem.setShipNow(primaryActiveItem.getShipNow());
                membershipItem.setShipAlone(primaryActiveItem.getShipAlone());
                membershipItem.setProductImagePath(primaryActiveItem.getProductImagePath());
                membershipItem.setIsInternational(primaryActiveItem.isInternational());
                cartItems.add(membershipItem);
                return;
            }
        }
        // Reached when the cart is empty, already ends in MEM, or has no passport added.
        if (isMembershipOnlyCart()) {
            removeMembershipIfNeeded();
        }
    }

    /**
     * Builds the tracking arrays and sends them as comma-joined attributes. Quantity is recorded
     * as "1" for every product, whatever its real quantity. Add-on arrays, when set, are appended
     * to the product arrays: products A and B with add-on x give the id attribute "A,B,x".
     */
    private void buildProductArrays(List<ProductCheckoutModel> cartProducts) {
        productIds = new String[cartProducts.size()];
        productNames = new String[cartProducts.size()];
        productPrices = new String[cartProducts.size()];
        productVariants = new String[cartProducts.size()];
        productQuantities = new String[cartProducts.size()];
        productImages = new String[cartProducts.size()];
        for (int i = 0; i < cartProducts.size(); i++) {
            productIds[i] = cartProducts.get(i).getProductBase();
            productNames[i] = cartProducts.get(i).getProductName();
            productPrices[i] = String.valueOf(cartProducts.get(i).getPrice());
            productVariants[i] = cartProducts.get(i).getProductSKU();
            productQuantities[i] = "1";
            productImages[i] = cartProducts.get(i).getProductImagePath();
            if (cartProducts.get(i).getAddOnsModels().size() != 0) {
                ArrayList<AddOnsSKUModel> selectedAddOns = collectSelectedAddOns(cartProducts.get(i).getAddOnsModels());
                addOnIds = new String[selectedAddOns.size()];
                addOnNames = new String[selectedAddOns.size()];
                addOnPrices = new String[selectedAddOns.size()];
                addOnVariants = new String[selectedAddOns.size()];
                addOnImages = new String[selectedAddOns.size()];
                for (int j = 0; j < selectedAddOns.size(); j++) {
                    addOnIds[j] = selectedAddOns.get(j).getBaseCode();
                    addOnNames[j] = selectedAddOns.get(j).getCategoryNameForAddOns();
                    addOnPrices[j] = String.valueOf(selectedAddOns.get(j).getSkuOfferPrice());
                    addOnVariants[j] = selectedAddOns.get(j).getSkuCode();
                    addOnImages[j] = selectedAddOns.get(j).getSkuImageName();
                }
            }
        }
        if (addOnIds != null) {
            addTrackingParam("id", concatArrays(productIds, addOnIds));
        } else {
            addTrackingParam("id", productIds);
        }
        if (addOnNames != null) {
            addTrackingParam("name", concatArrays(productNames, addOnNames));
        } else {
            addTrackingParam("name", productNames);
        }
        if (addOnPrices != null) {
            addTrackingParam("price", concatArrays(productPrices, addOnPrices));
        } else {
            addTrackingParam("price", productPrices);
        }
        if (addOnVariants != null) {
            addTrackingParam("variant", concatArrays(productVariants, addOnVariants));
        } else {
            addTrackingParam("variant", productVariants);
        }
        if (addOnImages != null) {
            addTrackingParam("product_pic", concatArrays(productImages, addOnImages));
        } else {
            addTrackingParam("product_pic", productImages);
        }
        addTrackingParam("quantity", productQuantities);
    }

    private void hideServiceCharge() {
        serviceChargeStrike.setVisibility(View.GONE);
        serviceChargeText.setVisibility(View.GONE);
        serviceInfoIcon.setVisibility(View.GONE);
        serviceChargePrice.setVisibility(View.GONE);
    }

    /**
     * When a passport is added, this shows the plan name, price, terms and cancel link and sets
     * isPassportSelected. Otherwise the membership rows are hidden and the amount reads $0.00.
     */
    private void showPassportSummary() {
        if (appDataManager.getPassportManager().isPassportAdded()) {
            passportMsgText.setText("You have selected $" + AppPreference.getInstance().getPassportPrice() + " Passport Membership plan");
            passportMembershipAmount.setText("$" + AppPreference.getInstance().getPassportPrice());
            cancelPassportText.setVisibility(View.VISIBLE);
            passportMsgText.setVisibility(View.VISIBLE);
            passportMembershipLayout.setVisibility(View.VISIBLE);
            passportTermsLayout.setVisibility(View.VISIBLE);
            isPassportSelected = true;
            passportMembershipType.setText(AppPreference.getInstance().getPassportName());
            passportAddedLayout.setVisibility(View.VISIBLE);
            passportCheckboxLayout.setVisibility(View.GONE);
            passportOptionLayout.setVisibility(View.GONE);
        } else {
            cancelPassportText.setVisibility(View.GONE);
            passportMsgText.setVisibility(View.GONE);
            passportMembershipAmount.setText("$0.00");
            passportMembershipLayout.setVisibility(View.GONE);
            passportTermsLayout.setVisibility(View.GONE);
        }
    }

    private void hideShippingCharge() {
        shippingChargeStrike.setVisibility(View.GONE);
        shippingChargeText.setVisibility(View.GONE);
        shippingInfoIcon.setVisibility(View.GONE);
        shippingChargePrice.setVisibility(View.GONE);
        if (walletFragment != null) {
            walletFragment.n(true);
        }
    }

    /**
     * Copies one plan into AppPreference. The price is also stored as a float, so a price that is
     * not a number throws.
     */
    private void storePassportChoice(int position) {
        AppLog.debug("Position" + position);
        AppPreference.getInstance().setPassportPrice(passportProducts.get(position).getProductPrice());
        AppPreference.getInstance().setPassportSku(passportProducts.get(position).getProductSKU());
        AppPreference.getInstance().setPassportName(passportProducts.get(position).getProductDescription());
        AppPreference.getInstance().setPassportPriceValue(Float.parseFloat(passportProducts.get(position).getProductPrice()));
        AppPreference.getInstance().setPassportDuration(passportProducts.get(position).getDuration());
    }

    /**
     * Restores the stored discount and promo message. With reapplyPromo the promo service is asked
     * again for promoType, and its answer comes through onPromoSuccess; otherwise the discount is
     * summed from the items' stored amounts.
     */
    private void applyCartTotals(boolean reapplyPromo) {
        discountTotal = AppPreference.getInstance().getPromoDiscount();
        promoMessage = AppPreference.getInstance().getPromoMessage();
        if (reapplyPromo) {
            applyPromoCodeForCart(promoType, AppPreference.getInstance().getPromoExtra());
        } else {
            recalculatePromoDiscount();
        }
    }

    /**
     * Header and footer are inflated with no parent and attached to the list later, by
     * reloadCart(-3) or addCartProduct. Every view field used elsewhere is set here, so this has
     * to run before anything reads those fields.
     */
    private void initViews() {
        paymentText = (TextView) (headerView = (layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.secure_checkout_header, null))
                .findViewById(R.id.secureChkoutPayment);
        giftCardText = (TextView) headerView.findViewById(R.id.secureChkoutGiftCard);
        promoCodeText = (TextView) headerView.findViewById(R.id.secureChkoutPromoCode);
        emailEditText = (EditText) headerView.findViewById(R.id.secureChkoutEmail);
        resetEmailButton = (Button) headerView.findViewById(R.id.reset_emailid);
        redInfoIcon = (ImageView) headerView.findViewById(R.id.redInfoIcon);
        checkoutHeaderLayout = (LinearLayout) headerView.findViewById(R.id.secureCheckOutHeader);
        androidPayIcon = (ImageView) headerView.findViewById(R.id.androidPayIV);
        androidPayDiscountLayout = (RelativeLayout) headerView.findViewById(R.id.androidPayDiscountRL);
        androidPayDiscountCheckBox = (CheckBox) headerView.findViewById(R.id.androidPayDiscountCB);
        productListView = (ExpandableListView) findViewById(R.id.secureChkoutExpList);
        userNameText = (TextView) headerView.findViewById(R.id.checkoutUserTextView);
        paymentLayout = (RelativeLayout) headerView.findViewById(R.id.secureChkoutLayoutPayment);
        giftCardLayout = (LinearLayout) headerView.findViewById(R.id.secureChkoutLayoutGiftCard);
        promoCodeLayout = (LinearLayout) headerView.findViewById(R.id.secureChkoutLayoutPromoCode);
        billingAddressLayout = (LinearLayout) checkoutHeaderLayout.findViewById(R.id.secureChkoutLayoutbillingAddress);
        billingNameText = (TextView) checkoutHeaderLayout.findViewById(R.id.secureChkoutbillingFnameLName);
        // The billing row opens the add-payment screen with hasAPayment set, under
        // addCardRequestCode.
        billingAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addCardIntent = new Intent(context, AddPaymentMethodActivity.class);
                addCardIntent.putExtra("hasAPayment", true);
                startActivityForResult(addCardIntent, addCardRequestCode);
            }
        });
        emailLayout = (LinearLayout) headerView.findViewById(R.id.secureChkoutLayoutEmailLayout);
        checkPassportLayout = (RelativeLayout) (footerView = layoutInflater.inflate(R.layout.secure_checkout_footar, null))
                .findViewById(R.id.check_passport_layout);
        passportOptionLayout = (RelativeLayout) footerView.findViewById(R.id.passportOptionLayout);
        passportAddedLayout = (RelativeLayout) footerView.findViewById(R.id.successfullAddPassportLayout);
        passportLayout = (LinearLayout) footerView.findViewById(R.id.passport_ll);
        passportCheckBox = (AppCompatCheckBox) footerView.findViewById(R.id.checkboxPasspost);
        freeShoppingTitle = (TextView) footerView.findViewById(R.id.freeShopingTitle);
        passportInfoIcon = (ImageView) footerView.findViewById(R.id.ivInfo);
        passportText = (TextView) footerView.findViewById(R.id.passportTv1);
        passportCheckboxLayout = (RelativeLayout) footerView.findViewById(R.id.checkboxLayout);
        merchandisePriceStrike = (TextView) footerView.findViewById(R.id.secureCheckOutTextMerchandisePriceStrike);
        serviceChargeStrike = (TextView) footerView.findViewById(R.id.secureCheckOutTextServicePriceStrike);
        shippingChargeStrike = (TextView) footerView.findViewById(R.id.secureCheckOutTextShippingPriceStrike);
        merchandisePrice = (TextView) footerView.findViewById(R.id.secureCheckOutTextMerchandisePrice);
        serviceChargePrice = (TextView) footerView.findViewById(R.id.secureCheckOutTextServiceChargePrice);
        discountPrice = (TextView) footerView.findViewById(R.id.secureCheckOutTextDiscountPrice);
        discountLabel = (TextView) footerView.findViewById(R.id.secureCheckOutTextDiscount);
        taxPrice = (TextView) footerView.findViewById(R.id.secureCheckOutTextTaxPrice);
        orderTotalPrice = (TextView) footerView.findViewById(R.id.secureCheckOutTextOrderTotalPrice);
        yourSavingText = (TextView) footerView.findViewById(R.id.secureCheckOutTextYourSaving);
        termsOfUseText = (TextView) footerView.findViewById(R.id.termsOfUse);
        passportTermLinkText = (TextView) footerView.findViewById(R.id.passport_term_link);
        privacyPolicyText = (TextView) footerView.findViewById(R.id.privacyPolicy);
        shippingInfoIcon = (ImageView) footerView.findViewById(R.id.shippingChagreInfo);
        serviceInfoIcon = (ImageView) footerView.findViewById(R.id.serviceChagreInfo);
        serviceChargeText = (TextView) footerView.findViewById(R.id.secureCheckOutTextServiceCharge);
        shippingChargeText = (TextView) footerView.findViewById(R.id.secureCheckOutTextShippingCharge);
        shippingChargePrice = (TextView) footerView.findViewById(R.id.secureCheckOutTextShippingChargePrice);
        giftCardLabel = (TextView) footerView.findViewById(R.id.secureCheckOutTextGiftCard);
        giftCardPriceText = (TextView) footerView.findViewById(R.id.secureCheckOutTextGiftCardPrice);
        submitOrderButton = (Button) footerView.findViewById(R.id.secureCheckOutButtonSubmitOrder);
        paypalSubmitLayout = (LinearLayout) footerView.findViewById(R.id.submitPayPalLayout);
        paypalSubmitIcon = (ImageView) footerView.findViewById(R.id.secureCheckOutPayPalSubmitOrder);
        masterPassLayout = (LinearLayout) footerView.findViewById(R.id.submitMasterPassLayout);
        masterPassSubmitButton = (Button) footerView.findViewById(R.id.secureCheckOutMasterPassButtonSubmitOrder);
        submitVisaLayout = (RelativeLayout) footerView.findViewById(R.id.submitVisaLayout);
        visaCheckoutButton = (CheckoutButton) footerView.findViewById(R.id.secureCheckOutVisaSubmitOrder);
        yourSavingText.setVisibility(View.GONE);
        passportMsgText = (TextView) footerView.findViewById(R.id.passportMsg);
        cancelPassportText = (TextView) footerView.findViewById(R.id.calcelPassport);
        passportMembershipType = (TextView) footerView.findViewById(R.id.passportMembershipType);
        passportMembershipAmount = (TextView) footerView.findViewById(R.id.passportMembershipAmount);
        passportTermsLayout = (LinearLayout) footerView.findViewById(R.id.passportTerms);
        passportMembershipLayout = (RelativeLayout) footerView.findViewById(R.id.passportMembershipLayout);
        passportCrossIcon = (ImageView) footerView.findViewById(R.id.passportCross);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.secureCheckOutFooter);
        emailTickIcon = (ImageView) headerView.findViewById(R.id.secureChkoutEmailTick);
        paymentTickIcon = (ImageView) headerView.findViewById(R.id.secureChkoutPaymentTick);
        giftCardTickIcon = (ImageView) headerView.findViewById(R.id.secureChkoutGiftCardTick);
        promoCodeTickIcon = (ImageView) headerView.findViewById(R.id.secureChkoutPromoCodeTick);
        resetPromoButton = (Button) headerView.findViewById(R.id.reset_promo);
        paypalIcon = (ImageView) headerView.findViewById(R.id.payPalButton);
        visaIcon = (ImageView) headerView.findViewById(R.id.visaButton);
        masterPassIcon = (ImageView) headerView.findViewById(R.id.masterButton);
        webView = (WebView) footerView.findViewById(R.id.invivibleWebView);
    }

    /**
     * With no alternate payment the no-payment prompt shows; with one, the selected payment is
     * redrawn.
     */
    private void showNoPaymentState() {
        if (!appDataManager.getPaymentFlowHelper().hasAlternatePayment()) {
            setPaymentState(2);
        } else {
            refreshSelectedPayment();
        }
    }

    /**
     * Continues once a wallet or PayPal billing address is available. With a passport, the
     * membership item is rebuilt from that address. Otherwise Android Pay with wallet extras goes
     * on to the availability check, and PayPal with a bill-to zip code loads the PayPal page in
     * the web view.
     */
    private void onBillingAddressReady() {
        if (appDataManager.getPassportManager().isPassportAdded()) {
            refreshMembershipItem();
        } else {
            Intent intent = walletIntent;
            if (intent != null && intent.getExtras() != null
                    && AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())
                    && cartItems.size() > 0) {
                validateAvailability();
            } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())
                    && cartItems.size() > 0 && AppPreference.getInstance().getWalletData() != null
                    && AppPreference.getInstance().getWalletData().getPaypalBillToAddress() != null
                    && !StringUtils2.isEmpty(AppPreference.getInstance().getWalletData().getPaypalBillToAddress().getZipCode())) {
                loadPaymentWebView();
            }
        }
    }

    /**
     * Binds to the custom tabs service of com.android.chrome. The connection callback stores the
     * client, warms it up and opens a session, and a disconnect clears both. The intent that
     * openUrl uses is built here with the status bar colour and no title.
     */
    private void bindCustomTabs() {
        CustomTabsClient.bindCustomTabsService(this, chromePackageName, customTabsConnection = new CustomTabsServiceConnection() {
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
        });
        customTabsIntent = new CustomTabsIntent.Builder(customTabsSession)
                .setToolbarColor(ContextCompat.getColor(this, R.color.status_bar_color))
                .setShowTitle(false).build();
    }

    private void setPaypalVisibility(int isAvailable) {
        if (isAvailable == 1) {
            paypalIcon.setVisibility(View.VISIBLE);
            paypalSubmitIcon.setVisibility(View.VISIBLE);
            paypalSubmitLayout.setVisibility(View.VISIBLE);
            setPaymentState(1);
        } else {
            paypalIcon.setVisibility(View.GONE);
            paypalSubmitIcon.setVisibility(View.GONE);
            paypalSubmitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the order number and the amount in whole cents from adjustedAmount; the result comes
     * back in onAuthorized.
     */
    private void authorizeCard() {
        appDataManager.getCreditCardAuthorizer().authorize(this, this, pendingOrderId, toCents(adjustedAmount(orderTotal)));
    }

    /**
     * With no stored code and no promoType, the row shows Optional. A stored code is shown along
     * with the reset button. A promoType without a stored code, which is a payment promo, shows
     * the special-offer text.
     */
    private void updatePromoText() {
        if (StringUtils2.isEmpty(AppPreference.getInstance().getPromoCode()) && StringUtils2.isEmpty(promoType)) {
            promoCodeText.setText(getResources().getString(R.string.optional));
            promoCodeTickIcon.setVisibility(View.INVISIBLE);
            resetPromoButton.setVisibility(View.GONE);
        } else {
            if (!StringUtils2.isEmpty(AppPreference.getInstance().getPromoCode())) {
                promoCodeText.setText(AppPreference.getInstance().getPromoCode());
                resetPromoButton.setVisibility(View.VISIBLE);
            } else {
                promoCodeText.setText(getResources().getString(R.string.special_offer_applied));
            }
            promoCodeTickIcon.setVisibility(View.VISIBLE);
            resetPromoButton.setVisibility(View.VISIBLE);
        }
        promoCodeText.setTextColor(Color.parseColor("#7d7d7d"));
    }

    /**
     * Checks the given items' availability. With reload, the newly unavailable ids are appended,
     * because only one item was rechecked, and the summary is refreshed. Without reload, the list
     * replaces the old one, and a pass continues to the order number. A failure shows a dialog and
     * redraws the list with the items marked; a cancel restores the wallet state.
     */
    private void checkAvailability(ArrayList<ProductAvailabilityModel> products, LoadingDialog loadingDialog, final boolean reload) {
        new ServiceActions().checkProductAvailability(this, loadingDialog, products, new BooleanListCallback() {
            @Override
            public void onResult(boolean success, ArrayList<String> unavailableList) {
                if (reload) {
                    unavailableIds.addAll(unavailableList);
                } else {
                    unavailableIds = unavailableList;
                }
                if (success) {
                    if (reload) {
                        refreshPaymentState(true);
                    } else {
                        requestOrderNumber();
                    }
                } else {
                    showMessageDialog(getString(R.string.not_available_please_change));
                    adapter.setUnavailableIds(unavailableIds);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {
                enableWalletIfSelected();
            }
        });
    }

    /**
     * Expands every group. The group click listener returns true, so groups cannot be collapsed.
     */
    private void setupProductList() {
        SecureCheckOutAdapter productAdapter = adapter = new SecureCheckOutAdapter(this, headerModels, productMap,
                unavailableIds, checkoutSource);
        productListView.setAdapter(productAdapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            productListView.expandGroup(i);
        }
        productListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Sends the cart to the promo service only when there is a network and the cart is not empty.
     * The sixth argument is false when the payment type's discount flag is "1" and true otherwise.
     * The result returns through onPromoSuccess or onPromoFailure.
     */
    private void applyPromoCodeForCart(String couponCode, String promoExtra) {
        if (isNetworkReachable()) {
            ArrayList<ProductCheckoutModel> items = cartItems;
            if (items != null && items.size() > 0) {
                PromoCodeHandler handler = appDataManager.getPromoCodeHandler();
                if ("1".equals(selectedPaymentFlag())) {
                    handler.applyPromoCode(couponCode, promoExtra, this, cartItems, true, false, this, false);
                } else {
                    handler.applyPromoCode(couponCode, promoExtra, this, cartItems, true, true, this, false);
                }
            }
        }
    }

    private void openUrl(String url) {
        // Probes for any browser using a fixed http URL. The real URL then opens in a custom tab.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ApiConfig.baseUrl));
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } else {
            ToastUtils.showMessage(this, "Unable to find a web browser, please check your device");
        }
    }

    /**
     * Sets the first charge rows: shipping shows only with a GPT item, and service only with an
     * FPT item.
     */
    private void updateChargeVisibility() {
        if (hasGptItem) {
            updateShippingDisplay(false);
        } else {
            hideShippingCharge();
        }
        if (hasFptItem) {
            updateServiceCharge(false);
        } else {
            hideServiceCharge();
        }
    }

    /**
     * The confirmation's result comes back under orderRequestCode, where the authorization JSON is
     * read and the order is placed.
     */
    private void openConfirmation(MaskedWallet maskedWallet, String orderId, String total) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderTotal", total);
        intent.putExtra("EXTRA_ITEM_ID", 0);
        intent.putExtra("EXTRA_MASKED_WALLET", maskedWallet);
        intent.putExtras(bundle);
        startActivityForResult(intent, orderRequestCode);
    }

    private void setSubmitTags(String buttonTag) {
        submitOrderButton.setTag(buttonTag);
        paypalSubmitIcon.setTag(buttonTag);
        visaCheckoutButton.setTag(buttonTag);
        masterPassSubmitButton.setTag(buttonTag);
    }

    /**
     * Resets the submit controls. With a saved full card number, the summary and payment promo are
     * redrawn; otherwise the payment type is picked again.
     */
    private void proceedAfterWallet() {
        setPaymentVisibilities();
        if (!AppPreference.getInstance().getString("key_default_card_no").isEmpty()) {
            refreshSummary(true);
            refreshPaymentMethod();
        } else {
            refreshPaymentSelection();
        }
    }

    private void setSubmitVisibility(int isAvailable) {
        if (isAvailable == 1) {
            submitOrderButton.setVisibility(View.VISIBLE);
        } else {
            submitOrderButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the saved card display number, or the select-payment prompt when there is neither a
     * card nor an alternate payment.
     */
    private void updatePaymentDisplay() {
        paymentText.setTextColor(Color.parseColor("#6d6d72"));
        setPaymentState(1);
        if (StringUtils2.isEmpty(AppPreference.getInstance().getString("key_default_card_display_no"))
                && !appDataManager.getPaymentFlowHelper().hasAlternatePayment()) {
            paymentText.setText(getResources().getString(R.string.select_payment_method_));
            setPaymentVisibilities();
        } else {
            paymentText.setText(AppPreference.getInstance().getString("key_default_card_display_no"));
            updatePromoText();
        }
    }

    /**
     * Handles the mpstatus value of a MasterPass return link. success completes the payment
     * through the express checkout helper using the OAuth values, failure shows a toast, and other
     * values do nothing; a missing status shows the generic failure.
     */
    private void handleMasterPassResult(String status, String oauthToken, String oauthVerifier, String resourceUrl) {
        if (status != null) {
            if ("success".equalsIgnoreCase(status)) {
                appDataManager.getExpressCheckoutHelper().completeMasterPass(this, oauthToken, oauthVerifier, resourceUrl, this);
            } else if (!"review".equalsIgnoreCase(status) && !"cancle".equalsIgnoreCase(status)
                    && "failure".equalsIgnoreCase(status)) {
                ToastUtils.showMessage(this, getString(R.string.SetExpressCheckoutMPPaymentFailed));
            }
        } else {
            ToastUtils.showMessage(this, getString(R.string.SetExpressCheckoutPaymentFailed));
        }
    }

    private void setTaxText(boolean isPending) {
        if (!isPending) {
            taxPrice.setText("$" + appDataManager.getPriceFormat().format(parseAmount(taxTotal)));
        } else {
            taxPrice.setText("TBD");
        }
    }

    /**
     * An empty cart fails. Otherwise every item needs a card message unless it is marked to ignore
     * one, as membership items are.
     */
    private boolean hasValidMessages() {
        if (cartItems.size() > 0) {
            for (ProductCheckoutModel item : cartItems) {
                if (TextUtils.isEmpty(item.getCardMessage()) && !item.isIgnoreCardMessage()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * onActivityResult maps result codes 111111, 10020, 10018 and 10019 to 0 to 3: credit card,
     * PayPal, Visa and MasterPass. Discounts from the old payment promo are dropped first. Then
     * the type is stored, the billing row hidden, and the submit controls redrawn with a charge
     * reload.
     */
    private void onPaymentResult(int paymentType) {
        clearDiscountsIfPaymentDiscount();
        if (paymentType == 0) {
            appDataManager.getPaymentFlowHelper().selectCreditCard();
        } else if (paymentType == 1) {
            appDataManager.getPaymentFlowHelper().selectPaypal();
        } else if (paymentType == 2) {
            appDataManager.getPaymentFlowHelper().selectVisa();
        } else if (paymentType == 3) {
            appDataManager.getPaymentFlowHelper().selectMasterPass();
        }
        billingAddressLayout.setVisibility(View.GONE);
        selectPaymentType();
        refreshPaymentState(true);
    }

    private void setVisaVisibility(int isAvailable) {
        if (isAvailable == 1) {
            visaIcon.setVisibility(View.VISIBLE);
            visaCheckoutButton.setVisibility(View.VISIBLE);
            submitVisaLayout.setVisibility(View.VISIBLE);
            setPaymentState(1);
        } else {
            visaIcon.setVisibility(View.GONE);
            visaCheckoutButton.setVisibility(View.GONE);
            submitVisaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called with type 0 when the payment list returns. The card numbers come from the result
     * intent, which must not be null. A card number that differs from the last one gives the new
     * card a fresh 3 authorization attempts.
     */
    private void onPaymentMethodSelected(Intent data, int paymentType) {
        clearDiscountsIfPaymentDiscount();
        if (paymentType == 0) {
            // Type 0 clears the saved type so the card is used; types 1 and 2 set Visa or
            // MasterPass.
            appDataManager.getPaymentFlowHelper().clearPaymentType();
            billingAddressLayout.setVisibility(View.VISIBLE);
            showPaymentOptionsIfNeeded();
        } else if (paymentType == 1) {
            AppPreference.getInstance().setPaymentType(AppServices.getInstance(context).getPaymentFlowHelper().getVisaType());
            refreshPaymentMethod();
        } else if (paymentType == 2) {
            AppPreference.getInstance().setPaymentType(AppServices.getInstance(context).getPaymentFlowHelper().getMasterPassType());
            refreshPaymentMethod();
        }
        redInfoIcon.setVisibility(View.GONE);
        cardNumber = data.getStringExtra("key_card_no");
        String displayCardNumber = data.getStringExtra("key_card_demo_no");
        AppPreference appPref = AppPreference.getInstance();
        appPref.putString("key_default_card_no", cardNumber);
        appPref.putString("key_default_card_display_no", displayCardNumber);
        billingNameText.setText(appPref.getUserDetails().getDisplayName());
        if (!lastCardNumber.equalsIgnoreCase(cardNumber)) {
            lastCardNumber = cardNumber;
            authAttemptsLeft = 3;
        }
        productMap.size();
        loadDefaultCard();
        refreshPaymentState(true);
        updateSelectedPaymentType();
    }

    /**
     * A logged-out user goes to login, whose result arrives in onLoginResult. A logged-in user
     * gets the cart reloaded with charges zeroed (code -4).
     */
    private void requireLogin() {
        if (!AppPreference.getInstance().getString("key_is_login").equalsIgnoreCase("1")) {
            Intent loginIntent = new Intent(context, LoginRegisterActivity.class);
            loginIntent.putExtra("from", "SecureCheckout");
            startActivityForResult(loginIntent, loginRequestCode);
        } else {
            reloadCart(-4, new ProductCheckoutModel());
            refreshSummary(true);
        }
    }

    /**
     * A blank country becomes USA.
     */
    private String normalizeCountry(String apiCountry) {
        return StringUtils2.isBlank(apiCountry) ? "USA" : apiCountry;
    }

    /**
     * Stores the card returned by the gift card screen and applies it, reloading charges when it
     * covers the order.
     */
    private void handleGiftCardResult(Intent data) {
        trackEvent(5);
        giftCard = (GiftCard) data.getSerializableExtra(AppConstants.EXTRA_GIFT_CARD);
        AppPreference.getInstance().setGiftCard(giftCard);
        applyGiftCardBalance(true);
    }

    /**
     * Shows the controls for the saved payment type, then disables promo entry, marks the payment
     * as chosen and redraws the payment-promo state.
     */
    private void showSelectedPayment() {
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())) {
            setWalletVisibility(1, true);
            setSubmitVisibility(0);
            setMasterPassVisibility(0);
            setPaypalVisibility(0);
            setVisaVisibility(0);
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
            setWalletVisibility(0, true);
            setSubmitVisibility(0);
            setMasterPassVisibility(0);
            setPaypalVisibility(1);
            setVisaVisibility(0);
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())) {
            setWalletVisibility(0, true);
            setMasterPassVisibility(0);
            setVisaVisibility(1);
            setPaypalVisibility(0);
            setSubmitVisibility(0);
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
            setWalletVisibility(0, true);
            setVisaVisibility(0);
            setMasterPassVisibility(1);
            setPaypalVisibility(0);
            setSubmitVisibility(0);
        } else {
            setWalletVisibility(0, true);
            setSubmitVisibility(1);
            setMasterPassVisibility(0);
            setPaypalVisibility(0);
            setVisaVisibility(0);
        }
        promoCodeLayout.setEnabled(false);
        refreshSelectedPayment();
        refreshPaymentMethod();
    }

    /**
     * True when the e-mail field has text or the user is not a guest.
     */
    private boolean isEmailOrGuest() {
        return !emailEditText.getText().toString().equalsIgnoreCase("") || !AppPreference.getInstance().isGuestUser();
    }

    /**
     * The child screen returns the item's position as text, which is used as the productMap key.
     * reloadCart(-1) saves the item and reloads the cart before the submit state is refreshed
     * again.
     */
    private void handleGiftMessageResult(Intent data) {
        if (data != null) {
            String position = data.getStringExtra(ShippingAddressActvity.EXTRA_POSITION);
            if (!StringUtils2.isEmpty(position)) {
                ProductCheckoutModel model = productMap.get(Integer.parseInt(position));
                model.setOcassionCode(data.getStringExtra("code"));
                model.setCardMessage(data.getStringExtra("message"));
                model.setMessageName(data.getStringExtra("name"));
                model.setIgnoreCardMessage(data.getBooleanExtra("isIgnoreMessage", false));
                reloadCart(-1, model);
                refreshPaymentState(true);
            }
        }
    }

    /**
     * A positive charge shows its amount, plus the strike price when asked for and when the strike
     * is above 0. A zero charge with the strike flag shows $0.00 next to the struck amount, for
     * example $14.99. Without the flag it reads TBD, which hasUnavailableCharges treats as not yet
     * known.
     */
    private void updateServiceCharge(boolean showStrikePrice) {
        serviceChargeText.setVisibility(View.VISIBLE);
        serviceChargePrice.setVisibility(View.VISIBLE);
        serviceChargeStrike.setVisibility(View.GONE);
        serviceInfoIcon.setVisibility(View.VISIBLE);
        if (parseAmount(serviceChargeTotal) > 0.0) {
            if (showStrikePrice) {
                if (Double.valueOf(serviceChargeStrikeAmount) > 0.0) {
                    serviceChargeStrike.setVisibility(View.VISIBLE);
                }
                Double amount = parseAmount(serviceChargeStrikeAmount);
                serviceChargeStrike.setText("$" + appDataManager.getPriceFormat().format(amount));
                serviceChargeStrike.setPaintFlags(serviceChargeStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            serviceChargePrice.setText("$" + appDataManager.getPriceFormat().format(parseAmount(serviceChargeTotal)));
            serviceChargePrice.setTextColor(Color.parseColor("#7d7d7d"));
        } else if (showStrikePrice) {
            if (Double.valueOf(serviceChargeStrikeAmount) > 0.0) {
                serviceChargeStrike.setVisibility(View.VISIBLE);
            }
            serviceChargeStrike.setText("$" + appDataManager.getPriceFormat().format(parseAmount(serviceChargeStrikeAmount)));
            serviceChargeStrike.setPaintFlags(serviceChargeStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            serviceChargePrice.setText("$0.00");
            serviceChargePrice.setTextColor(Color.parseColor("#7d7d7d"));
        } else {
            serviceChargePrice.setText("TBD");
            serviceChargePrice.setTextColor(Color.parseColor("#7d7d7d"));
        }
    }

    /**
     * Each product needs address line one and either a profile zip code or an alternate payment;
     * failing that, a gift card that covers the order also passes. An empty map counts as
     * incomplete.
     */
    private boolean isAddressComplete() {
        UserDetails details = AppPreference.getInstance().getUserDetails();
        HashMap<Integer, ProductCheckoutModel> products = productMap;
        if (products != null && products.size() > 0) {
            boolean isComplete = true;
            for (Map.Entry<Integer, ProductCheckoutModel> entry : productMap.entrySet()) {
                if (!StringUtils2.isEmpty(entry.getValue().getAddressOne())) {
                    if (details.getAddressMainZipCode() != null || appDataManager.getPaymentFlowHelper().hasAlternatePayment()) {
                        continue;
                    }
                    GiftCard card = giftCard;
                    if (card != null && (card == null || isCoveredByGiftCard())) {
                        continue;
                    }
                }
                isComplete = false;
            }
            return isComplete;
        }
        return false;
    }

    /**
     * Takes the promo screen's result: the discount, message, code, and an item list with
     * discounts. That list is copied by index onto cartItems, so it must hold the same items in
     * the same order. After recomputing and saving, a positive discount shows a toast, takes the
     * TMT offer off the charges and reloads. Zero with a message shows the message; otherwise the
     * code is reported as invalid.
     */
    private void handlePromoResult(Intent data) {
        discountTotal = data.getStringExtra(AppConstants.EXTRA_DISCOUNT);
        promoMessage = data.getStringExtra(AppConstants.EXTRA_PROMO_MESSAGE);
        promoType = data.getStringExtra(AppConstants.EXTRA_CHECKOUT_DATA);
        data.getBooleanExtra(AppConstants.EXTRA_PAYMENT_DISCOUNT, false);
        ArrayList<ProductCheckoutModel> discountedItems = data.getParcelableArrayListExtra("list");
        String promoExtra = data.getStringExtra(AppConstants.EXTRA_PROMO_EXTRA);
        AppPreference.getInstance().setPromoDiscount(discountTotal);
        AppPreference.getInstance().setPromoCode(promoType);
        AppPreference.getInstance().setPromoExtra(promoExtra);
        AppPreference.getInstance().setPromoMessage(promoMessage);
        for (int i = 0; i < discountedItems.size(); i++) {
            cartItems.get(i).setDiscountAmount(discountedItems.get(i).getDiscountAmount());
            for (int j = 0; j < discountedItems.get(i).getAddOnsModels().size(); j++) {
                String discountAmount = discountedItems.get(i).getAddOnsModels().get(j).getDiscountAmount();
                cartItems.get(i).getAddOnsModels().get(j).setDiscountAmount(discountAmount);
            }
        }
        recalculatePromoDiscount();
        saveCartItems();
        trackEvent(4);
        if (parseAmount(discountTotal) > 0.0) {
            ToastUtils.showMessage(context, getResources().getString(R.string.alert_promocode_applied));
            if (promoType.equalsIgnoreCase("TMT")) {
                recalculateCharges(false);
            }
            refreshPaymentState(true);
        } else if (parseAmount(discountTotal).doubleValue() == 0.0 && !promoMessage.equals("")) {
            ToastUtils.showMessage(context, promoMessage);
        } else {
            ToastUtils.showMessage(context, getResources().getString(R.string.alert_promocode_invalid));
        }
    }

    /**
     * Follows the same rules as updateServiceCharge, for the shipping row.
     */
    private void updateShippingDisplay(boolean showStrikePrice) {
        shippingChargeText.setVisibility(View.VISIBLE);
        shippingChargePrice.setVisibility(View.VISIBLE);
        shippingChargeStrike.setVisibility(View.GONE);
        shippingInfoIcon.setVisibility(View.VISIBLE);
        if (parseAmount(shippingChargeTotal) > 0.0) {
            if (showStrikePrice) {
                if (Double.valueOf(shippingChargeStrikeAmount) > 0.0) {
                    shippingChargeStrike.setVisibility(View.VISIBLE);
                }
                Double amount = parseAmount(shippingChargeStrikeAmount);
                shippingChargeStrike.setText("$" + appDataManager.getPriceFormat().format(amount));
                shippingChargeStrike.setPaintFlags(shippingChargeStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            shippingChargePrice.setText("$" + appDataManager.getPriceFormat().format(parseAmount(shippingChargeTotal)));
            shippingChargePrice.setTextColor(Color.parseColor("#7d7d7d"));
        } else if (showStrikePrice) {
            if (Double.valueOf(shippingChargeStrikeAmount) > 0.0) {
                shippingChargeStrike.setVisibility(View.VISIBLE);
            }
            shippingChargeStrike.setText("$" + appDataManager.getPriceFormat().format(parseAmount(shippingChargeStrikeAmount)));
            shippingChargeStrike.setPaintFlags(shippingChargeStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shippingChargePrice.setText("$0.00");
            shippingChargePrice.setTextColor(Color.parseColor("#7d7d7d"));
        } else {
            shippingChargePrice.setText("TBD");
            shippingChargePrice.setTextColor(Color.parseColor("#7d7d7d"));
        }
    }

    /**
     * True when a passport is added and the cart is either empty or holds only a MEM item. [MEM]
     * qualifies; [A] and [A, MEM] do not.
     */
    private boolean isMembershipOnlyCart() {
        int cartSize = cartItems.size();
        if (cartSize != 0) {
            if (cartItems.size() != 1) {
                return false;
            }
            if (!cartItems.get(cartItems.size() - 1).getProdType().equals("MEM")) {
                return false;
            }
        }
        return appDataManager.getPassportManager().isPassportAdded();
    }

    /**
     * Copies the address from the shipping screen into the item at the returned position, which
     * defaults to 0 when missing. A new address clears that item's unavailable flag.
     * updateAfterRemove(-1) saves the item and reloads the cart, and the SKU is recorded for
     * addCartProduct.
     */
    private void handleShippingAddressResult(Intent data) {
        Bundle extras = data.getExtras();
        String position = extras.getString(ShippingAddressActvity.EXTRA_POSITION, "0");
        ProductCheckoutModel model = productMap.get(Integer.parseInt(position));
        model.setFirstName(extras.getString(ShippingAddressActvity.EXTRA_FIRST_NAME, ""));
        model.setLastName(extras.getString(ShippingAddressActvity.EXTRA_LAST_NAME, ""));
        model.setAddressOne(extras.getString(ShippingAddressActvity.EXTRA_ADDRESS_ONE, ""));
        model.setAddressTwo(extras.getString(ShippingAddressActvity.EXTRA_ADDRESS_TWO, ""));
        model.setCity(extras.getString(ShippingAddressActvity.EXTRA_CITY, ""));
        model.setState(extras.getString(ShippingAddressActvity.EXTRA_STATE, ""));
        model.setCountryCode(normalizeCountry(extras.getString(ShippingAddressActvity.EXTRA_COUNTRY, "")));
        model.setDeliverZipCode(extras.getString(ShippingAddressActvity.EXTRA_ZIP_CODE, ""));
        model.setProductSKU(extras.getString(ShippingAddressActvity.EXTRA_SKU, ""));
        model.setCatentryId(extras.getString(ShippingAddressActvity.EXTRA_CATENTRY_ID, ""));
        model.setDemoGraphicsID(extras.getString(ShippingAddressActvity.EXTRA_DEMOGRAPHICS_ID, ""));
        model.setPhoneNumber(extras.getString(ShippingAddressActvity.EXTRA_PHONE, ""));
        model.setBusinessName(extras.getString(ShippingAddressActvity.EXTRA_BUSINESS_NAME, ""));
        model.setLocationId(extras.getString(ShippingAddressActvity.EXTRA_LOCATION_ID, ""));
        model.setDeceasedName(extras.getString(ShippingAddressActvity.EXTRA_DECEASED_NAME, ""));
        if (model.getCatentryId() != null && unavailableIds.contains(model.getCatentryId())) {
            unavailableIds.remove(model.getCatentryId());
        }
        productMap.put(Integer.parseInt(position), model);
        updateAfterRemove(-1, model);
        AppServices.getInstance(context).getCartTracker().clearPendingAddress();
        if (ShippingAddressActvity.initialized) {
            ShippingAddressActvity.initialized = false;
        }
        storeKeyValue(extras.getString(ShippingAddressActvity.EXTRA_SKU, ""));
    }

    /**
     * Only logged-out users see the e-mail field. A stored real address is shown. An empty or
     * placeholder address is marked in red and, when the restore flag is not stored, the saved
     * e-mail is tried.
     */
    private void initEmailSection() {
        if (!AppPreference.getInstance().getString("key_is_login").equalsIgnoreCase("1")) {
            emailLayout.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.GONE);
            String email = AppPreference.getInstance().getString("key_user_email");
            if (!email.equals(CheckoutState.getPlaceholderEmail()) && !StringUtils2.isEmpty(email)) {
                setEmailText(email);
            } else {
                showEmailError();
                if (!isKeyStored(AppConstants.KEY_EMAIL_RESTORED)) {
                    restoreSavedEmail();
                }
            }
        } else {
            emailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A TBD on a row that the cart needs means that charge is not known yet.
     */
    private boolean hasUnavailableCharges() {
        if (hasGptItem && shippingChargePrice.getText().toString().equalsIgnoreCase("TBD")) {
            return true;
        }
        return hasFptItem && serviceChargePrice.getText().toString().equalsIgnoreCase("TBD");
    }

    private void onLoginResult() {
        if (appDataManager.getPaymentFlowHelper().getAndroidPayType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
            androidPayIcon.setVisibility(View.VISIBLE);
        } else {
            androidPayIcon.setVisibility(View.GONE);
        }
        initEmailSection();
        AddGiftMessageActivity.reloadOnResume = false;
        reloadCart(-4, new ProductCheckoutModel());
        refreshSummary(true);
    }

    /**
     * The order total is merchandise + service + shipping + tax, minus the discount when
     * applyDiscount is true: 70 + 14.99 + 0 + 5.60 - 10 = 80.59. A stored gift card is applied
     * after orderTotal changes, so its share is measured against the new total.
     */
    private void recalculateTotals(boolean applyDiscount) {
        double orderAmount;
        double subtotal;
        double shipping;
        if (applyDiscount) {
            orderAmount = parseAmount(merchandiseTotal) + parseAmount(serviceChargeTotal) + parseAmount(shippingChargeTotal)
                    + parseAmount(taxTotal) - parseAmount(discountTotal);
            subtotal = parseAmount(merchandiseTotal) + parseAmount(serviceChargeTotal);
            shipping = parseAmount(shippingChargeTotal);
        } else {
            orderAmount = parseAmount(merchandiseTotal) + parseAmount(serviceChargeTotal) + parseAmount(shippingChargeTotal)
                    + parseAmount(taxTotal);
            subtotal = parseAmount(merchandiseTotal) + parseAmount(serviceChargeTotal);
            shipping = parseAmount(shippingChargeTotal);
        }
        double displayAmount = subtotal + shipping;
        displayTotal = appDataManager.getPriceFormat().format(displayAmount);
        merchandiseTotal = "" + appDataManager.getPriceFormat().format(parseAmount(merchandiseTotal));
        orderTotal = appDataManager.getPriceFormat().format(orderAmount);
        updateTotalsDisplay(true);
        adapter.notifyDataSetChanged();
        if (AppPreference.getInstance().getGiftCard() != null) {
            applyGiftCardBalance(false);
        }
    }

    /**
     * isPaymentInProgress is cleared first so the payment promo is sent again.
     */
    private void refreshPaymentMethod() {
        if ("1".equals(selectedPaymentFlag())) {
            isPaymentInProgress = false;
            startPaymentFlow();
            showAndroidPayDiscount();
        } else {
            androidPayDiscountLayout.setVisibility(View.GONE);
            restorePromoSection();
        }
    }

    /**
     * Sets the new date on the selected product and saves it through reloadCart(-1). Only that
     * item is rechecked, with reload true, so earlier results stay.
     */
    private void handleDeliveryDateResult(Intent data) {
        if (data != null && !StringUtils2.isEmpty(data.getStringExtra(ShippingAddressActvity.EXTRA_POSITION))) {
            ProductCheckoutModel model = AppPreference.getInstance().getSelectedProduct();
            model.setDeliveryDate(data.getStringExtra("deliveryDate"));
            reloadCart(-1, model);
            if (unavailableIds.contains(model.getCatentryId())) {
                unavailableIds.remove(model.getCatentryId());
            }
            LoadingDialog loadingDialog = new LoadingDialog(context);
            ArrayList<ProductAvailabilityModel> products = new ArrayList<>();
            products.add(new ProductAvailabilityModel(model.getCatentryId(), model.getProductSKU(), model.getZipCode(),
                    model.getLocationId(), model.getDeliveryDate(), model.getCountryCode(), model.getBrandCode()));
            checkAvailability(products, loadingDialog, true);
        }
    }

    /**
     * A saved PayPal, Visa or MasterPass type is kept only when that type is enabled. Any other
     * case, Android Pay included, selects the credit card.
     */
    private void selectPaymentType() {
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())
                && "1".equalsIgnoreCase(AppPreference.getInstance().getPaypalEnabled())) {
            appDataManager.getPaymentFlowHelper().selectPaypal();
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())
                && "1".equalsIgnoreCase(AppPreference.getInstance().getVisaEnabled())) {
            appDataManager.getPaymentFlowHelper().selectVisa();
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())
                && "1".equalsIgnoreCase(AppPreference.getInstance().getMasterPassEnabled())) {
            appDataManager.getPaymentFlowHelper().selectMasterPass();
        } else {
            appDataManager.getPaymentFlowHelper().selectCreditCard();
        }
        showSelectedPayment();
    }

    private void showPaymentOptionsIfNeeded() {
        if ("1".equals(selectedPaymentFlag())) {
            androidPayDiscountLayout.setVisibility(View.GONE);
            restorePromoSection();
        } else {
            hidePaymentDiscount();
        }
    }

    /**
     * Syncs cardNumber and lastCardNumber from AppPreference without resetting the attempt count.
     * With no card saved, the no-payment path runs.
     */
    private void loadDefaultCard() {
        if (!TextUtils.isEmpty(cardNumber = AppPreference.getInstance().getString("key_default_card_no"))) {
            lastCardNumber = cardNumber;
            updatePaymentDisplay();
            billingAddressLayout.setVisibility(View.VISIBLE);
        } else {
            showNoPaymentState();
        }
    }

    /**
     * An intent carrying EXTRA_CHECKOUT_DATA adds the selected product. Otherwise, or after an
     * exception, the cart is loaded as it is with code -3.
     */
    private void loadInitialProduct() {
        currentProduct = new ProductCheckoutModel();
        try {
            if (getIntent().getExtras() != null
                    && getIntent().getExtras().containsKey(AppConstants.EXTRA_CHECKOUT_DATA)) {
                loadSelectedProduct();
            } else {
                reloadCart(-3, currentProduct);
            }
        } catch (Exception e) {
            reloadCart(-3, currentProduct);
            AppLog.logException(e);
        }
    }

    /**
     * success asks for the express details with request code 1, and onSuccessDetails then places
     * the order when the status reads Completed.
     */
    private void handleExpressResult(String[] result) {
        if (result[0].equalsIgnoreCase("success")) {
            appDataManager.getPaymentFlowHelper().getPaypalExpressDetails(this, pendingOrderId,
                    appDataManager.getPaymentFlowHelper().getPaypalToken(), "", this, 1);
        } else if (result[0].equalsIgnoreCase("cancle")) {
            ToastUtils.showMessage(this, getString(R.string.GetExpressCheckoutPaymentCancled));
        } else if (result[0].equalsIgnoreCase("fail")) {
            ToastUtils.showMessage(this, getString(R.string.GetExpressCheckoutPaymentFailed));
        }
    }

    private void updateUserGreeting() {
        if (!AppPreference.getInstance().isGuestUser()) {
            userNameText.setText("Hello, " + getUserDisplayName());
            userNameText.setVisibility(View.VISIBLE);
        } else {
            userNameText.setVisibility(View.GONE);
        }
    }

    /**
     * [A, B] and [x] give [A, B, x].
     */
    private String[] concatArrays(String[] first, String[] second) {
        int firstLength = first.length;
        int secondLength = second.length;
        String[] result = new String[firstLength + secondLength];
        System.arraycopy(first, 0, result, 0, firstLength);
        System.arraycopy(second, 0, result, firstLength, secondLength);
        return result;
    }

    private void saveCartItem(ProductCheckoutModel model) {
        new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).save(model);
    }

    /**
     * Builds the wallet fragment and its masked wallet request for the amount shown in the order
     * total. That amount is read back with the dollar sign stripped, and the shipping charge is
     * parsed as a number. A TBD total throws and is logged, so the fragment is not placed in the
     * holder. Request code 1001 brings the wallet's result to onActivityResult.
     */
    private void setupWallet() {
        try {
            WalletFragmentStyle walletFragmentStyle = new WalletFragmentStyle().m(5).l(4).o(1, 350.0F);
            walletFragment = com.google.android.gms.wallet.fragment.a_2.m(WalletFragmentOptions.q()
                    .b(AppConstants.WALLET_ENVIRONMENT).c(walletFragmentStyle).e(1).d(1).a());
            String amount = orderTotalPrice.getText().toString().replace("$", "");
            MaskedWalletRequest maskedWalletRequest = WalletRequestFactory.createMaskedWalletRequest(
                    AppConstants.settings = new CartItem("Example Florist", "Shop cart", Double.parseDouble(amount),
                            Double.parseDouble(shippingChargeTotal), "USD", "Seller Data", R.drawable.ic_store_logo),
                    getString(R.string.public_key));
            WalletFragmentInitParams.a_2 builder = WalletFragmentInitParams.q().d(maskedWalletRequest).e(1001)
                    .b("Example Florist");
            walletFragment.k(builder.a());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wallet_button_holder, walletFragment).commit();
        } catch (Exception e) {
            AppLog.error("androidPayBackPressed", e);
        }
    }

    /**
     * Loads the PayPal redirect page in the hidden web view behind a loading dialog. Each loaded
     * resource URL is compared with the success, cancel and failure URLs. The first match closes
     * the dialog, hides the view and passes the result to handleExpressResult; the result sits in
     * a one-element array that the listener can write.
     */
    private void loadPaymentWebView() {
        final String[] result = new String[1];
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVisibility(View.VISIBLE);
        (progressDialog = new LoadingDialog(this)).show();
        webView.loadUrl(appDataManager.getPaymentFlowHelper().getPaypalRedirectUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                if (url.equalsIgnoreCase(ApiConfig.Environment.PAYPAL_SUCCESS_URL)) {
                    progressDialog.dismiss();
                    result[0] = "success";
                    webView.setVisibility(View.GONE);
                    handleExpressResult(result);
                } else if (url.equalsIgnoreCase(ApiConfig.Environment.PAYPAL_CANCEL_URL)) {
                    progressDialog.dismiss();
                    result[0] = "cancle";
                    webView.setVisibility(View.GONE);
                    handleExpressResult(result);
                } else if (url.equalsIgnoreCase(ApiConfig.Environment.PAYPAL_FAILURE_URL)) {
                    progressDialog.dismiss();
                    result[0] = "fail";
                    webView.setVisibility(View.GONE);
                    handleExpressResult(result);
                }
            }
        });
    }

    /**
     * Charge loading failed, so submit is disabled.
     */
    @Override
    public void onChargeFailed() {
        setPassportVisible(AppPreference.getInstance().isPassportMember()
                || appDataManager.getPassportManager().isPassportAdded());
        refreshPaymentState(false);
        setSubmitEnabled(false);
    }

    /**
     * Stores the loaded charges and strike prices and keeps base copies for the TMT offer.
     * chargesChanged is false when both charges equal the current totals. It is passed as
     * reapplyPromo, so the promo service is asked again only when a charge moved.
     */
    @Override
    public void onChargeLoaded(Object result) {
        boolean isPassportMember = AppPreference.getInstance().isPassportMember();
        boolean chargesChanged = true;
        setPassportVisible(isPassportMember || appDataManager.getPassportManager().isPassportAdded());
        ServiceAndShipCharge charge = (ServiceAndShipCharge) result;
        if (parseAmount(charge.getShippingCharge()).doubleValue() == parseAmount(shippingChargeTotal).doubleValue()
                && parseAmount(charge.getServiceCharge()).doubleValue() == parseAmount(serviceChargeTotal).doubleValue()) {
            chargesChanged = false;
        }
        shippingChargeTotal = charge.getShippingCharge();
        serviceChargeTotal = charge.getServiceCharge();
        if (charge.getServiceChargeStrike() != null) {
            serviceChargeStrikeAmount = charge.getServiceChargeStrike();
        } else {
            serviceChargeStrikeAmount = "0.00";
        }
        if (charge.getShippingChargeStrike() != null) {
            shippingChargeStrikeAmount = charge.getShippingChargeStrike();
        } else {
            shippingChargeStrikeAmount = "0.00";
        }
        serviceChargeBase = charge.getServiceCharge();
        shippingChargeBase = charge.getShippingCharge();
        recalculateCharges(false);
        if (!isMembershipOnlyCart()) {
            if (!appDataManager.getPaymentFlowHelper().isPaymentDiscountEnabled()
                    && AppPreference.getInstance().getPromoDiscount().length() > 0) {
                promoType = AppPreference.getInstance().getPromoCode();
                applyCartTotals(chargesChanged);
            } else if (appDataManager.getPaymentFlowHelper().isPaymentDiscountEnabled()) {
                if (promoType.length() > 0) {
                    applyCartTotals(chargesChanged);
                } else if (AppPreference.getInstance().getPromoDiscount().length() > 0) {
                    promoType = AppPreference.getInstance().getPromoCode();
                    applyCartTotals(chargesChanged);
                }
            }
        }
    }

    /**
     * Saves the trimmed field text, even when empty, and hides the keyboard.
     */
    public void saveEmail() {
        String emailInput = emailEditText.getText().toString().trim();
        setEmailText(emailInput);
        AppPreference.getInstance().putString("key_user_email", emailInput);
        KeyboardUtils.hideKeyboard(context);
    }

    /**
     * When the redeemed gift card arrives, PayPal goes through submitPaypalOrder if express
     * payment is required; every other case places the order in a submitOrder session.
     */
    @Override
    public void onGiftCardApplied(GiftCard cardDetails) {
        this.giftCard = cardDetails;
        if (!appDataManager.getPaymentFlowHelper().requiresExpressPayment()) {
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
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
            submitPaypalOrder();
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

    /**
     * Enables submit when the e-mail check passes and either the address and card messages are
     * complete or the cart is membership-only; a gift card covering the order, a saved card or an
     * alternate payment is also needed. Other cases go to updatePaymentVisibility. With
     * reloadCharges and a network, charges load unless the cart is membership-only with an
     * incomplete address; such a cart just rebuilds its membership item. Returns
     * isAddressComplete.
     */
    public boolean refreshPaymentState(boolean reloadCharges) {
        boolean isAddressComplete = isAddressComplete();
        boolean isEmailReady = isEmailOrGuest();
        if ((isAddressComplete && hasValidMessages() || isMembershipOnlyCart()) && isEmailReady) {
            AppPreference appPref = AppPreference.getInstance();
            if (isCoveredByGiftCard()) {
                setSubmitEnabled(true);
            } else if (appPref.getString("key_default_card_display_no").length() <= 0
                    && !appDataManager.getPaymentFlowHelper().hasAlternatePayment()) {
                updatePaymentVisibility();
            } else {
                setSubmitEnabled(true);
            }
        } else {
            updatePaymentVisibility();
        }
        if (isNetworkReachable() && reloadCharges && reloadCharges && isAddressComplete) {
            appDataManager.getShippingChargeLoader().loadCharges(this, this, cartItems);
        } else if (isNetworkReachable() && reloadCharges && !isMembershipOnlyCart()) {
            appDataManager.getShippingChargeLoader().loadCharges(this, this, cartItems);
        } else if (reloadCharges && isMembershipOnlyCart()) {
            refreshMembershipItem();
        }
        return isAddressComplete;
    }

    /**
     * An empty or malformed address shows a toast, clears the field and hides the keyboard.
     */
    public boolean validateEmail() {
        if (TextUtils.isEmpty(emailEditText.getText().toString().trim())) {
            ToastUtils.showMessageRes(context, R.string.alert_register_email);
            emailEditText.setText("");
            emailEditText.clearFocus();
            KeyboardUtils.hideKeyboard(this);
            return false;
        }
        if (!StringUtils2.isValidEmail(emailEditText.getText().toString().trim())) {
            ToastUtils.showMessageRes(context, R.string.alert_register_email_verification);
            emailEditText.setText("");
            emailEditText.clearFocus();
            KeyboardUtils.hideKeyboard(this);
            return false;
        }
        return true;
    }

    /**
     * OK removes the passport through cancelPassport; Cancel only closes the dialog.
     */
    public Dialog buildConfirmDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelPassport();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Rebuilds the cart after an action. Code -1 saves the model; -5 saves it and continues as -1
     * with the promo reapplied; -2 deletes it; 1 adds currentProduct; -3 is the first load and
     * attaches the header and footer. Any other code, such as -4, zeroes charges and tax and shows
     * tax as TBD. The fields are reset first, so loadCartProducts starts empty. Codes -4, -2 and
     * -1 end with a submit refresh and a charge reload.
     */
    public void reloadCart(int actionCode, ProductCheckoutModel model) {
        hasGptItem = false;
        hasFptItem = false;
        productMap = new HashMap<>();
        cartItems = new ArrayList<>();
        headerModels = new ArrayList<>();
        boolean reapplyPromo;
        if (actionCode != -1) {
            if (actionCode == -5) {
                saveCartItem(model);
                actionCode = -1;
                reapplyPromo = true;
            } else if (actionCode == -2) {
                deleteCartItem(model);
                reapplyPromo = true;
            } else if (actionCode == 1) {
                addCartProduct();
                reapplyPromo = true;
            } else if (actionCode != -3) {
                serviceChargeTotal = "0.00";
                shippingChargeTotal = "0.00";
                taxTotal = "0.00";
                serviceChargeBase = "0.00";
                shippingChargeBase = "0.00";
                setTaxText(true);
                reapplyPromo = false;
            } else {
                productListView.addHeaderView(headerView);
                productListView.addFooterView(footerView);
                // The first load reapplies a promo only when a passport is added and either a
                // promo discount or promoType is present.
                if (!appDataManager.getPassportManager().isPassportAdded()
                        || AppPreference.getInstance().getPromoDiscount().length() <= 0 && promoType.length() <= 0) {
                    reapplyPromo = false;
                } else {
                    reapplyPromo = true;
                }
            }
        } else {
            saveCartItem(model);
            reapplyPromo = false;
        }
        loadCartProducts();
        if (isMembershipOnlyCart()) {
            removeMembershipIfNeeded();
        }
        // A stored promo is restored by applyCartTotals. The gift card is applied directly only
        // when payment discounts are off and no promo discount is stored.
        if (!appDataManager.getPaymentFlowHelper().isPaymentDiscountEnabled()
                && AppPreference.getInstance().getPromoDiscount().length() > 0) {
            promoType = AppPreference.getInstance().getPromoCode();
            applyCartTotals(reapplyPromo);
        } else if (appDataManager.getPaymentFlowHelper().isPaymentDiscountEnabled()) {
            if (promoType.length() > 0) {
                applyCartTotals(reapplyPromo);
            } else if (AppPreference.getInstance().getPromoDiscount().length() > 0) {
                promoType = AppPreference.getInstance().getPromoCode();
                applyCartTotals(reapplyPromo);
            }
        } else if (AppPreference.getInstance().getGiftCard() != null) {
            applyGiftCardBalance(false);
        }
        if (actionCode == -4 || actionCode == -2 || actionCode == -1) {
            refreshPaymentState(true);
        }
    }

    /**
     * Shows the first unmet requirement, in this order: guest e-mail present, guest e-mail valid,
     * payment chosen unless a gift card covers the order. For a regular cart it then checks the
     * address, the card messages, and that charges are known.
     */
    protected void validateCheckout() {
        String emailId = AppPreference.getInstance().getString("key_user_email");
        if (AppPreference.getInstance().isGuestUser()
                && (emailId.equals(CheckoutState.getPlaceholderEmail()) || TextUtils.isEmpty(emailId))) {
            showMessageDialog(getResources().getString(R.string.alert_register_email));
        } else if (AppPreference.getInstance().isGuestUser() && !StringUtils2.isValidEmail(emailId)) {
            showMessageDialog(getResources().getString(R.string.alert_register_email_verification));
        } else if (paymentText.getText().toString()
                .equalsIgnoreCase(getResources().getString(R.string.select_payment_method_)) && !isCoveredByGiftCard()) {
            showMessageDialog(getResources().getString(R.string.alert_payment));
        } else if (!isMembershipOnlyCart() && !isAddressComplete()) {
            showMessageDialog(getResources().getString(R.string.alert_shipping_address));
        } else if (!isMembershipOnlyCart() && !hasValidMessages()) {
            showMessageDialog(getResources().getString(R.string.alert_gift_message));
        } else if (!isMembershipOnlyCart() && hasUnavailableCharges()) {
            showMessageDialog(getResources().getString(R.string.alert_valid_address));
        }
    }

    /**
     * Redeems the gift card first, through the service, or locally when services are off; the
     * local path continues in onBalanceCovered or onGiftCardApplied. Without a card, payment
     * starts at once.
     */
    protected void startPayment() {
        if (giftCard != null) {
            if (ApiConfig.Environment.SERVICES_ENABLED) {
                appDataManager.getGiftCardRedeemer().redeem(giftCard, this, orderTotal, this);
            } else {
                redeemGiftCardLocally();
            }
        } else {
            processPayment();
        }
    }

    @Override
    public void onBalanceCovered() {
        processPayment();
    }

    /**
     * Without an alternate payment, the saved card is authorized. No attempts left stops with a
     * dialog; a CVV of three or more characters authorizes at once; otherwise a CVV dialog
     * collects one first. Visa and MasterPass authorize directly, PayPal goes to
     * submitPaypalOrder, and anything else is Android Pay through handleMaskedWallet.
     */
    protected void processPayment() {
        if (!appDataManager.getPaymentFlowHelper().hasAlternatePayment()) {
            if (authAttemptsLeft <= 0) {
                showMessageDialog(maxAuthAttemptsMessage);
                return;
            }
            String cardCvv = AppContext.getInstance().getCvv();
            if (!TextUtils.isEmpty(cardCvv) && (TextUtils.isEmpty(cardCvv) || cardCvv.length() >= 3)) {
                checkSession(true, "payment", new BeginCallback() {
                    @Override
                    public void onBegin() {
                        authorizeCard();
                    }

                    @Override
                    public void onException(Exception e) {
                        CallbackErrors.reportError(this, e);
                    }
                });
            } else {
                CvvDialog cvvDialog = new CvvDialog(context);
                cvvDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                cvvDialog.setCallback(new ServiceCallback() {
                    @Override
                    public void handleOnFailure(ServiceException exception, Object result) {
                        RootBaseActivity rootActivity = SecureCheckOutActivity.this;
                        rootActivity.handleException(exception, rootActivity);
                    }

                    @Override
                    public void handleOnSuccess(Object result) {
                        if (result != null) {
                            String cvvData = result.toString();
                            CreditCard cardData = AppPreference.getInstance().getCreditCard();
                            // The CVV is kept in AppContext, where the next payment attempt reads
                            // it; the stored card is written back as it was read.
                            AppContext.getInstance().setCvv(cvvData);
                            AppPreference.getInstance().setCreditCard(cardData);
                            checkSession(true, "payment", new BeginCallback() {
                                @Override
                                public void onBegin() {
                                    authorizeCard();
                                }

                                @Override
                                public void onException(Exception e) {
                                    CallbackErrors.reportError(this, e);
                                }
                            });
                        } else {
                            ToastUtils.showMessage(context, "Invalid CVV code");
                        }
                    }
                });
                cvvDialog.show();
            }
        } else if (appDataManager.getPaymentFlowHelper().getVisaType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
            checkSession(true, "payment", new BeginCallback() {
                @Override
                public void onBegin() {
                    authorizeCard();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        } else if (appDataManager.getPaymentFlowHelper().getMasterPassType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
            checkSession(true, "payment", new BeginCallback() {
                @Override
                public void onBegin() {
                    authorizeCard();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
            submitPaypalOrder();
        } else {
            handleMaskedWallet();
        }
    }

    // Membership items are delivered a week from today, moved past the weekend.
    protected String defaultDeliveryDate() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient, so day 28 plus 7 rolls into the next month. A date landing on a
            // Saturday or Sunday moves to the Monday after: starting from a Saturday, +7 is a
            // Saturday and +2 gives Monday. Any error gives null.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 2);
            }
            return dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            AppLog.logException(e);
            return null;
        }
    }

    public void onCheckoutCancelled() {
        enableWalletIfSelected();
    }

    // Adds a membership item whose address comes from the wallet, PayPal or the user's main address
    public void addDefaultMembershipItem() {
        ProductCheckoutModel membershipItem = new ProductCheckoutModel();
        UserDetails details = AppPreference.getInstance().getUserDetails();
        FullWalletBean userBillingAddress = AppPreference.getInstance().getWalletData().getUserBillingAddress();
        PaypalBillToAddressResponse paypalBillToAddress = AppPreference.getInstance().getWalletData().getPaypalBillToAddress();
        String deliveryLastName = "";
        String deliveryFirstName = "";
        try {
            // Names start from the profile display name: the first two words, each cut to 14
            // characters, so "Alex Kim Lee" gives Alex and Kim.
            String[] nameParts = details.getDisplayName().split(" ");
            deliveryFirstName = StringUtils2.truncate(nameParts[0], 14);
            deliveryLastName = nameParts.length > 1 ? nameParts[1] : "";
            deliveryLastName = StringUtils2.truncate(deliveryLastName, 14);
        } catch (Exception e) {
            AppLog.logException(e);
        }
        boolean hasWalletAddress = appDataManager.getPaymentFlowHelper().hasWalletBillingAddress();
        String defaultCountry = "USA";
        String defaultZipCode = "94123";
        String deliveryAddress1 = "1 Sample";
        String deliveryAddress2 = "Example Road";
        String deliveryState = "NY";
        String deliveryCity = "Springfield";
        // Uses the same source order as addMembershipItem, but takes the whole address. The
        // wallet, masked wallet and PayPal sources also replace the names, while the profile
        // source keeps the display-name split.
        if (hasWalletAddress && userBillingAddress != null && !StringUtils2.isEmpty(userBillingAddress.getZipCode())) {
            defaultZipCode = userBillingAddress.getZipCode();
            defaultCountry = userBillingAddress.getCountry_name();
            deliveryAddress1 = userBillingAddress.getAddress1();
            deliveryAddress2 = userBillingAddress.getAddress2();
            deliveryState = userBillingAddress.getAdmin_area();
            deliveryCity = userBillingAddress.getLocality();
            deliveryFirstName = StringUtils2.truncate(userBillingAddress.getName(), 14);
            deliveryLastName = StringUtils2.truncate(userBillingAddress.getLname(), 14);
        } else if (appDataManager.getPaymentFlowHelper().getAndroidPayType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
            MaskedWallet maskedWallet = walletIntent.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
            if (maskedWallet != null) {
                defaultZipCode = maskedWallet.l().y();
                defaultCountry = maskedWallet.l().u();
                deliveryAddress1 = maskedWallet.l().l();
                deliveryAddress2 = maskedWallet.l().m();
                deliveryState = maskedWallet.l().s();
                deliveryCity = maskedWallet.l().v();
                try {
                    String[] nameParts = maskedWallet.l().w().split(" ");
                    deliveryFirstName = StringUtils2.truncate(nameParts[0], 14);
                    // A one-word wallet name gets the last name Pay User.
                    deliveryLastName = nameParts.length > 1 ? nameParts[1] : "Pay User";
                    deliveryLastName = StringUtils2.truncate(deliveryLastName, 14);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }
        } else if (appDataManager.getPaymentFlowHelper().getPaypalType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())
                && paypalBillToAddress != null && !StringUtils2.isEmpty(paypalBillToAddress.getZipCode())) {
            defaultZipCode = paypalBillToAddress.getZipCode();
            defaultCountry = paypalBillToAddress.getCountryCode();
            deliveryAddress1 = paypalBillToAddress.getAddressLine1();
            deliveryAddress2 = paypalBillToAddress.getAddressLine2();
            deliveryState = paypalBillToAddress.getState();
            deliveryCity = paypalBillToAddress.getCity();
            deliveryFirstName = StringUtils2.truncate(paypalBillToAddress.getFirstName(), 14);
            deliveryLastName = StringUtils2.truncate(paypalBillToAddress.getLastName(), 14);
        } else if (details != null && !StringUtils2.isEmpty(details.getAddressMainZipCode())) {
            defaultZipCode = details.getAddressMainZipCode();
            if (!StringUtils2.isEmpty(details.getAddressMainCountryCode())) {
                defaultCountry = details.getAddressMainCountryCode();
            }
            deliveryAddress1 = details.getAddressMainLineOne();
            deliveryAddress2 = details.getAddressMainLinetwo();
            deliveryState = details.getAddressMainState();
            deliveryCity = details.getAddressMainCity();
        }
        membershipItem.setProductSKU(AppPreference.getInstance().getPassportSku());
        membershipItem.setProductName(AppPreference.getInstance().getPassportName());
        membershipItem.setPrice(AppPreference.getInstance().getPassportPriceValue());
        membershipItem.setDeliveryDate(defaultDeliveryDate());
        membershipItem.setShipppingCharge(0.0F);
        membershipItem.setQuantity(1);
        membershipItem.setServiceCharge("0.00");
        membershipItem.setTaxAmount("0.00");
        membershipItem.setLogicalOrder("");
        membershipItem.setIgnoreCardMessage(true);
        membershipItem.setCardMessage("");
        membershipItem.setProdType("MEM");
        membershipItem.setProductBase("");
        membershipItem.setBrandCode(CheckoutConstant.primaryBrand);
        membershipItem.setAddressOne(deliveryAddress1);
        membershipItem.setAddressTwo(deliveryAddress2);
        membershipItem.setAddOnsModels(new ArrayList<>());
        membershipItem.setPartNumber("");
        membershipItem.setCity(deliveryCity);
        membershipItem.setZipCode(defaultZipCode);
        membershipItem.setDeliverZipCode(defaultZipCode);
        membershipItem.setLocationId("1");
        membershipItem.setBusinessName("");
        membershipItem.setCatentryId("");
        membershipItem.setCountryCode(defaultCountry);
        membershipItem.setCountryCode3("");
        membershipItem.setOcassionCode("");
        membershipItem.setDemoGraphicsID("");
        // Replaces the float price set above with the parsed price string.
        membershipItem.setPrice(Float.parseFloat(AppPreference.getInstance().getPassportPrice()));
        membershipItem.setFirstName(deliveryFirstName);
        membershipItem.setLastName(deliveryLastName);
        membershipItem.setDescription("");
        membershipItem.setTitle("");
        membershipItem.setTimeStamp(0L);
        membershipItem.setDiscountAmount("0.00");
        membershipItem.setViews(0);
        membershipItem.setState(deliveryState);
        membershipItem.setShipNow("");
        membershipItem.setShipAlone("");
        membershipItem.setProductImagePath("");
        membershipItem.setIsInternational(false);
        cartItems.add(membershipItem);
    }

    @Override
    public void onMessageError(ServiceException e, Object response) {
        appDataManager.getPaymentFlowHelper().resetPaypalFlow();
    }

    /**
     * With services off, the order is recorded as failed. With PayPal, the PayPal order is
     * cancelled and pendingOrderId is cleared, so the next submit fetches a new number.
     */
    @Override
    public void onError() {
        if (!ApiConfig.Environment.SERVICES_ENABLED) {
            AppServices.getInstance(this).getAppTracker().recordOrderStatus(this, "0");
        }
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())) {
            appDataManager.getPaymentFlowHelper().cancelPaypalOrder(this, pendingOrderId,
                    appDataManager.getPaymentFlowHelper().getPaypalToken(), this);
            pendingOrderId = "";
        }
        enableWalletIfSelected();
    }

    /**
     * Discounts are cleared for a membership-only cart, or when the stored promo code equals the
     * one fixed in this check. The payment-discount row is redrawn either way.
     */
    @Override
    public void onPromoFailure(String code, String message) {
        if (isMembershipOnlyCart() || AppPreference.getInstance().getPromoCode() != null
                && AppPreference.getInstance().getPromoCode().equalsIgnoreCase("TMOBILE")) {
            clearDiscounts();
        }
        showPaymentOptionsIfNeeded();
    }

    protected void showWalletError(int errorCode) {
        // The spending-limit code gets its own text; other codes show the generic message with the
        // code.
        if (errorCode != AndroidPayBaseActivity.ERROR_CODE_SPENDING_LIMIT_EXCEEDED) {
            Toast.makeText(this, getString(R.string.google_wallet_unavailable) + "\n"
                    + getString(R.string.error_code, Integer.valueOf(errorCode)), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.spending_limit_exceeded, Integer.valueOf(errorCode)),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the checkout token and id for later steps and opens the checkout URL in a custom tab.
     */
    @Override
    public void onSuccess(String manualTokenId, String checkoutURL, String checkoutId) {
        appDataManager.getPaymentFlowHelper().setCheckoutToken(manualTokenId);
        appDataManager.getPaymentFlowHelper().setCheckoutId(checkoutId);
        openUrl(checkoutURL);
    }

    /**
     * Shows the error text, releases the PayPal latch and resets the PayPal flow.
     */
    @Override
    public void onFailure(ServiceException e, Object response) {
        ToastUtils.showMessage(this, response.toString());
        isPaypalReady = true;
        appDataManager.getPaymentFlowHelper().resetPaypalFlow();
    }

    /**
     * A security code of M, or a Visa or MasterPass payment, stores the card number and continues
     * to placeOrder. Any other code picks a message and uses up one attempt. Starting from 3, the
     * first and second rejections retry with the CVV cleared, so processPayment asks for it again
     * and adjustedAmount now sends 0.01. The third rejection shows the maximum-attempts dialog.
     */
    @Override
    public void onAuthorized(Object result) {
        authCard = (AuthCC) result;
        boolean authSuccess = authCard.getSecurityCode().equalsIgnoreCase("M");
        String errorMsg = "Issue occurs in CVV authentication, please try later.";
        if (authSuccess
                || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getVisaType())
                || AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getMasterPassType())) {
            CreditCard creditCard = AppPreference.getInstance().getCreditCard();
            creditCard.setCardNumber(authCard.getCardNumber());
            AppPreference.getInstance().setCreditCard(creditCard);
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
        } else {
            if (authCard.getSecurityCode().equalsIgnoreCase("N")) {
                errorMsg = "CVV not matched.";
            } else if (authCard.getSecurityCode().equalsIgnoreCase("I")) {
                errorMsg = "Invalid CVV length.";
            } else if (authCard.getSecurityCode().equalsIgnoreCase("P")) {
                errorMsg = "Not processed, Issuer or authorization network failed to process.";
            } else if (authCard.getSecurityCode().equalsIgnoreCase("S")) {
                errorMsg = "Should be on card, Merchant supplied Paymentech with an indicator of 9";
            } else if (authCard.getSecurityCode().equalsIgnoreCase("U")) {
                errorMsg = "Unsupported by Issuer.";
            } else if (authCard.getSecurityCode().equalsIgnoreCase("")) {
                errorMsg = "Card is not Discover, MasterCard, Visa.";
            }
            if (--authAttemptsLeft > 0) {
                ToastUtils.showMessage(context, errorMsg);
                CreditCard creditCard = AppPreference.getInstance().getCreditCard();
                creditCard.setCvv("");
                appContext.setCvv("");
                AppPreference.getInstance().setCreditCard(creditCard);
                processPayment();
            } else {
                showMessageDialog(maxAuthAttemptsMessage);
            }
        }
    }

    public void onCheckoutAborted() {
        enableWalletIfSelected();
    }

    @Override
    public void onErrorWithCode(ServiceException e, Object errorMessage, int type) {
        isPaypalReady = true;
        ToastUtils.showMessage(this, errorMessage.toString());
        appDataManager.getPaymentFlowHelper().resetPaypalFlow();
    }

    /**
     * Codes -1 and -2 reload the cart; other codes only refresh the submit state. With an
     * incomplete address, totals stay visible unless merchandise starts with 0.0, as in 0.00, in
     * which case they read TBD; the savings line is hidden.
     */
    public void updateAfterRemove(int actionCode, ProductCheckoutModel model) {
        try {
            if (actionCode != -1 && actionCode != -2) {
                refreshPaymentState(true);
            } else {
                AppLog.debug("123456789 >>>>>>>> in ACTION_REMOVE");
                reloadCart(actionCode, model);
            }
            if (!isAddressComplete()) {
                if (!merchandiseTotal.equalsIgnoreCase("0.0") && !merchandiseTotal.startsWith("0.0")) {
                    updateTotalsDisplay(true);
                } else {
                    updateTotalsDisplay(false);
                }
                yourSavingText.setVisibility(View.GONE);
                yourSavingText.setText("You saved -- on your order.");
                adapter.notifyDataSetChanged();
                updatePaymentVisibility();
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * With services off, the order is recorded as placed. The order number kept in the app's deep
     * link is cleared.
     */
    @Override
    public void onComplete() {
        if (!ApiConfig.Environment.SERVICES_ENABLED) {
            AppServices.getInstance(this).getAppTracker().recordOrderStatus(this, "1");
        }
        ((BerriesApp) getApplication()).setDeepLink("");
    }

    @Override
    @SuppressLint("NewApi")
    protected void setupContentView() {
        initHeaderLayouts();
        headerTitleView = getBackTextView();
        backLayout = getBackLayout();
        setupRefreshNavigation();
        rightLeftText = getRightLeftText();
        rightMiddleText = getRightMiddleText();
        (rightMostText = getRightMostText()).setTextColor(getResources().getColor(R.color.white));
        rightMostText.setTextSize(16.0F);
        titleView = getTitleView();
        rightLeftText.setVisibility(View.GONE);
        rightMiddleText.setVisibility(View.GONE);
        appDataManager = AppServices.getInstance(this);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_secure_lock);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        titleView.setText(getResources().getString(R.string.secure_checkout) + " ");
        setRightmostBackground(null);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_header_back));
        initViews();
        googleApiClient = new GoogleApiClient.Builder(this).addApi(com.google.android.gms.wallet.g.c,
                new com.google.android.gms.wallet.g.a_2.a_3().a()).enableAutoManage(this, this).build();
        lockDrawer();
        updateLoginButton();
        setupPassportOffer();
    }

    /**
     * Acts only while the field has focus. An invalid address is cleared, the field unfocused and
     * the keyboard closed; a valid one is saved.
     */
    public void handleEmailFocusLoss() {
        if (emailEditText.hasFocus()) {
            if (!validateEmail()) {
                emailEditText.setText("");
                emailEditText.clearFocus();
                KeyboardUtils.closeKeyboard(this);
            } else {
                saveEmail();
            }
        }
    }

    @Override
    public void onSuccessDetails(int requestCode, String paymentMethodId, String sessionId, String sessionStatus, String transactionId) {
        // Code 0 follows the review fetch: the payment method id is stored as the verifier and the flow
        // continues with the billing address. Other codes place the order once the session status reads Completed.
        if (requestCode == 0) {
            appDataManager.getPaymentFlowHelper().setPaypalVerifier(paymentMethodId);
            onBillingAddressReady();
        } else if (sessionStatus.equalsIgnoreCase("Completed")) {
            appDataManager.getPaymentFlowHelper().setPaypalTransactionId(transactionId);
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

    /**
     * Keeps the PayPal token and opens the PayPal page.
     */
    public void onPaypalTokenReceived(String tokenId) {
        appDataManager.getPaymentFlowHelper().setCheckoutToken(tokenId);
        loadPaymentWebView();
    }

    /**
     * True when the gift card's redeem balance reaches the order total: 50.00 against a 50.00
     * balance is covered, against 49.99 it is not.
     */
    public boolean isCoveredByGiftCard() {
        return giftCard != null && parseAmount(orderTotal) <= parseAmount(giftCard.getRedemBalance());
    }

    /**
     * Saves each non-MEM item with its new discount and puts it back under its index; the MEM item
     * is neither saved nor mapped. Totals are then recomputed.
     */
    @Override
    public void onPromoSuccess(Object result, boolean isApplied) {
        for (int i = 0; i < cartItems.size(); i++) {
            ProductCheckoutModel model = cartItems.get(i);
            if (!model.getProdType().equals("MEM")) {
                saveCartItem(model);
                productMap.put(i, model);
            }
        }
        recalculatePromoDiscount();
    }

    /**
     * Resets the passport UI and preferences. If no regular item is left, the cart screen opens
     * instead. Otherwise the cart is reloaded with code -4, totals are recomputed with the
     * discount, and the items are saved.
     */
    public void cancelPassport() {
        isPassportSelected = false;
        cancelPassportText.setVisibility(View.GONE);
        passportMsgText.setVisibility(View.GONE);
        passportMembershipLayout.setVisibility(View.GONE);
        passportTermsLayout.setVisibility(View.GONE);
        passportAddedLayout.setVisibility(View.GONE);
        passportCheckboxLayout.setVisibility(View.VISIBLE);
        passportCheckBox.setChecked(false);
        AppPreference.getInstance().setPassportMember(false);
        appDataManager.getPassportManager().removePassport();
        if (productMap.size() == 0) {
            returnToCart();
            return;
        }
        loadDefaultCard();
        reloadCart(-4, new ProductCheckoutModel());
        recalculateTotals(true);
        saveCartItems();
    }

    /**
     * Sends the merchandise total with the dot removed, so "70.00" becomes "7000", together with
     * productMap.
     */
    public void beginMasterPass() {
        checkSession(true, "payment", new BeginCallback() {
            @Override
            public void onBegin() {
                PaymentFlowHelper paymentFlow = appDataManager.getPaymentFlowHelper();
                paymentFlow.requestMasterPassCheckout(SecureCheckOutActivity.this, merchandiseTotal.replace(".", "").trim(),
                        productMap, SecureCheckOutActivity.this);
            }

            @Override
            public void onException(Exception e) {
                CallbackErrors.reportError(this, e);
            }
        });
    }

    @Override
    public void onMessageReceived(String token) {
        openUrl(getString(ApiConfig.Environment.SERVICES_ENABLED ? R.string.o_auth_token_url : R.string.akmai_o_auth_url)
                + token + "&langId=-1&storeId=" + CheckoutConstant.primaryStoreId + "&catalogId=22303");
    }

    /**
     * Collects every non-MEM item for the availability check. A membership-only cart skips the
     * check and goes straight to the order number. The wallet fragment is passed false while the
     * check runs.
     */
    public void validateAvailability() {
        ArrayList<ProductAvailabilityModel> products = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            ProductCheckoutModel item = cartItems.get(i);
            if (!item.getProdType().equalsIgnoreCase("MEM")) {
                products.add(new ProductAvailabilityModel(item.getCatentryId(), item.getProductSKU(),
                        item.getDeliverZipCode(), item.getLocationId(), item.getDeliveryDate(),
                        item.getCountryCode(), item.getBrandCode()));
            }
        }
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(true);
        if (walletFragment != null) {
            walletFragment.n(false);
        }
        if (isMembershipOnlyCart()) {
            requestOrderNumber();
        } else {
            checkAvailability(products, loadingDialog, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int errorCode;
        if (data != null) {
            errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
        } else {
            errorCode = -1;
        }
        if (resultCode == 111111) {
            onPaymentResult(0);
        }
        if (resultCode == 10018) {
            onPaymentResult(2);
        }
        if (resultCode == 10019) {
            onPaymentResult(3);
        }
        if (resultCode == 10020) {
            onPaymentResult(1);
        }
        if (requestCode != 10102) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 1001) {
                    if (data != null) {
                        walletIntent = data;
                        AppPreference.getInstance().setPaymentType(appDataManager.getPaymentFlowHelper().getAndroidPayType());
                        refreshSelectedPayment();
                        onBillingAddressReady();
                    }
                } else if (requestCode == defaultRequestCode) {
                    showWalletError(errorCode);
                } else if (resultCode == RESULT_CANCELED) {
                    showWalletError(errorCode);
                }
                if (requestCode == promoRequestCode) {
                    handlePromoResult(data);
                } else if (requestCode == paymentMethodRequestCode) {
                    onPaymentMethodSelected(data, 0);
                } else if (requestCode == 10113) {
                    handleShippingAddressResult(data);
                } else if (requestCode == 10114) {
                    handleGiftMessageResult(data);
                } else if (requestCode == 10020) {
                    handleDeliveryDateResult(data);
                } else if (requestCode == 10115) {
                    handleGiftCardResult(data);
                } else if (requestCode == loginRequestCode && !AppPreference.getInstance().isGuestUser()) {
                    onLoginResult();
                } else if (requestCode == orderRequestCode) {
                    if (walletFragment != null) {
                        walletFragment.n(false);
                    }
                    // onOrderNumberReceived put the order number in the app's deep link.
                    pendingOrderId = ((BerriesApp) getApplication()).getDeepLink();
                    // The confirmation returns the authorization JSON under android3dcrypto. It is
                    // parsed into authCard before the order is placed; one that cannot be read
                    // places no order.
                    if (!parseAuthResponse(data.getStringExtra("android3dcrypto"))) {
                        showMessageDialog(getString(R.string.alert_error_processing));
                        return;
                    }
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
            } else if (resultCode == RESULT_CANCELED) {
                passportCheckBox.setChecked(false);
                if (requestCode == orderRequestCode) {
                    walletIntent = null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set when the screen was opened with a CheckOut extra; leaving then also goes to the home
        // screen.
        if (refreshNeeded) {
            refreshNeeded = false;
            navigateToHome();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_checkout);
        appContext = AppContext.getInstance();
        appDataManager = AppServices.getInstance(this);
        AppPreference.getInstance().setCartChanged(false);
        AddGiftMessageActivity.reloadOnResume = false;
        ((BerriesApp) getApplication()).setWalletReady(false);
        trackEvent(0);
        com.facebook.FacebookSdk.sdkInitialize(this);
        bindCustomTabs();
        appDataManager.getVisaCheckoutHelper().bindCheckoutButton(visaCheckoutButton, this,
                amountAfterGiftCard(orderTotal), merchandiseTotal, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebView paymentWebView = this.webView;
        if (paymentWebView != null) {
            paymentWebView.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String paymentStatus = intent.getData().getQueryParameter("paymentStatus");
            String oauthToken = intent.getData().getQueryParameter("oauth_token");
            String oauthVerifier = intent.getData().getQueryParameter("oauth_verifier");
            intent.getData().getQueryParameter("checkoutId");
            String resourceUrl = intent.getData().getQueryParameter("checkout_resource_url");
            String masterPassStatus = intent.getData().getQueryParameter("mpstatus");
            if (paymentStatus != null) {
                isPaypalReady = true;
                handlePaypalResult(paymentStatus);
            } else if (masterPassStatus != null) {
                handleMasterPassResult(masterPassStatus, oauthToken, oauthVerifier, resourceUrl);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReady(ManualCheckoutSession.ManualCheckoutLaunchHandler launchHandler) {
        this.manualCheckoutLaunchHandler = launchHandler;
        visaCheckoutButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(VisaPaymentSummary summary) {
        if ("payment.success".equalsIgnoreCase(summary.getStatusName())) {
            appDataManager.getExpressCheckoutHelper().completeVisaCheckout(this, summary, this);
        } else if ("payment.cancel".equalsIgnoreCase(summary.getStatusName())) {
            appDataManager.getVisaCheckoutHelper().handleVisaStatus(this, summary.getStatusName(), false);
        } else if ("payment.error".equalsIgnoreCase(summary.getStatusName())) {
            appDataManager.getVisaCheckoutHelper().handleVisaStatus(this, summary.getStatusName(), true);
        } else if ("payment.failure".equalsIgnoreCase(summary.getStatusName())) {
            appDataManager.getVisaCheckoutHelper().handleVisaStatus(this, summary.getStatusName(), true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AddGiftMessageActivity.reloadOnResume = false;
        if (!isPaypalReady) {
            isPaypalReady = true;
        }
        if (!AppPreference.getInstance().getString("key_is_login").equalsIgnoreCase("1")) {
            AppPreference.getInstance().setGuestCheckout(true);
        }
        if (!AppPreference.getInstance().getString("key_user_display_name").equalsIgnoreCase("")) {
            updateUserGreeting();
        }
        if (!AppPreference.getInstance().getString("key_is_login").equalsIgnoreCase("1")
                && !AppPreference.getInstance().isGuestUser()) {
            finish();
        }
        if (AppPreference.getInstance().isCartChanged()) {
            AppPreference.getInstance().setCartChanged(false);
            reloadCart(-4, new ProductCheckoutModel());
            loadDefaultCard();
        }
        AppLog.debug("name --- " + AppPreference.getInstance().getUserDetails().getDisplayName());
        billingNameText.setText(AppPreference.getInstance().getUserDetails().getDisplayName());
        appDataManager.getVisaCheckoutHelper().bindCheckoutButton(visaCheckoutButton, this,
                amountAfterGiftCard(orderTotal), merchandiseTotal, this);
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    resetEmailButton.setVisibility(View.VISIBLE);
                } else {
                    resetEmailButton.setVisibility(View.GONE);
                    emailTickIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        clearUnavailablePayment();
        updateLoginButton();
    }

    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    /**
     * Logged-in users order with the stored e-mail; guests order with the field text.
     */
    public void placeOrder() {
        String email = AppPreference.getInstance().getString("key_user_email");
        if (!AppPreference.getInstance().getString("key_is_login").equalsIgnoreCase("1")) {
            email = emailEditText.getText().toString();
        }
        // The submitter reads the order's e-mail from the payment e-mail.
        AppPreference.getInstance().saveString("key_payment_email", email);
        // Passes the cart, totals, tax, charges, promo, gift card, authorization and card data in
        // one call.
        appDataManager.getCheckoutSubmitter().submitCheckout(this, this, cartItems, orderTotal, pendingOrderId, promoType,
                discountTotal, giftCard, taxTotal, shippingChargeTotal, serviceChargeTotal, authCard, email,
                appDataManager.getPaymentFlowHelper().getPaypalTransactionId(), AppPreference.getInstance().getCreditCard().getLastFour(),
                null, isPassportSelected, AppPreference.getInstance().getCreditCard());
    }

    @Override
    protected void bindViews() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rightMostText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPreference.getInstance().isGuestUser()) {
                    Intent loginIntent = new Intent(context, LoginRegisterActivity.class);
                    loginIntent.putExtra(AppConstants.EXTRA_FROM_CHECKOUT, true);
                    loginIntent.putExtra(AppConstants.EXTRA_SKIP_GUEST, true);
                    startActivityForResult(loginIntent, loginRequestCode);
                } else {
                    confirmLogout();
                }
            }
        });
    }

    /**
     * Used before leaving: a preselected payment falls back to the credit card when the wallet was
     * ready, and is cleared otherwise.
     */
    public void resetPaymentIfPreselected() {
        if (appDataManager.getPaymentFlowHelper().isPaymentPreselected()) {
            if (((BerriesApp) getApplication()).isWalletReady()) {
                appDataManager.getPaymentFlowHelper().selectCreditCard();
            } else {
                appDataManager.getPaymentFlowHelper().clearPaymentType();
            }
        }
    }

    /**
     * Handles a submit tap. A yes tag checks the guest e-mail and that charges are known, then
     * sends a membership-only cart straight to the order number and any other cart through the
     * delivery date and availability checks; with no network nothing happens. A no tag explains
     * what is missing through validateCheckout.
     */
    public void onSubmitTagged(String tag) {
        trackEvent(6);
        if ("yes".equalsIgnoreCase(tag)) {
            String emailId = AppPreference.getInstance().getString("key_user_email");
            if (AppPreference.getInstance().isGuestUser() && emailId.equals(CheckoutState.getPlaceholderEmail())) {
                ToastUtils.showMessageRes(context, R.string.alert_register_email);
            } else if (AppPreference.getInstance().isGuestUser() && !StringUtils2.isValidEmail(emailId)) {
                ToastUtils.showMessageRes(context, R.string.alert_register_email);
            } else if (hasUnavailableCharges()) {
                showMessageDialog(getResources().getString(R.string.alert_valid_address));
                refreshPaymentState(true);
            } else if (isNetworkReachable()) {
                if (isMembershipOnlyCart()) {
                    requestOrderNumber();
                } else {
                    checkDeliveryDates();
                }
            }
        } else {
            validateCheckout();
        }
    }

    @Override
    public void onOrderNumberReceived(String orderId) {
        this.pendingOrderId = orderId;
        ((BerriesApp) getApplication()).setDeepLink(orderId);
        startPayment();
    }

    /**
     * Clears the cart and, for a guest, the guest session, then opens the cart screen with the
     * original CheckOut source and closes this one.
     */
    public void returnToCart() {
        resetPaymentIfPreselected();
        AppPreference.getInstance().clearCart();
        if (AppPreference.getInstance().isGuestUser()) {
            AppPreference.getInstance().clearGuestSession();
        }
        Intent cartIntent = new Intent(this, CartActivity.class);
        String source = checkoutSource;
        if (source != null && source.length() > 0) {
            cartIntent.putExtra("CheckOut", checkoutSource);
        }
        startActivity(cartIntent);
        finish();
    }

    @Override
    public void onTaxLoaded(Object result) {
        try {
            taxTotal = (String) result;
            setTaxText(false);
            recalculateTotals(true);
            saveCartItems();
            if (walletIntent.getExtras() != null
                    && AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getAndroidPayType())
                    && cartItems.size() > 0) {
                validateAvailability();
            } else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(appDataManager.getPaymentFlowHelper().getPaypalType())
                    && cartItems.size() > 0 && AppPreference.getInstance().getWalletData() != null
                    && AppPreference.getInstance().getWalletData().getPaypalBillToAddress() != null
                    && !StringUtils2.isEmpty(AppPreference.getInstance().getWalletData().getPaypalBillToAddress().getZipCode())) {
                appDataManager.getPaymentFlowHelper().doPaypalExpressPayment(this, pendingOrderId,
                        appDataManager.getPriceFormat().format(parseAmount(amountAfterGiftCard(orderTotal))),
                        appDataManager.getPriceFormat().format(toDouble(0.0F)),
                        appDataManager.getPriceFormat().format(parseAmount(amountAfterGiftCard(orderTotal))),
                        appDataManager.getPaymentFlowHelper().getPaypalToken(), "",
                        appDataManager.getPaymentFlowHelper().getPaypalPayerId(), this);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("CheckOut")) {
            refreshNeeded = true;
            checkoutSource = getIntent().getExtras().getString("CheckOut");
        }
        setHtmlText(termsOfUseText, "<u>Terms Of Use</u>");
        setHtmlText(privacyPolicyText, "<u>Privacy Notice</u>");
        setHtmlText(passportTermLinkText, "<u>Terms and Conditions<u>");
        passportTermLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TermsAndPrivacyDialog(SecureCheckOutActivity.this, "Terms and Conditions").show();
            }
        });
        termsOfUseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TermsOfUseDialog(context, "Terms of Use").show();
            }
        });
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PrivacyPolicyDialog(context).show();
            }
        });
        loadInitialProduct();
        // While the e-mail field has focus, a tap only saves a valid address; otherwise it opens
        // the payment list.
        paymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailEditText.hasFocus()) {
                    if (validateEmail()) {
                        saveEmail();
                    }
                } else {
                    selectedPaymentName().isEmpty();
                    Intent paymentListIntent = new Intent(context, PaymentMethodsListActivity.class);
                    startActivityForResult(paymentListIntent, paymentMethodRequestCode);
                }
            }
        });
        productListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (emailEditText.hasFocus()) {
                    handleEmailFocusLoss();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        giftCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailEditText.hasFocus()) {
                    if (validateEmail()) {
                        saveEmail();
                    }
                } else {
                    Intent giftCardIntent = new Intent(context, AddGiftCardActivity.class);
                    giftCardIntent.putExtra(AppConstants.EXTRA_ORDER_TOTAL, orderTotal);
                    if (giftCard != null) {
                        giftCardIntent.putExtra(AppConstants.EXTRA_GIFT_CARD, giftCard);
                    }
                    startActivityForResult(giftCardIntent, 10115);
                }
            }
        });
        // Promo entry needs a chosen payment type.
        promoCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailEditText.hasFocus()) {
                    if (validateEmail()) {
                        saveEmail();
                    }
                } else if (AppPreference.getInstance().getPaymentType() != null
                        && !AppPreference.getInstance().getPaymentType().equalsIgnoreCase("")) {
                    Intent addPromoIntent = new Intent(context, AddPromoCodeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(AppConstants.EXTRA_CHECKOUT_DATA, cartItems);
                    addPromoIntent.putExtras(bundle);
                    startActivityForResult(addPromoIntent, promoRequestCode);
                } else {
                    ToastUtils.showMessageRes(context, R.string.alert_select_payment_type);
                }
            }
        });
        submitOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = (String) view.getTag();
                onSubmitTagged(tag);
            }
        });
        // PayPal, MasterPass and Visa each refuse an order total of $0.00.
        paypalSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderTotalPrice.getText().toString().equals("$0.00")) {
                    showMessageDialog(getResources().getString(R.string.alert_paypal_message));
                } else {
                    String tag = (String) view.findViewById(R.id.secureCheckOutPayPalSubmitOrder).getTag();
                    onSubmitTagged(tag);
                }
            }
        });
        masterPassSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderTotalPrice.getText().toString().equals("$0.00")) {
                    showMessageDialog(getResources().getString(R.string.alert_masterpass_message));
                } else if ("yes".equalsIgnoreCase(
                        (String) view.findViewById(R.id.secureCheckOutMasterPassButtonSubmitOrder).getTag())) {
                    if (isNetworkReachable()) {
                        beginMasterPass();
                    }
                } else {
                    validateCheckout();
                }
            }
        });
        appDataManager.getVisaCheckoutHelper().bindCheckoutButton(visaCheckoutButton, this,
                amountAfterGiftCard(orderTotal), merchandiseTotal, this);
        findViewById(R.id.txtViewSecure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderTotalPrice.getText().toString().equals("$0.00")) {
                    showMessageDialog(getResources().getString(R.string.alert_visa_message));
                } else if ("yes".equalsIgnoreCase((String) visaCheckoutButton.getTag())) {
                    if (isNetworkReachable()) {
                        if (manualCheckoutLaunchHandler != null) {
                            manualCheckoutLaunchHandler.launch();
                        } else {
                            appDataManager.getVisaCheckoutHelper().handleVisaStatus(SecureCheckOutActivity.this, "", true);
                        }
                    }
                } else {
                    validateCheckout();
                }
            }
        });
        // The dialog gets S for the service charge row and SH for the shipping charge row.
        View.OnClickListener serviceInfoListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new ChargeInfoDialog(context, "S");
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                trackEvent(2);
            }
        };
        serviceInfoIcon.setOnClickListener(serviceInfoListener);
        serviceChargeText.setOnClickListener(serviceInfoListener);
        View.OnClickListener shippingInfoListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new ChargeInfoDialog(context, "SH");
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                trackEvent(3);
            }
        };
        cancelPassportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildConfirmDialog(SecureCheckOutActivity.this, getResources().getString(R.string.alert),
                        getResources().getString(R.string.remove_passport)).show();
            }
        });
        passportCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildConfirmDialog(SecureCheckOutActivity.this, getResources().getString(R.string.alert),
                        getResources().getString(R.string.remove_passport)).show();
            }
        });
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupAutofillPrompt(emailEditText);
                String email = AppPreference.getInstance().getString("key_user_email");
                emailEditText.setTextColor(Color.parseColor("#6d6d72"));
                focusEmailField(email);
            }
        });
        emailLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setupAutofillPrompt(emailEditText);
                    String email = AppPreference.getInstance().getString("key_user_email");
                    emailEditText.setTextColor(Color.parseColor("#6d6d72"));
                    focusEmailField(email);
                }
            }
        });
        emailEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupAutofillPrompt(emailEditText);
                String email = AppPreference.getInstance().getString("key_user_email");
                emailEditText.setTextColor(Color.parseColor("#6d6d72"));
                focusEmailField(email);
            }
        });
        emailEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                setupAutofillPrompt(emailEditText);
                String email = AppPreference.getInstance().getString("key_user_email");
                emailEditText.setTextColor(Color.parseColor("#6d6d72"));
                focusEmailField(email);
                return false;
            }
        });
        checkoutHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleEmailFocusLoss();
            }
        });
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleEmailFocusLoss();
            }
        });
        resetEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailEditText.setText("");
                resetEmailButton.setVisibility(View.GONE);
                emailTickIcon.setVisibility(View.INVISIBLE);
                saveEmail();
            }
        });
        // Unchecking the discount box fires restorePromoSection before the discounts are cleared.
        resetPromoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidPayDiscountCheckBox.setChecked(false);
                clearDiscounts();
            }
        });
        shippingInfoIcon.setOnClickListener(shippingInfoListener);
        shippingChargeText.setOnClickListener(shippingInfoListener);
        initPaymentSection();
    }

    public void submitVisaTagged() {
        onSubmitTagged((String) findViewById(R.id.secureCheckOutVisaSubmitOrder).getTag());
    }

    /**
     * Walks keys 0 to size-1, which relies on the productMap keys being contiguous.
     */
    protected void saveCartItems() {
        ProductCheckoutDao checkoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        for (int i = 0; i < productMap.size(); i++) {
            checkoutDao.save(productMap.get(Integer.valueOf(i)));
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onOrderNumberFailed(ServiceException e, Object response) {
    }

    @Override
    public void onTaxFailed(String message) {
    }

    @Override
    public void onGiftCardError(ServiceException exception, Object response) {
        appDataManager.getPaymentFlowHelper().resetPaymentState();
    }

    @Override
    public void onMessageFailure(ServiceException exception, Object response) {
        handleException(exception, this);
    }

    @Override
    public void onRetryError(ServiceException exception, Object response) {
        handleException(exception, this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onRetry() {
    }

    protected void loadData() {
    }
}
