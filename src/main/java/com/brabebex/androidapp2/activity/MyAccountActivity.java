/*
 * Runs the signed-in account screen: it shows the greeting, rewards points, passport state and
 * menu entries, and sends taps on them to other screens. setupContentView looks up the views and
 * assigns the fields that bindViews and initData then attach listeners to, so those two must run
 * after it. initData starts the first customer-detail load, and onResume re-reads login state,
 * cart count, rating-prompt flags and passport state every time the screen returns. Much of the
 * shared state lives in AppPreference keys such as the customer-service check flag, the popup date
 * value and "onetime_thankyou", which this screen both reads and writes. A password change runs
 * from a dialog opened in onClick, through validatePasswordForm and a session check, into
 * changePassword.
 */
package com.brabebex.androidapp2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.ServiceLocator;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.NetworkUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.ApptimizeTests;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.response.CustomerDetailResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import retrofit2.Call;

/**
 * Acts as its own click listener for the menu entries, its own swipe-refresh listener and the
 * profile/rate listener whose callbacks toggle the profile entry and the rate-app layout.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ApptimizeTests.ProfileRateListener {

    private TextView searchView;
    private TextView cartView;
    private TextView menuView;
    private RelativeLayout leftNavLayout;
    private RelativeLayout passportLayout;
    private TextView leftNavView;
    private LinearLayout accountHeader;
    private TextView newsFeedView;

    /**
     * Set in initData when the launching intent has an "Account" extra but no "fromNewsFeed"
     * extra; onBackPressed uses it once to also navigate home.
     */
    private boolean fromAccountLink;

    private TextView myOrdersView;

    private TextView shippingAddressView;

    private TextView profileView;

    private TextView paymentMethodsView;

    private TextView giftRemindersView;

    private TextView freshRewardsView;

    private TextView passportMembershipView;

    private TextView resetPasswordView;

    private TextView logoutView;

    private TextView greetingView;
    private TextView expiresView;
    private TextView freeShippingView;
    private TextView showMoreView;

    private Button offersButton;
    private Button rewardsButton;
    private Button dealsButton;
    private TextView pointsView;
    private TextView passportDateView;

    private TextView nameView;

    private TextView thankYouView;

    private TextView helpView;

    private TextView signOutView;
    private LinearLayout rateAppLayout;
    private RatingBar ratingBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ScrollView scrollView;
    private TextView cartBadgeView;
    private TextView appLikeView, appDislikeView;
    /**
     * These dialog views are looked up again each time the reset-password entry is tapped, so they
     * always point at the latest dialog.
     */
    private EditText oldPasswordField, newPasswordField, confirmPasswordField;
    private Button changePasswordButton, cancelButton;
    /**
     * Captured from the dialog fields when the change button is pressed; validatePasswordForm
     * reads these strings rather than the fields.
     */
    private String oldPassword, newPassword, confirmPassword;

    /**
     * Recomputed in onResume from stored checkout rows plus a pending passport; the cart tap
     * handler uses it to choose which cart screen to open.
     */
    private int cartCount = 0;

    /**
     * Sends the old password and the confirmed new password behind a loading dialog; on success
     * the user is logged out and sent to the login screen.
     */
    private void changePassword(String email, String old_password, String confirm_password) {
        // Kept in searchProgressDialog so both callbacks and the cancel listener below can reach
        // the same dialog.
        searchProgressDialog = new LoadingDialog(activity);
        searchProgressDialog.show();

        Call request = ServiceLocator.Companion.changePassword(old_password, confirm_password,new ServiceCallback() {

            @Override
            public void handleOnFailure(ServiceException ex, Object result) {

                searchProgressDialog.dismiss();
                handleException(ex, MyAccountActivity.this);
                // Shows the failure using the app name as the title.
                showCheckoutError(ex, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
            }

            @Override
            public void handleOnSuccess(Object result) {

                try {
                    searchProgressDialog.dismiss();
                    ToastUtils.show(activity, getResources().getString(R.string.password_updated_successfully));
                    // Logs out before the login screen starts; finishAffinity then closes this
                    // screen and the screens below it in the task, so back cannot return to the
                    // account screen.
                    performLogout(true);

                    Intent intent = new Intent(MyAccountActivity.this, LoginRegisterActivity.class);
                    intent.putExtra("isFrom", MyAccountActivity.class.getSimpleName());
                    startActivity(intent);
                    finishAffinity();

                } catch (Exception e) {
                    // Any failure in the success path is only logged, so the user may stay on this
                    // screen with the toast already shown.
                    AppLog.logException(e);
                }

            }
        });

        // Cancelling the progress dialog aborts the pending request
        searchProgressDialog.setOnCancelListener(dialog -> request.cancel());
    }


    /**
     * With showProgress true (first load from initData) the full progress bar is shown; with false
     * (swipe refresh) the points and passport views show "Loading..." and the swipe spinner stays
     * active. Each callback stops whichever indicator was started.
     */
    private void loadCustomerDetails(boolean showProgress) {

        if (showProgress) {
            showProgressBar();
        } else {
            pointsView.setText("Loading...");
            passportDateView.setText("Loading...");
        }
        String userEmail = AppPreference.getInstance().getStringPref("key_user_email");
       ServiceLocator.Companion.getCustomerDetail(userEmail, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {

                CustomerDetailResponse resp = (CustomerDetailResponse) result;
                // Shown when the response has no data or reading it throws.
                String rewardsPoints = "Please check later";

                try {
                    if (resp.getData() != null) {
                        // The text is set before parsing, so a balance of "120" gives "120 Points"
                        // and an int attribute of 120, while a non-integer balance such as "12.5"
                        // still shows "12.5 Points" and only the attribute is skipped when
                        // parseInt throws.
                        rewardsPoints = resp.getData().getBalance() + " Points";

                        setCustomIntAttribute("freshrewards_points", Integer.parseInt(resp.getData().getBalance()));

                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                pointsView.setText(rewardsPoints);
                updateMembershipText();
                greetingView.setText("Hello, " + AppPreference.getInstance().getStringPref("key_user_first_name"));
                // Written on success and on failure alike, so the flag only records that a lookup
                // finished.
                AppPreference.getInstance().saveString("key_is_customer_detail_found", "key_yes");
                if (showProgress) {
                    hideProgressBar();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void handleOnFailure(ServiceException ex, Object failResponse) {

                // Clears the customer-service flag, so while it stays false initData and onRefresh
                // do not call the service again.
                AppPreference.getInstance().setCustomerServiceCheck(false);
                greetingView.setText("Hello, " + AppPreference.getInstance().getStringPref("key_user_first_name"));
                if (showProgress) {
                    hideProgressBar();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
                pointsView.setText("Please check later");
                updateMembershipText();

                handleException(ex, MyAccountActivity.this);
                AppPreference.getInstance().saveString("key_is_customer_detail_found", "key_yes");
            }
        });
    }

    /**
     * Passport users see the passport section; everyone else sees the free-shipping text and the
     * "show more" link. Called from setupContentView and from every onResume, so it follows
     * membership changes made on other screens.
     */
    private void refreshPassportView() {

        passportLayout.setVisibility(AppPreference.getInstance().isPassportUser() ? View.VISIBLE : View.GONE);
        showMoreView.setVisibility(AppPreference.getInstance().isPassportUser() ? View.GONE : View.VISIBLE);

        freeShippingView.setVisibility(!AppPreference.getInstance().isPassportUser() ? View.VISIBLE : View.GONE);

        // "Enroll Now" (any case) marks a non-member; only a real expiry value is shown after
        // "Expires".
        if (!AppPreference.getInstance().getPassportMemberExpDate().equalsIgnoreCase("Enroll Now")) {
            expiresView.setText("Expires " + AppPreference.getInstance().getPassportMemberExpDate());
        }

        SpannableString content = new SpannableString("Yes, Show Me More!");
        // Underlines the whole text so the link looks tappable.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        showMoreView.setText(content);
        showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a passport is already in the cart the user goes straight to checkout;
                // otherwise the signup screen opens with the enroll flag.
                if(AppServices.getInstance(activity).getPassportManager().isPassportInCart()) {
                    openActivity(NewSecureCheckoutActivity.class);
                }else {
                    Intent intent = new Intent(MyAccountActivity.this, PassportSignupActivity.class);
                    intent.putExtra("isFromEnroll", true);
                    startActivity(intent);
                }
            }
        });
        // Rebuilt after the visibility changes above, so the spoken header matches what is on
        // screen.
        updateLayoutDescription(accountHeader);
    }

    // Announces the menu entries as buttons to accessibility services
    private void applyButtonRoles() {
        AccessibilityUtils.setRoleDescription(myOrdersView, "Button");
        AccessibilityUtils.setRoleDescription(shippingAddressView, "Button");
        AccessibilityUtils.setRoleDescription(profileView, "Button");
        AccessibilityUtils.setRoleDescription(paymentMethodsView, "Button");
        AccessibilityUtils.setRoleDescription(giftRemindersView, "Button");
        AccessibilityUtils.setRoleDescription(freshRewardsView, "Button");
        AccessibilityUtils.setRoleDescription(passportMembershipView, "Button");
        AccessibilityUtils.setRoleDescription(resetPasswordView, "Button");
        AccessibilityUtils.setRoleDescription(logoutView, "Button");
        AccessibilityUtils.setRoleDescription(offersButton, "Button");
        AccessibilityUtils.setRoleDescription(dealsButton, "Button");
        AccessibilityUtils.setRoleDescription(helpView, "Button");
        AccessibilityUtils.setRoleDescription(signOutView, "Button");
        AccessibilityUtils.setRoleDescription(rewardsButton, "Button");
        AccessibilityUtils.setRoleDescription(passportDateView, "Button");
    }

    /**
     * Builds one spoken sentence from the greeting text current at call time. A passport member
     * with an expiry date gets greeting, comma, member label, comma and the formatted expires
     * string; a non-member gets greeting, comma and the free-shipping text. onResume sets the
     * greeting before it calls refreshPassportView, so the sentence built there carries the
     * current first name.
     */
    private void updateLayoutDescription(LinearLayout layout) {
        String sentence;
        String greeting = greetingView.getText().toString();
        String comma = getString(R.string.symbol_comma);
        if (AppPreference.getInstance().isPassportUser()) {
            String passportMemberLabel = getString(R.string.content_description_passport_member);
            sentence = greeting + comma + passportMemberLabel;
            if (!AppPreference.getInstance().getPassportMemberExpDate().equalsIgnoreCase("enroll now")) {
                sentence = sentence + comma + getString(R.string.expires, AppPreference.getInstance().getPassportMemberExpDate());
            }
        } else {
            sentence = greeting + comma + freeShippingView.getText();
        }

        layout.setContentDescription(sentence);
        setNavigationDescription(getString(R.string.content_description_hamburger_menu));
    }

    /**
     * The stored value is either the "enroll now" marker (any case), shown as "Not a member", or
     * an expiry date, which is shown as it is.
     */
    private void updateMembershipText() {

        String label = AppPreference.getInstance().getPassportMemberExpDate();
        if (label.equalsIgnoreCase("enroll now")) {
            passportDateView.setText("Not a member");
        } else {
            passportDateView.setText(label);
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, focusing that field and setting its
     * error. The new and confirm fields are trimmed for the emptiness test but the old field is
     * not, so an old password made only of spaces passes that test. For example, new "abc12345"
     * with confirm "abc1234" passes the format check (if accepted) and then fails on the mismatch
     * at the confirm field.
     */
    private boolean validatePasswordForm() {

        if (oldPassword.length() == 0) {
            oldPasswordField.requestFocus();
            oldPasswordField.setError(getResources().getString(R.string.alert_enter_current_password));
            return false;
        } else if (newPassword.trim().length() == 0) {
            newPasswordField.requestFocus();
            newPasswordField.setError(getResources().getString(R.string.alert_enter_new_password));
            return false;
        } else if (confirmPassword.trim().length() == 0) {
            confirmPasswordField.requestFocus();
            confirmPasswordField.setError(getResources().getString(R.string.alert_enter_confirm_new_password));
            return false;
        } else if (!StringUtils2.isValidPassword(newPassword)) {
            newPasswordField.requestFocus();
            newPasswordField.setError(getResources().getString(R.string.alert_invalid_password));
            return false;
        } else if (!newPassword.equals(confirmPassword)) {
            confirmPasswordField.requestFocus();
            confirmPasswordField.setError(getResources().getString(R.string.alert_password_confirm_not_matched));
            return false;
        }else if(oldPassword.equals(newPassword)){
            oldPasswordField.requestFocus();
            oldPasswordField.setError(getResources().getString(R.string.old_pass_new_pass_error));
            return false;
        }
        return true;
    }

    @Override
    public void showRatePopup() {
        AppPreference.getInstance().setPopupDateValue("");
        AppPreference.getInstance().saveString("onetime_thankyou", "");
    }

    @Override
    public void hideRatePopup() {

        if (AppPreference.getInstance().getPopupDateValue().equalsIgnoreCase("yes")) {
            rateAppLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMyProfile() {
        profileView.setVisibility(View.GONE);
    }

    @Override
    protected void setupContentView() {

        initHeaderLayouts();
        hideSearchIcon();
        leftNavView = getBackTextView();
        leftNavLayout = getBackLayout();
        searchView = getRightLeftText();
        cartView = getRightMiddleText();
        menuView = getRightMostText();
        setTitleText(getResources().getString(R.string.my_account));
        cartView.setVisibility(View.VISIBLE);
        menuView.setVisibility(View.VISIBLE);

        greetingView = findViewById(R.id.name_greet_txt);
        freeShippingView = findViewById(R.id.free_ship_txt);
        showMoreView = findViewById(R.id.show_more);
        expiresView = findViewById(R.id.expires_txt);
        newsFeedView = findViewById(R.id.leftmenu_NewsFeed);
        myOrdersView = findViewById(R.id.myAccount_txtMyOrders);
        shippingAddressView = findViewById(R.id.myAccount_txtMyShippingAddress);
        profileView = findViewById(R.id.myAccount_txtMyProfile);
        paymentMethodsView = findViewById(R.id.myAccount_txtPaymentMethods);
        passportLayout = findViewById(R.id.passport_middle);
        accountHeader = findViewById(R.id.header_ll);
        giftRemindersView = findViewById(R.id.myAccount_txtGiftReminders);
        freshRewardsView = findViewById(R.id.myAccount_txtFreshRewards);
        passportMembershipView = findViewById(R.id.myAccount_txtPassportMembership);
        resetPasswordView = findViewById(R.id.myAccount_txtResetPassword);
        logoutView = findViewById(R.id.myAccount_txtLogout);
        offersButton = findViewById(R.id.leftmenu_btnMyOffers);
        rewardsButton = findViewById(R.id.leftmenu_btnMyRewards);
        dealsButton = findViewById(R.id.leftmenu_btnTodayDeals);
        pointsView = findViewById(R.id.subheader_txtrewardspoints);
        passportDateView = findViewById(R.id.subheader_txtpassportdate);
        nameView = findViewById(R.id.subheader_txtname);
        helpView = findViewById(R.id.myAccount_txthelp);
        signOutView = findViewById(R.id.myAccount_singOut);

        // A screen code of 2 shows the sign-out entry; any other value shows the logout entry, so
        // exactly one of the two is visible.
        if (((BerriesApp) getApplication()).getScreenCode() == 2) {
            signOutView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.GONE);
        } else {
            logoutView.setVisibility(View.VISIBLE);
            signOutView.setVisibility(View.GONE);
        }

        // Social-login users have no password here, so the reset entry is hidden.
        if (AppPreference.getInstance().isSocialUser()){
            resetPasswordView.setVisibility(View.GONE);
        }

        cartBadgeView = (TextView) findViewById(R.id.tv_Count);
        ratingBar = (RatingBar) findViewById(R.id.ratingbaar_app);
        appLikeView = (TextView) findViewById(R.id.appLike);
        appDislikeView = (TextView) findViewById(R.id.appDislike);
        rateAppLayout = (LinearLayout) findViewById(R.id.ll_rateapp);
        thankYouView = (TextView) findViewById(R.id.tv_thankyou);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        scrollView = (ScrollView) findViewById(R.id.scrollBar);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green), getResources().getColor(R.color.red), getResources().getColor(R.color.blue));
        // A user who has already rated does not see the rate layout again.
        if (AppPreference.getInstance().getPopupDateValue().equalsIgnoreCase("yes")) {
            rateAppLayout.setVisibility(View.GONE);
        }
        // The listener is registered before the tests run, so their show/hide callbacks reach this
        // screen.
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().setProfileRateListener(this);
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().runRateTest();
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().runProfileTest();
        setupNavigation();
        refreshPassportView();
        swipeRefreshLayout.setOnRefreshListener(this);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThreeDotsMenu(menuView, null);
            }
        });
    }

    @Override
    public void hideMyProfile() {

        profileView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        if (fromAccountLink) {

            fromAccountLink = false;
            navigateToHome();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.leftmenu_NewsFeed:

                startActivityNoHistory(NewsfeedActivity.class);
                break;
            case R.id.leftmenu_btnMyOffers:

                startActivityNoHistory(MyOffersActvity.class);
                break;
            case R.id.leftmenu_btnMyRewards:

                startActivityNoHistory(MyRewardsActvity.class);
                break;
            case R.id.leftmenu_btnTodayDeals:
                // Opens the news feed first and then asks the deals helper to show today's deals.
                startActivityNoHistory(NewsfeedActivity.class);
                AppServices.getInstance(activity).getDealsHelper().showTodayDeals();
                break;
            case R.id.myAccount_txtMyOrders:
                startActivityNoHistory(MyOrdersActvity.class);
                break;
            case R.id.myAccount_txtMyProfile:

                startActivityNoHistory(MyProfileActivity.class);
                break;
            case R.id.myAccount_txtMyShippingAddress:
                Intent intent = new Intent(activity, ShippingAddressActvity.class);
                // The "Account" extra tells the shipping-address screen where it was opened from;
                // the payment-methods case below does the same.
                intent.putExtra(AppConstants.fromKey, "Account");
                startActivity(intent);
                break;
            case R.id.myAccount_txtPaymentMethods:
                Intent paymentMethodsintent = new Intent(activity, PaymentMethodsListActivity.class);
                paymentMethodsintent.putExtra(AppConstants.fromKey, "Account");
                startActivity(paymentMethodsintent);
                break;
            case R.id.myAccount_txtGiftReminders:
                startActivityNoHistory(SmileReminderListActivity.class);
                break;
            case R.id.myAccount_txtLogout:
                createConfirmDialog(activity, getResources().getString(R.string.sign_out), getResources().getString(R.string.sign_out_msg), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        performLogout(true);
                    }
                }).show();
                break;
            case R.id.myAccount_singOut:
                createConfirmDialog(activity, getResources().getString(R.string.sign_out), getResources().getString(R.string.sign_out_msg), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (activity.getClass().getSimpleName().equals("MyAccountActivity")) {
                            performLogout(true);
                        }else{
                            performLogout(false);
                        }
                    }
                }).show();
                break;
            case R.id.subheader_txtpassportdate:
                // Passes the displayed text, which can be an expiry date, "Not a member" or
                // "Loading...", to the passport handler.
                String date = passportDateView.getText().toString();
                AppServices.getInstance(activity).getPassportManager().handlePassportClick(date, true, (RootBaseActivity) activity);
                break;
            case R.id.myAccount_txtResetPassword:
                // A fresh dialog is built on each tap, and the field lookups below rebind the
                // activity fields to it.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_change_password);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                oldPasswordField = (EditText) dialog.findViewById(R.id.et_old_password);
                newPasswordField = (EditText) dialog.findViewById(R.id.et_new_password);
                confirmPasswordField = (EditText) dialog.findViewById(R.id.et_confirm_password);
                changePasswordButton = (Button) dialog.findViewById(R.id.bt_change_password);
                cancelButton = (Button) dialog.findViewById(R.id.cancelButton);

                dialog.show();
                changePasswordButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // Values are read when the button is pressed, so validation sees the final
                        // input.
                        oldPassword = oldPasswordField.getText().toString();
                        newPassword = newPasswordField.getText().toString();
                        confirmPassword = confirmPasswordField.getText().toString();

                        // The network check runs only if the form is valid; the request is sent
                        // only after the session check begins, and the dialog closes once the
                        // request has started.
                        if(validatePasswordForm() && ensureOnline()) {
                            checkSession(true,"account",new BeginCallback() {
                                @Override
                                public void onBegin() {
                                    changePassword(AppPreference.getInstance().getStringPref("key_user_email"), oldPassword, confirmPassword);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onException(Exception e) {
                                    CallbackErrors.reportError(this,e);
                                }
                            });
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.myAccount_txthelp:

                Intent intentHelp_act = new Intent(activity, HelpActivity.class);
                // Reorder-to-front brings an existing help screen forward instead of stacking a
                // new copy.
                intentHelp_act.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intentHelp_act);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        logCrashMessage("account screen");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onRefresh() {

        if (AppPreference.getInstance().getCustomerServiceCheck()) {
            loadCustomerDetails(false);
        } else {


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 3000);
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the stored badge first, then finishes the screen if the user is neither logged
        // in (key value "1") nor a guest; the rest of the method still runs before the screen
        // goes.
        super.onResume();
        updateStoredCountBadge();
        if (!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") && !AppPreference.getInstance().isGuestUser()) {
            finish();
        }
        greetingView.setText("Hello, " + AppPreference.getInstance().getStringPref("key_user_first_name"));
        ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        // The cart count is the number of rows the checkout DAO returns; with 2 rows and a
        // passport in the cart for a non-member it becomes 3.
        cartCount = productCheckoutDao.getAndroidPayStatus().size();
        // A passport membership waiting in the cart counts as one more item
        if (AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser()) {
            cartCount += 1;
        }
        if (cartCount > 0) {
            showCartCount(cartCount);
        } else {
            hideCartCount();
        }
        // After an app version change the rate prompt is reset and the thank-you text is hidden,
        // so the user can be asked again.
        if (!AppPreference.getInstance().getStringPref("last_version_name").equalsIgnoreCase(getAppVersionName())) {
            AppPreference.getInstance().setPopupDateValue("");
            AppPreference.getInstance().saveString("onetime_thankyou", "");
            thankYouView.setVisibility(View.GONE);

        } else if (AppPreference.getInstance().getPopupDateValue().equalsIgnoreCase("yes")) {
            rateAppLayout.setVisibility(View.GONE);
            // The "4" marker written by the like button lets the thank-you show once; it is
            // cleared here, so the next resume hides it.
            if (AppPreference.getInstance().getStringPref("onetime_thankyou").equalsIgnoreCase("4")) {
                AppPreference.getInstance().saveString("onetime_thankyou", "");
            } else {
                thankYouView.setVisibility(View.GONE);
            }

        } else {
            thankYouView.setVisibility(View.GONE);
        }
        refreshPassportView();
    }

    @Override
    protected void bindViews() {

        leftNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuButtonClicked();
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
            }
        });

        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart opens CartActivity and finishes any registered instance of it
                // first, so only one copy stays open; a non-empty cart opens MyCartActivity.
                if (cartCount > 0) {
                    Intent intent = new Intent(activity, MyCartActivity.class);
                    startActivity(intent);
                } else {

                    if(isActivityRegistered(MyAccountActivity.class.getPackage() + ".CartActivity")) {

                        ActivityRegistry.getInstance().getCartActivity().finish();
                    }

                    Intent intent = new Intent(activity, CartActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initData() {

        if (getIntent().hasExtra("Account") && !getIntent().hasExtra("fromNewsFeed")) {
            fromAccountLink = true;
        }
        myOrdersView.setOnClickListener(this);
        shippingAddressView.setOnClickListener(this);
        profileView.setOnClickListener(this);
        paymentMethodsView.setOnClickListener(this);
        giftRemindersView.setOnClickListener(this);
        freshRewardsView.setOnClickListener(this);
        passportMembershipView.setOnClickListener(this);
        resetPasswordView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        offersButton.setOnClickListener(this);
        dealsButton.setOnClickListener(this);
        helpView.setOnClickListener(this);
        signOutView.setOnClickListener(this);
        rewardsButton.setOnClickListener(this);
        passportDateView.setOnClickListener(this);

        // The remote load runs only when the network is up and the customer-service flag allows
        // it; otherwise the name and membership text come from stored preferences.
        if (NetworkUtils.isNetworkAvailable(activity) && AppPreference.getInstance().getCustomerServiceCheck()) {
            loadCustomerDetails(true);
        } else {
            nameView.setText("Hi " + AppPreference.getInstance().getStringPref("key_user_display_name"));
            updateMembershipText();
        }
        appLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Uri uri = Uri.parse("market://details?id=com.example.shopapp");
                // Saves the popup flag "yes", the thank-you marker "4" and the current version
                // name, which together make onResume hide the rate layout and show the thank-you
                // once, and then opens the store page.
                onMessageReceived("Rate_app_Yes");
                AppPreference.getInstance().setPopupDateValue("yes");
                AppPreference.getInstance().saveString("onetime_thankyou", "4");
                AppPreference.getInstance().saveString("last_version_name", getAppVersionName());
                setCustomStringAttribute("Feedback_Rate_app", "Yes");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        appDislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only records the answer and opens the feedback screen; the popup flag is not
                // set, so the rate layout is still shown on the next resume.
                onMessageReceived("Rate_app_No");
                setCustomStringAttribute("Feedback_Rate_app", "No");
                startActivity(new Intent(MyAccountActivity.this, AppFeedbackActivity.class));
            }
        });
        applyButtonRoles();
    }

    /**
     * Shows the badge from the stored "count" preference, hiding it at 0; the null checks let it
     * run even when the badge view has not been looked up.
     */
    public void updateStoredCountBadge() {

        int count = AppPreference.getInstance().getIntPref("count");

        if (count == 0) {
            if (cartBadgeView != null) {
                cartBadgeView.setVisibility(View.GONE);
            }
        } else {
            if (cartBadgeView != null) {
                cartBadgeView.setText("" + count);
                cartBadgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setupListeners() {
    }


}
