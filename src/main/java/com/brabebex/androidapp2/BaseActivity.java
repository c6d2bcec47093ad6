/*
 * Gives every screen that extends it one shared shell: a toolbar, a left navigation drawer, bottom
 * tabs, a header search box, banners, a progress overlay and a retry screen. setContentView
 * inflates activity_base, binds those shared views and wires the search box and tabs. It then
 * places the subclass layout inside baseFrame and calls the setupListeners, setupContentView,
 * initData and bindViews hooks. setupNavigationDrawer builds the drawer header and an expandable
 * menu from MenuDao rows, and onResume refreshes the drawer and cart badge. Most drawer, popup and
 * tab behaviour branches on the "key_is_login" preference equal to "1", and the class also has
 * helpers for logout, session checks and analytics.
 */
package com.brabebex.androidapp2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import app.core.AppContext;
import app.account.ServiceLocator;
import app.preferences.BerriesDatabaseHelper;
import app.preferences.AppPreference;
import app.db.dao.WildBeautyDao;
import app.db.dao.CollectionPageDao;
import app.db.dao.FindAGiftDao;
import app.db.dao.FlowerTypeDao;
import app.db.dao.HomePageDao;
import app.db.dao.HomePageDao2;
import app.db.dao.LegendaryChristmasCollectionDao;
import app.db.dao.MarryPoppinsCollectionDao;
import app.db.dao.MenuDao;
import app.db.dao.OccasionDao;
import app.db.dao.OtherSettingsDao;
import app.db.dao.ProductCheckoutDao;
import app.db.dao.ProductPageDao;
import app.db.dao.TrendingDao;
import app.db.dao.WildBeautyDao2;
import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.KeyboardUtils;
import app.core2.NetworkUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.tracking.client.session.SessionTracker;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.appboy.n0;
import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.activity.AppFeedbackActivity;
import com.brabebex.androidapp2.activity.CartActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.activity.HelpActivity;
import com.brabebex.androidapp2.activity.InternationalActivity;
import com.brabebex.androidapp2.activity.LoginRegisterActivity;
import com.brabebex.androidapp2.activity.MyAccountActivity;
import com.brabebex.androidapp2.activity.MyCartActivity;
import com.brabebex.androidapp2.activity.MyOrdersActvity;
import com.brabebex.androidapp2.activity.MyRewardsActvity;
import com.brabebex.androidapp2.activity.NewSearchActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.activity.NewsfeedActivity;
import com.brabebex.androidapp2.activity.RadioTvActivity;
import com.brabebex.androidapp2.activity.RecentlyViewedListActivity;
import com.brabebex.androidapp2.activity.StoreLocatorActivity;
import com.brabebex.androidapp2.activity.TrackOrderDialogActivity;
import com.brabebex.androidapp2.adapter.LeftMenuAdapter;
import com.brabebex.androidapp2.callback.ActionCallback;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.fragments.HomeFragment;
import com.brabebex.androidapp2.fragments.HomeVariantFragment;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.AnalyticsLogger;
import com.brabebex.androidapp2.checkout.Auth0LoginManager;
import com.brabebex.androidapp2.checkout.ApptimizeTests;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.cms.menu.Menu;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.CustomerDetailResponse;
import com.cyvavia.bean.response.cms.MenuResponse;
import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.google.android.material.tabs.TabLayout;
import com.sharisberries.androidapp2.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Subclasses call setContentView before any other method here, because nearly every field below is
 * bound there or in setupNavigationDrawer; the TodaysDealListener callbacks are swapTodaysDealIcon
 * and restoreTodaysDealIcon.
 */
public abstract class BaseActivity extends RootBaseActivity implements ApptimizeTests.TodaysDealListener {

    /**
     * Set to this in onCreate and used as the Context for intents and for casts back to
     * BaseActivity or RootBaseActivity; it is null before onCreate runs.
     */
    public FragmentActivity activity;


