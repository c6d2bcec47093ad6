package com.brabebex.androidapp2.checkout;

import android.text.InputFilter;
import android.text.TextUtils;

import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.cyvavia.bean.CreditCard;

/**
 * The payment methods of the secure checkout: the type codes it stores as the payment type
 * ("CD" card, "PP" PayPal, "GP" Google Pay, "VC" Visa Checkout, "MP" MasterPass), whether Visa
 * Checkout and MasterPass are switched on by the page settings, and the card brand helpers
 * (security-code length and icon by card number or brand). PayPal session state is kept by
 * PaymentFlowHelper.
 */
public class PaymentSettings {

    public static final String PAYPAL = "PP";
    public static final String GOOGLE_PAY = "GP";
    public static final String VISA_CHECKOUT = "VC";
    public static final String MASTERPASS = "MP";

    private final PaymentFlowHelper paymentFlowHelper;

    public PaymentSettings(PaymentFlowHelper paymentFlowHelper) {
        this.paymentFlowHelper = paymentFlowHelper;
    }

    // ---------------------------------------------------------------- type codes

    public String getPaypalType() {
        return PAYPAL;
    }

    public String getPaypalName() {
        return PAYPAL;
    }

    public String getPaypalPaymentType() {
        return PAYPAL;
    }

    public String getExpressPaymentType() {
        return PAYPAL;
    }

    public String getAndroidPayType() {
        return GOOGLE_PAY;
    }

    public String getPaymentTypeName() {
        return GOOGLE_PAY;
    }

    public String getVisaCheckoutType() {
        return VISA_CHECKOUT;
    }

    public String getVisaCheckoutName() {
        return VISA_CHECKOUT;
    }

    public String getVisaPaymentType() {
        return VISA_CHECKOUT;
    }

    public String getWalletPaymentType() {
        return VISA_CHECKOUT;
    }

    public String getMasterPassType() {
        return MASTERPASS;
    }

    public String getMasterpassType() {
        return MASTERPASS;
    }

    public String getMasterPassName() {
        return MASTERPASS;
    }

    public String getMasterPassPaymentType() {
        return MASTERPASS;
    }

    public String getDigitalPaymentType() {
        return MASTERPASS;
    }

    // ---------------------------------------------------------------- state

    /**
     * True when the stored payment type is one of the non-card methods (PayPal, Google Pay, Visa
     * Checkout, MasterPass); the card path then needs no security code.
     */
    public boolean isWalletPayment() {
        String type = AppPreference.getInstance().getPaymentType();
        return PAYPAL.equalsIgnoreCase(type) || GOOGLE_PAY.equalsIgnoreCase(type)
                || VISA_CHECKOUT.equalsIgnoreCase(type) || MASTERPASS.equalsIgnoreCase(type);
    }

    /**
     * True when Visa Checkout or MasterPass pays, whose wallet holds the billing address.
     */
    public boolean isAndroidPayEnabled() {
        return paymentFlowHelper.isWalletCheckout();
    }

    /**
     * A signed-in user's stored wallet billing address is the first source of the billing zip.
     */
    public boolean hasFullWallet() {
        return "1".equalsIgnoreCase(AppPreference.getInstance().getStringPref("key_is_login"));
    }

    /**
     * The PayPal transaction id of the completed payment, sent with the order.
     */
    public String getPaymentEmail() {
        return paymentFlowHelper.getPaypalTransactionId();
    }

    /**
     * Keeps the PayPal transaction id authorized for the order.
     */
    public void setPaymentToken(String transactionId) {
        paymentFlowHelper.setPaypalTransactionId(transactionId);
    }

    public boolean isVisaCheckoutEnabled() {
        return "1".equals(AppPreference.getInstance().getVisaEnabled());
    }

    public boolean isMasterPassEnabled() {
        return "1".equals(AppPreference.getInstance().getMasterPassEnabled());
    }

    /**
     * Forgets the PayPal session of the order just submitted or failed.
     */
    public void resetPaymentState() {
        paymentFlowHelper.resetPaypalFlow();
    }

    /**
     * Makes the stored card the default card of the checkout: its number and its display form
     * (brand code, masked digits, last four). Nothing changes when no card is stored.
     */
    public void loadDefaultCard() {
        CreditCard card = AppPreference.getInstance().getSelectedCard();
        if (card == null || TextUtils.isEmpty(card.getCardNumber())) {
            return;
        }
        String lastFour = card.getLastFour();
        if (TextUtils.isEmpty(lastFour) && card.getCardNumber().length() >= 4) {
            lastFour = card.getCardNumber().substring(card.getCardNumber().length() - 4);
        }
        String cardType = card.getCardType() == null ? "" : card.getCardType();
        AppPreference.getInstance().saveString("key_default_card_no", card.getCardNumber());
        AppPreference.getInstance().saveString("key_default_card_display_no", cardType + "************" + lastFour);
    }

    /**
     * Paying by card: the payment type becomes "CD", the selected card stays.
     */
    public void onCreditCardPayment() {
        paymentFlowHelper.useCreditDebit();
    }

    /**
     * Paying by another method: the default card of the checkout is dropped.
     */
    public void onOtherPayment() {
        AppPreference.getInstance().saveString("key_default_card_no", "");
        AppPreference.getInstance().saveString("key_default_card_display_no", "");
    }

    // ---------------------------------------------------------------- card brands

    /**
     * The security-code length filter (4 for American Express, else 3) for a card number or brand.
     */
    public InputFilter[] getCvvFilters(String cardNumberOrType) {
        return paymentFlowHelper.getCardLengthFilter(StringUtils2.getCardType(cardNumberOrType));
    }

    /**
     * The brand icon for a card number or brand; 0 when the brand is not a supported one.
     */
    public int getCardIcon(String cardNumberOrType) {
        return paymentFlowHelper.getCardIconResource(StringUtils2.getCardType(cardNumberOrType));
    }
}
