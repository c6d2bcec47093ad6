package com.brabebex.androidapp2.manager;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.utils.LoginFlowHelper;

/**
 * The passport membership of the cart, from the AppPreference flags: a plan is added to the cart
 * by the sign-up screen, and counts as one more cart item while the user is not yet a member.
 * Enrolment and removal go through LoginFlowHelper.
 */
public class PassportManager {

    private final LoginFlowHelper loginFlowHelper;

    public PassportManager(LoginFlowHelper loginFlowHelper) {
        this.loginFlowHelper = loginFlowHelper;
    }

    /**
     * True while a passport plan is in the cart.
     */
    public boolean isPassportAdded() {
        return AppPreference.getInstance().isIaPassportInCart();
    }

    public boolean isActive() {
        return isPassportAdded();
    }

    /**
     * True while a plan waits in the cart for a user who is not a member yet; such a plan is one
     * more item of the cart.
     */
    public boolean isPassportInCart() {
        return AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser();
    }

    /**
     * The "enroll now" action of a passport button: sign-up, login or checkout as
     * LoginFlowHelper.handleEnrollNow decides.
     */
    public void openEnrollment(String buttonText, boolean finishActivity, RootBaseActivity activity) {
        loginFlowHelper.handleEnrollNow(buttonText, finishActivity, activity);
    }

    public void handlePassportClick(String buttonText, boolean finishActivity, RootBaseActivity activity) {
        openEnrollment(buttonText, finishActivity, activity);
    }

    /**
     * Forgets the plan picked for the cart (its SKU, name, type and duration).
     */
    public void removePassport() {
        loginFlowHelper.clearCheckoutFields();
    }

    public void reset() {
        removePassport();
    }

    public void clear() {
        removePassport();
    }
}