    /**
     * Starts as an empty response so readers never see null; loadPageData fills its fields from
     * the local tables.
     */
    public PageSettingResponse pageSettings = new PageSettingResponse();
    public DrawerLayout drawerLayout;
    public TabLayout tabLayout;
    /**
     * Read by the toolbar navigation listeners that setupCheckoutNavigation,
     * setupRefreshNavigation and setupCloseNavigation install: when true, back goes to home and
     * the flag is cleared; when false, the screen closes normally.
     */
    public boolean refreshNeeded = false;
    /**
     * Set to true by dispatchTouchEvent when a finger stays down for 400 ms or more before
     * lifting.
     */
    public boolean longPressed = false;
    /**
     * Filled by loadMenuList from MenuDao and read by buildLeftMenu; its menu list stays null
     * until the table has at least one row.
     */
    public MenuResponse menuResponse = new MenuResponse();
    private LinearLayout headerLayout, nameLayout,
            centerProgressBar, textHeader, iconHeader, parentLayout;
    public TextView cartCountText;
    private TextView nameText, pointsText, dateText, todayDealBigCount, orderImage, guestCartCount;
    private ImageView todayDealGuestIcon;
    public TextView searchTab, accountTab, cartTab, homeTab;
    private Button todayDealBigButton;
    public LinearLayout stickyBottom;
    public ViewGroup leftMenuFooter, leftMenuHeader;
    /**
     * Maps each parent title to the Menu entries under it; buildLeftMenu rebuilds it and
     * getMenuChildCount reads it.
     */
    private HashMap<String, ArrayList<Menu>> menuMap;
    public RelativeLayout homeItem;
    private RelativeLayout recentlyViewedItem,
            ordersItem, todayDealGuestItem, todayDealBigItem, tvRadioItem,
            internationalItem, myRewardsItem;
    public ExpandableListView leftMenuList;
    public LeftMenuAdapter menuAdapter;
    ExpandableListView.OnGroupExpandListener groupExpandListener;
    /**
     * Distinct parent titles in first-seen order; an index into this list equals the group
     * position in leftMenuList.
     */
    private ArrayList<String> parentTitles;
    private EditText searchEdit;
    private ImageView countryFlag;
    /**
     * One listener shared by every drawer header row; it switches on the clicked view id. Home,
     * International, Recently Viewed and Orders reset the app-wide selected group and child
     * positions to -1, so onDrawerSlide and onDrawerClosed stop expanding or collapsing a
     * previously chosen menu group.
     */
    private View.OnClickListener drawerItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.leftmenu_txtHome:
                    ((BerriesApp) getApplication()).setSelectedGroupPosition(-1);
                    ((BerriesApp) getApplication()).setSelectedChildPosition(-1);
                    logCrashMessage("menu screen");
                    ((BaseActivity) activity).goHome();
                    closeDrawer();
                    view.setSelected(true);
                    break;
                case R.id.leftmenu_International:
                    ((BerriesApp) getApplication()).setSelectedGroupPosition(-1);
                    ((BerriesApp) getApplication()).setSelectedChildPosition(-1);
                    logCrashMessage("menu screen");
                    startActivityNoHistory(InternationalActivity.class);
                    break;
                case R.id.leftmenu_RecentlyViewed:
                    ((BerriesApp) getApplication()).setSelectedGroupPosition(-1);
                    ((BerriesApp) getApplication()).setSelectedChildPosition(-1);
                    logCrashMessage("menu screen");
                    startActivityNoHistory(RecentlyViewedListActivity.class);
                    break;
                case R.id.leftmenu_TvRadio:
                    openRadioTv(1);
                    break;
                case R.id.leftmenu_MyRewards:
                    logCrashMessage("menu screen");
                    startActivityNoHistory(MyRewardsActvity.class);
                    break;
                case R.id.leftmenu_orders:
                    ((BerriesApp) getApplication()).setSelectedGroupPosition(-1);
                    ((BerriesApp) getApplication()).setSelectedChildPosition(-1);
                    // A stored login flag of "1" opens the signed-in order list; any other value
                    // opens the order-tracking dialog screen for guests.
                    if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                        startActivityNoHistory(MyOrdersActvity.class);
                    } else {
                        startActivityNoHistory(TrackOrderDialogActivity.class);
                    }
                    view.setSelected(true);
                    break;
                // The four today's-deal ids (two buttons and two layouts) share one behaviour:
                // open the news feed, then ask the deals helper to refresh the cart.
                case R.id.leftmenu_btnTodayDealGuest:
                    logCrashMessage("menu screen");
                    startActivityNoHistory(NewsfeedActivity.class);
                    AppServices.getInstance(activity).getDealsHelper().refreshCart();
                    break;
                case R.id.leftmenu_layTodayDealGuest:
                    logCrashMessage("menu screen");
                    startActivityNoHistory(NewsfeedActivity.class);
                    AppServices.getInstance(activity).getDealsHelper().refreshCart();
                    break;
                case R.id.leftmenu_btnTodayDealBigIconGuest:
                    logCrashMessage("menu screen");
                    startActivityNoHistory(NewsfeedActivity.class);
                    AppServices.getInstance(activity).getDealsHelper().refreshCart();
                    break;
                case R.id.leftmenu_layTodayDealBigIconGuest:
                    logCrashMessage("menu screen");
                    startActivityNoHistory(NewsfeedActivity.class);
                    AppServices.getInstance(activity).getDealsHelper().refreshCart();
                    break;
                // Signed in: close the drawer if open, then open My Account. Signed out: set
                // AppConstants.isFlagSet and open login. This row is excluded from the closeDrawer
                // call after the switch.
                case R.id.nameLL:
                    if (AppPreference.getInstance().getStringPref("key_is_login")
                            .equalsIgnoreCase("1")) {
                        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                            drawerLayout.closeDrawers();
                        }
                        openMyAccount();
                    } else {
                        logCrashMessage("menu screen");
                        AppConstants.isFlagSet = true;
                        startActivityNoHistory(LoginRegisterActivity.class);
                    }
                    break;
                case R.id.leftmenu_txtDate:
                    // The current text of the date row, which updateEnrollText sets, is handed to
                    // handleEnrollNow together with this activity.
                    String snappedDate = dateText.getText().toString();
                    AppServices.getInstance(activity).getLoginFlowHelper().handleEnrollNow(snappedDate, false, (RootBaseActivity) activity);
                    break;
                case R.id.leftmenu_NewsFeed:
                    logCrashMessage("menu screen");
                    // Unlike the other rows this uses a plain startActivity on the activity field
                    // instead of startActivityNoHistory.
                    Intent in = new Intent(activity, NewsfeedActivity.class);
                    activity.startActivity(in);
                    break;
                default:
                    break;
            }
            // After the switch, every click except the header layout and the name row closes the
            // drawer, so the rows above that do not close it themselves still end with a closed
            // drawer.
            if (view.getId() != R.id.leftmenu_linearlayoutheader && view.getId() != R.id.nameLL) {
                logCrashMessage("menu screen");
                closeDrawer();
            }
        }
    };
    /**
     * Latest text of the search box, updated on every change by the TextWatcher in setContentView
     * and read by the IME search action.
     */
    private String searchText;
    /**
     * Created with the constructing thread's looper, which for an activity is the main thread; it
     * only schedules accessibilityRunnable.
     */
    private final Handler handler = new Handler();

    private void setupTouchToHideKeyboard() {
        // Hands the root parentLayout to setupUI; setContentView calls this for every screen
        // except AddGiftMessageActivity.
        setupUI(parentLayout);
    }

    /**
     * Drawer header for a guest: hides the rewards row, shows the sign-in text in both the label
     * and its content description, and shows "NA" for points.
     */
    private void showSignedOutState() {
        myRewardsItem.setVisibility(View.GONE);
        nameText.setText(R.string.signin_text_new);
        nameLayout.setContentDescription(getString(R.string.signin_text_new));
        pointsText.setText("NA");
    }

    private void hideRewardsItem() {
        myRewardsItem.setVisibility(View.GONE);
    }

    private void openMyAccount() {
        startActivityNoHistory(MyAccountActivity.class);
    }

    private void clearAuthTokens() {
        // Resets both token time values to AppConstants.defaultTimeStamp and empties the access,
        // refresh and id token strings; performLogout calls this after the user state is cleared.
        AppPreference.getInstance().saveString("key_auth0_access_token_time_stamp_account", AppConstants.defaultTimeStamp);
        AppPreference.getInstance().saveString("key_auth0_access_token_expire_time_account", AppConstants.defaultTimeStamp);
        AppPreference.getInstance().saveString("key_auth0_access_token_account", "");
        AppPreference.getInstance().saveString("key_auth0_refresh_token", "");
        AppPreference.getInstance().saveString("key_auth0_id_token_account", "");
    }

    private void openHomeScreen() {
        // Hides the keyboard first so it does not stay open over the home screen that
        // navigateToHome brings up.
        KeyboardUtils.hideKeyboard(this);
        navigateToHome();
    }

    private void updateCartCount(TextView cartCount) {
        // The badge is shown only when the stored count is non-zero and the user is signed in; for
        // example, a count of 3 while signed out hides it.
        int count = AppPreference.getInstance().getIntPref("count");
        if (count != 0 && AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText("" + count);
        } else {
            cartCount.setVisibility(View.GONE);
        }
    }

    /**
     * Every header row gets drawerItemClickListener. internationalItem is null-checked because it
     * comes from the footer that buildLeftMenu inflates, and that footer exists only after a menu
     * list has loaded.
     */
    private void setClickListeners() {
        homeItem.setOnClickListener(drawerItemClickListener);
        recentlyViewedItem.setOnClickListener(drawerItemClickListener);
        ordersItem.setOnClickListener(drawerItemClickListener);
        tvRadioItem.setOnClickListener(drawerItemClickListener);
        todayDealGuestItem.setOnClickListener(drawerItemClickListener);
        todayDealBigItem.setOnClickListener(drawerItemClickListener);
        todayDealGuestIcon.setOnClickListener(drawerItemClickListener);
        if (internationalItem != null && drawerItemClickListener != null) {
            internationalItem.setOnClickListener(drawerItemClickListener);
        }
        headerLayout.setOnClickListener(drawerItemClickListener);
        nameLayout.setOnClickListener(drawerItemClickListener);
        dateText.setOnClickListener(drawerItemClickListener);
        myRewardsItem.setOnClickListener(drawerItemClickListener);
        todayDealBigButton.setOnClickListener(drawerItemClickListener);
    }

    /**
     * Callback used by createConfirmDialog callers; onConfirm runs only when the user accepts the
     * dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    private void confirmExit() {
        // Passes an ActionCallback to confirmExitApp whose onFinish finishes this activity;
        // onBackPressed uses this on the home screen.
        confirmExitApp(new ActionCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
    }

    /**
     * Turns the toolbar into a back bar: it hides the header back row, swaps the hamburger for a
     * back arrow with a back content description, and locks the drawer closed. Callers then set
     * their own navigation click listener.
     */
    private void setupBackNavigation() {
        ((RelativeLayout) findViewById(R.id.header_relativeback)).setVisibility(View.GONE);
        drawerToggle.syncState();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.left_arrow_new);
        toolbar.setNavigationContentDescription(getString(R.string.content_description_back));
        lockDrawer();
    }

    private void tintDrawerIcons() {
        ImageView homeIcon = (ImageView) findViewById(R.id.navigation_drawer_items_list_icon_home);
        // Each icon is wrapped and mutated before tinting so the tint stays on this view's
        // drawable instead of spreading to other users of the same resource.
        Drawable wrappedHomeIcon = DrawableCompat.wrap(homeIcon.getDrawable());
        DrawableCompat.setTintList(wrappedHomeIcon.mutate(), ContextCompat.getColorStateList(this, R.color.nav_drawer_icon));
        homeIcon.setImageDrawable(wrappedHomeIcon);

        ImageView exploreIcon = (ImageView) findViewById(R.id.navigation_drawer_items_list_icon_explore);
        Drawable wrappedExploreIcon = DrawableCompat.wrap(exploreIcon.getDrawable());
        DrawableCompat.setTintList(wrappedExploreIcon.mutate(), ContextCompat.getColorStateList(this, R.color.nav_drawer_icon));
        exploreIcon.setImageDrawable(wrappedExploreIcon);

        ImageView helpIcon = (ImageView) findViewById(R.id.navigation_drawer_items_list_icon_help_and_feedback);
        Drawable wrappedHelpIcon = DrawableCompat.wrap(helpIcon.getDrawable());
        DrawableCompat.setTintList(wrappedHelpIcon.mutate(), ContextCompat.getColorStateList(this, R.color.nav_drawer_icon));
        helpIcon.setImageDrawable(wrappedHelpIcon);

        ImageView myRewardsIcon = (ImageView) findViewById(R.id.navigation_drawer_myRewards);
        Drawable wrappedmyRewardsIcon = DrawableCompat.wrap(myRewardsIcon.getDrawable());
        DrawableCompat.setTintList(wrappedmyRewardsIcon.mutate(), ContextCompat.getColorStateList(this, R.color.nav_drawer_icon));
        myRewardsIcon.setImageDrawable(wrappedmyRewardsIcon);

        // The international icon sits in the list footer, which exists only after buildLeftMenu
        // has inflated it.
        if (leftMenuFooter != null) {
            ImageView internationalIcon = (ImageView) leftMenuFooter.findViewById(R.id.navigation_drawer_international);
            Drawable wrappedInternationalIcon = DrawableCompat.wrap(internationalIcon.getDrawable());
            DrawableCompat.setTintList(wrappedInternationalIcon.mutate(), ContextCompat.getColorStateList(this, R.color.nav_drawer_icon));
            internationalIcon.setImageDrawable(wrappedInternationalIcon);
        }
    }

    private void fetchCustomerDetail() {
        // Fetches the signed-in customer by stored email. Both outcomes mark
        // "key_is_customer_detail_found" as "key_yes", and a failure also clears the customer
        // service check, so refreshLeftMenu stops fetching again.
        ServiceLocator.Companion.getCustomerDetail(AppPreference.getInstance().getStringPref("key_user_email"), new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                String points = "";
                CustomerDetailResponse response = (CustomerDetailResponse) data;
                try {
                    if (response.getData() != null) {
                        // A balance of "120" shows as "120 Points" and is stored as the integer
                        // 120. If the balance cannot be parsed, the catch replaces the text with
                        // "Please check later", even though the text was already set above.
                        points = response.getData().getBalance() + " Points";
                        ((BaseActivity) activity).setCustomIntAttribute("freshrewards_points", Integer.parseInt(response.getData().getBalance()));
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                    points = "Please check later";
                }

                try {
                    if (response.getData() != null) {
                        // Keeps only the part of enrolled_at before the first "T", so a
                        // date-and-time value becomes its date; a missing value is caught and
                        // logged, and the points already computed are still shown.
                        DateUtils.saveEnrollDate(response.getData().getEnrolled_at().split("T")[0]);
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }

                pointsText.setText(points);
                if (AppPreference.getInstance().isPassportUser()) {
                    try {
                        // The passport date is split on "/" and reordered as second, first, third
                        // joined by "-", so parts a/b/c become "b-a-c". The difference from
                        // getDateDifference goes to n0.a().b; on any error an empty string is
                        // passed, and non-passport users pass "ex".
                        String[] dateParts = AppPreference.getInstance().getPassportDate().split("/");
                        String date_difference = DateUtils.getDateDifference(dateParts[1] + "-" + dateParts[0] + "-" + dateParts[2]);
                        AppLog.logDebugWithTag("Date_defference---", "date_difference--->>" + date_difference);
                        n0.a().b(date_difference);
                    } catch (Exception e) {
                        n0.a().b("");
                        e.printStackTrace();
                    }
                } else {
                    n0.a().b("ex");
                }
                updateGreeting();
                AppPreference.getInstance().saveString("key_is_customer_detail_found", "key_yes");
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object data) {
                // Runs the greeting refresh and the shared exception handler. Any error they throw
                // is only printed, so the found flag may stay unset in that case.
                try {
                    AppPreference.getInstance().setCustomerServiceCheck(false);
                    updateGreeting();
                    ((BaseActivity) activity).handleException(exception, activity);
                    AppPreference.getInstance().saveString("key_is_customer_detail_found", "key_yes");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected TextView bannerText1, bannerText2;
    protected TextView bannerTabText1, bannerTabText2;

    /**
     * The title exists in two header layouts; the visible base header decides which one is
     * returned, otherwise the "_2" variant is used.
     */
    public TextView getTitleView() {
        return baseHeader.getVisibility() == View.VISIBLE
                ? (TextView) findViewById(R.id.header_txtTitle)
                : (TextView) findViewById(R.id.header_txtTitle_2);
    }

    public void findDivider() {
        findViewById(R.id.divider);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void toggleDrawer() {
        // Does nothing when the screen has no drawer layout; otherwise flips the left drawer open
        // or closed.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
    }

    public void goHome() {
        // The home screen opens first and only then is the opened-from-notification flag set,
        // which the checkout and refresh back handlers also set before going home.
        openHomeScreen();
        AppPreference.getInstance().setOpenedFromNotification(true);
    }

    public void showStickyBottom() {
        stickyBottom.setVisibility(View.VISIBLE);
    }

    public void hideBaseHeader() {
        baseHeader.setVisibility(View.GONE);
    }


    public void onMenuButtonClicked() {
        toggleDrawer();
    }

    public void hideCartCount() {
        // Hides both the count text and its surrounding layout; showCartCount reverses this.
        cartCountText.setVisibility(View.GONE);
        cartCountText.setText("");
        cartCountLayout.setVisibility(View.GONE);
    }

    public void clearAndHide(TextView view) {
        view.setVisibility(View.GONE);
        view.setText("");
        cartCountLayout.setVisibility(View.GONE);
    }

    /**
     * Builds and shows the overflow popup. When testView is null the anchor v is replaced by the
     * R.id.testView view. The popup appears 40 px right of and 100 px below the anchor's position
     * within its parent, as given by getX and getY.
     */
    public void showThreeDotsMenu(View v, View testView) {
        if (testView == null) {
            v = findViewById(R.id.testView);
        }

        LayoutInflater layoutInflater;
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.three_dots_menu_layout, null);

        final PopupWindow popup = new PopupWindow(this);
        popup.setContentView(view);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a non-null background drawable, so a touch outside the popup dismisses it
        // and the popup takes key events.
        popup.setFocusable(true);

        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(view, Gravity.NO_GRAVITY, (int) (v.getX()) + 40, (int) (v.getY()) + 100);

        popup.setAnimationStyle(R.style.Animation);
        RelativeLayout radioOffers = (RelativeLayout) view.findViewById(R.id.action_radio_offers);
        RelativeLayout locateStore = (RelativeLayout) view.findViewById(R.id.action_store);
        RelativeLayout newsFeed = (RelativeLayout) view.findViewById(R.id.action_news);
        RelativeLayout myAccount = (RelativeLayout) view.findViewById(R.id.action_account);
        RelativeLayout helpLink = (RelativeLayout) view.findViewById(R.id.action_help);
        RelativeLayout appFeedback = (RelativeLayout) view.findViewById(R.id.action_feedback);
        RelativeLayout orders = (RelativeLayout) view.findViewById(R.id.action_track_order);
        RelativeLayout signIn = (RelativeLayout) view.findViewById(R.id.action_signin_signup);
        RelativeLayout logout = (RelativeLayout) view.findViewById(R.id.action_login);
        View separator = view.findViewById(R.id.separator);
        setAccessibilityRole(radioOffers, "Button");
        setAccessibilityRole(locateStore, "Button");
        setAccessibilityRole(newsFeed, "Button");
        setAccessibilityRole(myAccount, "Button");
        setAccessibilityRole(logout, "Button");
        setAccessibilityRole(helpLink, "Button");
        setAccessibilityRole(appFeedback, "Button");
        setAccessibilityRole(orders, "Button");
        setAccessibilityRole(signIn, "Button");
        TextView tv = (TextView) view.findViewById(R.id.loginTV);
        ImageView iv = (ImageView) view.findViewById(R.id.loginIV);
        ImageView msg = (ImageView) view.findViewById(R.id.message_center);
        TextView cartCount = (TextView) view.findViewById(R.id.tv_Count);
        // The popup's own count badge follows updateCartCount: it is shown only for a signed-in
        // user with a non-zero count.
        updateCartCount(cartCount);
        // The store locator row is hidden for every user, and the My Account row is hidden in both
        // login branches below.
        locateStore.setVisibility(View.GONE);

        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            String userName;
            // Names of up to 10 characters are shown whole; longer ones keep 7 characters and add
            // "...". For example "Alexandra" stays as it is, while "Christopher" becomes
            // "Christo...".
            if (getUserFirstName().length() <= 10) {
                userName = getUserFirstName();
            } else {
                userName = getUserFirstName().substring(0, 7) + "...";
            }
            // The logout row doubles as a sign-in row: signed in it reads "Logout" plus the name,
            // and signed out it shows the sign-in text, the separator and the separate sign-up
            // row.
            tv.setText("Logout " + userName);
            iv.setImageResource(R.drawable.ic_nav_logout);
            myAccount.setVisibility(View.GONE);
            signIn.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        } else {
            tv.setText(R.string.signin_text_new_space);
            iv.setImageResource(R.drawable.ic_nav_signin);
            myAccount.setVisibility(View.GONE);
            signIn.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                Intent intent = new Intent(BaseActivity.this, LoginRegisterActivity.class);
                int requestCode = AppConstants.loginRequestCode;
                // Started for a result with AppConstants.loginRequestCode, so a result handler
                // elsewhere in the screen can react to a finished login.
                startActivityForResult(intent, requestCode);
            }
        });
        radioOffers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.dismiss();
                Intent intent = new Intent(activity, RadioTvActivity.class);
                // REORDER_TO_FRONT brings an existing radio/TV screen forward instead of stacking
                // a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        locateStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.dismiss();

                startActivityNoHistory(StoreLocatorActivity.class);
            }
        });

        newsFeed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.dismiss();
                Intent in = new Intent(activity, NewsfeedActivity.class);
                activity.startActivity(in);
                AppServices.getInstance(activity).getDealsHelper().refreshCart();
            }
        });


        myAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.dismiss();

                startActivityNoHistory(MyAccountActivity.class);
            }
        });

        // Signed in, it asks for confirmation before logging out. Signed out, it opens login and
        // passes the current screen's simple class name as "curActivity".
        logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.dismiss();
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {

                    createConfirmDialog(
                            activity,
                            getResources().getString(R.string.sign_out),
                            getResources()
                                    .getString(R.string.sign_out_msg),
                            new ConfirmCallback() {
                                @Override
                                public void onConfirm() {

                                    // Only on MyAccountActivity does logout take the isOpenHome
                                    // path, which also calls onResume on this instance after going
                                    // home.
                                    if (activity.getClass().getSimpleName().equals("MyAccountActivity")) {
                                        performLogout(true);
                                    } else {
                                        performLogout(false);
                                    }

                                }
                            }

                    ).show();
                } else {
                    Intent intent = new Intent(BaseActivity.this, LoginRegisterActivity.class);
                    intent.putExtra("curActivity", activity.getClass().getSimpleName());
                    startActivity(intent);
                }
            }
        });

        helpLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                popup.dismiss();
                startActivityNoHistory(HelpActivity.class);
            }
        });
        appFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.dismiss();
                startActivityNoHistory(AppFeedbackActivity.class);
            }
        });
        // Orders choose the same way as the drawer orders row: the order list when signed in, the
        // tracking dialog screen otherwise.
        orders.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.dismiss();
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    startActivityNoHistory(MyOrdersActvity.class);
                } else {
                    startActivityNoHistory(TrackOrderDialogActivity.class);
                }
            }
        });


    }

    public void hideDivider() {
        View view = findViewById(R.id.divider);
        view.setVisibility(View.GONE);
    }

    public void showProgressBar() {
        // Makes the shared center progress overlay visible; hideProgressBar hides it again.
        centerProgressBar.setVisibility(View.VISIBLE);
        ProgressBar pr = new ProgressBar(activity,
                null, android.R.attr.progressBarStyle);
        pr.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progressbar_violet), PorterDuff.Mode.MULTIPLY);

    }

    public void lockDrawer() {
        // Locks the drawer closed so edge swipes cannot open it; it does nothing when the layout
        // has no drawer.
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.setMinimumWidth(0);
        }
    }

    public void showErrorState() {
        // retryScreen must already be bound by initBaseHeader, initHeaderLayouts or
        // showRetryScreen. The header controls disabled here are those of whichever header is
        // visible, and the drawer is locked with its indicator hidden, so setupToolbar must have
        // run first.
        retryScreen.setVisibility(View.VISIBLE);
        getBackLayout().setEnabled(false);
        getRightMostText().setEnabled(false);
        getRightLeftText().setEnabled(false);
        getRightMiddleText().setEnabled(false);
        lockDrawerAndHideIndicator();
    }

    public void hideStickyBottom() {
        stickyBottom.setVisibility(View.GONE);
    }

    /**
     * Bound in setContentView; hideErrorState hides it.
     */
    public RelativeLayout killedLayout;

    public void showRetryScreen() {
        // Looks the retry screen up again before showing it, so this works even when no header
        // setup method has bound it yet.
        retryScreen = (RelativeLayout) findViewById(R.id.retry_screen);
        retryScreen.setVisibility(View.VISIBLE);
    }

    public void setupNavigation() {
        setupNavigationDrawer();
    }

    public void hideProgressBar() {
        centerProgressBar.setVisibility(View.GONE);
    }

    public void showBannerTab() {
        bannerTabLayout.setVisibility(View.VISIBLE);
    }


    public void hideErrorState() {
        // Re-enables the header controls of whichever header is visible and hides the killed
        // layout as well. The drawer stays locked, so a screen that needs it calls unlockDrawer
        // separately.
        retryScreen.setVisibility(View.GONE);
        getBackLayout().setEnabled(true);
        getRightMostText().setEnabled(true);
        getRightLeftText().setEnabled(true);
        getRightMiddleText().setEnabled(true);
        killedLayout.setVisibility(View.GONE);
    }

    public <T> void openActivity(Class<T> activityClass) {
        // Plain start using the activity field as Context, with no extra flags or extras.
        Intent intent = new Intent(activity, activityClass);
        startActivity(intent);
    }


    public void hideRetryScreen() {
        retryScreen.setVisibility(View.GONE);
    }

    /**
     * Clears the app-wide selected menu group and child before opening the radio/TV screen, so the
     * drawer does not re-expand an old group when it is next opened there.
     */
    protected void openRadioTv(int index) {
        ((BerriesApp) getApplication()).setSelectedGroupPosition(-1);
        ((BerriesApp) getApplication()).setSelectedChildPosition(-1);
        logCrashMessage("menu screen");
        startActivityNoHistory(RadioTvActivity.class);
    }

    public void hideSearchIcon() {
        searchIcon.setVisibility(View.GONE);
    }

    public void hideBannerTab() {
        bannerTabLayout.setVisibility(View.GONE);
    }

    public View invisibleView;

    public void hideInvisibleView() {
        invisibleView.setVisibility(View.GONE);
    }

    public RelativeLayout retryScreen;

    /**
     * Shows the base header and hides the text and icon headers. The back, title and right-side
     * getters pick their views from these visibilities, so this (or initHeaderLayouts) has to run
     * before them. The title is set to the app name.
     */
    public void initBaseHeader() {
        baseHeader = (FrameLayout) findViewById(R.id.baseHeader);
        textHeader = (LinearLayout) findViewById(R.id.textHeader);
        iconHeader = (LinearLayout) findViewById(R.id.iconHeader);
        retryScreen = (RelativeLayout) findViewById(R.id.retry_screen);

        baseHeader.setVisibility(View.VISIBLE);
        textHeader.setVisibility(View.GONE);
        iconHeader.setVisibility(View.GONE);

        TextView titleText = (TextView) findViewById(R.id.header_txtTitle);
        titleText.setText(getString(com.sharisberries.androidapp2.R.string.app_name));
    }

    // MAIN NAVIGATION
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * drawerLayout must already be bound; setContentView binds it before calling this. The
     * drawer-arrow indicator is turned off so the hamburger drawable shows instead, and taps on it
     * reach toggleDrawer through the toolbar navigation click listener.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.welcome);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.hamburger_new);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.content_description_hamburger_menu, R.string.hide);
        drawerToggle.setDrawerIndicatorEnabled(false);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.hamburger_new, getTheme());
        drawerToggle.setHomeAsUpIndicator(drawable);
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.brown_txt));
        // setDrawerListener holds one listener, so the one set later in setupNavigationDrawer
        // takes this toggle's place.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.brown_txt));

        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
    }

    public void confirmLogout() {
        // On confirmation it logs out without the onResume refresh, hides the keyboard, finishes a
        // registered CartActivity if any, finishes this screen, clears the guest flag and opens a
        // new CartActivity.
        createConfirmDialog(activity, getResources().getString(R.string.sign_out),
                getResources().getString(R.string.sign_out_msg), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        performLogout(false);
                        KeyboardUtils.hideKeyboard(activity);
                        if (isActivityRegistered(BaseActivity.class.getPackage() + ".CartActivity")) {
                            ActivityRegistry.getInstance().getCartActivity().finish();
                        }
                        finish();
                        AppPreference.getInstance().setGuestUser(false);
                        openActivity(CartActivity.class);
                    }
                }).show();
    }

    /**
     * Runs logout in this order: mark the cart state false, show the home fragment's global
     * message when on HomeActivity, zero the cart count and drop the feed subscription. It then
     * sets the login flag to "0", resets the local database, logs the logout events and goes home,
     * and finally clears tokens, popup date, session, passport flag and the tracker user.
     */
    public void performLogout(boolean isOpenHome) {
        AppServices.getInstance(activity).getDealsHelper().updateCartState(false);
        if (activity instanceof HomeActivity) {
            // Home shows either the original or the variant fragment; the view currently shown
            // decides which fragment gets the global message call.
            if (((HomeActivity) activity).getCurrentView().getId() == R.id.original_linear) {
                ((HomeFragment) ((HomeActivity) activity).getSupportFragmentManager().findFragmentById(R.id.originalFrame)).showGlobalMessageIfNeeded();
            } else {
                ((HomeVariantFragment) ((HomeActivity) activity).getSupportFragmentManager().findFragmentById(R.id.variantFrame)).showGlobalMessage();
            }
        }
        AppPreference.getInstance().saveInt("count", 0);
        removeFeedSubscription();
        if (isOpenHome) {
            AppPreference.getInstance().saveString("key_is_login", "0");
            BerriesDatabaseHelper.getInstance(AppContext.getInstance().getApplication())
                    .resetDatabase(BerriesDatabaseHelper.getDatabase());
            logEvent("user_logout");
            logEventWithProperty("user_logout", "Yes");
            goHome();
            // Calling onResume directly re-runs the drawer, cart badge and tab refresh on this
            // instance with the now signed-out state.
            onResume();
        } else {
            AppPreference.getInstance().saveString("key_is_login", "0");
            BerriesDatabaseHelper.getInstance(AppContext.getInstance().getApplication())
                    .resetDatabase(BerriesDatabaseHelper.getDatabase());
            logEvent("user_logout");
            logEventWithProperty("user_logout", "Yes");
            goHome();
        }
        clearAuthTokens();
        AppPreference.getInstance().setPopupDateValue("");
        clearUserSession();
        AppPreference.getInstance().setIsPassportUser(false);
        SessionTracker.getInstance().setUser(null);
    }

    public void clearSearch() {
        // Returns the header to its idle state: empty, unfocused and hidden search box with no
        // cursor, and the search icon and country flag visible again.
        searchEdit.getText().clear();
        searchEdit.clearFocus();
        searchEdit.setVisibility(View.GONE);
        searchEdit.setCursorVisible(false);
        searchIcon.setVisibility(View.VISIBLE);
        countryFlag.setVisibility(View.VISIBLE);
    }

    public void openEventList(String id, String name, String zipCode, String brandCode) {
        // Marks the launch source as "home" and passes id, name, zip code and brand code under the
        // AppConstants keys.
        Intent intent = new Intent(activity, EventListActivity.class);
        intent.putExtra("launch_from", "home");
        intent.putExtra(AppConstants.idKey, id);
        intent.putExtra(AppConstants.nameKey, name);
        intent.putExtra(AppConstants.zipCodeKey, zipCode);
        intent.putExtra(AppConstants.brandCode, brandCode);
        startActivity(intent);
    }

    /**
     * Bound by initBaseHeader, initHeaderLayouts, hideBaseHeaders and setContentView callers. Many
     * getters test its visibility, so calling them before it is bound throws.
     */
    public FrameLayout baseHeader;

    public void hideBaseHeaders() {
        // Hides all three headers, so later getters skip the base and text variants and return the
        // "_2" views.
        baseHeader = (FrameLayout) findViewById(R.id.baseHeader);
        textHeader = (LinearLayout) findViewById(R.id.textHeader);
        iconHeader = (LinearLayout) findViewById(R.id.iconHeader);

        baseHeader.setVisibility(View.GONE);
        textHeader.setVisibility(View.GONE);
        iconHeader.setVisibility(View.GONE);
    }

    // Rejects input that contains surrogate characters such as emoji.
    private InputFilter surrogateFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any single surrogate character makes the whole inserted chunk be rejected by
            // returning ""; pasting "ab" followed by an emoji inserts nothing. Returning null
            // keeps the input unchanged.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE)
                    return "";
            }
            return null;
        }
    };

    public void setAccessibilityRole(View view, String role) {
        // Sets the role text that screen readers announce, such as "Button" or "Link".
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(view, role);
    }

    public void setBackArrowBackground() {
        // Uses the base header's back view when that header is visible, the "_1" view when the
        // text header is visible, and the "_2" view otherwise.
        TextView text = baseHeader.getVisibility() == View.VISIBLE
                ? (TextView) findViewById(R.id.header_txtback)
                : textHeader.getVisibility() == View.VISIBLE
                ? (TextView) findViewById(R.id.header_txtback_1)
                : (TextView) findViewById(R.id.header_txtback_2);

        text.setBackground(getResources().getDrawable(R.drawable.left_arrow_new));
    }

    public void setBackArrowIcon(Drawable icon) {
        TextView text = baseHeader.getVisibility() == View.VISIBLE
                ? (TextView) findViewById(R.id.header_txtback)
                : textHeader.getVisibility() == View.VISIBLE
                ? (TextView) findViewById(R.id.header_txtback_1)
                : (TextView) findViewById(R.id.header_txtback_2);
        text.setBackground(icon);
    }

    public void restoreSearchText(String searchKey, EditText edtZipCode) {
        // Fills the given field with the zip code cached under searchKey.
        edtZipCode.setText(AppPreference.getInstance().getCachedZipcode(searchKey));
    }

    private Auth0LoginManager auth0LoginManager = new Auth0LoginManager();

    public void checkSession(boolean refresh, String source, BeginCallback callback) {
        // Wraps the caller's callback. onBegin is forwarded unchanged. On an exception, a
        // signed-in user gets a session-expired toast and is logged out on the UI thread, and the
        // exception is then forwarded either way.
        auth0LoginManager.checkAndRefreshToken(this, refresh, source, new BeginCallback() {
            private void showSessionExpired() {
                ToastUtils.showToast(BaseActivity.this, getString(R.string.msg_session_expire));

                performLogout(false);
            }

            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void onException(Exception e) {
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    runOnUiThread(() -> showSessionExpired());
                }
                callback.onException(e);
            }
        });
    }

    /**
     * enrollDate must be non-null. "enroll now", in any letter case, is shown struck through; any
     * other value is set as plain text and then has any strike-through cleared.
     */
    public void updateEnrollText(String enrollDate) {
        if (enrollDate.equalsIgnoreCase(
                "enroll now")) {
            setStrikeThroughText(dateText, enrollDate);
        } else {
            dateText.setText(enrollDate);
        }

        if (!dateText.getText().toString().equalsIgnoreCase("enroll now")) {
            clearStrikeThrough(dateText, dateText.getText().toString());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
            View v = getCurrentFocus();
            if (v instanceof EditTextBackEvent) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, which matches the global rectangle, so the
                // check is correct for views anywhere on screen.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clearSearch();
                    getTitleView().setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - touchDownTime) >= 400) {
                    longPressed = true;
                }
                if (getClass().getSimpleName().equalsIgnoreCase("NewSecureCheckoutActivity"))
                    ((NewSecureCheckoutActivity) this).hideKeyboardAndSearch();

            }
        }

        // The event always continues to super, so child views still receive the touch after the
        // focus handling above.
        return super.dispatchTouchEvent(event);
    }

    private long touchDownTime;

    /**
     * False for a null model or a null or empty base; otherwise true only when the base equals one
     * of the five listed codes, ignoring case.
     */
    public boolean isSpecialProductBase(ProductByCategoryModel p) {
        return p != null && p.getProductBase() != null
                && !p.getProductBase().isEmpty() && (p.getProductBase().equalsIgnoreCase("176406")
                || p.getProductBase().equalsIgnoreCase("176407") || p.getProductBase().equalsIgnoreCase("176408")
                || p.getProductBase().equalsIgnoreCase("176409") || p.getProductBase().equalsIgnoreCase("17086"));

    }

    public void setNavigationDescription(String description) {
        toolbar.setNavigationContentDescription(description);

    }


    /**
     * Applies the same five-code test as isSpecialProductBase to a page product's base code.
     */
    public boolean isSpecialProduct(Product p) {
        return p != null && p.getBaseCode() != null
                && !p.getBaseCode().isEmpty() && (p.getBaseCode().equalsIgnoreCase("176406")
                || p.getBaseCode().equalsIgnoreCase("176407") || p.getBaseCode().equalsIgnoreCase("176408")
                || p.getBaseCode().equalsIgnoreCase("176409") || p.getBaseCode().equalsIgnoreCase("17086"));

    }



    @Override
    public void finish() {
        // The slide-right exit animation is set after super.finish and mirrors the slide-left
        // entry set in onCreate.
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

    }

    /**
     * Groups the loaded menu by parent title. Entries A(P1), B(P2), C(P1) give parentTitles [P1,
     * P2] and menuMap P1 to [A, C] and P2 to [B]. It does nothing until both the list view and a
     * menu list exist, and any exception is logged and leaves the previous adapter in place.
     */
    public void buildLeftMenu() {

        try {

            if (leftMenuList != null && menuResponse.getMenulist() != null) {
                parentTitles = new ArrayList<String>();
                ArrayList<Menu> list = new ArrayList<Menu>();
                menuMap = new HashMap<String, ArrayList<Menu>>();
                for (Menu menu : menuResponse.getMenulist()) {
                    if (!parentTitles.contains(menu.getParentTitle())) {
                        parentTitles.add(menu.getParentTitle());
                    }
                    list.add(menu);
                }
                for (int i = 0; i < parentTitles.size(); i++) {

                    ArrayList<Menu> childList = new ArrayList<Menu>();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getParentTitle()
                                .equalsIgnoreCase(parentTitles.get(i))) {
                            childList.add(list.get(j));
                        }
                    }
                    menuMap.put(parentTitles.get(i), childList);

                }

                menuAdapter = new LeftMenuAdapter(menuMap, parentTitles, activity);
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                menuAdapter.attachInflater(inflater, activity);

                // A new footer is inflated on every rebuild, replaces the previous one in the list,
                // and internationalItem is re-pointed to it.
                if (leftMenuFooter != null) leftMenuList.removeFooterView(leftMenuFooter);
                leftMenuFooter = (ViewGroup) ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.leftmenu_listview_footer_view, null);
                internationalItem = (RelativeLayout) leftMenuFooter.findViewById(R.id.leftmenu_International);
                leftMenuList.addFooterView(leftMenuFooter);

                leftMenuList.setAdapter(menuAdapter);

                // Groups with no children act as links: close the drawer, record the group
                // position app-wide and open EventListActivity with CLEAR_TOP, the title as the
                // product list and position "0". Returning true stops the group from expanding,
                // and groups with children return false and expand as usual.
                leftMenuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View v, int groupPosition, long id) {

                        boolean returnValue = false;
                        try {
                            // Clears the home row highlight because a menu group is being chosen
                            // instead.
                            homeItem.setBackgroundColor(activity.getResources().getColor(R.color.white));
                            homeItem.setSelected(false);

                            if (getMenuChildCount(groupPosition) == 0) {
                                closeDrawer();
                                ((BerriesApp) getApplication()).setSelectedGroupPosition(groupPosition);
                                ArrayList<String> productIdList = new ArrayList<>();
                                productIdList.add(parentTitles.get(groupPosition));
                                Intent intent = new Intent(activity, EventListActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("launch_from", "left_menu");
                                intent.putExtra(AppConstants.productKey, productIdList);
                                intent.putExtra(AppConstants.positionKey, "0");
                                activity.startActivity(intent);
                                returnValue = true;
                            }
                        } catch (Exception e) {
                        }
                        return returnValue;
                    }
                });

                menuAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Same header setup as initBaseHeader except that the title text is left untouched.
     */
    public void initHeaderLayouts() {

        baseHeader = (FrameLayout) findViewById(R.id.baseHeader);
        textHeader = (LinearLayout) findViewById(R.id.textHeader);
        iconHeader = (LinearLayout) findViewById(R.id.iconHeader);
        retryScreen = (RelativeLayout) findViewById(R.id.retry_screen);

        baseHeader.setVisibility(View.VISIBLE);
        textHeader.setVisibility(View.GONE);
        iconHeader.setVisibility(View.GONE);
    }


    public void closeDrawer() {
        if (drawerLayout != null)
            drawerLayout.closeDrawers();
    }


    /**
     * Replaces the menu list only when the table has rows, so an empty table keeps the previous
     * list, which may still be null.
     */
    public void loadMenuList() {
        MenuDao menudao = new MenuDao(BerriesDatabaseHelper.getDatabase());
        if (menudao.getList().size() > 0) {
            menuResponse.setMenulist(menudao.getList());
        }
    }

    private ImageView searchIcon;

    /**
     * Assumes setupToolbar has created drawerToggle whenever a drawer layout exists; hides the
     * drawer indicator and locks the drawer closed.
     */
    public void lockDrawerAndHideIndicator() {
        if (drawerLayout != null) {
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public LinearLayout leftPanel;

    public void sizeLeftPanel() {
        // Panel width is the screen width minus 56 dp; on a 1080 px screen where dpToPx returns
        // 168, the panel is 912 px wide.
        leftPanel.getLayoutParams().width = KeyboardUtils.getScreenWidth(activity) - KeyboardUtils.dpToPx(activity, 56.0F);
        leftPanel.requestLayout();
    }


    protected void initNavigationAndUnlock() {
        // Builds the drawer through setupNavigation and then allows it to open by swipe and
        // indicator.
        setupNavigation();
        unlockDrawer();
    }


    /**
     * The today's-deal icon preference picks which drawer badge shows the stored cart count: the
     * big-icon badge when true, the guest badge when false. A count of 0 hides it, and the null
     * checks cover calls made before setupNavigationDrawer has bound the views.
     */
    public void updateCartBadge() {
        int count = AppPreference.getInstance().getIntPref("count");
        if (AppPreference.getInstance().getTodaysDealIconVisibility()) {
            if (count == 0) {
                if (todayDealBigCount != null) {
                    todayDealBigCount.setVisibility(View.GONE);
                }
            } else {
                if (todayDealBigCount != null) {
                    todayDealBigCount.setText("" + count);
                    todayDealBigCount.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (count == 0) {
                if (guestCartCount != null) {
                    guestCartCount.setVisibility(View.GONE);
                }
            } else {
                if (guestCartCount != null) {
                    guestCartCount.setText("" + count);
                    guestCartCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void unlockDrawer() {
        // Needs drawerToggle from setupToolbar; it shows the indicator again and unlocks the
        // drawer.
        if (drawerLayout != null) {
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Picks the badge from the today's-deal icon preference and shows or hides it by count, in the
     * same way as updateCartBadge.
     */
    public void updateGuestBadge() {
        int count = AppPreference.getInstance().getIntPref("count");
        if (AppPreference.getInstance().getTodaysDealIconVisibility()) {
            if (count == 0) {
                if (todayDealBigCount != null) {
                    todayDealBigCount.setVisibility(View.GONE);
                }
            } else {
                if (todayDealBigCount != null) {
                    todayDealBigCount.setText("" + count);
                    todayDealBigCount.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (count == 0) {
                if (guestCartCount != null) {
                    guestCartCount.setVisibility(View.GONE);
                }
            } else {
                if (guestCartCount != null) {
                    guestCartCount.setText("" + count);
                    guestCartCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Copies the local tables into pageSettings: single-row sections take the first row and list
     * sections take the whole list. An empty table leaves the earlier value, except
     * home_page_list, which is set to whatever homeDao returns. An exception stops the remaining
     * copies and is logged.
     */
    public void loadPageData() {
        try {
            HomePageDao homeDao = new HomePageDao(BerriesDatabaseHelper.getDatabase());
            ProductPageDao productDao = new ProductPageDao(BerriesDatabaseHelper.getDatabase());
            CollectionPageDao collectionDao = new CollectionPageDao(BerriesDatabaseHelper.getDatabase());
            OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
            OccasionDao occasionDao = new OccasionDao(BerriesDatabaseHelper.getDatabase());
            FlowerTypeDao flowerTypeDao = new FlowerTypeDao(BerriesDatabaseHelper.getDatabase());

            WildBeautyDao2 wildBeautyDao2 = new WildBeautyDao2(BerriesDatabaseHelper.getDatabase());

            MarryPoppinsCollectionDao marryPoppinsCollectionDao =
                    new MarryPoppinsCollectionDao(BerriesDatabaseHelper.getDatabase());
            LegendaryChristmasCollectionDao legendaryChristmasCollectionDao =
                    new LegendaryChristmasCollectionDao(BerriesDatabaseHelper.getDatabase());
            WildBeautyDao bestOf2018CollectionDao = new WildBeautyDao(BerriesDatabaseHelper.getDatabase());
            TrendingDao trendingDao = new TrendingDao(BerriesDatabaseHelper.getDatabase());

            FindAGiftDao findAGiftDao = new FindAGiftDao(BerriesDatabaseHelper.getDatabase());

            HomePageDao2 homePageDao2 = new HomePageDao2(BerriesDatabaseHelper.getDatabase());
            if (collectionDao.getAll() != null && collectionDao.getAll().size() > 0) {
                pageSettings.setCollection_page(collectionDao.getAll().get(0));
            }
            if (homeDao.getAll() != null && homeDao.getAll().size() > 0) {
                pageSettings.setHome_page(homeDao.getAll().get(0));
            }
            pageSettings.setHome_page_list(homeDao.getAll());
            if (productDao.getAll() != null && productDao.getAll().size() > 0) {
                pageSettings.setProduct_page(productDao.getAll().get(0));
            }
            if (otherSettingsDao.getAll() != null && otherSettingsDao.getAll().size() > 0) {
                pageSettings.setOther_settings(otherSettingsDao.getAll().get(0));
            }
            if (trendingDao.getList() != null && trendingDao.getList().size() > 0) {
                pageSettings.setTrending_menu(trendingDao.getList());
            }

            if (findAGiftDao.getList() != null && findAGiftDao.getList().size() > 0) {
                pageSettings.setFind_a_gift_fast(findAGiftDao.getList());
            }

            if (occasionDao.getAll() != null && occasionDao.getAll().size() > 0) {
                pageSettings.setOccasions(occasionDao.getAll());
            }

            if (flowerTypeDao.getAll() != null && flowerTypeDao.getAll().size() > 0) {
                pageSettings.setFlower_type(flowerTypeDao.getAll());
            }


            if (wildBeautyDao2.getAll() != null && wildBeautyDao2.getAll().size() > 0) {
                pageSettings.setWildBeautyCollection(wildBeautyDao2.getAll());
            }
            if (marryPoppinsCollectionDao.getAll() != null && marryPoppinsCollectionDao.getAll().size() > 0) {
                pageSettings.setMarryPoppinsCollection(marryPoppinsCollectionDao.getAll());
            }
            if (legendaryChristmasCollectionDao.getAll() != null && legendaryChristmasCollectionDao.getAll().size() > 0) {
                pageSettings.setLengendaryChristmasCollection(legendaryChristmasCollectionDao.getAll());
            }
            if (bestOf2018CollectionDao.getAll() != null && bestOf2018CollectionDao.getAll().size() > 0) {
                pageSettings.setBestOf2018Collection(bestOf2018CollectionDao.getAll());
            }

            if (homePageDao2.getAll() != null && homePageDao2.getAll().size() > 0) {
                pageSettings.setNew_home_page_data(homePageDao2.getAll().get(0));
                pageSettings.setNewHomePageDataModelList(homePageDao2.getAll());
            }

        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Needs setContentView first, because it uses drawerLayout and the list view from the base
     * layout. It binds the header rows, sets the login-state header, builds the menu, runs the
     * today's-deal test, wires clicks and tints, refreshes the header and installs the drawer
     * listener.
     */
    public void setupNavigationDrawer() {
        leftMenuList = (ExpandableListView) findViewById(R.id.leftmenu_expandablelistviewcategory);

        // A new header is inflated when none is cached or the list has none attached, and it is
        // added only if the list still has no header, so calling this again does not stack
        // headers.
        if (leftMenuHeader == null || leftMenuList.getHeaderViewsCount() == 0) {
            leftMenuHeader = (ViewGroup) activity.getLayoutInflater()
                    .inflate(R.layout.headerview_left_menu, leftMenuList, false);
        }
        AppLog.logDebugWithTag("Header_view--->>", "header_view--" + leftMenuList.getHeaderViewsCount());

        if (leftMenuList.getHeaderViewsCount() == 0) {
            leftMenuList.addHeaderView(leftMenuHeader, null, false);
        }
        headerLayout = (LinearLayout) leftMenuHeader
                .findViewById(R.id.leftmenu_linearlayoutheader);
        homeItem = (RelativeLayout) leftMenuHeader
                .findViewById(R.id.leftmenu_txtHome);
        recentlyViewedItem = (RelativeLayout) leftMenuHeader
                .findViewById(R.id.leftmenu_RecentlyViewed);
        ordersItem = (RelativeLayout) leftMenuHeader.findViewById(R.id.leftmenu_orders);
        orderImage = (TextView) leftMenuHeader.findViewById(R.id.nav_order_image);
        todayDealBigItem = (RelativeLayout) leftMenuHeader.findViewById(R.id.leftmenu_layTodayDealBigIconGuest);
        todayDealBigCount = (TextView) leftMenuHeader.findViewById(R.id.tv_CountTodayDealBigIconGuest);
        todayDealBigButton = (Button) leftMenuHeader.findViewById(R.id.leftmenu_btnTodayDealBigIconGuest);
        tvRadioItem = (RelativeLayout) leftMenuHeader.findViewById(R.id.leftmenu_TvRadio);
        myRewardsItem = (RelativeLayout) leftMenuHeader.findViewById(R.id.leftmenu_MyRewards);

        nameText = (TextView) leftMenuHeader.findViewById(R.id.leftmenu_txtName);
        pointsText = (TextView) leftMenuHeader.
                findViewById(R.id.leftmenu_txtPoints);
        dateText = (TextView) leftMenuHeader.findViewById(R.id.leftmenu_txtDate);

        todayDealGuestItem = (RelativeLayout) leftMenuHeader
                .findViewById(R.id.leftmenu_layTodayDealGuest);
        guestCartCount = (TextView) leftMenuHeader.findViewById(R.id.tv_CountTodayDealGuest);
        todayDealGuestIcon = (ImageView) leftMenuHeader
                .findViewById(R.id.leftmenu_btnTodayDealGuest);
        nameLayout = (LinearLayout) leftMenuHeader.findViewById(R.id.nameLL);

        setAccessibilityRole(nameLayout, "Link");
        setAccessibilityRole(dateText, "Link");
        setAccessibilityRole(homeItem, "Button");
        setAccessibilityRole(myRewardsItem, "Button");
        setAccessibilityRole(tvRadioItem, "Button");
        setAccessibilityRole(recentlyViewedItem, "Button");
        setAccessibilityRole(ordersItem, "Button");

        RelativeLayout home = (RelativeLayout) findViewById(R.id.header_relativeback);
        RelativeLayout home2 = (RelativeLayout) findViewById(R.id.header_relativeback_2);
        RelativeLayout home3 = (RelativeLayout) findViewById(R.id.header_relativeback_1);
        // Tapping the back row of the base header or of the "_2" header opens or closes the
        // drawer.
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        home2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });

        if (AppPreference.getInstance().getStringPref("key_is_login")
                .equalsIgnoreCase("1")) {
            hideRewardsItem();
            updateGreeting();
        } else {
            showSignedOutState();
        }
        groupExpandListener = new GroupExpandListener(this);

        leftMenuList.setOnGroupExpandListener(groupExpandListener);
        loadMenuList();
        buildLeftMenu();
        // The listener is registered before the test runs so that swapTodaysDealIcon or
        // restoreTodaysDealIcon land on this screen.
        AppServices.getInstance(activity).getApptimizeTests().setTodaysDealListener(BaseActivity.this);
        AppServices.getInstance(activity).getApptimizeTests().runTodaysDealTest();

        setClickListeners();
        tintDrawerIcons();


        // Runs after the rows and listeners are bound, so the header state and badges reflect the
        // current login and cart.
        refreshLeftMenu();


        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // The badge matching the login state is refreshed each time the drawer opens.
                if (AppPreference.getInstance().getStringPref("key_is_login")
                        .equalsIgnoreCase("1")) {
                    updateCartBadge();
                } else {
                    updateGuestBadge();
                }

                // Any pending focus event is cancelled before a new one is posted 800 ms later, so
                // rapid opens send only one.
                handler.removeCallbacks(accessibilityRunnable);


                handler.postDelayed(accessibilityRunnable, 800);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // A close cancels the pending focus event and collapses the app-wide selected
                // group, if one is set.
                handler.removeCallbacks(accessibilityRunnable);

                if (((BerriesApp) getApplication()).getSelectedGroupPosition() > -1) {
                    leftMenuList.collapseGroup(((BerriesApp) getApplication()).getSelectedGroupPosition());
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            // Read once when this listener is created: getRunningTasks(1) gives the top activity
            // of the current task. getShortClassName starts with "." for classes inside the app
            // package and is the full name otherwise, so the checks below accept both forms for
            // home.
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            ComponentName topActivity = foregroundTaskInfo.topActivity;
            String topActivityName = topActivity.getShortClassName();

            // Highlights the drawer row that matches the activity on top.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // A slide offset of 0 means fully closed and only refreshes the options menu. Any
                // other offset re-expands the selected group unless CartActivity is on top, then
                // highlights the row that matches the top activity.
                if (slideOffset == 0) {
                    invalidateOptionsMenu();
                } else if (slideOffset != 0) {
                    if (((BerriesApp) getApplication()).getSelectedGroupPosition() > -1) {

                        if (!leftMenuList.isGroupExpanded(((BerriesApp) getApplication()).getSelectedGroupPosition()) && !topActivityName.equalsIgnoreCase(".activity.CartActivity")) {
                            leftMenuList.expandGroup(((BerriesApp) getApplication()).getSelectedGroupPosition());
                        }
                    }

                    // When the app is flagged ready, this slide treats home as the top activity
                    // and clears the flag, so later slides use the recorded name.
                    if (((BerriesApp) getApplication()).isReady()) {
                        topActivityName = ".HomeActivity";
                        ((BerriesApp) getApplication()).setReady(false);


                    }
                    // A detached placeholder is used when the footer has not been built, so the
                    // highlight calls below have a view to work on.
                    if (internationalItem == null) {
                        internationalItem = new RelativeLayout(activity);
                    }
                    // Home, radio/TV, recently viewed, international and rewards each get the
                    // selected color and selected state in their branch, with the other rows set
                    // to white. The orders row stays white in every branch, and any other screen
                    // leaves all rows white.
                    if (topActivityName.equalsIgnoreCase("com.brabebex.androidapp2.HomeActivity")
                            || topActivityName.equalsIgnoreCase(".HomeActivity")) {

                        homeItem.setBackgroundColor(getResources()
                                .getColor(R.color.nav_drawer_row_item_selected));
                        tvRadioItem.setBackgroundColor(getResources()
                                .getColor(R.color.white));
                        internationalItem
                                .setBackgroundColor(getResources().getColor(R.color.white));
                        recentlyViewedItem.setBackgroundColor(getResources().getColor(
                                R.color.white));
                        ordersItem.setBackgroundColor(getResources().getColor(R.color.white));
                        myRewardsItem.setBackgroundColor(getResources().getColor(R.color.white));
                        homeItem.setSelected(true);
                        tvRadioItem.setSelected(false);
                        internationalItem.setSelected(false);
                        recentlyViewedItem.setSelected(false);
                        ordersItem.setSelected(false);
                        myRewardsItem.setSelected(false);
                    } else if (topActivityName
                            .equalsIgnoreCase("com.brabebex.androidapp2.activity.RadioTvActivity")) {

                        homeItem.setBackgroundColor(getResources().getColor(R.color.white));
                        tvRadioItem.setBackgroundColor(getResources()
                                .getColor(R.color.nav_drawer_row_item_selected));
                        internationalItem.setBackgroundColor(getResources().getColor(R.color.white));
                        recentlyViewedItem.setBackgroundColor(getResources().getColor(
                                R.color.white));
                        ordersItem.setBackgroundColor(getResources().getColor(R.color.white));
                        myRewardsItem.setBackgroundColor(getResources().getColor(R.color.white));
                        homeItem.setSelected(false);
                        tvRadioItem.setSelected(true);
                        internationalItem.setSelected(false);
                        recentlyViewedItem.setSelected(false);
                        ordersItem.setSelected(false);
                        myRewardsItem.setSelected(false);
                    } else if (topActivityName
                            .equalsIgnoreCase("com.brabebex.androidapp2.activity.RecentlyViewedListActivity")) {

                        homeItem.setBackgroundColor(getResources().getColor(R.color.white));
                        tvRadioItem.setBackgroundColor(getResources().getColor(R.color.white));
                        internationalItem.setBackgroundColor(getResources().getColor(R.color.white));
                        recentlyViewedItem.setBackgroundColor(getResources()
                                .getColor(R.color.nav_drawer_row_item_selected));
                        ordersItem.setBackgroundColor(getResources().getColor(R.color.white));
                        myRewardsItem.setBackgroundColor(getResources().getColor(R.color.white));
                        homeItem.setSelected(false);
                        tvRadioItem.setSelected(false);
                        internationalItem.setSelected(false);
                        recentlyViewedItem.setSelected(true);
                        ordersItem.setSelected(false);
                        myRewardsItem.setSelected(false);
                    } else if (topActivityName.equalsIgnoreCase("com.brabebex.androidapp2.activity.InternationalActivity")
                    ) {

                        homeItem.setBackgroundColor(getResources().getColor(R.color.white));
                        tvRadioItem.setBackgroundColor(getResources().getColor(R.color.white));
                        internationalItem.setBackgroundColor(getResources()
                                .getColor(R.color.nav_drawer_row_item_selected));
                        recentlyViewedItem.setBackgroundColor(getResources().getColor(R.color.white));
                        ordersItem.setBackgroundColor(getResources().getColor(R.color.white));
                        myRewardsItem.setBackgroundColor(getResources().getColor(R.color.white));
                        homeItem.setSelected(false);
                        tvRadioItem.setSelected(false);
                        internationalItem.setSelected(true);
                        recentlyViewedItem.setSelected(false);
                        ordersItem.setSelected(false);
                        myRewardsItem.setSelected(false);
                    } else if (topActivityName
                            .equalsIgnoreCase("com.brabebex.androidapp2.activity.MyRewardsActvity")) {
                        homeItem.setBackgroundColor(getResources().getColor(R.color.white));
                        tvRadioItem.setBackgroundColor(getResources().getColor(R.color.white));
                        internationalItem.setBackgroundColor(getResources().getColor(R.color.white));
                        recentlyViewedItem.setBackgroundColor(getResources().getColor(R.color.white));
                        ordersItem.setBackgroundColor(getResources().getColor(R.color.white));
                        myRewardsItem.setBackgroundColor(getResources()
                                .getColor(R.color.nav_drawer_row_item_selected));
                        homeItem.setSelected(false);
                        tvRadioItem.setSelected(false);
                        internationalItem.setSelected(false);
                        recentlyViewedItem.setSelected(false);
                        ordersItem.setSelected(false);
                        myRewardsItem.setSelected(true);
                    } else {
                        homeItem.setBackgroundColor(getResources().getColor(R.color.white));
                        tvRadioItem.setBackgroundColor(getResources().getColor(R.color.white));
                        internationalItem.setBackgroundColor(getResources().getColor(R.color.white));
                        recentlyViewedItem.setBackgroundColor(getResources().getColor(R.color.white));
                        ordersItem.setBackgroundColor(getResources().getColor(R.color.white));
                        myRewardsItem.setBackgroundColor(getResources().getColor(R.color.white));
                        homeItem.setSelected(false);
                        tvRadioItem.setSelected(false);
                        internationalItem.setSelected(false);
                        recentlyViewedItem.setSelected(false);
                        ordersItem.setSelected(false);
                        myRewardsItem.setSelected(false);
                    }
                }
            }
        });
    }

    // Moves accessibility focus to the greeting in the drawer header.
    private final Runnable accessibilityRunnable = new Runnable() {
        @Override
        public void run() {
            nameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    };

    public void setRightmostBackground(Drawable drawable) {
        // Uses the base header's right-most view when that header is visible, the "_1" view when
        // the text header is visible, and the "_2" view otherwise.
        TextView text = baseHeader.getVisibility() == View.VISIBLE
                ? (TextView) findViewById(R.id.header_txtrightmost)
                : textHeader.getVisibility() == View.VISIBLE
                ? (TextView) findViewById(R.id.header_txtrightmost_1)
                : (TextView) findViewById(R.id.header_txtrightmost_2);
        text.setBackground(drawable);
    }

    public TextView getBackTextView() {
        // Picks the back text view by the same visible-header rule as setBackArrowIcon.
        return baseHeader.getVisibility() == View.VISIBLE ? (TextView) findViewById(R.id.header_txtback)
                : textHeader.getVisibility() == View.VISIBLE ? (TextView) findViewById(R.id.header_txtback_1)
                : (TextView) findViewById(R.id.header_txtback_2);
    }

    protected void switchTabs(boolean isFirst, LinearLayout firstTabLayout, LinearLayout secondTabLayout, Button firstTabButton, Button secondTabButton) {
        // With isFirst true the first tab's layout shows, its button gets the brown text and
        // active background, and the second goes gray and inactive; false mirrors this. The
        // keyboard is hidden first.
        KeyboardUtils.hideKeyboard(activity);

        if (isFirst) {
            firstTabLayout.setVisibility(View.VISIBLE);
            secondTabLayout.setVisibility(View.GONE);
            firstTabButton.setTextColor(getResources().getColor(R.color.brown_txt));
            secondTabButton.setTextColor(getResources().getColor(R.color.gray_medium));
            firstTabButton.setBackground(getResources().getDrawable(R.drawable.bg_button_tab_active));
            secondTabButton.setBackground(getResources().getDrawable(R.drawable.bg_button_tab_inactive));
        } else {
            firstTabLayout.setVisibility(View.GONE);
            secondTabLayout.setVisibility(View.VISIBLE);
            firstTabButton.setTextColor(getResources().getColor(R.color.gray_medium));
            secondTabButton.setTextColor(getResources().getColor(R.color.brown_txt));
            secondTabButton.setBackground(getResources().getDrawable(R.drawable.bg_button_tab_active));
            firstTabButton.setBackground(getResources().getDrawable(R.drawable.bg_button_tab_inactive));
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Steps are tried in order: close an open drawer, then pop the fragment back stack,
            // then ask to exit on the home screen, and otherwise finish. Without a drawer layout
            // nothing happens, and any exception also finishes the screen.
            if (drawerLayout != null) {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawers();
                } else if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else if (activity.getClass().getSimpleName().equals("HomeActivity")) {
                    confirmExit();

                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebugWithTag(this.getClass().getSimpleName(), "onCreate");

        // Sets the slide-left entry animation and assigns activity before initDialogsAndMetrics,
        // which may rely on it.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        activity = this;
        initDialogsAndMetrics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the drawer header and badges; this does nothing until setupNavigationDrawer
        // has bound the header.
        refreshLeftMenu();
        // The header badge counts checkout rows plus one for a passport in the cart when the user
        // is not yet a passport member; 2 rows with such a passport show 3, and 0 hides the badge.
        int count = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().size();
        if (AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser()) {
            count++;
        }
        if (count > 0) {
            showCartCount(count);
        } else {
            hideCartCount();
        }
        // Each tab is marked selected when this screen is its own destination, tested through the
        // tab's context, which is this activity.
        homeTab.setSelected(homeTab.getContext() instanceof HomeActivity);
        searchTab.setSelected(searchTab.getContext() instanceof NewSearchActivity);
        accountTab.setSelected(accountTab.getContext() instanceof MyAccountActivity);

        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            accountTab.setText(AppPreference.getInstance().getStringPref("key_user_first_name"));
        } else {
            accountTab.setText(getResources().getText(R.string.account));
        }
        cartTab.setSelected(cartTab.getContext() instanceof MyCartActivity || cartTab.getContext() instanceof CartActivity);

        // The account tab is tinted violet on My Account and light grey elsewhere.
        accountTab.setBackgroundTintList(accountTab.getContext() instanceof MyAccountActivity
                ? getResources().getColorStateList(R.color.violet)
                : getResources().getColorStateList(R.color.grey_light));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public RelativeLayout getBackLayout() {
        // Picks the back row by the same visible-header rule: base, then "_1", then "_2".
        return baseHeader.getVisibility() == View.VISIBLE ? (RelativeLayout) findViewById(R.id.header_relativeback)
                : textHeader.getVisibility() == View.VISIBLE ? (RelativeLayout) findViewById(R.id.header_relativeback_1)
                : (RelativeLayout) findViewById(R.id.header_relativeback_2);
    }

    public void setTitleText(String title) {
        // A null title is ignored. The base header's title is kept to one line, and the text is
        // rendered through setHtmlText.
        if (title != null) {
            TextView titleView = baseHeader.getVisibility() == View.VISIBLE ? (TextView) findViewById(R.id.header_txtTitle)
                    : (TextView) findViewById(R.id.header_txtTitle_2);
            if (baseHeader.getVisibility() == View.VISIBLE) {
                titleView.setSingleLine(true);
            }
            setHtmlText(titleView, title);
        }
    }

    public LinearLayout getCenterProgressBar() {
        return (LinearLayout) findViewById(R.id.centerProgressbarHomeKillSwitch);

    }

    // Number of child items under the given left menu group.
    public int getMenuChildCount(int groupPosition) {
        if (menuMap.get(parentTitles.get(groupPosition)) != null) {
            return menuMap.get(parentTitles.get(groupPosition)).size();
        }
        return 0;
    }



    public void showBannerTabMessage(String txt1, String txt2) {
        bannerTabLayout.setVisibility(View.VISIBLE);
        setHtmlText(bannerTabText1, txt1);
        setHtmlText(bannerTabText2, txt2);
    }

    public ImageView getCountryFlagView() {
        countryFlag.setVisibility(View.VISIBLE);
        return countryFlag;
    }

    public LinearLayout baseLayout;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        baseFrame = (FrameLayout) findViewById(R.id.baseFrameLayout);
        bannerLayout = (RelativeLayout) findViewById(R.id.base_relativeBanner);
        killedLayout = (RelativeLayout) findViewById(R.id.killedBaseLayout);
        baseLayout = (LinearLayout) findViewById(R.id.baseLayout);
        leftPanel = (LinearLayout) findViewById(R.id.leftPanel);
        bannerText1 = (TextView) findViewById(R.id.base_txtBannerText1);
        bannerText2 = (TextView) findViewById(R.id.base_txtBannerText2);
        bannerTabLayout = (RelativeLayout) findViewById(R.id.base_relativeBannerTab);
        centerProgressBar = (LinearLayout) findViewById(R.id.centerProgressbar);
        invisibleView = findViewById(R.id.invisibleView1);
        bannerTabText1 = (TextView) findViewById(R.id.base_txtBannerTextTab1);
        bannerTabText2 = (TextView) findViewById(R.id.base_txtBannerTextTab2);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        cartCountText = (TextView) findViewById(R.id.header_txtcountcart);
        cartCountLayout = (RelativeLayout) findViewById(R.id.header_txtcountcartview);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        countryFlag = (ImageView) findViewById(R.id.country_flag);
        stickyBottom = (LinearLayout) findViewById(R.id.sticky_bottom);

        homeTab = (TextView) findViewById(R.id.ib_home);
        searchTab = (TextView) findViewById(R.id.ib_search);
        accountTab = (TextView) findViewById(R.id.ib_flower);
        cartTab = (TextView) findViewById(R.id.ib_cart);

        searchIcon = (ImageView) findViewById(R.id.iv_search);
        searchEdit = (EditText) findViewById(R.id.header_edtSearchText_2);
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                // A tap on the right compound drawable closes the search box.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap counts as a close when its x reaches the right drawable's area; with
                    // the right edge at 900 and a 60 px drawable, taps at 840 and beyond close the
                    // search. The box must have a right compound drawable, otherwise the array
                    // slot is null.
                    if (event.getRawX() >= (searchEdit.getRight() - searchEdit.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        getTitleView().setVisibility(View.VISIBLE);
                        clearSearch();
                        return true;
                    }
                }
                return false;
            }
        });
        searchIcon.setVisibility(View.GONE);
        // Opening search hides the icon, flag and title, shows the box with a cursor, and requests
        // the keyboard only if the box actually took focus.
        searchIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchIcon.setVisibility(View.GONE);
                countryFlag.setVisibility(View.GONE);
                searchEdit.setVisibility(View.VISIBLE);
                searchEdit.setCursorVisible(true);


                boolean canFocus = searchEdit.requestFocus();

                if (canFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
                }

                getTitleView().setVisibility(View.GONE);
            }
        });

        // Min and max widths are both 65 percent of the screen, so on a 1080 px screen the box is
        // fixed at 702 px.
        searchEdit.setMinWidth((int) (KeyboardUtils.getScreenWidth(this) * .65));
        searchEdit.setMaxWidth((int) (KeyboardUtils.getScreenWidth(this) * .65));

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                searchText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searches only when the trimmed text is longer than 2 characters; "ab " is
                    // ignored and "abc" searches. The search action is consumed in both cases by
                    // returning true.
                    if (searchText != null && searchText.trim().length() > 2) {
                        Crittercism.c("Search");
                        saveRecentSearch(searchText, null);
                        searchProducts(searchText, 1);
                        clearSearch();
                        getTitleView().setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });


        // The home, search and cart tabs do nothing when their screen is already showing, which
        // avoids stacking a duplicate of the current screen.
        homeTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(homeTab.getContext() instanceof HomeActivity)) {
                    homeTab.setSelected(true);
                    goHome();
                }
            }
        });
        searchTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(searchTab.getContext() instanceof NewSearchActivity)) {
                    searchTab.setSelected(true);
                    Intent intent = new Intent(getApplicationContext(), NewSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        accountTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Signed in opens My Account; otherwise login opens with "HomeActivity" as
                // "curActivity", whatever screen the tab was tapped on.
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    accountTab.setSelected(true);
                    startActivityNoHistory(MyAccountActivity.class);

                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginRegisterActivity.class);
                    intent.putExtra("curActivity", "HomeActivity");
                    startActivity(intent);
                }

            }
        });
        cartTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(cartTab.getContext() instanceof MyCartActivity || cartTab.getContext() instanceof CartActivity)) {
                    // Sets AppConstants.isLoggedOutFlag before opening the cart, for the cart
                    // screen to read.
                    AppConstants.isLoggedOutFlag = true;
                    cartTab.setSelected(true);
                    Intent intent = new Intent(activity, MyCartActivity.class);
                    startActivity(intent);

                }

            }
        });
        sizeLeftPanel();

        setupToolbar();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The banner is removed and added back after the content so it is the last child of the
        // FrameLayout and draws above the screen's own layout; it starts hidden.
        baseFrame.removeView(bannerLayout);
        View inflatedView = inflater.inflate(layoutResID, null);
        baseFrame.addView(inflatedView);
        baseFrame.addView(bannerLayout);
        bannerLayout.setVisibility(View.GONE);

        // The subclass hooks run only after the content is attached, so their findViewById calls
        // can reach the subclass layout.
        setupListeners();
        setupContentView();
        initData();
        bindViews();

        // The class check is by simple name, so only a screen named AddGiftMessageActivity skips
        // the tap-to-hide-keyboard setup.
        if (!this.getClass().getSimpleName().equalsIgnoreCase("AddGiftMessageActivity")) {
            setupTouchToHideKeyboard();
        }

        setAccessibilityRole(homeTab, "Button");
        setAccessibilityRole(searchTab, "Button");
        setAccessibilityRole(accountTab, "Button");
        setAccessibilityRole(cartTab, "Button");
    }


    public RelativeLayout cartCountLayout;
    public RelativeLayout bannerTabLayout;
    public RelativeLayout bannerLayout;
    public FrameLayout baseFrame;

    public Button getRetryButton() {
        return (Button) findViewById(R.id.referestButton);

    }

    public void updateGreeting() {
        // Both the visible text and the screen-reader description become "Hi " followed by the
        // greeting name.
        String displayName = StringUtils2.getGreetingName();
        nameText.setText("Hi " + displayName);
        nameLayout.setContentDescription(("Hi " + displayName));
    }

    public void refreshLeftMenu() {
        // Does nothing until setupNavigationDrawer has bound headerLayout. Signed in, it also
        // fetches customer details, but only with a network and while the customer service check
        // is still enabled.
        if (headerLayout != null) {
            String message = AppPreference.getInstance().getPassportMemberExpDate();
            if (AppPreference.getInstance().getStringPref("key_is_login")
                    .equalsIgnoreCase("1")) {
                hideRewardsItem();
                updateCartBadge();
                // The passport expiry text doubles as the enroll row content and is passed
                // straight to updateEnrollText.
                updateEnrollText(message);
                updateGreeting();
                if (NetworkUtils.isNetworkAvailable(activity) && AppPreference.getInstance().getCustomerServiceCheck()) {
                    fetchCustomerDetail();
                }
            } else {
                updateEnrollText(message);
                showSignedOutState();
                updateGuestBadge();
            }
        }
    }

    public void setupFinishNavigation() {

        ((RelativeLayout) findViewById(R.id.header_relativeback)).setVisibility(View.GONE);
        drawerToggle.syncState();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.left_arrow_new);
        toolbar.setNavigationContentDescription(getString(R.string.content_description_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crittercism.e("Add to Cart");
                KeyboardUtils.hideKeyboard(activity);
                activity.finish();
            }
        });
        lockDrawer();


    }

    public FrameLayout getBaseHeader() {
        FrameLayout header = (FrameLayout) findViewById(R.id.baseHeader);
        // Elevation exists only from API 21, so older devices keep the header unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            header.setElevation(0);
        }
        return header;
    }

    /**
     * The parameter hides the activity field, so the keyboard call names
     * BaseActivity.this.activity explicitly. When refreshNeeded is false the back arrow hands
     * control to the checkout screen's handleProductSelection.
     */
    public void setupCheckoutNavigation(final NewSecureCheckoutActivity activity) {

        setupBackNavigation();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshNeeded) {
                    AppPreference.getInstance().setOpenedFromNotification(true);
                    refreshNeeded = false;
                    navigateToHome();

                } else {
                    KeyboardUtils.hideKeyboard(BaseActivity.this.activity);
                    activity.handleProductSelection();
                }
            }
        });
    }

    public void setupRefreshNavigation() {

        // When refreshNeeded is set, back goes home once and clears the flag; otherwise it hides
        // the keyboard and finishes.
        setupBackNavigation();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshNeeded) {
                    AppPreference.getInstance().setOpenedFromNotification(true);
                    refreshNeeded = false;
                    navigateToHome();

                } else {
                    KeyboardUtils.hideKeyboard(BaseActivity.this.activity);
                    activity.finish();
                }
            }
        });
    }


    public TextView getRightMiddleText() {
        // Only two variants exist here: the base header's view when it is visible, otherwise the
        // "_1" view.
        return baseHeader.getVisibility() == View.VISIBLE ? (TextView) findViewById(R.id.header_txtrightmiddle)
                : (TextView) findViewById(R.id.header_txtrightmiddle_1);

    }


    public void setupCloseNavigation() {
        // Uses the same back-arrow behaviour as setupRefreshNavigation: the refreshNeeded redirect
        // to home, otherwise finish.
        setupBackNavigation();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshNeeded) {
                    AppPreference.getInstance().setOpenedFromNotification(true);
                    refreshNeeded = false;
                    navigateToHome();

                } else {
                    KeyboardUtils.hideKeyboard(BaseActivity.this.activity);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void swapTodaysDealIcon() {
        // Both today's-deal rows are hidden and the preference is set false, so later badge
        // updates use the guest badge.
        todayDealBigItem.setVisibility(View.GONE);
        todayDealGuestItem.setVisibility(View.GONE);

        AppPreference.getInstance().setTodaysDealIconVisibility(false);
    }

    @Override
    public void restoreTodaysDealIcon() {
        // Hides both rows and sets the icon preference false, as swapTodaysDealIcon does.
        todayDealBigItem.setVisibility(View.GONE);
        todayDealGuestItem.setVisibility(View.GONE);

        AppPreference.getInstance().setTodaysDealIconVisibility(false);
    }

    public TextView getRightLeftText() {
        // The base header's view when it is visible, otherwise the "_2" view.
        return baseHeader.getVisibility() == View.VISIBLE ? (TextView) findViewById(R.id.header_txtrightleft)
                : (TextView) findViewById(R.id.header_txtrightleft_2);

    }

    public void showCartCount(int count) {
        // Shows the count text and its layout; hideCartCount hides both.
        cartCountText.setVisibility(View.VISIBLE);
        cartCountText.setText("" + count);
        cartCountLayout.setVisibility(View.VISIBLE);
    }


    public TextView getRightMostText() {

        // Base header, then text header, then the "_2" fallback, in the same order as the back
        // getters.
        return baseHeader.getVisibility() == View.VISIBLE ? (TextView) findViewById(R.id.header_txtrightmost)
                : textHeader.getVisibility() == View.VISIBLE ? (TextView) findViewById(R.id.header_txtrightmost_1)
                : (TextView) findViewById(R.id.header_txtrightmost_2);

    }


    public void showCountOn(int count, TextView btn) {
        // Shows the count on any given view and reveals the shared header count layout with it.
        btn.setVisibility(View.VISIBLE);
        btn.setText("" + count);
        cartCountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Firebase purchase event of one order line.
     */
    public void logPurchaseEvent(String orderId, String productName, ProductCheckoutModel product) {
        // The order id is the transaction id, the SKU comes from the product and the price is its
        // double value, all sent as an "ecommerce_purchase" event.
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", orderId);
        bundle.putString("item_name", productName);
        bundle.putString("item_id", product.getProductSKU());
        bundle.putDouble("price", product.getPrice());
        new AnalyticsLogger().logEvent(bundle, "ecommerce_purchase");
    }

    /**
     * Braze purchase of one order line (or add-on), with its order, gift and delivery details.
     */
    public void logPurchase(String sku, String currency, BigDecimal price, int quantity, String orderId, boolean hasAddOns,
                             String name, String messageName, Date deliveryDate, ProductCheckoutModel product) {
        // Price is converted to double and add-ons are stored as the text "true" or "false". The
        // delivery date is added only when non-null, and everything is logged as a custom
        // "purchase" event through Appboy.
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty("product_id", sku);
        properties.addProperty("currency", currency);
        properties.addProperty("price", price.doubleValue());
        properties.addProperty("quantity", quantity);
        properties.addProperty("order_id", orderId);
        properties.addProperty("add_ons", String.valueOf(hasAddOns));
        properties.addProperty("name", name);
        properties.addProperty("occasion", messageName);
        if (deliveryDate != null) {
            properties.addProperty("delivery_date", deliveryDate);
        }
        Appboy.getInstance(this).logCustomEvent("purchase", properties);
    }

    public void addCustomArrayAttribute(String key, String value) {
        // Adds the value to the current Appboy user's custom array attribute under key.
        Appboy.getInstance(this).getCurrentUser().addToCustomAttributeArray(key, value);
    }

    public void setAttributeTimeNow(String key) {
        // Sets the current Appboy user's custom attribute under key to the current time.
        Appboy.getInstance(this).getCurrentUser().setCustomUserAttributeToNow(key);
    }
}
