/*
 * Prepares the Visa checkout SDK. It builds a merchant Profile and a PurchaseInfo holding the
 * order totals, then binds both to a CheckoutButton and to a manual checkout session. Binding
 * happens only when the stored Visa checkout status preference is "1".
 */
package com.brabebex.androidapp2.checkout;

import android.app.Activity;
import android.content.Context;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.ToastUtils;

import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.CheckoutButton;
import com.pelvinex.checkout.ManualCheckoutSession;
import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.VisaCheckoutSdk;
import com.pelvinex.checkout.VisaPaymentSummary;

import java.math.BigDecimal;

public class VisaCheckoutHelper {
    public static String checkoutUrl;
    public static String profileName;
    private PurchaseInfo purchaseInfo;
    private VisaCheckoutSdk visaCheckoutSdk;

    static {
        // checkoutUrl takes ApiConfig.baseUrl and is fixed once, when the class loads.
        String url = ApiConfig.Environment.isProduction
                ? ApiConfig.baseUrl
                : ApiConfig.baseUrl;
        checkoutUrl = url;
        profileName = "AndroidAPP";
    }
    /**
     * Reads the MasterPass status preference. bindCheckoutButton relies on isVisaCheckoutAvailable
     * instead.
     */
    public boolean isVisaCheckoutEnabled() {
        return "1".equalsIgnoreCase(AppPreference.getInstance().getMasterPassStatus());
    }
    /**
     * The string resource visa_api_key is used both as the API key and as the merchant id. Card
     * brands and country lists are fixed arrays.
     */
    public static Profile buildProfile(Context context) {
        String apiKey = context.getString(R.string.visa_api_key);
        return new Profile.ProfileBuilder(apiKey, checkoutUrl)
                .setProfileName(profileName)
                .setDisplayName("Bloomfield Market")
                .setMerchantId(apiKey)
                .setDataLevel("FULL")
                .setAcceptCanadianVisaDebit(false)
                .setLogoResourceId(R.drawable.ic_store_logo)
                .setCardBrands(new String[]{"AMEX", "VISA", "MASTERCARD", "DISCOVER"})
                .setShippingCountries(new String[]{"US", "CA", "BR", "GB", "IN", "IE", "AU", "PL", "MX"})
                .setBillingCountries(new String[]{"US", "CA", "AU", "CN", "AR", "CL", "MX", "PE", "ZA", "NZ", "AE", "CO", "BR", "HK", "SG", "MY"})
                .build();
    }
    /**
     * Both totals are parsed with new BigDecimal, so text such as "12.50" works but an empty or
     * non-numeric value throws NumberFormatException. Currency is always USD, and shipping, tax,
     * discount, misc and gift wrap are zero.
     */
    public PurchaseInfo buildPurchaseInfo(Context context, String orderTotal, String displayTotal) {
        return new PurchaseInfo.PurchaseInfoBuilder(new BigDecimal(orderTotal), "USD")
                .setShippingHandling(new BigDecimal("0"))
                .setShippingAddressRequired(false)
                .setTax(new BigDecimal("0"))
                .setDiscount(new BigDecimal("0"))
                .setMisc(new BigDecimal("0"))
                .setReferenceCallId("VisaCheckoutReferenceId")
                .setGiftWrap(new BigDecimal("0"))
                .setDescription("Bloomfield Market")
                .setReviewMessage("You'll continue to Bloomfield Market after you've placed your order")
                .setSubTotal(new BigDecimal(displayTotal))
                .setUserReviewAction("Pay")
                .build();
    }

    public boolean isVisaCheckoutAvailable() {
        return "1".equalsIgnoreCase(AppPreference.getInstance().getVisaCheckoutStatus());
    }

    /**
     * Same as buildPurchaseInfo, but also keeps the result in the purchaseInfo field.
     */
    public PurchaseInfo createPurchaseInfo(Context context, String orderTotal, String displayTotal) {
        PurchaseInfo purchaseInfo = buildPurchaseInfo(context, orderTotal, displayTotal);
        this.purchaseInfo = purchaseInfo;
        return purchaseInfo;
    }

    /**
     * In debug mode the incoming message is replaced by a fixed text and a toast is shown. In both
     * modes the message is then logged.
     */
    public void handleVisaStatus(Context context, String expStr, boolean isDebug) {
        if (isDebug) {
            expStr = "Initializing Visa Checkout SDK failed.";
            ToastUtils.showToast(context, "Initializing Visa Checkout SDK failed. " + context.getResources().getString(R.string.please_try_later));
        }
        AppLog.logException(expStr);
    }

    public void bindCheckoutButton(CheckoutButton checkoutButton, Activity activity, String orderTotal, String displayTotal, ManualCheckoutSession manualCheckoutSession) {
        // Nothing is bound when the status preference is anything other than "1", ignoring case.
        if (isVisaCheckoutAvailable()) {
            Profile profile = buildProfile(activity);
            PurchaseInfo purchaseInfo = createPurchaseInfo(activity, orderTotal, displayTotal);

            VisaCheckoutSdk.VisaCheckoutResultListener checkoutResultListener = new VisaCheckoutSdk.VisaCheckoutResultListener() {
                @Override
                public void onResult(VisaPaymentSummary visaPaymentSummary) {
                    // Status names are compared ignoring case. A success or cancel result ends the
                    // callback with no further action.
                    if ("payment.success".equalsIgnoreCase(visaPaymentSummary.getStatusName())) {
                        return;
                    }
                    if ("payment.cancel".equalsIgnoreCase(visaPaymentSummary.getStatusName())) {
                        return;
                    }
                    if (!"payment.error".equalsIgnoreCase(visaPaymentSummary.getStatusName()) && "payment.failure".equalsIgnoreCase(visaPaymentSummary.getStatusName())) {

                    }
                }
            };

            checkoutButton.init(activity, profile, purchaseInfo, checkoutResultListener);
            // The manual session gets a fresh Profile and PurchaseInfo. Because createPurchaseInfo
            // runs again, the purchaseInfo field ends up holding this second object.
            VisaCheckoutSdk.initManualCheckoutSession(activity, buildProfile(activity),
                    createPurchaseInfo(activity, orderTotal, displayTotal),
                    manualCheckoutSession);
        }
    }
}
