package com.brabebex.androidapp2.manager;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.checkout.PaymentFlowHelper;
import com.brabebex.androidapp2.checkout.PaymentSettings;
import com.brabebex.androidapp2.utils.LoginFlowHelper;

/**
 * The user's session as AppPreference keeps it: signed in when "key_is_login" is "1", a guest
 * when the guest flag is set. Also takes the membership attributes of the signed-in user and the
 * ids of the PayPal session of the current checkout (kept by PaymentFlowHelper).
 */
public class SessionManager {

    private final LoginFlowHelper loginFlowHelper;
    private final PaymentFlowHelper paymentFlowHelper;

    public SessionManager(LoginFlowHelper loginFlowHelper, PaymentFlowHelper paymentFlowHelper) {
        this.loginFlowHelper = loginFlowHelper;
        this.paymentFlowHelper = paymentFlowHelper;
    }

    public boolean isLoggedIn() {
        return "1".equalsIgnoreCase(AppPreference.getInstance().getStringPref("key_is_login"));
    }

    /**
     * Stores the login state: "1" when signed in, "0" otherwise.
     */
    public void setLoggedIn(boolean loggedIn) {
        AppPreference.getInstance().saveString("key_is_login", loggedIn ? "1" : "0");
    }

    public boolean isGuest() {
        return AppPreference.getInstance().isGuestUser();
    }

    /**
     * The user's membership attributes (start marker, start date, end date as MM/dd/yyyy), from the
     * sign-in claims: the passport membership is active while today lies within the period.
     */
    public void setUserAttributes(String marker, String startDate, String endDate) {
        loginFlowHelper.applyPromoPeriod(marker, startDate, endDate);
    }

    /**
     * The same attributes once a membership has been bought.
     */
    public void registerAccount(String marker, String startDate, String endDate) {
        loginFlowHelper.applyPromoPeriod(marker, startDate, endDate);
    }

    /**
     * The payer id PayPal returned for the reviewed payment.
     */
    public void setTransactionId(String payerId) {
        paymentFlowHelper.setPaypalVerifier(payerId);
    }

    /**
     * The PayPal transaction id of the completed payment, sent with the order.
     */
    public void setConfirmationId(String transactionId) {
        paymentFlowHelper.setPaypalTransactionId(transactionId);
    }

    /**
     * The token of the express-checkout session the payment page is opened for.
     */
    public void setErrorMessage(String token) {
        paymentFlowHelper.setCheckoutToken(token);
    }

    public String getPaymentMethod() {
        return PaymentSettings.GOOGLE_PAY;
    }

    public String getPaypalPaymentMethod() {
        return PaymentSettings.PAYPAL;
    }
}
