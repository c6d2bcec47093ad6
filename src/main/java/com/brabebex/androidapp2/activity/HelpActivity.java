/*
 * Runs the help and customer service screen. It has a header with optional search, cart and menu
 * actions, plus rows for rating, feedback, FAQ, privacy and terms dialogs, call and email contact,
 * the store locator, and order modify, track and issue screens. setupContentView looks up the
 * views and sets header visibility from the "fromConfirmOrder" extra. initData then sets the
 * version text and attaches the click handlers, so it needs those lookups done first. onResume
 * recomputes the cart count that the cart click uses. A "RateUs" launch opens the rating dialog at
 * once and sends the user home on back.
 */
package com.brabebex.androidapp2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.dialog.PrivacyPolicyDialog;
import com.brabebex.androidapp2.dialog.RateAppDialog;
import com.brabebex.androidapp2.dialog.TermsOfUseDialog;
import com.sharisberries.androidapp2.R;

public class HelpActivity extends BaseActivity {
    private RelativeLayout backButton;
    private TextView cartView;
    private TextView loginView;
    private TextView titleView;
    private TextView searchView;
    private TextView feedbackText;
    private TextView rateText;
    private TextView versionText;
    private TextView privacyText;
    private TextView faqText;
    private TextView termsText;
    private LinearLayout storeLayout;
    private LinearLayout emailLayout;
    private LinearLayout callLayout;
    private RelativeLayout modifyLayout;
    private RelativeLayout trackLayout;
    private RelativeLayout issueLayout;
    private String versionName;
    /**
     * Cart item count computed in onResume; it decides which cart screen the cart click opens.
     */
    private int cartCount = 0;
    /**
     * Set when the screen was launched to rate the app; makes the next back press also navigate
     * home.
     */
    private boolean pendingRateUs;
    /**
     * True when the "fromConfirmOrder" extra is set; hides the header's search, cart and menu
     * items.
     */
    private boolean fromConfirmOrder = false;

