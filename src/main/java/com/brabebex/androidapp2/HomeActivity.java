/*
 * Runs the home screen from launch to first content. initActivity builds the Wallet client, picks
 * a splash or progress view as the loading layout, and calls startupInit. When online, startupInit
 * registers statusReceiver for "menu" broadcasts and starts SplashIntentService. A "success"
 * broadcast leads to handleLoginResult(true), which checks the kill switch, runs the home-screen
 * test, adds the home fragment and reveals the main layout. The screen code stored on BerriesApp
 * (1 for original, anything else for variant) decides which container, fragment and header views
 * are used. Deep links arriving through onNewIntent hide the main layout behind the shared dialog
 * until an OptionCallback or UpdateCallback method restores it.
 */
package com.brabebex.androidapp2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.PassportProductDao;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.NetworkUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.shared.service.core.ServiceManager;

import com.appboy.Appboy;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.activity.AddGiftMessageActivity;
import com.brabebex.androidapp2.activity.CartActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.activity.LoginRegisterActivity;
import com.brabebex.androidapp2.activity.MyAccountActivity;
import com.brabebex.androidapp2.activity.MyCartActivity;
import com.brabebex.androidapp2.activity.NewsfeedActivity;
import com.brabebex.androidapp2.activity.SearchActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.OptionCallback;
import com.brabebex.androidapp2.callback.UpdateCallback;
import com.brabebex.androidapp2.dialog.WelcomeDialog;
import com.brabebex.androidapp2.fragments.FeatureFragment;
import com.brabebex.androidapp2.fragments.HomeFragment;
import com.brabebex.androidapp2.fragments.HomeVariantFragment;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.ApptimizeTests;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.CountrySeeder;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.cms.flowertype.FlowerTypeModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.deep_link.AppIndexingSearchResultStatus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wallet.Wallet;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener,
        AppIndexingSearchResultStatus, OptionCallback, UpdateCallback, ApptimizeTests.HomeScreenListener {
    /**
     * Built in initActivity with enableAutoManage, so its connect/disconnect follows this
     * activity; also used by checkWalletAvailability and disconnected in onStop.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Retry button from the activity layout; like errorRetryButton, its click runs
     * retryConnection.
     */
    private Button retryButton;

    /**
     * Retry button supplied by the base class through getRetryButton.
     */
    private Button errorRetryButton;


    /**
     * Set in initActivity to either the center progress view or the splash view, then toggled
     * opposite to mainLayout by showLoadingLayout and showMainContent.
     */
    public LinearLayout loadingLayout;

    /**
     * Taken from the base class's getCenterProgressBar in initActivity and shown and hidden
     * together with loadingLayout.
     */
    public LinearLayout footerLayout;

    /**
     * Bound in setupContentView; hidden while a deep link or loading screen is up and made visible
     * again by the completion callbacks.
     */
    protected LinearLayout mainLayout;

    /**
     * The header views below are bound from currentView by initHeaderViews, so they stay null
     * until that runs; cartText is also filled earlier by setupContentView.
     */
    protected TextView backText;
    protected TextView leftActionText;
    protected TextView cartText;
    protected TextView rightmostText;
    /**
     * Shows the cart count computed from local checkout rows in updateCartCount, while cartBadge
     * shows the stored "count" preference.
     */
    protected TextView homeCartCountText;
    protected TextView cartBadge;

    protected RelativeLayout backLayout;

    /**
     * Banner views bound in initHeaderViews; homeBannerLayout is null until then, which
     * updateBannerOnScroll checks before hiding it.
     */
    public TextView bannerText;
    public TextView offersText;
    public RelativeLayout homeBannerLayout;
    /**
     * Only bound in the variant layout, so these stay null when the original layout is shown.
     */
    private EditTextBackEvent variantSearchEdit;
    private ImageView resetSearchButton;

    /**
     * Read without a null check by handleConnectionError, so it must be set before that method
     * runs.
     */
    protected ServiceException lastError;
    /**
     * Either the original_linear or the variant_linear container; header lookups go through it and
     * the left header action compares its id to choose between search and the newsfeed.
     */
    private View currentView;


    /**
     * Compared with the page settings' global_message_link to decide whether the banner is hidden
     * for passport users and what a banner tap opens.
     */
    private String enrollBrandId = "400076512";

    /**
     * Comma-joined product names rebuilt on each cart tap for screen code 2.
     */
    private String productNames = "";
    /**
     * Compared with global_message_link the same way as enrollBrandId, but against the logged-in
     * flag.
     */
    private String loginBrandId = "400198598";
    /**
     * Set by updateCartCount; the cart tap opens MyCartActivity when it is above zero and
     * CartActivity otherwise.
     */
    protected int cartCount = 0;
    private String defaultTitle = "Flowers";

    /**
     * Makes the welcome dialog in onResume show at most once per activity instance.
     */
    private boolean welcomeShown = false;
    /**
     * Set in onResume when a push type is stored; statusReceiver then opens the promo collection
     * instead of finishing startup, and clears the flag.
     */
    private boolean pendingEventOpen = false;
    /**
     * Lets the "fromShortcut" extra be acted on only once, since the same intent stays attached
     * across later onResume calls.
     */
    private boolean shortcutPending = true;

    /**
     * Last deep-link URL taken from an ACTION_VIEW intent in onNewIntent.
     */
    private String deepLinkUrl;

    /**
     * Copies the variant preferences into BerriesApp at most once per launch: onCreate clears the
     * paused flag on a fresh launch, and this sets it, so later test callbacks in the same launch
     * do not change the screen code. For example, showHomeVariant2 stores "variantN" and flag 2,
     * so screen code becomes 2 and addHomeFragment later picks the variant container.
     */
    private void setupVariant() {

        if(!(((BerriesApp) getApplication()).isPaused())) {
            AppLog.logMessage("Variant" + AppPreference.getInstance().getVariantType());
            ((BerriesApp) getApplication()).setScreenCode(AppPreference.getInstance().getVariant1Flag());
            ((BerriesApp) getApplication()).setUsername(AppPreference.getInstance().getVariantType());
            ((BerriesApp) getApplication()).setPaused(true);
        }
    }

    /**
     * Shows the container that matches the screen code and adds its fragment. Screen code 1 gets
     * HomeFragment in originalFrame; any other value gets HomeVariantFragment in variantFrame with
     * the variant type as its argument.
     */
    private void addHomeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (((BerriesApp) getApplication()).getScreenCode() == 1) {
            currentView = findViewById(R.id.original_linear);
            currentView.setVisibility(View.VISIBLE);

            // fragmentsAdded is true after recreation when a fragment is already restored in a
            // frame, so this guard prevents a second copy; isDestroyed skips the add when the
            // activity is gone.
            if(!fragmentsAdded && !isDestroyed()) {
            HomeFragment homeFragment = new HomeFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.originalFrame, homeFragment);
                // commitAllowingStateLoss does not throw if the state was already saved, which can
                // happen because this path is reached from a broadcast callback.
                transaction.commitAllowingStateLoss();
            }
        } else {
            findViewById(R.id.original_linear).setVisibility(View.GONE);
            currentView = findViewById(R.id.variant_linear);
            currentView.setVisibility(View.VISIBLE);

            if(!fragmentsAdded && !isDestroyed()) {
            Bundle bundle = new Bundle();
            // The variant fragment reads the "variant" key; the value is the variant type string
            // that setupVariant stored as the BerriesApp username.
            bundle.putString("variant", ((BerriesApp) getApplication()).getUsername());
            Fragment fragment = new HomeVariantFragment();
            fragment.setArguments(bundle);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.variantFrame, fragment);
                transaction.commitAllowingStateLoss();
            }
        }

        // Header views are bound only on a fresh add; after recreation they are bound when
        // refreshGlobalBanner or updateBannerOnScroll calls initHeaderViews.
        if(!fragmentsAdded) {
            initHeaderViews();
        }
    }

    /**
     * Reruns startup from the retry buttons. When online, it shows the loading layout and checks
     * the session, and startupInit runs from onBegin, so the receiver and splash service start
     * again. When offline, it shows a toast and leaves the screen as is.
     */
    private void retryConnection() {
        if(ensureOnline()) {
            showLoadingLayout();
            checkSession(false, "account", new BeginCallback() {
                @Override
                public void onBegin() {
                    startupInit();
                }

                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }
            });
        }else{
            ToastUtils.show(this,getString(R.string.please_try_later));
        }
    }
    /**
     * Rebinds every header view from the container chosen by the screen code and wires their
     * listeners. The original layout adds the rightmost menu text; the variant layout adds offers,
     * the search field and the reset button. The shared views are then read from whichever
     * container is current. setupHeaderClicks must run after this binding because it dereferences
     * backLayout, leftActionText and cartText.
     */
    private void initHeaderViews() {
        if (((BerriesApp) getApplication()).getScreenCode() == 1) {
            currentView = findViewById(R.id.original_linear);
            currentView.setVisibility(View.VISIBLE);
            rightmostText = currentView.findViewById(R.id.header_txtrightmost_new);
            rightmostText.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.original_linear).setVisibility(View.GONE);
            currentView = findViewById(R.id.variant_linear);
            currentView.setVisibility(View.VISIBLE);

            offersText = currentView.findViewById(R.id.tv_radioOffers);
            variantSearchEdit = currentView.findViewById(R.id.header_edtSearchText);
            resetSearchButton = currentView.findViewById(R.id.reset_search);

            variantSearchEdit.setOnEditorActionListener(searchActionListener);
            setupSearchListeners();
        }
        backText = currentView.findViewById(R.id.header_txtback_new);

        backLayout = currentView.findViewById(R.id.header_relativeback_new);
        leftActionText = (TextView) currentView.findViewById(R.id.header_txtrightleft_new);

        cartText = getRightMiddleText();
        homeCartCountText = currentView.findViewById(R.id.header_txtcountcart_new);
        cartBadge = currentView.findViewById(R.id.count_txtcountcart_new);

        homeBannerLayout = currentView.findViewById(R.id.base_relativeBanner);
        bannerText = currentView.findViewById(R.id.base_txtBannerText1);

        Toolbar mToolbar = currentView.findViewById(R.id.toolbar_new);

        leftActionText.setVisibility(View.VISIBLE);
        cartText.setVisibility(View.VISIBLE);
        // Runs after cartBadge is bound; before that the badge update does nothing.
        updateHomeCartBadge();

        getBaseHeader();
        setupHeaderClicks();
        initHeaderLayouts();

        // This listener is set after setupHeaderClicks, so if getRightMostText returns the same
        // view as rightmostText, it replaces the anchored listener, because a view keeps a single
        // click listener.
        final TextView rigtmostText = getRightMostText();
        rigtmostText.setVisibility(View.VISIBLE);
        rigtmostText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThreeDotsMenu(rigtmostText, null);
            }});
    }

    /**
     * Does nothing when the field is already empty; otherwise it clears the text and puts the
     * "Search" hint back.
     */
    private void clearSearchText() {
        if (variantSearchEdit.length() > 0) {
            variantSearchEdit.setText("");
            variantSearchEdit.setHint("Search");
        }
    }

    /**
     * The reset button clears the variant search field and reopens the keyboard so the user can
     * type again; the text watcher shows the reset button while there is any text and hides it
     * when the field becomes empty.
     */
    private void setupSearchListeners() {
        resetSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchText();
                KeyboardUtils.showKeyboard(HomeActivity.this);
                 }
        });
        variantSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {	}
            @Override
            public void onTextChanged(CharSequence s, int count, int before, int after) {
                try {
                    if (s.toString().length()!=0){
                        resetSearchButton.setVisibility(View.VISIBLE);
                        // The early return leaves the reset button visible; nothing else follows
                        // in this method.
                        if (s.toString().contains("com.flowers.model.SearchModel")) {
                            return;
                        }
                    }else {
                        resetSearchButton.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    AppLog.logException(ex);
                }
            }
        });

    }

    /**
     * Hides the keyboard before leaving so it is not left open over the search screen.
     */
    protected void openSearch() {
        KeyboardUtils.hideKeyboard(this);
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Mirrors the stored "key_is_login" flag into the session manager: a case-insensitive "1"
     * means logged in and any other value means logged out. The stored string must not be null for
     * equalsIgnoreCase.
     */
    private void updateLoginState() {
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            AppServices.getInstance(activity).getSessionManager().setLoggedIn(true);
        } else {
            AppServices.getInstance(activity).getSessionManager().setLoggedIn(false);
        }
    }

    /**
     * Writes an empty string only when a referrer source is stored, so an already empty value
     * causes no write.
     */
    private void clearReferrerSource() {
        if (!StringUtils2.isEmpty(AppPreference.getInstance().getStringPref("referrer_source")))
            AppPreference.getInstance().saveString("referrer_source", "");
    }

    /**
     * Exceptions from initFeedSubscriber are printed and swallowed, so a feed failure does not
     * stop initActivity.
     */
    private void initSafely() {
        try {
            initFeedSubscriber();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mainLayout from setupContentView and the loading and footer layouts from initActivity;
     * otherwise these calls fail on null.
     */
    public void showLoadingLayout() {
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Binds the main layout and the base header cart text before any header click or loading
     * toggle uses them.
     */
    @Override
    protected void setupContentView() {
        initBaseHeader();
        mainLayout = findViewById(R.id.main_layout);
        cartText = getRightMiddleText();
    }

    @Override
    protected void initData() {

    }

    protected void setupHeaderClicks() {


        // The back area hides the keyboard before opening the menu.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(HomeActivity.this);
                onMenuButtonClicked();
            }
        });

        // The same header text does two things: in the original layout it opens search, and in the
        // variant layout it opens the newsfeed.
        leftActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentView.getId() == R.id.original_linear) {
                    openSearch();
                } else {
                    final Intent intent = new Intent(activity, NewsfeedActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        cartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With items in the cart, MyCartActivity opens. For screen code 2 the product
                // names are rebuilt first: rows "A" and "B" plus a passport in the cart at price
                // 29.99 named "P" give "A,B,$29.99 - P".
                if(cartCount > 0){
                    Intent intent = new Intent(HomeActivity.this,MyCartActivity.class);
                    if (((BerriesApp) getApplication()).getScreenCode() == 2) {
                        productNames = "";
                        ProductCheckoutDao checkoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
                        List<ProductCheckoutModel> prodList = checkoutDao.getAndroidPayStatus();

                        if(prodList != null && prodList.size() > 0) {
                            productNames = prodList.get(0).getProductName();
                            if (prodList.size() > 1) { // Add product names with commas for 2 or more products
                                for (int i = 1; i < prodList.size(); i++) {
                                    productNames += "," + prodList.get(i).getProductName();
                                }
                            }
                        }

                        if (AppServices.getInstance(activity).getPassportManager().isPassportInCart()) {
                            PassportProductDao passportProductDao = new PassportProductDao(BerriesDatabaseHelper.getDatabase());
                            // With no checkout rows the passport entry starts the list without a
                            // leading comma.
                            if (productNames.equals(""))
                                productNames = "$" + AppPreference.getInstance().getPassportProductPrice() + " - " + AppPreference.getInstance().getPassportProductName();
                            else
                                productNames += ",$" + AppPreference.getInstance().getPassportProductPrice() + " - " + AppPreference.getInstance().getPassportProductName();
                        }

                    }
                    startActivity(intent);
                }else{
                    // With an empty cart, a CartActivity still registered in ActivityRegistry is
                    // finished before a new one starts, so only one stays in the back stack.
                    KeyboardUtils.hideKeyboard(activity);
                    if(isActivityRegistered(HomeActivity.class.getPackage() + ".CartActivity")){
                        ActivityRegistry.getInstance().getCartActivity().finish();
                    }
                    Intent cartIntent = new Intent(HomeActivity.this, CartActivity.class);
                    ((BerriesApp) getApplication()).getScreenCode();
                    startActivity(cartIntent);
                }

            }});

        // rightmostText is bound only in the original layout, so the anchored three-dot menu is
        // wired only there.
        if (rightmostText != null) {
            rightmostText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View threeDotAnchor = currentView.findViewById(R.id.testView_view);
                    showThreeDotsMenu(rightmostText, threeDotAnchor);
                }});
        }

        // offersText exists only in the variant layout; the tap passes the current screen code to
        // openRadioTv.
        if (offersText != null) {
            offersText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRadioTv(((BerriesApp) getApplication()).getScreenCode());
                }
            });
        }

    }

    /**
     * Decides the banner state during tab scrolling. Every branch leaves homeBannerLayout GONE.
     * When the banner qualifies and the link does not match a passport or login case the user
     * already meets, setupBannerMessage first loads its text and tap handler. An offset of exactly
     * 10.0 takes a separate path that skips the 0.5 limit and returns. Otherwise only tab 0 with
     * an offset of 0.5 or less qualifies; for example, tab 0 at 0.3 with bar "1", a non-empty text
     * and the enroll link for a passport user is simply hidden.
     */
    public void updateBannerOnScroll(int tabPos, float positionOffset) {

        if(positionOffset == 10.0){
            if (tabPos == 0 && pageSettings != null && pageSettings.getHome_page() != null && pageSettings.getHome_page().getGlobal_message_bar() != null && pageSettings.getHome_page().getGlobal_message_bar().equalsIgnoreCase("1")
                    && !StringUtils2.isEmpty(pageSettings.getHome_page().getGlobal_message_text())) {
                if ((pageSettings.getHome_page().getGlobal_message_link().equals(enrollBrandId) && AppPreference.getInstance().isPassportUser())
                        || (pageSettings.getHome_page().getGlobal_message_link().equals(loginBrandId) && AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1"))) {
                    homeBannerLayout.setVisibility(View.GONE);
                } else {
                    setupBannerMessage();
                    homeBannerLayout.setVisibility(View.GONE);
                }
            } else {
                homeBannerLayout.setVisibility(View.GONE);
            }
            return ;
        }

        if (tabPos == 0 && positionOffset <= 0.5 && pageSettings != null && pageSettings.getHome_page() != null && pageSettings.getHome_page().getGlobal_message_bar() != null && pageSettings.getHome_page().getGlobal_message_bar().equalsIgnoreCase("1")
                && !StringUtils2.isEmpty(pageSettings.getHome_page().getGlobal_message_text())) {
            if ((pageSettings.getHome_page().getGlobal_message_link().equals(enrollBrandId) && AppPreference.getInstance().isPassportUser())
                    || (pageSettings.getHome_page().getGlobal_message_link().equals(loginBrandId) && AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1"))) {
                homeBannerLayout.setVisibility(View.GONE);
            } else {
                setupBannerMessage();
                homeBannerLayout.setVisibility(View.GONE);
            }
        } else {
            // Scrolling can arrive before the header views exist, so they are bound here to avoid
            // a null banner layout.
            if(homeBannerLayout == null) {

                this.initHeaderViews();
            }
            homeBannerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The three variant callbacks store their own variant type with flag 2, so addHomeFragment
     * picks the variant container; they take effect only if setupVariant has not already run this
     * launch.
     */
    @Override
    public void showHomeVariant1() {
        AppPreference.getInstance().setVariantType("variantM");
        AppPreference.getInstance().setVariant1Flag(2);
        setupVariant();
    }

    @Override
    public void showHomeVariant2() {
        AppPreference.getInstance().setVariantType("variantN");
        AppPreference.getInstance().setVariant1Flag(2);
        setupVariant();
    }

    @Override
    public void showHomeVariant3() {
        AppPreference.getInstance().setVariantType("variantO");
        AppPreference.getInstance().setVariant1Flag(2);
        setupVariant();
    }

    /**
     * Empty variant type with flag 1 selects the original home layout and HomeFragment.
     */
    @Override
    public void showDefaultHomeScreen() {
        AppPreference.getInstance().setVariantType("");
        AppPreference.getInstance().setVariant1Flag(1);
        setupVariant();
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Returns early until the header views are bound. The count is the number of checkout rows
     * plus one for a passport placed in the cart by a user who is not yet a passport member: two
     * rows plus such a passport give 3, which is shown; 0 clears and hides the text. The DAO
     * result must not be null, since size() is called directly.
     */
    protected void updateCartCount() {
        if (homeCartCountText == null) {
            return;
        }

        ProductCheckoutDao checkoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        List<ProductCheckoutModel> prodList = checkoutDao.getAndroidPayStatus();
        cartCount = prodList.size();

        if (AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser())
            cartCount++;


        if (cartCount > 0) {
            showCountOn(cartCount, homeCartCountText);
        } else {
            clearAndHide(homeCartCountText);
        }
    }

    /**
     * Ends the loading state: shows the main layout, hides the base header and both loading
     * layouts, and restores the sticky bottom bar.
     */
    public void showMainContent() {
        mainLayout.setVisibility(View.VISIBLE);
        hideBaseHeader();
        loadingLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);

        showStickyBottom();
    }

    /**
     * Rebinds the header views first so the banner views are not null, then hides the banner when
     * its link targets something the user already has and otherwise fills it. pageSettings must be
     * non-null here; unlike updateBannerOnScroll, it is not checked.
     */
    public void refreshGlobalBanner() {
        initHeaderViews();
        if (pageSettings.getHome_page() != null && pageSettings.getHome_page().getGlobal_message_bar() != null && pageSettings.getHome_page().getGlobal_message_bar().equalsIgnoreCase("1")
                && !StringUtils2.isEmpty(pageSettings.getHome_page().getGlobal_message_text())) {
            if ((pageSettings.getHome_page().getGlobal_message_link().equals(enrollBrandId) && AppPreference.getInstance().isPassportUser())) {
                hideBanner();
            } else if ((pageSettings.getHome_page().getGlobal_message_link().equals(loginBrandId) && AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1"))) {
                hideBanner();
            } else {
                setupBannerMessage();
            }
        }
    }

    public void hideBanner() {
        homeBannerLayout.setVisibility(View.GONE);
    }

    /**
     * lastError must be set before this runs. Code 10000 is the same code used for the offline
     * ServiceException in the banner tap. After the error dialog, the kill-switch message wins
     * over the retry screen if the killed layout is already visible, and the shared service-error
     * handler runs last.
     */
    public void handleConnectionError() {
        if (lastError.getErrorCode() == 10000) { // no connection
            showRetryScreen();
        }

        showCheckoutError(lastError, getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
        if (killedLayout.getVisibility() == View.VISIBLE) {
            showKillSwitchMessage();
        } else {
            showRetryScreen();
        }

        handleServiceError(lastError, this);
    }

    /**
     * The "upto" switch is checked first and blocks every build at or below its version: upTo 120
     * with versionCode 118 activates the kill switch. Only when that switch is off or its version
     * is empty does the exact-match switch apply, where android_version must equal versionCode. If
     * the upto switch is on but upTo is lower than versionCode, the method returns false without
     * checking the exact switch. The switch strings must be non-null for equalsIgnoreCase.
     */
    protected boolean isKillSwitchActive() {
        int versionCode = getAppVersionCode();

        if (pageSettings.getHome_page() != null && pageSettings.getHome_page().getAndroid_kill_version_upto_switch().equalsIgnoreCase("1") &&
                !StringUtils2.isEmpty(pageSettings.getHome_page().getAndroid_version_upto())) {
            int upTo = StringUtils2.toInt(pageSettings.getHome_page().getAndroid_version_upto());
            if (upTo >= versionCode) {
                showKillSwitchMessage();
                return true;
            }
        } else if (pageSettings.getHome_page() != null && pageSettings.getHome_page().getAndroid_kill_switch().equalsIgnoreCase("1") &&
                !StringUtils2.isEmpty(pageSettings.getHome_page().getAndroid_version())) {
            int killVersion = StringUtils2.toInt(pageSettings.getHome_page().getAndroid_version());
            // if occurring in our current app version, activate the kill switch.
            if (killVersion == versionCode) {
                showKillSwitchMessage();
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the whole base layout with the killed layout, shows the server's custom message and
     * locks the drawer so the user cannot navigate around it.
     */
    public void showKillSwitchMessage() {
        killedLayout.setVisibility(View.VISIBLE);
        baseLayout.setVisibility(View.GONE);
        TextView warning = (TextView) killedLayout.findViewById(R.id.killSwitchText);
        warning.setText(pageSettings.getHome_page().getAndroid_custom_msg());

        lockDrawer();
        lockDrawerAndHideIndicator();
    }

    /**
     * The returned layout is stored by initActivity as loadingLayout.
     */
    public LinearLayout showCenterProgress() {
        final LinearLayout progressLayout = (LinearLayout) findViewById(R.id.centerProgressbarHome);
        progressLayout.setVisibility(View.VISIBLE);

        return progressLayout;
    }

    public LinearLayout showSplashIllusion() {
        final LinearLayout splashLayout = (LinearLayout) findViewById(R.id.splashIllusion);
        splashLayout.setVisibility(View.VISIBLE);

        return splashLayout;
    }

    /**
     * The order matters here. The Wallet client must exist before checkWalletAvailability uses it,
     * the loading and footer layouts must be set before startupInit and the retry paths toggle
     * them, and the launch intent is passed to onNewIntent by hand so a deep link in the first
     * intent is handled too.
     */
    protected void initActivity() {
        AppContext.getInstance().setContext(this);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wallet.API,
                        new Wallet.WalletOptions.Builder()
                                .build())
                .enableAutoManage(this, this)
                .build();

        checkWalletAvailability();
        initSafely();

        // a launcher start that is not the task root closes this duplicate instance
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }

        // clear the stored crash name
        if (!AppPreference.getInstance().getKeyCrashName().equals("")) {
            AppPreference.getInstance().clearCrashName();
        }

        applyStatusBarColor(R.color.status_bar_color);
        hideDivider();
        com.facebook.appevents.AppEventsLogger.activateApp(this);
        retryButton = findViewById(R.id.retryButton);
        errorRetryButton = getRetryButton();

        // An app opened from a notification shows the center progress and clears the flag so later
        // launches use the splash view.
        if (AppPreference.getInstance().isOpenedFromNotification()) {
            loadingLayout = showCenterProgress();
            AppPreference.getInstance().setOpenedFromNotification(false);
        } else {
            hideStickyBottom();
            loadingLayout = showSplashIllusion();
        }
        footerLayout = getCenterProgressBar();
        startupInit();
        // The system calls onNewIntent only for intents delivered to an existing instance, so the
        // creating intent is routed through it explicitly.
        onNewIntent(getIntent());
        logEventWithProperty("Home", "Home page viewed");

        Crittercism.d("TTFI");
        logCrashMessage("home page");
        com.facebook.FacebookSdk.sdkInitialize(this);

        //Method call to clear the referrer source
        clearReferrerSource();

        AppServices.getInstance(this).getReferrerManager().initSession(this);
        AppServices.getInstance(this).getReferrerManager().fetchReferrer(this, "0.0");
        (new CountrySeeder()).seedCountriesIfEmpty();
        updateLoginState();
        // Returns early unless the header views are already bound; the count is refreshed again in
        // onResume and handleLoginResult.
        updateCartCount();


        // Both retry buttons share retryConnection, so either one reruns the session check and
        // startup.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryConnection();
            }

        });
        errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryConnection();
            }
        });



    }

    /**
     * Skips only when both parts are empty. Otherwise it renders the concatenated HTML and makes
     * the banner clickable, while the layout itself is kept GONE.
     */
    public void showBannerText(String text1, String text2) {
        if (!(text1.equals("") && text2.equals(""))) {
            homeBannerLayout.setVisibility(View.GONE);
            homeBannerLayout.setClickable(true);
            setHtmlText(bannerText, text1 + text2);
            bannerText.setClickable(true);
        }
    }

    /**
     * Reads the stored "count" preference: 0 hides the badge and any other value is shown as text.
     * Both branches do nothing while cartBadge is not yet bound.
     */
    public void updateHomeCartBadge() {
        int count = AppPreference.getInstance().getIntPref("count");

        if (count == 0) {
            if (cartBadge != null) {
                cartBadge.setVisibility(View.GONE);
            }
        } else {
            if (cartBadge != null) {
                cartBadge.setText("" + count);
                cartBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks the Wallet API asynchronously whether payment is ready. The preference is updated only
     * on a successful status, so a failed query keeps the previous stored value.
     */
    protected void checkWalletAvailability() {
        Wallet.Payments.isReadyToPay(googleApiClient)
                .setResultCallback(new ResultCallback<BooleanResult>() {
                    @Override
                    public void onResult(@NonNull BooleanResult isReadyToPayResponse) {
                        if (isReadyToPayResponse.getStatus().isSuccess()) {
                            boolean androidPayStatus = isReadyToPayResponse.getValue();
                            if (androidPayStatus) {
                                AppPreference.getInstance().setAndroidPayEnabled(true);
                            } else {
                                AppPreference.getInstance().setAndroidPayEnabled(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Disconnects the Wallet client and closes the in-app messaging session when the activity
     * leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
        Appboy.getInstance(getApplicationContext()).closeSession(this);
    }

    /**
     * Puts the screen into its waiting state until the splash service reports back: the loading
     * layout is shown, the cart text is disabled until handleLoginResult enables it, and the
     * drawer is locked. Any exception is logged so startup does not crash here.
     */
    public void onStartupComplete() {
        try {
            showStickyBottom();
            showLoadingLayout();

            if (leftActionText != null) {
                leftActionText.setEnabled(true);
            }
            if (cartText != null) {
                cartText.setEnabled(false);
            }
            lockDrawerAndHideIndicator();
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Builds the banner from page settings. Link status "1" appends a green shop-now suffix, "0"
     * shows the text alone, and anything else hides the banner. The tap handler is attached only
     * when the link status is "1" and the link is not "0". getGlobal_message_link must be
     * non-null, because it is compared without a check.
     */
    public void setupBannerMessage() {
        if ("1".equalsIgnoreCase(pageSettings.getHome_page().getGlobal_message_bar()) && "1".equalsIgnoreCase(pageSettings.getHome_page().getGlobal_message_link_status())) {
            showBannerText(pageSettings.getHome_page().getGlobal_message_text(), "<font color=#20bb68> " + getResources().getString(R.string.shop_now) + "</font>");
        } else if ("1".equalsIgnoreCase(pageSettings.getHome_page().getGlobal_message_bar()) && "0".equalsIgnoreCase(pageSettings.getHome_page().getGlobal_message_link_status())) {
            showBannerText(pageSettings.getHome_page().getGlobal_message_text(), "");
        } else {
            hideBanner();
        }

        if (pageSettings.getHome_page().getGlobal_message_link_status() != null && pageSettings.getHome_page().getGlobal_message_link_status().equalsIgnoreCase("1") && !pageSettings.getHome_page().getGlobal_message_link().equalsIgnoreCase("0")) {
            bannerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline taps show the same offline ServiceException that
                    // handleConnectionError treats as code 10000, instead of navigating.
                    if (NetworkUtils.isConnected(activity)) {
                        if (pageSettings.getHome_page().getGlobal_message_link().equals(enrollBrandId)) {
                            AppServices.getInstance(activity).getPassportManager().openEnrollment("enroll now", false, HomeActivity.this);
                        } else if (pageSettings.getHome_page().getGlobal_message_link().equals(loginBrandId)) {

                            // Tapping the login banner while already logged in does nothing.
                            if (!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                                Intent intent = new Intent(activity, LoginRegisterActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else { // when global_message_link contains collection_id
                            String globalMessageBrandId = pageSettings.getHome_page().getGlobal_message_link_brand_id();
                            Intent hk_intent = new Intent(HomeActivity.this, EventListActivity.class);
                            hk_intent.putExtra("launch_from", "home");
                            hk_intent.putExtra(AppConstants.idKey, pageSettings.getHome_page().getGlobal_message_link());
                            hk_intent.putExtra(AppConstants.brandCode, globalMessageBrandId);
                            hk_intent.putExtra(AppConstants.nameKey, "");
                            HomeActivity.this.startActivity(hk_intent);
                        }
                    } else {
                        showCheckoutError(new ServiceException(10000L, "You are currently offline. Some content may be unavailable or out of date."), getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                    }
                }
            });
        }

    }

    /**
     * The deep-link callbacks all restore the main layout and hide the base header; onComplete and
     * onCancel also dismiss the loading dialog created in onNewIntent.
     */
    @Override
    public void onComplete() {
        mainLayout.setVisibility(View.VISIBLE);
        hideBaseHeader();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * No-product failure shows a toast and leaves the loading dialog as it is.
     */
    @Override
    public void onFailure() {
        mainLayout.setVisibility(View.VISIBLE);
        hideBaseHeader();
        ToastUtils.show(this, this.getResources().getString(R.string.alert_no_product));
    }

    @Override
    public void onSuccess() {
        mainLayout.setVisibility(View.VISIBLE);
        hideBaseHeader();
    }

    @Override
    public void onCancel() {
        mainLayout.setVisibility(View.VISIBLE);
        hideBaseHeader();
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Routes a resolved deep link: a collection opens EventListActivity with the code and name,
     * and anything else opens the product detail screen with the code and its brand code. The main
     * layout is then shown and the dialog dismissed.
     */
    @Override
    public void onSubmit(String code, String name, String brandCode, boolean isCollection) {
        if (isCollection) {
            final Intent i = new Intent(activity, EventListActivity.class);
            i.putExtra("launch_from", "home");
            i.putExtra(AppConstants.idKey, code);
            i.putExtra(AppConstants.nameKey, name);
            startActivity(i);
        } else {
            final Intent productIntent = new Intent(HomeActivity.this, ProductDetailActivity.class);
            productIntent.putExtra(AppConstants.productBaseKey, code);
            productIntent.putExtra("deeplinkBrandCode", brandCode);
            startActivity(productIntent);
        }
        mainLayout.setVisibility(View.VISIBLE);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Wraps the URL in a request shaped as {"getDeepLinkRequest": {..., "url": code}} and sends it
     * to indexDeepLink with this activity as both callback targets. JSON errors are printed and no
     * request is sent.
     */
    @Override
    public void onUpdate(String code) {
        try {

            JSONObject rqst = new JSONObject();
            JSONObject main = new JSONObject();
            main.put("customerId", "");
            main.put("customerType", "R");
            main.put("siteId", "18F");
            main.put("sourceSystem", "mobile");
            main.put("storeId", "20001");
            main.put("brandCode", CheckoutConstant.primaryBrand);

            main.put("url", code);
            rqst.put("getDeepLinkRequest", main);

            AppServices.getInstance(this).getServiceActions()
                    .indexDeepLink(dialog, getResources().getString(R.string.base_url), code, rqst, this, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Required by enableAutoManage; failures are ignored, so the Wallet readiness preference keeps
     * its last value.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Returns exactly four entries in slot order 1 to 4, one per featured collection slot. A slot
     * with null settings still appears with those fields left unset, so callers must handle empty
     * entries. pageSettings and its home page must be non-null.
     */
    public List<FlowerTypeModel> getFeaturedCollections() {

        FlowerTypeModel firstObj = new FlowerTypeModel();
        FlowerTypeModel secondObj = new FlowerTypeModel();
        FlowerTypeModel thirdObj = new FlowerTypeModel();
        FlowerTypeModel fourthObj = new FlowerTypeModel();
        List<FlowerTypeModel> featuredList = new ArrayList<>();

        if (pageSettings.getHome_page().getFeatured_collection_title_1() != null) {
            firstObj.setTitle(pageSettings.getHome_page().getFeatured_collection_title_1());
        }
        if (pageSettings.getHome_page().getFeatured_collection_id_1_brand_id() != null) {
            firstObj.setBrand_id(pageSettings.getHome_page().getFeatured_collection_id_1_brand_id());
        }
        if (pageSettings.getHome_page().getFeatured_collection_id_1() != null) {
            firstObj.setCollection_id(pageSettings.getHome_page().getFeatured_collection_id_1());
        }
        featuredList.add(firstObj);


        if (pageSettings.getHome_page().getFeatured_collection_title_2() != null) {
            secondObj.setTitle(pageSettings.getHome_page().getFeatured_collection_title_2());
        }
        if (pageSettings.getHome_page().getFeatured_collection_id_2_brand_id() != null) {
            secondObj.setBrand_id(pageSettings.getHome_page().getFeatured_collection_id_2_brand_id());
        }
        if (pageSettings.getHome_page().getFeatured_collection_id_2() != null) {
            secondObj.setCollection_id(pageSettings.getHome_page().getFeatured_collection_id_2());
        }
        featuredList.add(secondObj);

        if (pageSettings.getHome_page().getFeatured_collection_title_3() != null) {
            thirdObj.setTitle(pageSettings.getHome_page().getFeatured_collection_title_3());
        }
        if (pageSettings.getHome_page().getFeatured_collection_id_3_brand_id() != null) {
            thirdObj.setBrand_id(pageSettings.getHome_page().getFeatured_collection_id_3_brand_id());
        }
        if (pageSettings.getHome_page().getFeatured_collection_id_3() != null) {
            thirdObj.setCollection_id(pageSettings.getHome_page().getFeatured_collection_id_3());
        }
        featuredList.add(thirdObj);


        if (pageSettings.getHome_page().getFeatured_collection_title_4() != null) {
            fourthObj.setTitle(pageSettings.getHome_page().getFeatured_collection_title_4());
        }
        if (pageSettings.getHome_page().getFeatured_collection_id_4_brand_id() != null) {
            fourthObj.setBrand_id(pageSettings.getHome_page().getFeatured_collection_id_4_brand_id());
        }
        if (pageSettings.getHome_page().getFeatured_collection_id_4() != null) {
            fourthObj.setCollection_id(pageSettings.getHome_page().getFeatured_collection_id_4());
        }
        featuredList.add(fourthObj);

        return featuredList;
    }

	/**
	 * Offline goes straight to the retry screen. Online registers statusReceiver for the "menu"
	 * action before starting SplashIntentService, so the service's status broadcast can be
	 * received. The service starts only if NetworkUtils also reports a connection. Exceptions are
	 * logged and leave the current screen up.
	 */
	public void startupInit() {
        try {

            final boolean online = ensureOnline();
            if (!online) {
                showRetryScreen();
            } else {
                Crittercism.j();

                hideStickyBottom();

                registerReceiver(statusReceiver, new IntentFilter("menu"));

                if (NetworkUtils.isConnected(activity))
                    startService(new Intent(this, SplashIntentService.class));

                onStartupComplete();
            }
        }
        catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * For a logged-in result, page data loads first, because isKillSwitchActive reads
     * pageSettings. Only when the kill switch is off does the normal home screen appear, with the
     * test run, navigation unlocked, the fragment added and the receiver removed. Page data
     * loading, showing main content, refreshing the cart count and enabling the header actions
     * happen in both branches.
     */
    protected void handleLoginResult(boolean isLoggedIn) {
        if (isLoggedIn) {
            hideRetryScreen();
            loadPageData();
            if (!isKillSwitchActive()) {
                killedLayout.setVisibility(View.GONE);
                baseLayout.setVisibility(View.VISIBLE);
                AppServices.getInstance(activity).getApptimizeTests().setHomeScreenListener(this);
                AppServices.getInstance(activity).getApptimizeTests().runHomeScreenTest();
                initNavigationAndUnlock();
                addHomeFragment();
                if (statusReceiver != null) {
                    // Unregistering stops later "menu" broadcasts from rerunning this setup.
                    unregisterReceiver(statusReceiver);
                }
            }
        } else {
            handleConnectionError();
        }

        loadPageData();
        showMainContent();

        findDivider();
        updateCartCount();

        if (cartText != null)
            cartText.setEnabled(true);
        else {
            // cartText may still be null if no header was bound, so it is fetched from the base
            // header before being enabled.
            cartText = getRightMiddleText();
            cartText.setEnabled(true);
        }
        if (leftActionText != null) {
            leftActionText.setEnabled(true);
        }

        // A stored push type is handled after a 500 ms delay on this thread's looper. The
        // collection opens only when the stored promo code's key name matches the push type, and
        // the push type is then cleared so it is not opened again.
        if (AppPreference.getInstance().getPushType() != null && !AppPreference.getInstance().getPushType().isEmpty()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppPreference.getInstance().getBrazePromoCode() != null
                            && AppPreference.getInstance().getBrazePromoCode().getKey_name().equalsIgnoreCase(AppPreference.getInstance().getPushType())) {
                        Intent hk_intent = new Intent(activity, EventListActivity.class);
                        hk_intent.putExtra("launch_from", "home");
                        pendingEventOpen = false;
                        ((BerriesApp) (AppContext.getInstance()).getApplication()).setEnabled(false);
                        AppPreference.getInstance().setTodaysDealIconVisibility(true);
                        hk_intent.putExtra(AppConstants.idKey, String.valueOf(AppPreference.getInstance().getBrazePromoCode().getCollection_id()));
                        HomeActivity.this.startActivity(hk_intent);
                        AppPreference.getInstance().setPushType(null);
                    }
                }
            }, 500L);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initActivity, because initActivity looks up views in it.
        setContentView(R.layout.activity_home);
        initActivity();

        if(savedInstanceState != null) { // check if fragments are added

            // Restored fragments in either frame mean addHomeFragment must not add another one.
            fragmentsAdded =
            	getSupportFragmentManager().findFragmentById(R.id.originalFrame) != null || getSupportFragmentManager().findFragmentById(R.id.variantFrame) != null;
        } else {
            // new launch; reset screen code and fragment flag
            ((BerriesApp) getApplication()).setScreenCode(AppPreference.getInstance().getVariant1Flag());
            ((BerriesApp) getApplication()).setUsername(AppPreference.getInstance().getVariantType());
            ((BerriesApp) getApplication()).setPaused(false);
            fragmentsAdded = false;
        }
    }

    /**
     * Read by addHomeFragment; set only in onCreate.
     */
    private boolean fragmentsAdded = false;

    /**
     * Handles only ACTION_VIEW intents with a data URL. The text after the last "/" is taken, so
     * ".../item/12345" gives "12345". The referrer manager sees the intent, the main layout is
     * hidden, and the new LoadingDialog is stored in the shared dialog field that the deep-link
     * callbacks dismiss.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Get the intent, verify the action and get the query
        String action = intent.getAction();
        String dataStr = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && dataStr != null) {
            String deepLinkBrandId = dataStr.substring(dataStr.lastIndexOf("/")+1);
            AppServices.getInstance(this).getReferrerManager().handleIntent(this, intent);
            deepLinkUrl = dataStr;
            mainLayout.setVisibility(View.GONE);
            hideBaseHeader();
            dialog = new LoadingDialog(activity);
            AppServices.getInstance(this).getServiceActions().redirectDeepLink(this, dialog, deepLinkUrl, this);

        }

    }

    @Override
    protected void onDestroy() {

        // Shuts down the shared service manager and clears the stored gift message when this
        // activity is destroyed.
        ServiceManager.getInstance().shutdown();

        AppPreference.getInstance().setGiftMsg("");



        // unregister broadcast receiver
        try {

           // Receiver removal is wrapped in try because handleLoginResult may already have
           // unregistered statusReceiver, and unregisterReceiver throws IllegalArgumentException
           // for a receiver that is not registered.
           this. removeFeedSubscription();

            if( (statusReceiver != null ))
                unregisterReceiver(statusReceiver);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to FeatureFragment instances, which are expected to handle
        // their own request codes.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (int i=0; i<fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof FeatureFragment) {
                fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters here to pair with the registration in onResume, so in-app messages appear
        // only while the activity is in front.
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A launcher shortcut opens the account screen for a logged-in user or the login screen
        // otherwise, and only on the first resume of this instance.
        if (getIntent().hasExtra("fromShortcut") && shortcutPending) {
            shortcutPending = false;
            if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {

                startActivityNoHistory(MyAccountActivity.class);

            } else {
                Intent intent = new Intent(this, LoginRegisterActivity.class);
                intent.putExtra("curActivity", "HomeActivity");
                startActivity(intent);
            }
        }

        // Logged-in and guest users get different base-class badge updates.
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            updateCartBadge();
        } else {
            updateGuestBadge();
        }

        ((BerriesApp) getApplication()).configureFacebook();

        ((BerriesApp) getApplication()).setVersionCode(-1);
        ((BerriesApp) getApplication()).setBuildNumber(-1);

        // Registered on every resume with a fresh listener, matching the unregister in onPause.
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(this);
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(new InAppMessageListener(this));
        updateCartCount();
        AddGiftMessageActivity.reloadOnResume = false;

        // The welcome dialog needs the "fromActivity" extra, a logged-in user and welcomeShown
        // still false, so it appears at most once per instance.
        if (getIntent().hasExtra("fromActivity") && AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") && !welcomeShown) {
        	welcomeShown = true;
            final String firstName = getUserFirstName();
            final Dialog dialog = new WelcomeDialog(activity, firstName);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
        
        // The home cart badge is refreshed here only for screen code 2.
        if (((BerriesApp) getApplication()).getScreenCode() == 2) {

        	updateHomeCartBadge();
        }

        // A pending push type marks the promo collection to open after startup; without one, any
        // stale promo code is cleared.
        if((AppPreference.getInstance().getPushType() != null) && !AppPreference.getInstance().getPushType().isEmpty()) {
            pendingEventOpen = true;
        } else{
            AppPreference.getInstance().setBrazePromoCode(null);
        }


    }

    /**
     * Receives the splash service's "menu" broadcast. A missing or empty status is ignored.
     * "success" either opens the pending promo collection or completes startup through
     * handleLoginResult(true). Any other status shows the retry screen and locks the drawer,
     * unless an error dialog is already showing.
     */
    public BroadcastReceiver statusReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String status = intent.getStringExtra("status");


                if (!TextUtils.isEmpty(status)) {
                    if ("success".equalsIgnoreCase(status)) {
                        try {
                            // The promo path applies only when onResume set pendingEventOpen and
                            // both the push type and promo code are stored; in that case
                            // handleLoginResult is not called from this broadcast.
                            if(pendingEventOpen && AppPreference.getInstance().getPushType() != null && AppPreference.getInstance().getBrazePromoCode() != null) {
                                Intent hk_intent = new Intent(activity, EventListActivity.class);
                                hk_intent.putExtra("launch_from", "home");
                                pendingEventOpen = false;
                                ((BerriesApp) (AppContext.getInstance()).getApplication()).setEnabled(false);
                                AppPreference.getInstance().setTodaysDealIconVisibility(true);
                                hk_intent.putExtra(AppConstants.idKey, String.valueOf(AppPreference.getInstance().getBrazePromoCode().getCollection_id()));
                                HomeActivity.this.startActivity(hk_intent);
                                AppPreference.getInstance().setPushType(null);
                            } else{
                                handleLoginResult(true);
                            }
                        } catch (Exception e) {
                            AppLog.logException(e);
                        }
                    }else{
                        if(errorDialog == null) {
                            showRetryScreen();
                            lockDrawerAndHideIndicator();
                        }
                    }
                }
            }
        };


    /**
     * Reacts only to the keyboard's search action. The query must be longer than two characters
     * after trimming: " ab " trims to "ab" and is ignored, while "abc" is saved as a recent search
     * and searched from page 1. The search action is consumed either way, and other actions return
     * false so the default handling runs.
     */
    TextView.OnEditorActionListener searchActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!StringUtils2.isEmpty(String.valueOf(variantSearchEdit.getText())) && String.valueOf(variantSearchEdit.getText()).trim().length() > 2) {

                    Crittercism.c("Search");
                    String searchQuery = String.valueOf(variantSearchEdit.getText());
                    saveRecentSearch(searchQuery, variantSearchEdit);
                    searchProducts(searchQuery, 1);
                }
                return true;
            }
            return false;
        }
    };
}
