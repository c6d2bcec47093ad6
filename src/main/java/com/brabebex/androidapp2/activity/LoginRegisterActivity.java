/*
 * Drives sign-in through a login manager and, after authentication, loads the user's details,
 * records the login and routes to the next screen. onCreate reads enroll and gift flags and calls
 * setupContentView, which either signs in as a guest and finishes or shows the login UI.
 * onAuthenticated shows a loading dialog and requests user details with this activity as the
 * callback; onSuccess stores them and runs onLoginSuccess, which updates preferences, tracking and
 * session state before navigateAfterLogin picks the destination from intent extras, while onError
 * ends like a cancelled login. A local broadcast receiver, registered in onCreate and unregistered
 * in onDestroy, clears the passport-in-cart flag when login is cancelled from the passport flow.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.sdk.core.UserTracker;
import app.core.AppContext;
import app.preferences.AppPreference;
import app.core2.DateUtils;
import app.core2.StringUtils2;

import com.auth0.android.lock.b_2;
import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivityWithoutNavigation;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.callback.GenericCallback;
import com.brabebex.androidapp2.checkout.Auth0LoginManager;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceException;

public class LoginRegisterActivity extends BaseActivityWithoutNavigation implements GenericCallback {

    /**
     * Read from the isFromEnroll extra; together with a pending checkout it routes to the secure
     * checkout screen.
     */
    private boolean fromEnroll = false;
    private boolean fromCheckout = false;
    private AppServices appServices;
    private boolean fromGift = false;
    /**
     * Both stay "" unless setupContentView finds a bundle, a product model and a non-empty
     * category name.
     */
    private String sourceName = "", categoryName = "";
    private ProductCheckoutModel productModel;
    public Auth0LoginManager loginLoader = new Auth0LoginManager();
    /**
     * Kept from the auth callbacks so onDestroy can pass this activity to its f method and then
     * drop the reference.
     */
    private b_2 authLock;

    private void onLoginSuccess() {

        AppContext.getInstance().setAppId("");

        // Save login state
        AppPreference.getInstance().saveString("key_is_login", "1");

        UserTracker.getInstance().setUserId(StringUtils2.formatUserId(AppPreference.getInstance().getStringPref("key_user_email")));

        AppServices.getInstance(this.activity).getSessionManager().setLoggedIn(true);

        Crittercism.d("Login");

        ServiceActions serviceActions = new ServiceActions();
        // A failure of the loyalty lookup goes to this activity's exception handling.
        serviceActions.fetchLoyaltyPoints(AppPreference.getInstance().getStringPref("key_user_email"), this);

        changeAppboyUser(AppPreference.getInstance().getStringPref("key_contact_id"));
        setCustomStringAttribute("freshrewards_user", "Yes");
        setCustomBooleanAttribute("passport_user", AppPreference.getInstance().isPassportUser());

        // The end date attribute is set only when formatDate returns a non-null string.
        String formatEndDate = DateUtils.formatDate(AppPreference.getInstance().getPassportMemberExpDate());
        if (formatEndDate != null) {
            setCustomStringAttribute("passport_end_date", formatEndDate);
        }

        AddGiftMessageActivity.reloadOnResume = true;
        // The OK result is set before navigation, so a caller that started this screen for a
        // result sees success even when the branch taken only finishes.
        setResult(Activity.RESULT_OK);

        navigateAfterLogin();

        // finish does not stop execution, so this reset still runs after navigateAfterLogin has
        // finished the activity.
        AppPreference.getInstance().setPopupDateValue("");
    }

    protected void navigateAfterLogin() {
        // Save login state
        AppPreference.getInstance().saveString("key_is_login", "1");
        // Branches are tried in this order and only the first match runs: enroll with pending
        // checkout, curActivity, isFrom, userEmail, and otherwise a plain finish.
        if (fromEnroll && appServices.getCheckoutHelper().isCheckoutPending()) {
            Intent intent = new Intent(LoginRegisterActivity.this, NewSecureCheckoutActivity.class);
            startActivity(intent);
            finish();
        } else if (getIntent().hasExtra("curActivity")) {
            if (getIntent().getStringExtra("curActivity").equals("HomeActivity")) {
                startActivity(new Intent(LoginRegisterActivity.this, MyAccountActivity.class));
                finish();
            } else {
                finish();
            }
        } else if (getIntent().hasExtra("isFrom")) {

            // isFrom values are compared to simple class names, ignoring case; any unknown value
            // just finishes.
            if (getIntent().getStringExtra("isFrom").equalsIgnoreCase(AddOnsNewActivity.class.getSimpleName())) {
                finish();
            } else if (getIntent().getStringExtra("isFrom").equalsIgnoreCase(MyAccountActivity.class.getSimpleName())) {
                Intent intent = new Intent(LoginRegisterActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }

        } else if (getIntent().hasExtra("userEmail")) {
            Intent homeIntent = createHomeIntent();
            if (!fromCheckout) {
                homeIntent.putExtra("fromActivity", "confirmOrderActivity");

            }
            startActivity(homeIntent);
            finish();

        } else {
            finish();

        }
    }


    private Intent createHomeIntent() {
        return new Intent(LoginRegisterActivity.this, HomeActivity.class);
    }

    public void onAuthCancelled(b_2 authLock) {
        this.authLock = authLock;
        finish();
    }

    public void onAuthSucceeded(b_2 authLock) {
        this.authLock = authLock;
        AppPreference.getInstance().setGuestUser(false);
        finish();
    }

    public void onAuthenticated(b_2 authLock) {
        // When the activity is already finishing, no fetch starts and the caller gets a cancelled
        // result.
        if (!isFinishing()) {
            this.authLock = authLock;
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            ServiceActions serviceActions = new ServiceActions();
            // The details request is keyed by the stored contact id; its outcome arrives at
            // onSuccess or onError.
            serviceActions.fetchResource(AppPreference.getInstance().getStringPref("key_contact_id"),(GenericCallback) this);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void setupContentView() {
        try {
            // Failures while reading the product model are printed and swallowed, so the login
            // screen still appears.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                productModel = bundle.getParcelable("Model");
                sourceName = bundle.getString(AppConstants.collectionIdKey);
            }

            if (productModel != null) {
                categoryName = !StringUtils2.isNullOrEmpty(productModel.getCatagoryName()) ?
                        productModel.getCatagoryName() :  "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Guest sign-in happens only when the guest flag is true and the checkout guest key is
        // absent; every other combination shows the login UI.
        if(getIntent().hasExtra(AppConstants.showGuestOptionKey)) {
            if (getIntent().getBooleanExtra(AppConstants.showGuestOptionKey, false)) {
                if (!getIntent().hasExtra(AppConstants.showGuestOptionFromCheckoutKey)) {
                    // Existing guests are not signed in again, but the screen still finishes with
                    // an OK result.
                    if (!AppPreference.getInstance().isGuestUser()) {
                        AppPreference.getInstance().loginAsGuest();
                    }
                    AddGiftMessageActivity.reloadOnResume = true;
                    setResult(RESULT_OK);
                    this.finish();
                } else {
                    loginLoader.showLogin(this);
                }
            }else{
                loginLoader.showLogin(this);
            }
        }else{
            loginLoader.showLogin(this);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appServices = AppServices.getInstance(this);

        // hasExtra being true means getExtras is non-null here.
        if (this.getIntent().hasExtra("isFromEnroll")) {
            fromEnroll = this.getIntent().getExtras().getBoolean("isFromEnroll");
        }

        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            if (this.getIntent().hasExtra("fromGift")) {
                fromGift = this.getIntent().getExtras().getBoolean("fromGift");
            }
        }

        setupContentView();

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(authCanceledReceiver, new IntentFilter("com.auth0.android.lock.action.Canceled"));
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authLock != null) {
            authLock.f(this);
            authLock = null;
        }
        // overridePendingTransition with zeros turns off the transition animation.
        this.overridePendingTransition(0, 0);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(authCanceledReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent still returns the intent that started the activity, because setIntent is never
        // called with the new one; a repeat launch just cancels and finishes.
        setResult(RESULT_CANCELED);

        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("from")) {
                if (getIntent().getStringExtra("from").equalsIgnoreCase("passport")) {
                    AppPreference.getInstance().setIaPassportInCart(false);
                }
            }
        }
        this.finish();
    }

    private final BroadcastReceiver authCanceledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is cleared only when the original intent's from extra equals "passport",
            // ignoring case.
            if (getIntent().getExtras() != null) {
                if (getIntent().hasExtra("from")) {
                    if (getIntent().getStringExtra("from").equalsIgnoreCase("passport")) {
                        AppPreference.getInstance().setIaPassportInCart(false);
                    }
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(Object object) {
        // loadingDialog is created in onAuthenticated, so this callback expects that call to have
        // happened first.
        loadingDialog.dismiss();
        // The cast needs the details request to deliver a UserDetails object.
        UserDetails userDetails = (UserDetails) object;

        AppPreference.getInstance().setUserDetails(userDetails);
        onLoginSuccess();
    }

    @Override
    public void onError(ServiceException exception, Object tag) {
        loadingDialog.dismiss();
        // A failed details request ends like a cancelled login: the dialog closes and the activity
        // finishes without setting an OK result.
        onAuthCancelled(this.authLock);
    }
}