    /**
     * Gives eight tappable views the accessibility role description "Button", so screen readers
     * announce them as buttons.
     */
    private void styleButtons() {

        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(modifyLayout, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(trackLayout, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(issueLayout, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(feedbackText, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(faqText, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(privacyText, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(termsText, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(callLayout, "Button");
    }
    public void showRateDialog() {

        // Sets the custom flag "Feedback_Rate_app" before showing the dialog; a touch outside the
        // dialog closes it.
        setCustomBooleanAttribute("Feedback_Rate_app", true);
        Dialog dialog = new RateAppDialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    @Override
    protected void setupContentView() {

        initHeaderLayouts();
        setupRefreshNavigation();
        this.titleView = getBackTextView();
        this.backButton = getBackLayout();
        this.searchView = getRightLeftText();
        cartView = getRightMiddleText();
        loginView = getRightMostText();

        setTitleText(getResources().getString(R.string.cusotmer_service));
        setBackArrowIcon(activity.getResources().getDrawable(R.drawable.ic_arrow_back));

        feedbackText = findViewById(R.id.help_txtfeedback);
        rateText = findViewById(R.id.help_txtLoveapp);
        versionText = findViewById(R.id.help_txtappversion);
        faqText = findViewById(R.id.help_txtfaqsabout);
        privacyText = findViewById(R.id.help_txtprivacypolicy);
        termsText = findViewById(R.id.help_txttermsuse);
        modifyLayout = findViewById(R.id.modify_ll);
        issueLayout = findViewById(R.id.issue_ll);
        trackLayout =  findViewById(  R.id.track_ll );

        // Without extras the flag stays false and the cart and menu items are shown.
        if(getIntent()!=null && getIntent().getExtras() !=null)
            fromConfirmOrder = getIntent().getExtras().getBoolean("fromConfirmOrder");

        if(fromConfirmOrder) {
            searchView.setVisibility(View.GONE);
            cartView.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
        }
        else{
            // Only cart and menu are made visible here; the search item's visibility is left
            // unchanged.
            cartView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.VISIBLE);
        }

        callLayout = findViewById(R.id.help_relativecall);
        emailLayout = findViewById(R.id.help_relativeemail);
        storeLayout = findViewById(R.id.help_relativestore);


        lockDrawer();
        // The menu item opens the three-dots menu anchored on itself.
        loginView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showThreeDotsMenu(loginView, null);
            }
        });
    }
    @Override
    public void onBackPressed() {

        // super.onBackPressed runs first. For a rate launch, the flag is then cleared so the home
        // navigation happens only once.
        super.onBackPressed();
        if (pendingRateUs) {
            this.pendingRateUs = false;
            navigateToHome();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        logCrashMessage("help screen");
    }
    @Override
    protected void initData() {

        hideSearchIcon();

        // A "RateUs" launch shows the rating dialog immediately, unless "fromNewsFeed" is also
        // present, in which case back behaves normally.
        if (getIntent().hasExtra("RateUs") && !getIntent().hasExtra("fromNewsFeed")) {
            this.pendingRateUs = true;
            showRateDialog();
        }
        try {

            // Falls back to "1.1" if the package lookup fails, and the failure is logged.
            this.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

            this.versionName = "1.1";
            AppLog.logException(e);
        }
        // The label is the app version resource text, a space, then versionName, so the fallback
        // case ends in " 1.1".
        this.versionText.setText(getResources().getString(R.string.menu_app_version) + " " + this.versionName);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent searchIntent = new Intent(activity, SearchActivity.class);
                startActivity(searchIntent);
            }
        });
        cartView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With items in the cart (for example, cartCount 2), MyCartActivity opens; with 0,
                // the CartActivity path runs.
                if (cartCount > 0) {

                    Intent intent = new Intent(activity, MyCartActivity.class);
                    startActivity(intent);
                } else {

                    // A registered CartActivity is finished before a new one starts, so two
                    // instances do not stack.
                    if (isActivityRegistered(HelpActivity.class.getPackage() + ".CartActivity")) {

                        ActivityRegistry.getInstance().getCartActivity().finish();
                    }

                    Intent intent = new Intent(activity, CartActivity.class);
                    startActivity(intent);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showRateDialog();
            }
        });
        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openActivity(AppFeedbackActivity.class);
            }
        });
        faqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent helpContentIntent = new Intent(activity, FAQActivity.class);
                startActivity(helpContentIntent);
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PrivacyPolicyDialog privacyPolicy = new PrivacyPolicyDialog(activity);
                privacyPolicy.show();
            }
        });
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TermsOfUseDialog termsOfUse = new TermsOfUseDialog(activity, "Terms of Use");
                termsOfUse.show();
            }
        });
        callLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent call = new Intent(activity, ContactusActivity.class);
                // The same ContactusActivity serves both contact rows; the "from" extra carries
                // "call" here and "email" below.
                call.putExtra("from", "call");
                startActivity(call);
                // Logs an analytics event for the call option after starting the contact screen.
                logEventWithProperty("call_1-800-flowers", "Yes");
            }
        });
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent email = new Intent(activity, ContactusActivity.class);
                email.putExtra("from", "email");
                startActivity(email);
            }
        });
        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openActivity(StoreLocatorActivity.class);
            }
        });

        modifyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged in means the "key_is_login" preference equals "1", compared ignoring
                // case; both paths pass isModify as true.
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    Intent intent = new Intent(HelpActivity.this, MyOrdersActvity.class);
                    intent.putExtra("isModify", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HelpActivity.this, TrackOrderDialogActivity.class);
                    intent.putExtra("isModify", true);
                    startActivity(intent);
                }
            }
        });
        trackLayout.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged-in users go to their orders through startActivityNoHistory; others get
                // the track-order dialog screen.
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") ) {
                    HelpActivity.this.startActivityNoHistory(MyOrdersActvity.class);
                } else {
                    openActivity(TrackOrderDialogActivity.class);
                }
            }
        });
        issueLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                HelpActivity.this.openActivity(IssueWithMyOrder.class);
            }
        });
        styleButtons();
    }
    @Override
    protected void bindViews() {


    }
    @Override
    protected void setupListeners() {


    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Counts the rows returned by getAndroidPayStatus from the local checkout database on
        // every resume, so the badge follows changes made on other screens.
        ProductCheckoutDao dao=new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        cartCount= dao.getAndroidPayStatus().size();
        // A passport item held in preferences adds one more, but only for users who are not
        // already passport users: 2 rows plus such an item gives 3.
        if (AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser()) {
            cartCount++;
        }

        // A count of 0 hides the badge rather than showing zero.
        if(cartCount > 0){

            showCartCount(cartCount);
        }else{

            hideCartCount();
        }
    }
}
