/*
 * Builds an order request from the cart products and stored preferences, sends it through
 * CheckoutApiStaging, and reacts to the service result. submitCheckout first copies its arguments
 * into fields, because every builder reads those fields together with AppPreference.
 * buildCheckoutModel builds the header (sold-to, order totals) before the details (recipients,
 * brand totals, payment, promotions), and buildRecipients resets the shared lineNumber counter
 * that buildProduct and buildAddOnProducts then advance. On success it logs analytics, clears
 * cached checkout data, may post a button SDK order, and opens ConfirmOrderActivity. Logged-in
 * users with a passport type go first through fetchUserDetails, registerPassport and a second
 * fetchUserDetails.
 */
package com.brabebex.androidapp2.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.AnalyticsManager;
import app.account.UserAuthRequest;
import app.core2.AppLog;
import app.core2.AppSettings.BuildConfig;
import app.core2.DateUtils;
import app.core2.JsonParser;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.cache.schema.ProductCheckoutSchema;
import retrofit2.Call;

import com.crittercism.app.Crittercism;
import com.facebook.appevents.AppEventsLogger;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.CheckoutCallbacks;
import com.brabebex.androidapp2.activity.ConfirmOrderActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.GenericCallback;
import com.brabebex.androidapp2.utils.ConfigKeys;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.AddOnProduct;
import com.cyvavia.bean.checkout.Address;
import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.bean.checkout.BillToInfo;
import com.cyvavia.bean.checkout.BrandTotalAmount;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.CheckoutModel;
import com.cyvavia.bean.checkout.CreditCardPayment;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.checkout.GiftCardPayment;
import com.cyvavia.bean.checkout.GiftCardPayments;
import com.cyvavia.bean.checkout.OrderDetails;
import com.cyvavia.bean.checkout.OrderHeader;
import com.cyvavia.bean.checkout.OrderTotalAmount;
import com.cyvavia.bean.checkout.PayPalPayment;
import com.cyvavia.bean.checkout.PaymentDetails;
import com.cyvavia.bean.checkout.Phones;
import com.cyvavia.bean.checkout.Products;
import com.cyvavia.bean.checkout.Promotion;
import com.cyvavia.bean.checkout.Promotions;
import com.cyvavia.bean.checkout.Recipient;
import com.cyvavia.bean.checkout.RecipientTotalAmount;
import com.cyvavia.bean.checkout.SoldTo;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.buttonsdk.ButtonOrderRequest;
import com.cyvavia.service.buttonsdk.LineItem;
import com.cyvavia.service.oauth.securecheckout.CheckoutApiStaging;
import com.sharisberries.androidapp2.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds the {@link CheckoutModel} request, submits it through
 * {@link CheckoutApiStaging} and handles the result: analytics tracking,
 * clean up, the button SDK order and navigation to the confirm-order screen
 * (or passport registration first for logged-in passport users).
 */
public class CheckoutSubmitter {

    /**
     * Output values of shipNowFlag. SHIP_NOW_NO is also one of the inputs that shipNowFlag maps to
     * "N", compared without regard to case.
     */
    private static final String SHIP_NOW_YES = "Y";
    private static final String SHIP_NOW_NO = "N";

    /** Receives the outcome of a checkout submission. */
    public interface CheckoutCallback {
        /**
         * Called as the last statement of handleOnSuccess, after the confirm screen or the
         * passport flow has been started. It runs whether or not the service result was null.
         */
        void onComplete();
        /**
         * Called from handleOnFailure after the payment state is reset, and before the loading
         * dialog is dismissed and the error toast is shown.
         */
        void onError();
    }

    // ─── State ───
    private BaseActivity activity;
    /**
     * A new resolver is made for each submission. buildProduct asks it for the outside date, the
     * forced flex flag and the effective delivery date of each product.
     */
    private DeliveryDateResolver deliveryHelper;
    private AppServices appServices;
    /**
     * buildSoldTo sets this when a gift card is present, a passport is in the cart and the user is
     * not yet a passport user. buildBillToInfo then copies its name, address and phone onto the
     * stored user details whenever a gift card balance covers the total.
     */
    private UserDetails savedUserDetails = null;
    /**
     * The cart lines, in list order. Each entry becomes one Recipient holding one Products entry
     * plus that product's selected add-on SKUs.
     */
    private ArrayList<ProductCheckoutModel> products;

    /**
     * Caller-supplied number, sent in the order header and used with BuildConfig.orderPrefix as
     * the analytics transaction id. It is distinct from orderNo, which is parsed from the service
     * confirmation.
     */
    private String orderNumber;
    /**
     * Starts empty and is overwritten by submitCheckout. buildPromotions adds a Promotion entry
     * only when this is non-empty.
     */
    private String promotionCode = "";
    private String planName;
    /**
     * Order total as a decimal string. It is compared with the gift card redeem balances to decide
     * whether a card payment is needed and which source fills the bill-to and sold-to blocks.
     */
    private String totalAmount;
    /**
     * Holds the promotionAmount argument. It is sent as the order and brand discount and as the
     * promotion discount.
     */
    private String discountAmount;
    private String taxAmount;
    /**
     * Together with shippingCharge, summed by serviceChargeTotal into the single service charge of
     * the order and brand totals. The request's own shipping charge fields are sent as "0.00".
     */
    private String serviceCharge;
    private String shippingCharge;
    private String merchantRef;
    private String deliveryMode;
    /**
     * PayPal transaction id, copied into PayPalPayment when the stored payment type equals
     * getPaypalName().
     */
    private String transactionId;
    /**
     * Written by updateOrderPlacedTime on success, in the form "MMM dd, yyyy HH:mm", and passed to
     * the confirm screen.
     */
    private String orderPlacedTime;
    /**
     * Order number parsed from the confirmation text. It appears in purchase events, the
     * order_submit event and the confirm screen extras.
     */
    private String orderNo;
    /**
     * Raw success result text, shown as a toast by launchConfirmOrder.
     */
    private String confirmationId;
    /**
     * Guest names. buildSoldTo fills them only while they are still empty, and buildBillToInfo
     * overwrites them for guest users on every call. buildSoldTo uses them to form a display name
     * for savedUserDetails.
     */
    private String guestFirstName = "";
    private String guestLastName = "";
    /**
     * Running line counter for the whole request. buildRecipients resets it to 1, buildProduct
     * stamps the current value and increments it, and buildAddOnProducts stamps and increments it
     * once per added SKU.
     */
    private int lineNumber;
    /**
     * Set equal to lineNumber by buildProduct, so a main product line is its own parent.
     */
    private int parentLineNumber;
    /**
     * Supplies the approval code, the auth type and the AVS response code to the card payment.
     */
    private AuthCC authCC;
    /**
     * The primary gift card goes into giftCard on debug builds and into alternateGiftCard
     * otherwise. Only giftCard feeds gift card payments, gift certificate amounts and
     * remainingAmount. Both fields count in the covered-by-gift-card tests of buildBillToInfo and
     * buildSoldTo.
     */
    private GiftCard giftCard;
    private GiftCard alternateGiftCard;
    /**
     * Selected card whose number, name, expiry and type code go into CreditCardPayment. It must be
     * non-null whenever buildPaymentDetails decides that a card payment is needed.
     */
    private CreditCard creditCard;
    /**
     * True when the stored payment type equals getPaymentTypeName(), compared without regard to
     * case. It switches the card payment to third-party type "AN" with a cryptogram, and it steers
     * the bill-to and sold-to source selection.
     */
    private boolean androidPayUsed;
    /**
     * When true, or when the user is a passport user, product and add-on lines get prime shipping
     * "Y" and the header gets the passport flags.
     */
    private boolean primeShippingApplied;

    // ─── Public entry point ───

