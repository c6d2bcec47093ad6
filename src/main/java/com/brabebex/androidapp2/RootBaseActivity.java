package com.brabebex.androidapp2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.autofill.AutofillManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.NetworkUtils;
import app.core2.ToastUtils;
import app.db.dao.RecentSearchDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.appboy.Appboy;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.outgoing.AppboyProperties;
import com.brabebex.androidapp2.activity.AddShippingAddressActivity;
import com.brabebex.androidapp2.activity.CartActivity;
import com.brabebex.androidapp2.activity.LoginRegisterActivity;
import com.brabebex.androidapp2.activity.SearchResultListActivity;
import com.brabebex.androidapp2.callback.ActionCallback;
import com.brabebex.androidapp2.callback.DoneCallback;
import com.brabebex.androidapp2.callback.ProductListCallback;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.AnalyticsLogger;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.crittercism.app.Crittercism;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.recentsearch.RecentSearchModel;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

/**
 * Base of every screen. Holds the template hooks the layout-wrapping subclasses run after
 * setContentView, the shared dialogs, connectivity checks, error dialogs for service failures,
 * product search, keyboard and autofill helpers, and the analytics (Braze and Firebase) calls the
 * screens make.
 */
public abstract class RootBaseActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 1201;

    protected Context context;
    protected FragmentManager fragmentManager;

    /** Shown while a search or another request of the screen runs. */
    public LoadingDialog searchProgressDialog;
    public LoadingDialog dialog;
    public LoadingDialog loadingDialog;
    public LoadingDialog progressDialog;

    /** The error dialog on screen, if any; null when none has been shown. */
    protected Dialog errorDialog;

    protected View searchLayout;
    protected ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    private IEventSubscriber<FeedUpdatedEvent> feedSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        fragmentManager = getSupportFragmentManager();
    }

    // ---------------------------------------------------------------------------------------
    // Template hooks, run by the subclasses' setContentView in this order: listeners, content
    // view, data, views.

    protected void setupListeners() {
    }

    protected void setupContentView() {
    }

    protected void initData() {
    }

    protected void bindViews() {
    }

    /** Runs once the screen's data has been loaded by initData; nothing to do by default. */
    protected void onDataInitialized() {
    }

    protected void onKeyboardShown(int keyboardHeight) {
    }

    protected void onKeyboardHidden() {
    }

    /**
     * Prepares the loading dialog the screen's requests show. Subclasses call it in onCreate once
     * their activity reference is set.
     */
    protected void initDialogsAndMetrics() {
        if (searchProgressDialog == null) {
            searchProgressDialog = new LoadingDialog(this);
            searchProgressDialog.setCancelable(false);
        }
    }

    /**
     * A touch on any view of the tree that is not a text field hides the keyboard.
     */
    public void setupUI(View view) {
        if (view == null) {
            return;
        }
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtils.hideKeyboard(RootBaseActivity.this);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(group.getChildAt(i));
            }
        }
    }

    /**
     * Watches the window's visible height: a drop of more than a quarter of the screen means the
     * keyboard opened (onKeyboardShown with its height), a return means it closed. Calling it
     * again replaces the earlier watcher.
     */
    protected void setupKeyboardListener() {
        searchLayout = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (searchLayout == null) {
            return;
        }
        if (keyboardLayoutListener != null) {
            searchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                searchLayout.getWindowVisibleDisplayFrame(visible);
                int screenHeight = searchLayout.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                if (keyboardHeight > screenHeight / 4) {
                    if (!shown) {
                        shown = true;
                        onKeyboardShown(keyboardHeight);
                    }
                } else if (shown) {
                    shown = false;
                    onKeyboardHidden();
                }
            }
        };
        searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    // ---------------------------------------------------------------------------------------
    // Connectivity

    /** Silent check: true when a network is connected. */
    public boolean isNetworkReachable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /** True when online; otherwise tells the user to check the connection. */
    public boolean ensureOnline() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            return true;
        }
        ToastUtils.showToast(this, R.string.check_your_network);
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // Navigation

    /** Back to the home screen, closing every screen above it. */
    public void navigateToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** Opens the screen without keeping it in the back stack once the user leaves it. */
    public void startActivityNoHistory(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    /**
     * Whether a live instance of the named screen is held in the ActivityRegistry; the name is
     * matched by its last segment (e.g. "...CartActivity").
     */
    public boolean isActivityRegistered(String className) {
        if (className == null) {
            return false;
        }
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        Activity registered = null;
        if (simpleName.equals(CartActivity.class.getSimpleName())) {
            registered = ActivityRegistry.getInstance().getCartActivity();
        } else if (simpleName.equals(AddShippingAddressActivity.class.getSimpleName())) {
            registered = ActivityRegistry.getInstance().getAddShippingAddressActivity();
        }
        return registered != null && !registered.isFinishing();
    }

    // ---------------------------------------------------------------------------------------
    // Search

    /**
     * Searches the catalogue for the term and opens the first page of results; a redirect term
     * opens its category or product instead (ServiceActions.searchProducts).
     */
    public void searchProducts(final String searchText, int page) {
        if (!ensureOnline()) {
            return;
        }
        initDialogsAndMetrics();
        searchProgressDialog.show();
        new ServiceActions().searchProducts(this, page, searchText, null, searchProgressDialog, new ProductListCallback() {
            @Override
            public void onProductsLoaded(ArrayList<Product> products, int totalProducts) {
                if (products.isEmpty()) {
                    Crittercism.e("Search");
                    ToastUtils.showMessage(RootBaseActivity.this, getResources().getString(R.string.alert_no_product));
                    return;
                }
                Crittercism.d("Search");
                Intent intent = new Intent(RootBaseActivity.this, SearchResultListActivity.class);
                intent.putExtra("searchedText", searchText);
                intent.putExtra(AppConstants.dataKey, products);
                intent.putExtra("total_count", totalProducts);
                startActivity(intent);
            }
        });
    }

    /** Stores the term among the recent searches and empties the search field, if one is given. */
    public void saveRecentSearch(String searchText, final EditTextBackEvent editText) {
        try {
            new RecentSearchDao(BerriesDatabaseHelper.getDatabase())
                    .save(new RecentSearchModel(searchText.trim(), System.currentTimeMillis()));
            logEventWithProperty("Search_kw_manual", searchText.trim());
            if (editText != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editText.setText("");
                    }
                });
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Errors and dialogs

    /**
     * Shows a service failure to the user unless an error dialog is already on screen, and
     * records it as a handled exception.
     */
    public void handleException(ServiceException exception, Activity activity) {
        if (exception == null) {
            return;
        }
        AppLog.logException(exception.getErrorMessage());
        Crittercism.logHandledException(exception);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        showCheckoutError(exception, getResources().getString(R.string.app_name));
    }

    public void handleServiceError(ServiceException exception, Activity activity) {
        handleException(exception, activity);
    }

    /**
     * An error dialog with the exception's message (or the generic one) under the title, unless an
     * error dialog is already up (callers often show the error handleException has just shown).
     */
    public void showCheckoutError(ServiceException exception, String title) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        String message = exception != null && !TextUtils.isEmpty(exception.getErrorMessage())
                ? exception.getErrorMessage() : getResources().getString(R.string.alert_error);
        showTitledDialog(message, title);
    }

    /** The error dialog of showCheckoutError; closing it runs the callback. */
    public void showErrorWithCallback(ServiceException exception, String title, final DoneCallback callback) {
        showCheckoutError(exception, title);
        if (errorDialog == null || !errorDialog.isShowing()) {
            callback.onDone();
            return;
        }
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onDone();
            }
        });
    }

    /**
     * An error dialog under the title: the exception's message, else the given fallback.
     */
    public void showServiceError(ServiceException exception, String title, String fallbackMessage) {
        String message = exception != null && !TextUtils.isEmpty(exception.getErrorMessage())
                ? exception.getErrorMessage() : fallbackMessage;
        showTitledDialog(message, title);
    }

    /** A message dialog with an OK button; it becomes the screen's error dialog. */
    public void showTitledDialog(String message, String title) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(Html.fromHtml(message == null ? "" : message))
                .setPositiveButton(R.string.ok, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        errorDialog = builder.create();
        errorDialog.show();
    }

    public void showMessageDialog(String message) {
        showTitledDialog(message, getResources().getString(R.string.app_name));
    }

    /** Tells the user the session has expired; OK opens the sign-in screen. */
    public void showSessionExpiredDialog(ServiceException exception, String title) {
        if (isFinishing()) {
            return;
        }
        errorDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(R.string.msg_session_expire)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(RootBaseActivity.this, LoginRegisterActivity.class);
                        intent.putExtra("curActivity", RootBaseActivity.this.getClass().getSimpleName());
                        startActivity(intent);
                    }
                })
                .create();
        errorDialog.show();
    }

    /** A Yes/No dialog; Yes runs the callback. The caller shows it. */
    public static Dialog createConfirmDialog(Context context, String title, String message,
                                             final BaseActivity.ConfirmCallback callback) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }

    /** A Yes/No dialog whose message is the four parts joined. The caller shows it. */
    public Dialog createConcatenatedDialog(Context context, String title, String part1, String part2,
                                           String part3, String part4, BaseActivity.ConfirmCallback callback) {
        return createConfirmDialog(context, title, part1 + part2 + part3 + part4, callback);
    }

    /** Asks before leaving the app: Yes runs onFinish, No runs onStart. */
    public void confirmExitApp(ActionCallback callback) {
        showYesNoDialog("Are you sure you want to exit?", callback);
    }

    /** Asks whether to keep the data typed in: Yes (save) runs onFinish, No (discard) onStart. */
    public void confirmSaveFilledData(ActionCallback callback) {
        showYesNoDialog("Do you want to save the details you entered?", callback);
    }

    private void showYesNoDialog(String message, final ActionCallback callback) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        callback.onFinish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        callback.onStart();
                    }
                })
                .show();
    }

    // ---------------------------------------------------------------------------------------
    // Text and window helpers

    public void setHtmlText(TextView view, String text) {
        if (view != null) {
            view.setText(Html.fromHtml(text == null ? "" : text));
        }
    }

    public void setStrikeThroughText(TextView view, String text) {
        view.setText(text);
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void clearStrikeThrough(TextView view, String text) {
        view.setText(text);
        view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void applyStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /** The field takes no part in autofill. */
    public void setupAutofillCancel(EditText editText) {
        if (editText != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    /** The field offers autofill as soon as it gains focus. */
    public void setupAutofillPrompt(final EditText editText) {
        if (editText == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                AutofillManager manager = getSystemService(AutofillManager.class);
                if (hasFocus && manager != null && manager.isEnabled()) {
                    manager.requestAutofill(view);
                }
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Products and countries

    /** A florist-delivered (FPT) product whose ship-now code is "0". */
    public boolean isFptCodeZero(String prodType, String code) {
        return "FPT".equalsIgnoreCase(prodType) && "0".equals(code);
    }

    /** A gift (GPT) product whose ship-now code is "0". */
    public boolean isGptCodeZero(String prodType, String code) {
        return "GPT".equalsIgnoreCase(prodType) && "0".equals(code);
    }

    /** A gift (GPT) or florist (FPT) product that carries a ship-now code. */
    public boolean isGptOrFptWithCode(String prodType, String code) {
        return ("GPT".equalsIgnoreCase(prodType) || "FPT".equalsIgnoreCase(prodType)) && !TextUtils.isEmpty(code);
    }

    public boolean isUsaCountry(String country) {
        return CheckoutConstant.checkWhetherCountryIsUSA(country);
    }

    public boolean isCanadaCountry(String country) {
        return CheckoutConstant.checkWhetherCountyIsCanada(country);
    }

    public boolean isUkCountry(String country) {
        return country != null && (country.equalsIgnoreCase("UK") || country.equalsIgnoreCase("GB")
                || country.equalsIgnoreCase("GBR") || country.equalsIgnoreCase("United Kingdom"));
    }

    public boolean isUsaOrCanadaCountry(String country) {
        return CheckoutConstant.checkWhetherCountryIsUSAOrCanada(country);
    }

    // ---------------------------------------------------------------------------------------
    // App and user

    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logException(e);
            return null;
        }
    }

    public String getUserFirstName() {
        return AppPreference.getInstance().getStringPref("key_user_first_name");
    }

    /** Forgets who the signed-in user was (name, e-mail, ids). */
    public void clearUserSession() {
        String[] keys = {"key_user_id", "key_user_email", "key_user_first_name", "key_user_last_name",
                "key_user_display_name", "key_contact_id", "key_system_id", "key_payment_email",
                "key_is_customer_detail_found", "key_mmo_access_token_account"};
        for (String key : keys) {
            AppPreference.getInstance().saveString(key, "");
        }
    }

    /** The permission's key in AppConstants, or a platform name, checked under its platform name. */
    public boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(this, platformPermission(permission)) != PackageManager.PERMISSION_GRANTED;
    }

    private static String platformPermission(String permission) {
        if (AppConstants.accessCoarseLocationPermission.equals(permission)) {
            return android.Manifest.permission.ACCESS_COARSE_LOCATION;
        }
        if (AppConstants.writeDataPermission.equals(permission)) {
            return android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return permission;
    }

    /** Asks for the permission, first explaining why with the message when the system advises it. */
    public void requestPermissionIfNeeded(final Activity activity, final String key, String message) {
        final String permission = platformPermission(key);
        if (!isPermissionDenied(permission)) {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) && !TextUtils.isEmpty(message)) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Analytics: Braze (custom events, user attributes, news feed) and Firebase

    /** A crash breadcrumb naming where the user is. */
    public void logCrashMessage(String message) {
        AppLog.logDebugWithTag("breadcrumb", message);
        Crittercism.leaveBreadcrumb(message);
    }

    /** Braze custom event. */
    public void onMessageReceived(String eventName) {
        Appboy.getInstance(this).logCustomEvent(eventName);
    }

    /** Braze custom event for a user action. */
    public void logUserAction(String action) {
        onMessageReceived(action);
    }

    /** Braze custom event carrying one property, named after the event. */
    public void logEventWithProperty(String eventName, String value) {
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty(eventName, value);
        Appboy.getInstance(this).logCustomEvent(eventName, properties);
    }

    /** Firebase Analytics event. */
    public void logSimpleEvent(String eventName) {
        new AnalyticsLogger().logEvent(new Bundle(), eventName);
    }

    public void logEvent(String eventName) {
        logSimpleEvent(eventName);
    }

    public void setCustomStringAttribute(String key, String value) {
        Appboy.getInstance(this).getCurrentUser().setCustomUserAttribute(key, value);
    }

    public void setCustomBooleanAttribute(String key, boolean value) {
        Appboy.getInstance(this).getCurrentUser().setCustomUserAttribute(key, value);
    }

    public void setCustomIntAttribute(String key, int value) {
        Appboy.getInstance(this).getCurrentUser().setCustomUserAttribute(key, value);
    }

    public void changeAppboyUser(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Appboy.getInstance(this).changeUser(userId);
        }
    }

    /** Copies the user's name and e-mail to the Braze profile. */
    public void updateAppboyProfile(UserDetails details) {
        if (details == null) {
            return;
        }
        if (!TextUtils.isEmpty(details.getNameGivenNameOne())) {
            Appboy.getInstance(this).getCurrentUser().setFirstName(details.getNameGivenNameOne());
        }
        if (!TextUtils.isEmpty(details.getNameLastName())) {
            Appboy.getInstance(this).getCurrentUser().setLastName(details.getNameLastName());
        }
        String email = AppPreference.getInstance().getStringPref("key_user_email");
        if (!TextUtils.isEmpty(email)) {
            Appboy.getInstance(this).getCurrentUser().setEmail(email);
        }
    }

    /**
     * Follows the Braze news feed: each update stores its card count ("count", the today's-deals
     * badge) and the feed is asked for from the local cache at once.
     */
    public void initFeedSubscriber() {
        removeFeedSubscription();
        feedSubscriber = new IEventSubscriber<FeedUpdatedEvent>() {
            @Override
            public void trigger(FeedUpdatedEvent event) {
                AppPreference.getInstance().saveInt("count", event.getCardCount());
            }
        };
        Appboy.getInstance(this).subscribeToFeedUpdates(feedSubscriber);
        Appboy.getInstance(this).requestFeedRefreshFromCache();
    }

    public void removeFeedSubscription() {
        if (feedSubscriber != null) {
            Appboy.getInstance(this).removeSingleSubscription(feedSubscriber, FeedUpdatedEvent.class);
            feedSubscriber = null;
        }
    }
}
