/*
 * Routes passport enrollment and reads login and passport state, all of it kept in the
 * AppPreference singleton rather than in this object. handleEnrollNow and promptLoginIfNeeded use
 * the predicates here to choose checkout, login or registration, or the passport signup screen,
 * which starts for a result under one shared request code. applyPromoPeriod and the clear methods
 * write the stored passport fields that those predicates later read.
 */
package com.brabebex.androidapp2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.activity.LoginRegisterActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.activity.PassportSignupActivity;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LoginFlowHelper {

    /**
     * Both signup launches use this fixed code, so their results arrive under the same value.
     */
    private int requestCode = 1;



    /**
     * method to handle the "enroll now" button
     */
    public void handleEnrollNow(String buttonText, boolean isKillActivity, RootBaseActivity activity){

        // Acts only when the label equals "enroll now", ignoring case. A logged-in user without a
        // pending plan goes through promptLoginIfNeeded, after this activity is finished if
        // isKillActivity is set. One with a pending plan goes to checkout.
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {

            if (buttonText.equalsIgnoreCase("enroll now")) {
                if (!AppServices.getInstance(activity).getLoginFlowHelper().hasPendingPassportPlan()) {
                    if(isKillActivity){
                        activity.finish();
                    }
                    promptLoginIfNeeded(activity);
                } else {
                    activity.startActivity(new Intent(activity, NewSecureCheckoutActivity.class));
                }
            }
        } else {
            // When logged out, the signup screen opens unless a passport is already in the cart,
            // in which case the login or register screen opens instead.
            if (buttonText.equalsIgnoreCase("enroll now")) {
                if (!AppPreference.getInstance().isIaPassportInCart()) {
                    startPassportSignup(activity);
                } else {
                    activity.startActivity(new Intent(activity, LoginRegisterActivity.class));
                }
            }
        }

    }


    public boolean hasPendingPassportPlan() {
        AppPreference appPreference = AppPreference.getInstance();
        // A plan is pending for a non-guest who is not a passport member and has a stored duration
        // that is neither blank nor the string "0".
        return !appPreference.isGuestUser()
                && !appPreference.isPassportUser()
                && appPreference.getPassportDuration().trim().length() != 0
                && !appPreference.getPassportDuration().trim().equalsIgnoreCase("0");
    }


    /**
     * method to apply promoPeriod
     */
    public void applyPromoPeriod(String curDate, String validTill, String expDate) {
        try {
            // curDate is only tested for emptiness. The window comes from validTill and expDate,
            // parsed as month/day/year at midnight, so any time after midnight on the expiry day
            // is already outside. A parse failure is caught and logged, and no preference changes.
            if (!TextUtils.isEmpty(curDate)) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy");
                Date startDate = inputFormat.parse(validTill);
                Date endDate = inputFormat.parse(expDate);
                Date now = Calendar.getInstance().getTime();
                if (now.compareTo(startDate) >= 0 && now.compareTo(endDate) <= 0) {
                    // Inside the window the user becomes a passport member, the raw and the
                    // display-formatted expiry are stored, and the pending-plan fields are cleared
                    // just as clearCheckoutFields does.
                    AppPreference.getInstance().setIsPassportUser(true);
                    AppPreference.getInstance().setPassportMemberExpDateForPassport(String.valueOf(expDate));
                    AppPreference.getInstance().setPassportMemberExpDate(displayFormat.format(endDate));
                    AppPreference.getInstance().setPassportProductSku(null);
                    AppPreference.getInstance().setPassportProductName("");
                    AppPreference.getInstance().setPassportType(null);
                    AppPreference.getInstance().setPassportDuration(null);
                } else {
                    AppPreference.getInstance().setIsPassportUser(false);
                    // Outside the window the stored expiry is replaced by the marker "ex".
                    AppPreference.getInstance().setPassportMemberExpDateForPassport("ex");
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }


    /**
     * method to check login or not for user
     */
    public boolean isLoggedIn(){
        // True for the login flag "1", or for a guest whose stored passport type is blank.
        return AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")
                || (AppPreference.getInstance().isGuestUser() && AppPreference.getInstance().getPassportType().trim().length() == 0);
    }

    /**
     * method to prompt login if needed
     */
    public void promptLoginIfNeeded(Context context){
        // Passport members are never prompted. Others start signup only when no positive promo is
        // stored, and context must then be a RootBaseActivity for the cast to succeed.
        if(!AppPreference.getInstance().isPassportUser()) {
            LoginFlowHelper loginFlowHelper = AppServices.getInstance(context).getLoginFlowHelper();
            if(!loginFlowHelper.hasPositivePromo()){
                loginFlowHelper.startPassportSignup((RootBaseActivity) context);
            }
        }
    }



    /**
     * method to clear checkout model fields
     */
    public void clearCheckoutFields(){
        AppPreference.getInstance().setPassportProductSku(null);
        AppPreference.getInstance().setPassportProductName("");
        AppPreference.getInstance().setPassportType(null);
        AppPreference.getInstance().setPassportDuration(null);
    }



    /**
     * method to clear all checkout model fields
     */
    public void clearAllCheckoutFields(){
        clearCheckoutFields();
        AppPreference.getInstance().setPassportMemberExpDate(null);
    }

    /**
     * method to get request code
     */
    public int getRequestCode(){
        return requestCode;
    }



    /**
     * method to check has positive promo or not
     */
    public boolean hasPositivePromo(){
        // A blank duration, or one whose parsed value is zero, means no promo.
        return AppPreference.getInstance().getPassportDuration().trim().length() != 0
                && KeyboardUtils.parseDouble(AppPreference.getInstance().getPassportDuration().trim()) != 0;
    }


    /**
     * method to start passport signup activity
     */
    public void startPassportSignup(Activity activity){
        Intent intent = new Intent(activity, PassportSignupActivity.class);
        intent.putExtra("isFromEnroll", true);
        activity.startActivityForResult(intent, getRequestCode());
    }



    /**
     * method to start passport signup with a product
     */
    public void startPassportSignupWithProduct(ProductCheckoutModel productCheckout, ArrayList<AddOnsModel> addOnsModelArrayList, String icidVal, Activity activity){
        Intent intent = new Intent(activity, PassportSignupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.collectionIdKey, icidVal);
        bundle.putParcelable(AppConstants.dataKey, productCheckout);
        // The add-on list goes through the Serializable overload of putExtra, so its elements must
        // be serializable; the collection id and product travel in the bundle.
        intent.putExtra(AppConstants.addonsKey, addOnsModelArrayList);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, getRequestCode());
    }



    /**
     * method to find is PromoEligible for user
     */
    public boolean isPromoEligible(){
        // The parenthesised condition holds for every combination of login flag and guest state,
        // so the result equals isPassportSignupDisplay.
        return AppPreference.getInstance().isPassportSignupDisplay()
                && (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")
                || AppPreference.getInstance().isGuestUser()
                || !AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")
                || !AppPreference.getInstance().isGuestUser());
    }

}