    public void submitCheckout(CheckoutCallback cb,
                               BaseActivity act,
                               ArrayList<ProductCheckoutModel> products,
                               String totalAmount,
                               String orderNumber,
                               String promotionCode,
                               String promotionAmount,
                               GiftCard primaryGiftCard,
                               String taxAmount,
                               String shippingCharge,
                               String serviceCharge,
                               AuthCC authCC,
                               String deliveryMode,
                               String paypalTransactionId,
                               String merchantRef,
                               String planName,
                               boolean primePlusShippingApplied,
                               CreditCard selectedCreditCard) {

        // Every field is assigned before buildCheckoutModel runs below, because all the builders
        // read these fields rather than the arguments.
        this.activity = act;
        this.deliveryHelper = new DeliveryDateResolver();
        this.appServices = AppServices.getInstance(act);
        this.orderNumber = orderNumber;
        this.promotionCode = promotionCode;
        this.planName = planName;
        this.totalAmount = totalAmount;
        this.merchantRef = merchantRef;
        this.discountAmount = promotionAmount;
        this.authCC = authCC;
        this.taxAmount = taxAmount;
        this.primeShippingApplied = primePlusShippingApplied;
        // Compared without regard to case against the configured payment type name. This is the
        // same stored value that later picks the visa, master pass or PayPal branches.
        this.androidPayUsed = AppPreference.getInstance().getPaymentType()
            .equalsIgnoreCase(appServices.getPaymentSettings().getPaymentTypeName());
        this.serviceCharge = serviceCharge;
        this.shippingCharge = shippingCharge;
        this.products = products;
        // Only one of the two gift card fields is set from the argument here.
        // requiresCreditCardPayment reads the same field that this branch filled.
        if (BuildConfig.DebugBuild) {
            this.giftCard = primaryGiftCard;
        } else
            this.alternateGiftCard = primaryGiftCard;
        this.deliveryMode = deliveryMode;
        this.transactionId = paypalTransactionId;
        this.creditCard = selectedCreditCard;

        Crittercism.c("Checkout");

        // Non-cancelable loading dialog, so the user cannot dismiss it while the request runs.
        // Both service callbacks dismiss it.
        final LoadingDialog dialog = new LoadingDialog(act);
        dialog.setCancelable(false);
        dialog.show();

        // buildCheckoutModel runs synchronously here, before execute, while the constructor
        // arguments are evaluated. An exception thrown by a builder therefore propagates out of
        // submitCheckout rather than reaching handleOnFailure.
        CheckoutApiStaging api = new CheckoutApiStaging(ConfigKeys.primaryKey, ConfigKeys.secondaryKey,
            buildCheckoutModel(), new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                dialog.dismiss();
                // A null result shows the generic service failure toast and skips clean-up,
                // analytics and navigation. The payment state reset and the steps after this block
                // still follow.
                if (result != null) {
                    confirmationId = result.toString();
                    // This must run before navigation, because launchConfirmOrder puts
                    // orderPlacedTime into the intent.
                    updateOrderPlacedTime();

                    // Branches on the stored payment type. The visa checkout name calls the
                    // onAndroidPayOrder hook and posts the visa checkout update. The master pass
                    // name calls the onPayPalOrder hook and posts the master pass update. Any
                    // other type does neither.
                    if (AppPreference.getInstance().getPaymentType()
                            .equalsIgnoreCase(
                                    AppServices.getInstance(activity).getPaymentSettings().getVisaCheckoutName())) {
                        onAndroidPayOrder();
                        appServices.getServiceActions().updateVisaCheckoutInfo(appServices.getUpdateVisaInfo(), activity);
                    } else if (AppPreference.getInstance().getPaymentType()
                            .equalsIgnoreCase(
                                    AppServices.getInstance(activity).getPaymentSettings().getMasterPassName())) {
                        onPayPalOrder();
                        appServices.getServiceActions().updateMasterPassInfo(appServices.getUpdateVisaInfo(), activity);
                    }

                    // Clears stored checkout data and drops and recreates the
                    // ProductCheckoutSchema table, which empties the locally cached cart. The
                    // products field still holds the list used by the tracking loop below.
                    AppPreference.getInstance().clearCheckoutData();
                    orderNo = parseOrderNumber(result.toString());
                    ProductCheckoutSchema.dropTable(BerriesDatabaseHelper.getDatabase());
                    ProductCheckoutSchema.createTable(BerriesDatabaseHelper.getDatabase());

                    // The loop below handles each product in turn. It logs purchase events for the
                    // product and for each added add-on SKU, logs a Facebook event, and fills the
                    // parallel arrays that trackItems receives.
                    AppEventsLogger logger = AppEventsLogger.newLogger(activity);
                    // The three arrays are sized to products.size() and filled at the same index,
                    // which advances once per product.
                    Float[] productPrices = new Float[products.size()];
                    String[] productSKUs = new String[products.size()];
                    Double[] productQty = new Double[products.size()];
                    // Once a product with any add-on model is seen, this stays true, so products
                    // before it log false and later ones log true. For example, cart [A without
                    // add-ons, B with add-ons] logs A with false and B with true.
                    boolean hasAddOns = false;
                    int index = 0;
                    for (ProductCheckoutModel product : products) {
                        if (product.getAddOnsModels().size() > 0)
                            hasAddOns = true;

                        activity.logPurchaseEvent(
                                CheckoutConstant.sourceId + orderNo,
                                product.getProductName(), product);
                        // Logs the net price (price minus discount) with quantity 1, whatever
                        // getQuantity returns. The productQty array below does use getQuantity.
                        activity.logPurchase(product.getProductSKU(), "USD",
                                BigDecimal.valueOf(productNetPrice(product)), 1,
                                CheckoutConstant.sourceId + orderNo, hasAddOns,
                                product.getProductName(), product.getMessageName(),
                                DateUtils.parseDate(product.getDeliveryDate()), product);

                        for (AddOnsModel addOn : product.getAddOnsModels()) {
                            for (int i = 0; i < addOn.getSkuList().size(); i++) {
                                if (addOn.getSkuList().get(i).isAdded()) {
                                    // addOnTotal sums every added SKU of this add-on model and
                                    // subtracts its discount. With SKUs at 5.00 and 3.00 added and
                                    // a discount of 1.00, each of the two logged SKUs carries
                                    // 7.00.
                                    double addOnPrice = addOnTotal(addOn);
                                    activity.logPurchase(addOn.getSkuList().get(i).getSkuCode(), "USD",
                                            BigDecimal.valueOf(addOnPrice), 1,
                                            CheckoutConstant.sourceId + orderNo, hasAddOns,
                                            addOn.getSkuList().get(i).getSkuName(), product.getMessageName(),
                                            DateUtils.parseDate(product.getDeliveryDate()), product);
                                }
                            }
                        }

                        // Adds the product's country code to the Shipping_country array attribute,
                        // once per product.
                        activity.addCustomArrayAttribute("Shipping_country", product.getCountryCode());
                        Bundle params = new Bundle();
                        params.putString("fb_currency", "USD");
                        params.putString("fb_content_type", product.getProductName());
                        params.putString("fb_content_id", product.getProductSKU());
                        // Logs the event with the product's net price as its value and the product
                        // name and SKU as content fields.
                        logger.logEvent("fb_mobile_add_to_cart",
                                productNetPrice(product), params);
                        // Narrows the net price to float for the trackItems price array.
                        productPrices[index] = (float) productNetPrice(product);
                        productSKUs[index] = product.getProductSKU();
                        productQty[index] = (double) product.getQuantity();
                        index++;
                    }

                    // Float.valueOf throws on null or non-numeric text, unlike parseAmount, so
                    // both charges must be numeric strings here. For example, "4.99" and "10.00"
                    // give 14.99f.
                    float shipping = Float.valueOf(serviceCharge) + Float.valueOf(shippingCharge);
                    trackEcommercePurchase(shipping);

                    AnalyticsManager.getTracker().trackItems(productPrices, productSKUs, productQty);
                    // Tracks the conversion with the total passed as its raw string form.
                    AppServices.getInstance(activity).getAppTracker().trackConversion(act, "" + totalAmount);
                    activity.logEventWithProperty("order_submit",
                            CheckoutConstant.sourceId + orderNo);
                    if (androidPayUsed) activity.logSimpleEvent("Android_Pay_Used");
                    activity.setAttributeTimeNow("purchase_last_gift");

                    if (hasAddOns) activity.logSimpleEvent("Add_On_Purchased");
                    Crittercism.d("Checkout");
                    activity.logSimpleEvent("Purchase_Status_Completed");

                    // The passport path runs only when key_is_login is "1" and a non-blank
                    // passport type is stored. checkSession's onBegin starts reloadUserDetails,
                    // and from there fetchUserDetails and registerPassport lead to
                    // launchConfirmOrder.
                    if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")
                            && AppPreference.getInstance().getPassportType().trim().length() != 0) {
                        activity.checkSession(true, "account", new BeginCallback() {
                            @Override
                            public void onBegin() {
                                CheckoutSubmitter.this.reloadUserDetails();
                            }
                            @Override
                            public void onException(Exception e) { CallbackErrors.reportError(this, e); }
                        });
                    } else {
                        launchConfirmOrder();
                    }
                } else {
                    Crittercism.e("Checkout");
                    ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_services_fail));
                }

                // After an order paid through the getPaymentTypeName() type, the stored selected
                // card is replaced with a new empty CreditCard.
                if (androidPayUsed) {
                    CreditCard selected = new CreditCard();
                    AppPreference.getInstance().setSelectedCard(selected);
                }

                // The payment state is reset on both the success path and the failure path.
                appServices.getPaymentSettings().resetPaymentState();

                // The button SDK order is posted only when a button reference is stored. The same
                // check makes buildOrderHeader choose companyCodeButton.
                if (!StringUtils2.isEmpty(AppServices.getInstance(activity).getButtonSdk().getButtonRef(activity))) {
                    ServiceActions serviceActions = AppServices.getInstance(activity).getServiceActions();
                    serviceActions.runButtonSdk(activity,
                            JsonParser.toJson(buildButtonOrderRequest(parseOrderNumber(result.toString()))));
                }
                cb.onComplete();
            }

                // Declared inside the anonymous callback and called from its success path. It
                // calls buildCheckoutModel again only to read the brand tax amount, so every
                // builder reruns: lineNumber is reset, and guest names and savedUserDetails may be
                // updated again.
                private void trackEcommercePurchase(float shipping) {
                    Bundle ecommercePurchaseParams = new Bundle();
                    ecommercePurchaseParams.putString("coupon", promotionCode);
                    ecommercePurchaseParams.putString("currency", "USD");
                    // parseAmount turns a null or unparseable total into 0.0 rather than throwing.
                    ecommercePurchaseParams.putDouble("value",
                            parseAmount(totalAmount));
                    ecommercePurchaseParams.putString("tax",
                            buildCheckoutModel().getOrderDetails().getBrandTotalAmount().getTaxAmount());
                    ecommercePurchaseParams.putString("shipping", String.valueOf(shipping));
                    // The transaction id uses the caller's orderNumber with
                    // BuildConfig.orderPrefix, not the parsed orderNo.
                    ecommercePurchaseParams.putString("transaction_id",
                            BuildConfig.orderPrefix
                                    + orderNumber);
                    appServices.getAnalyticsLogger()
                        .logEvent(ecommercePurchaseParams, "ecommerce_purchase");
                }

                // Steps run in this order: reset the payment state, notify the callback, dismiss
                // the dialog, show a toast, then pass the exception to the activity.
                @Override public void handleOnFailure(ServiceException exception, Object result) {
                    AppLog.logMessage("uuuuuuu>>> handleOnFailure>>>");
                    appServices.getPaymentSettings().resetPaymentState();
                    cb.onError();
                    dialog.dismiss();
                    Crittercism.e("Checkout");
                    // The toast text is chosen in priority order: the result's text first, then
                    // the exception's error message, then the generic alert_services_fail string.
                    if (result != null) {
                        ToastUtils.showMessage(activity, result.toString());
                    } else if (exception != null && exception.getErrorMessage() != null) {
                        ToastUtils.showMessage(activity, exception.getErrorMessage());
                    } else {
                        ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_services_fail));
                    }
                    activity.handleException(exception, act);
                }
            });
        api.execute();
    }

    /**
     * No-op hook, called on success when the payment type matches getMasterPassName().
     */
    public void onPayPalOrder() {}

    /**
     * No-op hook, called on success when the payment type matches getVisaCheckoutName().
     */
    public void onAndroidPayOrder() {}

    // ─── Helpers ───

    private String orDefaultAmount(String v) { return v == null ? "0.00" : v; }

    /**
     * Returns the trimmed text after the first colon. For example, "abc: 123" gives "123", and
     * "a:b:c" gives "b". Text without a colon is returned whole.
     */
    private String parseOrderNumber(String confirmation) {
        String[] parts = confirmation.split(":");
        return parts.length > 1 ? parts[1].trim() : confirmation;
    }

    /**
     * Matches product type "MEM" without regard to case. buildOrderHeader uses the result to set
     * the passport status and passport used flags.
     */
    private boolean hasMembershipProduct() {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProdType().equalsIgnoreCase("MEM")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Net price of a single unit; quantity is not applied. For example, a price of 39.99 and a
     * discount of "5.00" give 34.99.
     */
    private double productNetPrice(ProductCheckoutModel p) {
        return floatToDouble(p.getPrice()) - parseAmount(p.getDiscountAmount());
    }

    /**
     * A null add-on model gives 0. Otherwise the offer prices of the added SKUs are summed and the
     * model's discount is subtracted once, however many SKUs are added: 5.00 + 3.00 − 1.00 = 7.00.
     */
    private double addOnTotal(AddOnsModel addOn) {
        double total = 0;
        if (addOn != null) {
            for (int i = 0; i < addOn.getSkuList().size(); i++) {
                if (addOn.getSkuList().get(i).isAdded()) {
                    total += StringUtils2.toDouble(addOn.getSkuList().get(i).getSkuOfferPrice());
                }
            }
            total -= StringUtils2.toDouble(addOn.getDiscountAmount());
        }
        return total;
    }

    /**
     * Gives the amount left for the card after the giftCard redeem balance. For example, 50.00 −
     * 20.00 returns "30.0" unformatted; buildCreditCardPayment formats it. When giftCard is null
     * the total is returned unchanged, even if alternateGiftCard is set.
     */
    private String remainingAmount(String total) {
        if (giftCard == null) return total;
        double remaining = parseAmount(total) - parseAmount(giftCard.getRedemBalance());
        return Double.toString(remaining);
    }

    /**
     * Order-level service charge, the sum of service and shipping charges before formatting. For
     * example, 4.99 + 10.00 gives 14.99.
     */
    private String serviceChargeTotal() {
        return StringUtils2.formatDouble(
            parseAmount(serviceCharge) + parseAmount(shippingCharge));
    }

    /**
     * The type match is exact and case-sensitive, unlike the "MEM" check. Non-FPT products give
     * "0.00".
     */
    public String serviceChargeForFpt(ProductCheckoutModel p) {
        return p.getProdType().equals("FPT") ? String.valueOf(p.getServiceCharge()) : "0.00";
    }

    /**
     * Returns the shipping charge for type "GPT" only, matched exactly; all other types give
     * "0.00".
     */
    public String shippingChargeForGpt(ProductCheckoutModel p) {
        return p.getProdType().equals("GPT") ? String.valueOf(p.getShipppingCharge()) : "0.00";
    }

    /**
     * At most one of the two terms is non-zero, depending on the type. A GPT product with shipping
     * 12.99 yields 12.99 as its item service charge, while buildProduct sends the item shipping
     * charge as "0.00".
     */
    private String productServiceCharge(ProductCheckoutModel p) {
        String gpt = p.getProdType().equals("GPT") ? String.valueOf(p.getShipppingCharge()) : "0.00";
        String fpt = p.getProdType().equals("FPT") ? String.valueOf(p.getServiceCharge()) : "0.00";
        return StringUtils2.formatDouble(parseAmount(gpt) + parseAmount(fpt));
    }

    /**
     * Adds the shipping and service charges of every add-on model, whether or not any of its SKUs
     * is added. For example, a GPT product with shipping 12.99 and one add-on with shipping 2.00
     * and service 1.00 gives 15.99.
     */
    private String recipientServiceCharge(ProductCheckoutModel p) {
        double sum = parseAmount(shippingChargeForGpt(p));
        for (int i = 0; i < p.getAddOnsModels().size(); i++) {
            sum += parseAmount(p.getAddOnsModels().get(i).getShippingCharge());
        }
        double fpt = parseAmount(serviceChargeForFpt(p));
        for (int i = 0; i < p.getAddOnsModels().size(); i++) {
            fpt += parseAmount(p.getAddOnsModels().get(i).getServiceCharge());
        }
        return StringUtils2.formatDouble(sum + fpt);
    }

    /**
     * Adds the product's tax to the tax of every add-on model, whether or not any of its SKUs is
     * added.
     */
    private String recipientTaxTotal(ProductCheckoutModel p) {
        double total = parseAmount(p.getTaxAmount());
        for (int i = 0; i < p.getAddOnsModels().size(); i++) {
            total += parseAmount(p.getAddOnsModels().get(i).getTaxAmount());
        }
        return StringUtils2.formatDouble(total);
    }

    /**
     * The add-on model charges, tax and discount are counted once per added SKU here, while
     * recipientServiceCharge and recipientTaxTotal count each model once. For example, one model
     * with SKUs at 5.00 and 3.00 added, tax 0.50 and discount 1.00 adds (5 + 0.5 − 1) + (3 + 0.5 −
     * 1) = 7.00 to the base.
     */
    private String recipientTotal(ProductCheckoutModel p) {
        double prodPrice = floatToDouble(p.getPrice());
        double shipping = parseAmount(shippingChargeForGpt(p));
        double service = parseAmount(serviceChargeForFpt(p));
        double tax = parseAmount(p.getTaxAmount());
        double discount = parseAmount(p.getDiscountAmount());
        double base = prodPrice + shipping + service + tax - discount;

        double addOnTotal = 0;
        for (int i = 0; i < p.getAddOnsModels().size(); i++) {
            for (int j = 0; j < p.getAddOnsModels().get(i).getSkuList().size(); j++) {
                if (p.getAddOnsModels().get(i).getSkuList().get(j).isAdded()) {
                    double addPrice = parseAmount(p.getAddOnsModels().get(i).getSkuList().get(j).getSkuOfferPrice());
                    double addDisc   = parseAmount(p.getAddOnsModels().get(i).getDiscountAmount());
                    double addTax    = parseAmount(p.getAddOnsModels().get(i).getTaxAmount());
                    double addShip   = parseAmount(p.getAddOnsModels().get(i).getShippingCharge());
                    double addSvc    = parseAmount(p.getAddOnsModels().get(i).getServiceCharge());
                    addOnTotal += addShip + addTax + addSvc + addPrice - addDisc;
                }
            }
        }
        return StringUtils2.formatDouble(base + addOnTotal);
    }

    /**
     * Sums the product discount and the discount of every add-on model.
     */
    private String productDiscountTotal(ProductCheckoutModel p) {
        double discountTotal = parseAmount(p.getDiscountAmount());
        for (int i = 0; i < p.getAddOnsModels().size(); i++) {
            discountTotal += parseAmount(p.getAddOnsModels().get(i).getDiscountAmount());
        }
        return StringUtils2.formatDouble(discountTotal);
    }

    /**
     * Widens the float price to a boxed Double for the price arithmetic.
     */
    private Double floatToDouble(float price) {
        try { return (double) price; } catch (Exception ex) { AppLog.logException(ex); return 0.0;}
    }

    /**
     * A null amount gives 0.0. Unparseable text such as "" or "abc" is logged and also gives 0.0,
     * so amount sums never throw. "12.5" gives 12.5.
     */
    private Double parseAmount(String amount) {
        try {
            return amount != null ? Double.parseDouble(amount) : 0.0;
        } catch (Exception ex) { AppLog.logException(ex); return 0.0; }
    }

    /**
     * A null card counts as exceeding, so with no gift card a card payment is required. Equal
     * amounts do not exceed: a total of 50 against a balance of 50 returns false.
     */
    private boolean exceedsGiftCardBalance(GiftCard gift) {
        if (gift == null) return true;
        return parseAmount(totalAmount) > parseAmount(gift.getRedemBalance());
    }

    /**
     * Tests whichever gift card field submitCheckout filled, chosen by the same DebugBuild check.
     */
    private boolean requiresCreditCardPayment() {
        if (BuildConfig.DebugBuild) {
            return exceedsGiftCardBalance(giftCard);
        } else
            return exceedsGiftCardBalance(alternateGiftCard);
    }

    /**
     * Null, empty, "N" in any case and "0" map to "N"; any other value, such as "Y", "1" or "yes",
     * maps to "Y". Add-on products receive the raw ship-now value without this mapping.
     */
    private String shipNowFlag(String shipNow) {
        if (shipNow == null || shipNow.equalsIgnoreCase(SHIP_NOW_NO)
                || shipNow.equalsIgnoreCase("0") || StringUtils2.isEmpty(shipNow)) {
            return SHIP_NOW_NO;
        }
        return SHIP_NOW_YES;
    }

    // ─── Builders ───

    private ButtonOrderRequest buildButtonOrderRequest(String orderNumber) {
        // Line amounts are whole cents, truncated by toInt. For example, a net price of 19.999
        // becomes 1999. Each added add-on SKU carries the addOnTotal of its whole model, not its
        // own price.
        List<LineItem> lineItems = new ArrayList<>();
        ButtonOrderRequest orderRequest = new ButtonOrderRequest();
        orderRequest.setBtnRef(AppServices.getInstance(activity).getButtonSdk().getButtonRef(activity));
        orderRequest.setCurrency("USD");
        // Uses the same prefix as the analytics transaction id, joined to the number parsed from
        // the confirmation.
        orderRequest.setOrderId(BuildConfig.orderPrefix + orderNumber);
        for (int i = 0; i < products.size(); i++) {
            lineItems.add(new LineItem(toInt(productNetPrice(products.get(i)) * 100.0),
                    products.get(i).getProductSKU()));
            for (int j = 0; j < products.get(i).getAddOnsModels().size(); j++) {
                for (int k = 0; k < products.get(i).getAddOnsModels().get(j).getSkuList().size(); k++) {
                    if (products.get(i).getAddOnsModels().get(j).getSkuList().get(k).isAdded()) {
                        lineItems.add(new LineItem(
                                toInt(addOnTotal(products.get(i).getAddOnsModels().get(j))
                                        * 100.0),
                                products.get(i).getAddOnsModels().get(j)
                                        .getSkuList().get(k).getSkuCode()));
                    }
                }
            }
        }
        orderRequest.setLineItems(lineItems);
        return orderRequest;
    }

    /**
     * intValue truncates toward zero, so fractional cents are dropped rather than rounded.
     */
    private int toInt(double v) { return new Double(v).intValue(); }

    private List<AddOnProduct> buildAddOnProducts(ProductCheckoutModel product, int line) {
        int parentLine = line - 1;
        ArrayList<AddOnsModel> selectedAddOns = product.getAddOnsModels();
        List<AddOnProduct> array = new ArrayList<>();
        if (selectedAddOns != null && selectedAddOns.size() > 0) {
            for (int i = 0; i < selectedAddOns.size(); i++) {
                for (int v = 0; v < selectedAddOns.get(i).getSkuList().size(); v++) {
                    if (selectedAddOns.get(i).getSkuList().get(v).isAdded()) {
                        AddOnsModel pa = selectedAddOns.get(i);
                        AddOnProduct prod = new AddOnProduct();
                        prod.setLineNumber(String.valueOf(lineNumber));
                        prod.setParentLineNumber(String.valueOf(parentLine));
                        prod.setProductName(pa.getSkuList().get(v).getSkuName());
                        prod.setPrice(pa.getSkuList().get(v).getSkuOfferPrice());
                        // The discount and service charge go through formatAmount, the tax
                        // defaults to "0.00" when null, and the shipping charge is passed through
                        // raw.
                        prod.setItemDiscountAmount(StringUtils2.formatAmount(pa.getDiscountAmount()));
                        prod.setItemDiscountAmountPercent(CheckoutConstant.itemDiscountAmountPercent);
                        prod.setItemTaxAmount(orDefaultAmount(pa.getTaxAmount()));
                        prod.setItemServiceChargeAmount(StringUtils2.formatAmount(pa.getServiceCharge()));
                        prod.setItemShippingChargeAmount(pa.getShippingCharge());
                        // Delivery date and ship-now come from the parent product. Ship-now is the
                        // unmapped value, unlike buildProduct's shipNowFlag.
                        prod.setDeliveryDate(DateUtils.formatDate(product.getDeliveryDate()));
                        prod.setShipNow(product.getShipNow());
                        prod.setProductCode(pa.getSkuList().get(v).getSkuCode());
                        // Takes the parent's product base as its type, while the main product line
                        // uses getProdType.
                        prod.setProductType(product.getProductBase());
                        prod.setQuantity("1");
                        // "Y" is set only when the condition holds; otherwise the field is left at
                        // whatever AddOnProduct holds by default.
                        if (AppPreference.getInstance().isPassportUser() || primeShippingApplied) {
                            prod.setPrimeShippingApplied("Y");
                        }
                        prod.setBrandCode(pa.getBrandCode());
                        array.add(prod);
                        lineNumber++;
                    }
                }
            }
            return array;
        }
        return null;
    }

    private BillToInfo buildBillToInfo() {
        UserDetails userDetails = AppPreference.getInstance().getUserDetails();
        // && binds tighter than ||, so this needs savedUserDetails plus either gift card field
        // whose redeem balance covers the total. The saved values are then copied onto the
        // UserDetails object returned by AppPreference.
        if (savedUserDetails != null && (giftCard != null
                && parseAmount(totalAmount) - parseAmount(giftCard.getRedemBalance()) <= 0
                || alternateGiftCard != null
                && parseAmount(totalAmount) - parseAmount(alternateGiftCard.getRedemBalance()) <= 0)) {
            userDetails.setDisplayName(savedUserDetails.getDisplayName());
            userDetails.setAddressMainCountryCode(savedUserDetails.getAddressMainCountryCode());
            userDetails.setAddressMainZipCode(savedUserDetails.getAddressMainZipCode());
            userDetails.setAddressMainCity(savedUserDetails.getAddressMainCity());
            userDetails.setAddressMainState(savedUserDetails.getAddressMainState());
            userDetails.setAddressMainLineOne(savedUserDetails.getAddressMainLineOne());
            userDetails.setAddressMainLinetwo(savedUserDetails.getAddressMainLinetwo());
            userDetails.setContactMethodMainReferenceNumber(savedUserDetails.getContactMethodMainReferenceNumber());
        }
        BillToInfo billToInfo = new BillToInfo();
        billToInfo.setCifId(userDetails.getIdPK());
        billToInfo.setEmailAddress(AppPreference.getInstance().getStringPref("key_payment_email"));
        Address address = new Address();
        Phones phone = new Phones();
        // The first matching branch supplies names, address and phone: wallet billing address,
        // then PayPal bill-to, then stored user details, then the guest wallet. The third test
        // includes !androidPayUsed, so the guest branch is reached only when androidPayUsed is
        // true and neither gift card covers the total.
        if (!androidPayUsed && appServices.getPaymentSettings().isAndroidPayEnabled()) {
            FullWalletBean androidPay = AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress();
            billToInfo.setFirstName(androidPay.getName());
            billToInfo.setLastName(androidPay.getLname());
            address.setCountryCode(resolveCountryCode(androidPay.getCountry_name()));
            // The zip code falls back to "00000" when the wallet zip is empty.
            address.setZipCode(!TextUtils.isEmpty(androidPay.getZipCode()) ? androidPay.getZipCode() : "00000");
            address.setCityName(androidPay.getLocality());
            address.setState(androidPay.getAdmin_area());
            address.setStreetAddress1(androidPay.getAddress1());
            address.setAddressType("0");
            phone.setTelephoneNumber(androidPay.getPhoneNo());
        }
        else if (!androidPayUsed && appServices.getPaymentSettings().getPaypalName().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
            PaypalBillToAddressResponse paypal = AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress();
            address.setCityName(paypal.getCity());
            billToInfo.setFirstName(paypal.getFirstName());
            billToInfo.setLastName(paypal.getLastName());
            address.setCountryCode(resolveCountryCode(paypal.getCountryCode()));
            address.setState(paypal.getState());
            address.setStreetAddress1(paypal.getAddressLine1());
            address.setZipCode(!TextUtils.isEmpty(paypal.getZipCode()) ? paypal.getZipCode() : "00000");
            address.setAddressType("0");
            phone.setTelephoneNumber(paypal.getTelephoneNumber());
        }
        else if (!androidPayUsed || (giftCard != null
                && parseAmount(totalAmount) - parseAmount(giftCard.getRedemBalance()) <= 0)
                || (alternateGiftCard != null
                && parseAmount(totalAmount) - parseAmount(alternateGiftCard.getRedemBalance()) <= 0)) {
            // CheckoutCallbacks splits the stored display name into first and last name.
            billToInfo.setFirstName(CheckoutCallbacks.getFirstName(userDetails.getDisplayName()));
            billToInfo.setLastName(CheckoutCallbacks.getLastName(userDetails.getDisplayName()));
            address.setCountryCode(resolveCountryCode(userDetails.getAddressMainCountryCode()));
            address.setZipCode(!TextUtils.isEmpty(userDetails.getAddressMainZipCode()) ? userDetails.getAddressMainZipCode() : "00000");
            address.setCityName(userDetails.getAddressMainCity());
            // The state falls back to "OS" when the stored state is empty.
            address.setState(!TextUtils.isEmpty(userDetails.getAddressMainState()) ? userDetails.getAddressMainState() : "OS");
            address.setStreetAddress1(userDetails.getAddressMainLineOne());
            address.setStreetAddress2(userDetails.getAddressMainLinetwo());
            address.setAddressType("0");
            phone.setTelephoneNumber(userDetails.getContactMethodMainReferenceNumber());
        }
        else {
            // Unlike the other branches, the guest country is sent without resolveCountryCode, and
            // the zip code has no "00000" fallback.
            FullWalletBean guest = AppPreference.getInstance().getFullWalletForGuest();
            billToInfo.setFirstName(guest.getName());
            billToInfo.setLastName(guest.getLname());
            address.setZipCode(guest.getZipCode());
            address.setCityName(guest.getLocality());
            address.setCountryCode(guest.getCountry_name());
            address.setState(!StringUtils2.isEmpty(guest.getAdmin_area()) ? guest.getAdmin_area() :
                    "OS");
            address.setStreetAddress1(guest.getAddress1());
            address.setStreetAddress2(guest.getAddress2());
            address.setStreetAddress3(guest.getAddress3());
            address.setAddressType("0");
            address.setAttentionText("");
            phone.setTelephoneNumber(guest.getPhoneNo());
        }
        billToInfo.setAddress(address);
        billToInfo.setPhones(phone);
        // For guest users the bill-to names overwrite the stored guest names on every call. That
        // includes calls from buildCreditCardPayment during the model build and from
        // launchConfirmOrder.
        if (AppPreference.getInstance().isGuestUser()) {
            guestFirstName = billToInfo.getFirstName();
            guestLastName = billToInfo.getLastName();
        }
        return billToInfo;
    }

    /**
     * Carries the same discount, service charge, tax and total figures as buildOrderTotalAmount.
     * The gift certificate amount comes only from giftCard, and shipping is sent as "0.00" because
     * it is already folded into the service charge.
     */
    private BrandTotalAmount buildBrandTotalAmount() {
        BrandTotalAmount brandTotal = new BrandTotalAmount();
        brandTotal.setDiscountAmount(StringUtils2.formatAmount(discountAmount));
        if (giftCard != null) {
            brandTotal.setGiftCertificateAmount(StringUtils2.formatAmount(giftCard.getTransactionAmount()));
        }

        brandTotal.setServiceCharge(serviceChargeTotal());
        brandTotal.setShippingChargeAmount("0.00");
        brandTotal.setTaxAmount(StringUtils2.formatAmount(taxAmount));
        brandTotal.setTotalAmount(StringUtils2.formatAmount(totalAmount));
        return brandTotal;
    }

    /**
     * One entry per product, in cart order, with null messages included as they are.
     */
    private ArrayList<String> collectCardMessages() {
        ArrayList<String> messages = new ArrayList<>();
        for (ProductCheckoutModel p : products) {
            messages.add(p.getCardMessage());
        }
        return messages;
    }

    /**
     * Country values that the activity recognises as the USA are normalised to "USA"; all others
     * pass through unchanged.
     */
    private String resolveCountryCode(String country) {
        return activity.isUsaCountry(country) ? "USA" : country;
    }

    /**
     * buildBillToInfo runs before key_payment_email is cleared at the end of this method, because
     * it reads that preference for the email extra. The checkout activity is finished after the
     * confirm screen is started.
     */
    private void launchConfirmOrder() {
        ToastUtils.showMessage(activity, confirmationId);
        AppPreference.getInstance().setCreditCardDetail(null);
        Intent confirmIntent = new Intent(activity, ConfirmOrderActivity.class);
        confirmIntent.putExtra("orderNo", orderNo);
        confirmIntent.putExtra("isGuestUser",
            AppPreference.getInstance().isGuestUser());
        BillToInfo billTo = buildBillToInfo();
        confirmIntent.putExtra("userEmail", billTo.getEmailAddress());
        confirmIntent.putExtra("firstName", billTo.getFirstName());
        confirmIntent.putExtra("lastName", billTo.getLastName());
        confirmIntent.putExtra("orderPlacedTime", orderPlacedTime);
        // Joins street lines one to three with ", ", skipping any line that is null or empty. For
        // example, three non-empty lines give "line1, line2, line3".
        String street = billTo.getAddress().getStreetAddress1();
        if (billTo.getAddress().getStreetAddress2() != null && !billTo.getAddress().getStreetAddress2().isEmpty()) {
            street += ", " + billTo.getAddress().getStreetAddress2();
        }
        if (billTo.getAddress().getStreetAddress3() != null && !billTo.getAddress().getStreetAddress3().isEmpty()) {
            street += ", " + billTo.getAddress().getStreetAddress3();
        }
        confirmIntent.putExtra("street", street);
        // Holds the city, state and zip joined by spaces.
        String cityStateZip = billTo.getAddress().getCityName() + " "
                + billTo.getAddress().getState() + " "
                + billTo.getAddress().getZipCode();
        confirmIntent.putExtra("zip_city", cityStateZip);
        confirmIntent.putExtra("country_code", billTo.getAddress().getCountryCode());
        confirmIntent.putExtra("amount", totalAmount);
        // The product list and the totals are passed as extras so the confirm screen can show the
        // order without reading the cleared cache.
        confirmIntent.putExtra("productList", products);
        confirmIntent.putStringArrayListExtra("messageList",
            collectCardMessages());
        confirmIntent.putExtra("totalTax", taxAmount);
        confirmIntent.putExtra("shippingCharge", shippingCharge);
        confirmIntent.putExtra("serviceCharge", serviceCharge);
        confirmIntent.putExtra("discount", discountAmount);

        // The stored gift card, selected card, last four digits and payment email are cleared only
        // after the bill-to details have been read above.
        AppPreference.getInstance().setCheckoutGiftCard(null);
        AppPreference.getInstance().setSelectedCard(null);
        AppPreference.getInstance().setLastFour("");
        AppPreference.getInstance().saveString("key_payment_email", "");
        activity.startActivity(confirmIntent);
        activity.finish();
    }

    /**
     * With isCall true, passport registration starts when the activity reports being online, using
     * today's date and the computed end date. With isCall false, the fetched user is stored,
     * loyalty points and attributes are refreshed, and the confirm screen opens. Cancelling the
     * dialog cancels the request.
     */
    private void fetchUserDetails(String userId, final boolean isCall) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(true);
        dialog.show();
        final Call cancelable = new ServiceActions().fetchResource(userId, new GenericCallback() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                UserDetails user = (UserDetails) object;
                AppLog.logInfo("PASSPORT DURATION : " + AppPreference.getInstance().getPassportDuration());
                if (isCall) {
                    if (activity.ensureOnline()) {
                        // The argument to formatTodayDate is only logged, so "no" does not change
                        // the date it returns.
                        registerPassport(formatTodayDate("no"), computePassportEndDate());
                    }
                }
                else {
                    AppPreference.getInstance().setUserDetails(user);
                    new ServiceActions().fetchLoyaltyPoints(AppPreference.getInstance().getStringPref("key_user_email"), activity);
                    activity.setCustomBooleanAttribute("passport_user", AppPreference.getInstance().isPassportUser());
                    String formatted = DateUtils.formatDisplayDate(AppPreference.getInstance().getPassportMemberExpDate());
                    // The passport_end_date attribute is set only when the expiry date could be
                    // formatted.
                    if (formatted != null) activity.setCustomStringAttribute("passport_end_date", formatted);
                    launchConfirmOrder();
                }

            }

            @Override
            public void onError(ServiceException exception, Object error) {
                // The confirm screen opens before the error is reported, so the placed order is
                // still confirmed when the refresh fails.
                dialog.dismiss();
                launchConfirmOrder();
                try {
                    String errorString = String.valueOf(error);
                    // Uses the error's text as the message, or the wrong_credential string when
                    // that text is empty. An exception thrown here, such as one from a null
                    // exception object, is logged and does not stop the steps below.
                    if (!StringUtils2.isEmpty(String.valueOf(error))) {
                        exception.setErrorMessage(String.valueOf(error));
                    } else {
                        exception.setErrorMessage(activity.getString(R.string.wrong_credential));
                    }
                } catch (Exception ex) {
                    AppLog.logException(ex);
                }
                activity.handleException(exception, activity);
                activity.showCheckoutError(exception,
                        activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
            }
        });
        // Cancelling the dialog cancels the pending Call.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelable.cancel();
            }
        });
    }

    /**
     * Per-recipient totals built from this product and its add-ons. The full giftCard transaction
     * amount is set on every recipient, and shipping is sent as "0.00" because it is counted in
     * the service charge.
     */
    private RecipientTotalAmount buildRecipientTotalAmount(ProductCheckoutModel product) {
        RecipientTotalAmount recipientTotal = new RecipientTotalAmount();
        recipientTotal.setDiscountAmount(StringUtils2.formatAmount(productDiscountTotal(product)));
        if (giftCard != null) {
            recipientTotal.setGiftCertificateAmount(StringUtils2.formatAmount(giftCard.getTransactionAmount()));
        }

        recipientTotal.setServiceCharge(recipientServiceCharge(product));
        recipientTotal.setShippingChargeAmount("0.00");
        recipientTotal.setTaxAmount(StringUtils2.formatAmount(recipientTaxTotal(product)));
        recipientTotal.setTotalAmount(StringUtils2.formatAmount(recipientTotal(product)));
        return recipientTotal;
    }

    /**
     * The address type takes the product's location id, the country is normalised through
     * resolveCountryCode, and an empty delivery zip falls back to "00000".
     */
    private Address buildRecipientAddress(ProductCheckoutModel product) {
        Address address = new Address();
        address.setCityName(product.getCity());
        address.setCountryCode(resolveCountryCode(product.getCountryCode()));
        address.setState(product.getState());
        address.setStreetAddress1(product.getAddressOne());
        address.setStreetAddress2(product.getAddressTwo());
        address.setAddressType(product.getLocationId());
        address.setZipCode(TextUtils.isEmpty(product.getDeliverZipCode()) ? "00000" : product.getDeliverZipCode());
        return address;
    }

    private Phones buildPhones(ProductCheckoutModel product) {
        Phones phones = new Phones();
        // Falls back to CheckoutConstant.telephoneNumber when the product has no phone number.
        phones.setTelephoneNumber(TextUtils.isEmpty(product.getPhoneNumber()) ? CheckoutConstant.telephoneNumber : product.getPhoneNumber());
        return phones;
    }

    private Products buildProduct(ProductCheckoutModel product) {
        parentLineNumber = lineNumber;
        Products prod = new Products();
        prod.setShipAlone("N");
        prod.setLineNumber(String.valueOf(lineNumber));
        prod.setParentLineNumber(String.valueOf(parentLineNumber));
        prod.setFsiFlag(CheckoutConstant.fsiFlag);
        prod.setProductCode(product.getProductSKU());
        prod.setProductName(product.getProductName());
        prod.setLogicalOrder(product.getShippingLogicalOrder());
        prod.setProductType(product.getProdType());
        // Sends the float price as its Java string form; for example, 39.99f becomes "39.99".
        prod.setProductPrice(String.valueOf(product.getPrice()));
        // The resolver supplies separate outside and effective delivery dates, so the product
        // line's delivery date can differ from the recipient's, which uses the raw product date.
        prod.setOutsideDate(DateUtils.formatDate(deliveryHelper.getDeliveryDateOrEmpty(product)));
        prod.setFlexGuaranteedFlag(deliveryHelper.getForcedFlexFlag(product));
        prod.setCustomerDOB(product.getCustomerDOB());
        if (AppPreference.getInstance().isPassportUser() || primeShippingApplied) {
            prod.setPrimeShippingApplied("Y");
        }
        prod.setPersonalizationInformation(product.getPersonalizationInformation());
        // The increment must come before buildAddOnProducts, which derives the parent line as its
        // argument minus one and numbers add-ons from the advanced field.
        lineNumber++;
        prod.setAddOnProduct(buildAddOnProducts(product, lineNumber));

        // A null message leaves the field unset, and an empty message becomes "No Card Message".
        if (product.getCardMessage() != null) {
            if (product.getCardMessage().equalsIgnoreCase("")) {
                prod.setCardMessage("No Card Message");
            } else {
                prod.setCardMessage(product.getCardMessage());
            }
        }
        prod.setOcassionCode(CheckoutConstant.ocassionCode);
        prod.setItemDiscountAmount(StringUtils2.formatAmount(product.getDiscountAmount()));
        prod.setItemDiscountAmountPercent(CheckoutConstant.itemDiscountAmountPercent);
        prod.setItemTaxAmount(orDefaultAmount(product.getTaxAmount()));
        // The item service charge is the GPT shipping or FPT service charge, and the item shipping
        // charge is "0.00".
        prod.setItemServiceChargeAmount(productServiceCharge(product));
        prod.setItemShippingChargeAmount("0.00");
        prod.setDeliveryDate(DateUtils.formatDate(deliveryHelper.getEffectiveDeliveryDate(product)));
        prod.setShipNow(shipNowFlag(product.getShipNow()));
        prod.setBrandCode(product.getBrandCode());
        return prod;
    }

    /**
     * With no promotion code an empty Promotions is returned. Otherwise it holds a single
     * Promotion with the discount amount, a "0.00" percent and the stored member number.
     */
    private Promotions buildPromotions() {
        Promotions promotion = new Promotions();
        if (!TextUtils.isEmpty(promotionCode)) {
            Promotion prom = new Promotion();
            prom.setPromotionCode(promotionCode);
            prom.setPromotionDiscountAmount(StringUtils2.formatAmount(discountAmount));
            prom.setPromotionDiscountPercent("0.00");
            prom.setPromotionMemberId(AppPreference.getInstance().getCheckoutMemberNumber());
            List<Promotion> proms = new ArrayList<>();
            proms.add(prom);
            promotion.setPromotion(proms);
        }

        return promotion;
    }

    /**
     * Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy" in the default time zone. Token 1 is the
     * month, token 2 the day, token 3 the time and the last token the year, which produce "MMM dd,
     * yyyy HH:mm".
     */
    private void updateOrderPlacedTime() {
        Date now = Calendar.getInstance().getTime();
        AppLog.logMessage("date====" + now);
        String date = now.toString();
        String[] dateArray = date.split(" ");
        String year = dateArray[dateArray.length - 1];
        String day = dateArray[2];
        String month = dateArray[1];
        String[] timeArray = dateArray[3].split(":");
        orderPlacedTime = month + " " + day + ", " + year + " " + timeArray[0] + ":" + timeArray[1];
    }

    /**
     * Card type codes longer than two characters are converted through StringUtils2.toCardType;
     * shorter codes are sent as they are. The expiry is converted from "MM/yy" to "MM/yyyy". The
     * approval code and the auth type both use the auth verification code.
     */
    private CreditCardPayment buildCreditCardPayment() {
        CreditCardPayment cardPayment = new CreditCardPayment();
        String creditCardType = creditCard.getCardTypeCode();
        if (creditCardType.length() > 2) {
            creditCardType = StringUtils2.toCardType(creditCardType);
        }
        CreditCard selectedCard = AppPreference.getInstance().getSelectedCard();
        cardPayment.setCreditCardNumber(creditCard.getCardNumber());
        cardPayment.setNameOnCard(creditCard.getNameOnCard());
        // Building the bill-to here also updates the guest names during the model build, after
        // buildSoldTo has run in the header.
        cardPayment.setBillToInfo(buildBillToInfo());
        cardPayment.setExpirationDate(DateUtils.convertDate(creditCard.getCardExpiryDate(),
            "MM/yy", "MM/yyyy"));
        cardPayment.setCardType(creditCardType);
        cardPayment.setApprovalCode(authCC.getAuthVerificationCode());
        cardPayment.setCAVVValue("");
        cardPayment.setCurrencyValue(CheckoutConstant.currencyCode);
        cardPayment.setIPAddress(CheckoutConstant.getIpAddress(activity));
        cardPayment.setCardSecurityValue("");
        cardPayment.setAuthType(authCC.getAuthVerificationCode());
        // Authorises only what the giftCard balance leaves. For example, a total of 50.00 with a
        // balance of 20.00 authorises 30.00 after formatting.
        cardPayment.setAuthorizedAmount(StringUtils2.formatAmount(remainingAmount(totalAmount)));
        cardPayment.setAVSResponseCode(authCC.getAvsResponseCode());
        // Sets the third-party fields. The getPaymentTypeName() type sends "AN" with the stored
        // card's cryptogram. Otherwise, when Android Pay is enabled, the visa checkout type sends
        // its call id, and any other type sends the master pass name with the wallet id. When
        // neither condition holds, no third-party fields are set.
        if (androidPayUsed) {
            cardPayment.setThirdPartyPaymentType("AN");
            cardPayment.setCryptogram(selectedCard.getCryptogram());
        } else if (appServices.getPaymentSettings().isAndroidPayEnabled()) {
            if (appServices.getPaymentSettings().getVisaCheckoutName().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
                cardPayment.setThirdPartyPaymentType(appServices.getPaymentSettings().getVisaCheckoutName());
                cardPayment.setThirdPartyTransactionId(AppPreference.getInstance().getVisaCheckoutDetails().getVisaCallID());
            } else {
                cardPayment.setThirdPartyPaymentType(appServices.getPaymentSettings().getMasterPassName());
                cardPayment.setThirdPartyTransactionId(AppPreference.getInstance().getVisaCheckoutDetails().getWalletId());
            }
        }
        return cardPayment;
    }

    /**
     * Recipients are built first, so the line numbering restarts at 1 before the totals, payment
     * and promotions are added.
     */
    private OrderDetails buildOrderDetails() {
        OrderDetails orderDetails = new OrderDetails();
        orderDetails.setRecipient(buildRecipients());
        orderDetails.setBrandTotalAmount(buildBrandTotalAmount());
        orderDetails.setPaymentDetails(buildPaymentDetails());
        orderDetails.setPromotions(buildPromotions());
        return orderDetails;
    }

    /**
     * Holds a single payment entry with the giftCard amount, auth code and number. It is called
     * only after buildPaymentDetails has checked that giftCard is non-null.
     */
    private GiftCardPayments buildGiftCardPayments() {
        GiftCardPayments giftCards = new GiftCardPayments();
        List<GiftCardPayment> cardPayments = new ArrayList<>();
        GiftCardPayment payments = new GiftCardPayment();
        payments.setGiftCardAmount(StringUtils2.formatAmount(giftCard.getTransactionAmount()));
        payments.setGiftCardApprovalCode(giftCard.getAuthCode());
        payments.setGiftCardNumber(giftCard.getCardNumber());
        cardPayments.add(payments);
        giftCards.setGiftCardPayment(cardPayments);
        return giftCards;
    }

    /**
     * A gift card payment is added whenever giftCard is set. PayPal takes priority over a card
     * payment, and a card is used only when the total exceeds the gift card balance. For example,
     * a total of 50 with a balance of 60 sends no card payment, while a balance of 20 sends a card
     * payment for 30.
     */
    private PaymentDetails buildPaymentDetails() {
        PaymentDetails payment = new PaymentDetails();
        if (giftCard != null) {
            payment.setGiftCardPayments(buildGiftCardPayments());
        }
        if (appServices.getPaymentSettings().getPaypalName().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
            PayPalPayment paypal = new PayPalPayment();
            paypal.setTransactionId(transactionId);
            paypal.setSettlementDate("");
            paypal.setSettlementAmount(totalAmount);
            payment.setPayPalPayment(paypal);
        } else if (requiresCreditCardPayment()) {
            payment.setCreditCardPayment(buildCreditCardPayment());
        }
        return payment;
    }

    /**
     * Header-level totals matching buildBrandTotalAmount, with the shipping and service charges
     * merged into the service charge.
     */
    private OrderTotalAmount buildOrderTotalAmount() {
        OrderTotalAmount orderTotal = new OrderTotalAmount();
        orderTotal.setDiscountAmount(StringUtils2.formatAmount(discountAmount));
        if (giftCard != null) {
            orderTotal.setGiftCertificateAmount(StringUtils2.formatAmount(giftCard.getTransactionAmount()));
        }
        orderTotal.setServiceCharge(serviceChargeTotal());
        orderTotal.setShippingChargeAmount("0.00");
        orderTotal.setTaxAmount(StringUtils2.formatAmount(taxAmount));
        orderTotal.setTotalAmount(StringUtils2.formatAmount(totalAmount));
        return orderTotal;
    }

    /**
     * Uses the same four-way source selection as buildBillToInfo, except that the PayPal branch
     * also replaces the email with the PayPal email. It runs before buildBillToInfo because the
     * header is built before the details.
     */
    private SoldTo buildSoldTo() {
        UserDetails userDetails = AppPreference.getInstance().getUserDetails();
        SoldTo sold = new SoldTo();
        sold.setCifId(userDetails.getIdPK());
        sold.setEmailAddress(AppPreference.getInstance().getStringPref("key_payment_email"));
        sold.setGender(userDetails.getGender());
        Address address = new Address();
        Phones phone = new Phones();
        if (!androidPayUsed && appServices.getPaymentSettings().isAndroidPayEnabled()) {
            FullWalletBean androidPay = AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress();
            address.setCityName(androidPay.getLocality());
            sold.setFirstName(androidPay.getName());
            sold.setLastName(androidPay.getLname());
            address.setCountryCode(resolveCountryCode(androidPay.getCountry_name()));
            address.setState(androidPay.getAdmin_area());
            address.setStreetAddress1(androidPay.getAddress1());
            address.setZipCode(!TextUtils.isEmpty(androidPay.getZipCode()) ? androidPay.getZipCode() : "00000");
            address.setAddressType("0");
            phone.setTelephoneNumber(androidPay.getPhoneNo());
        } else if (!androidPayUsed && appServices.getPaymentSettings().getPaypalName().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
            PaypalBillToAddressResponse paypal = AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress();
            address.setCityName(paypal.getCity());
            sold.setFirstName(paypal.getFirstName());
            sold.setLastName(paypal.getLastName());
            sold.setEmailAddress(paypal.getEmail());
            address.setCountryCode(resolveCountryCode(paypal.getCountryCode()));
            address.setState(paypal.getState());
            address.setStreetAddress1(paypal.getAddressLine1());
            address.setZipCode(!TextUtils.isEmpty(paypal.getZipCode()) ? paypal.getZipCode() : "00000");
            address.setAddressType("0");
            phone.setTelephoneNumber(paypal.getTelephoneNumber());
        } else if (!androidPayUsed || (giftCard != null
                && parseAmount(totalAmount) - parseAmount(giftCard.getRedemBalance()) <= 0)
                || (alternateGiftCard != null
                && parseAmount(totalAmount) - parseAmount(alternateGiftCard.getRedemBalance()) <= 0)) {
            address.setCityName(userDetails.getAddressMainCity());
            sold.setFirstName(CheckoutCallbacks.getFirstName(userDetails.getDisplayName()));
            sold.setLastName(CheckoutCallbacks.getLastName(userDetails.getDisplayName()));
            address.setCountryCode(resolveCountryCode(userDetails.getAddressMainCountryCode()));
            address.setState(!TextUtils.isEmpty(userDetails.getAddressMainState()) ? userDetails.getAddressMainState() : "OS");
            address.setStreetAddress1(userDetails.getAddressMainLineOne());
            address.setStreetAddress2(userDetails.getAddressMainLinetwo());
            address.setZipCode(!TextUtils.isEmpty(userDetails.getAddressMainZipCode()) ? userDetails.getAddressMainZipCode() : "00000");
            address.setAddressType("0");
            phone.setTelephoneNumber(userDetails.getContactMethodMainReferenceNumber());
        } else {
            FullWalletBean guest = AppPreference.getInstance().getFullWalletForGuest();
            sold.setFirstName(guest.getName());
            sold.setLastName(guest.getLname());
            address.setCityName(guest.getLocality());
            address.setCountryCode(guest.getCountry_name());
            address.setState(!StringUtils2.isEmpty(guest.getAdmin_area()) ? guest.getAdmin_area() : "OS");
            address.setStreetAddress1(guest.getAddress1());
            address.setStreetAddress2(guest.getAddress2());
            address.setStreetAddress3(guest.getAddress3());
            address.setAttentionText("");
            address.setZipCode(guest.getZipCode());
            address.setAddressType("0");
            phone.setTelephoneNumber(guest.getPhoneNo());
        }
        sold.setAddress(address);
        sold.setPhones(phone);

        // Guest names are filled here only while still empty, so the later buildBillToInfo values
        // take precedence.
        if(AppPreference.getInstance().isGuestUser()) {
            if(guestFirstName.equalsIgnoreCase("")) {
                guestFirstName = sold.getFirstName();
                guestLastName = sold.getLastName();
            }
        }

        // With a gift card, a passport in the cart and no existing passport, the user details are
        // kept for buildBillToInfo. When the display name is empty, it is set to the guest first
        // name, a space and the last name.
        if (giftCard != null && AppPreference.getInstance().isIaPassportInCart() &&
                !AppPreference.getInstance().isPassportUser()) {
            savedUserDetails = new UserDetails();
            savedUserDetails = userDetails;
            if(StringUtils2.isEmpty(userDetails.getDisplayName())) {
                savedUserDetails.setDisplayName(guestFirstName + " " + guestLastName);
            }
        }
        return sold;
    }

    private OrderHeader buildOrderHeader() {
        OrderHeader orderHeader = new OrderHeader();
        orderHeader.setOrderNumber(orderNumber);
        orderHeader.setIPAddress(CheckoutConstant.getIpAddress(activity));
        orderHeader.setUserAgent(CheckoutConstant.getAppVersion(activity));
        orderHeader.setSoldTo(buildSoldTo());
        orderHeader.setOrderTotalAmount(buildOrderTotalAmount());
        // The passport status and used flags are set to "Y" for passport users, for prime
        // shipping, or when the cart holds a "MEM" product; otherwise they are left unset.
        if (AppPreference.getInstance().isPassportUser() || primeShippingApplied ||
                hasMembershipProduct()) {
            orderHeader.setPassportStatus("Y");
            orderHeader.setPassportUsed("Y");
        }
        // The button company code is used when a button reference is stored, matching the
        // condition for posting the button SDK order after success.
        if (!StringUtils2.isEmpty(AppServices.getInstance(activity).getButtonSdk().getButtonRef(activity))) {
            orderHeader.setCompanyCode(CheckoutConstant.companyCodeButton);
        } else {
            orderHeader.setCompanyCode(CheckoutConstant.companyCode);
        }
        // The PayPal merchant id is set only for the PayPal payment type.
        if (AppPreference.getInstance().getPaymentType()
                .equalsIgnoreCase(appServices.getPaymentSettings().getPaypalName())) {
            orderHeader.setMerchantId(CheckoutConstant.merchantIdPaypal);
        }
        return orderHeader;
    }

    /**
     * The header must be built before the details, because buildSoldTo sets savedUserDetails and
     * the guest names that buildBillToInfo reads through the card payment. trackEcommercePurchase
     * calls this a second time.
     */
    private CheckoutModel buildCheckoutModel() {
        CheckoutModel checkoutModel = new CheckoutModel();
        checkoutModel.setOrderHeader(buildOrderHeader());
        checkoutModel.setOrderDetails(buildOrderDetails());
        return checkoutModel;
    }

    /**
     * startDate receives today's date from formatTodayDate, and endDate receives the
     * computed end date.
     */
    private void registerPassport(final String startDate, final String endDate) {
        // Cancelable loading dialog; cancelling it cancels the metadata request.
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(true);
        dialog.show();
        // On failure the confirm screen still opens before the error is shown. On success the
        // account is registered with the same start and end dates, and the details are fetched
        // again with isCall false, which leads to launchConfirmOrder.
        final Call cancelable = UserAuthRequest.companion.updateUserMetadata(startDate, endDate, new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException exception, Object result) {
                dialog.dismiss();
                launchConfirmOrder();
                activity.showCheckoutError(exception,
                        activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                activity.handleException(exception, activity);
            }

            @Override
            public void handleOnSuccess(Object result) {
                dialog.dismiss();
                AppServices.getInstance(activity).getSessionManager().registerAccount(
                        activity.getString(R.string.passport_xttr3), startDate, endDate);
                fetchUserDetails(AppPreference.getInstance().getStringPref("key_contact_id"), false);
            }
        });
        // Cancels the pending metadata Call when the dialog is cancelled.
        dialog.setOnCancelListener(dialog1 -> cancelable.cancel());
    }

    /**
     * Starts the passport path by fetching details with isCall true, which leads to
     * registerPassport.
     */
    private void reloadUserDetails() {
        fetchUserDetails(AppPreference.getInstance().getStringPref("key_contact_id"), true);
    }

    /**
     * Zero-pads the day and the one-based month to form "MM/dd/yyyy". For example, day 5 of month
     * index 2 gives "03/05/" followed by the year. The argument is only logged.
     */
    private String formatTodayDate(String replaceString) {
        AppLog.logInfo("MEMBERSHIP PLAN : " + replaceString);
        Calendar date = Calendar.getInstance();
        String dateDay;
        if (date.get(Calendar.DAY_OF_MONTH) < 10) {
            dateDay = "0" + date.get(Calendar.DAY_OF_MONTH);
        } else {
            dateDay = "" + date.get(Calendar.DAY_OF_MONTH);
        }
        String dateMonth;
        if (date.get(Calendar.MONTH) + 1 < 10) {
            dateMonth = "0" + (date.get(Calendar.MONTH) + 1);
        } else {
            dateMonth = "" + (date.get(Calendar.MONTH) + 1);
        }
        String dateYear = "" + date.get(Calendar.YEAR);
        return dateMonth + "/" + dateDay + "/" + dateYear;
    }

    /**
     * A duration of 12 adds one year, and any other value adds that many months, where
     * Calendar.add clamps to the month's last day. For example, a duration of 6 gives the date six
     * months ahead. A non-numeric duration throws NumberFormatException.
     */
    private String computePassportEndDate() {
        Calendar cal = Calendar.getInstance();
        int passportDuration = Integer.parseInt(AppPreference.getInstance().getPassportDuration());
        if (passportDuration == 12) {
            cal.add(Calendar.YEAR, 1);
        } else {
            cal.add(Calendar.MONTH, Integer.parseInt(AppPreference.getInstance().getPassportDuration()));
        }
        String rDate;
        String rMonth;
        String rYear;
        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            rDate = "0" + cal.get(Calendar.DAY_OF_MONTH);
        } else {
            rDate = "" + cal.get(Calendar.DAY_OF_MONTH);
        }
        if (cal.get(Calendar.MONTH) + 1 < 10) {
            rMonth = "0" + (cal.get(Calendar.MONTH) + 1);
        } else {
            rMonth = "" + (cal.get(Calendar.MONTH) + 1);
        }
        rYear = "" + cal.get(Calendar.YEAR);
        return rMonth + "/" + rDate + "/" + rYear;
    }

    /**
     * Resetting both counters to 1 makes every build of the model number its lines the same way,
     * including the rebuild in trackEcommercePurchase.
     */
    private ArrayList<Recipient> buildRecipients() {
        lineNumber = 1;
        parentLineNumber = 1;
        ArrayList<Recipient> arrayList = new ArrayList<>();
        for (int k = 0; k < products.size(); k++) {
            ProductCheckoutModel product = products.get(k);
            Recipient recipient = new Recipient();
            populateRecipient(recipient, product);
            arrayList.add(recipient);
        }
        return arrayList;
    }

    private void populateRecipient(Recipient recipient, ProductCheckoutModel product) {
        // The recipient number is read before buildProduct advances lineNumber, so it equals the
        // product's line. A first product with two added SKUs gives recipients 1 and 4.
        recipient.setRecipientNumber(String.valueOf(lineNumber));
        recipient.setFirstName(product.getFirstName());
        recipient.setLastName(product.getLastName());
        recipient.setAddress(buildRecipientAddress(product));
        // The recipient uses the raw product delivery date, while its product line uses the
        // resolver's effective date.
        recipient.setDeliveryDate(DateUtils.formatDate(product.getDeliveryDate()));
        recipient.setPhones(buildPhones(product));
        recipient.setProducts(buildProduct(product));
        recipient.setSpecialInstructions(product.getFlexSpecialInstruction());
        recipient.setRecipientTotalAmount(buildRecipientTotalAmount(product));
        recipient.setBusinessName(product.getBusinessName());
        recipient.setDeceasedName(product.getDeceasedName());
        // Personalized instructions are set only when the product has personalized details.
        if (product.getPersonalizedDetails() != null) {
            recipient.setPersonalizedInstructions(product.getPersonalizedDetails());
        }
    }
}
