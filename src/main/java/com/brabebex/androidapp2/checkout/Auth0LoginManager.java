/*
 * Signs an account in through the Auth0 Lock screen and keeps the resulting tokens current in
 * AppPreference. The activity field is shared state: showLogin or checkAndRefreshToken must set it
 * before the Lock callbacks or refreshToken run. A successful login reaches lockCallback, which
 * stores the tokens and JWT claims, logs a login event and hands control back to
 * LoginRegisterActivity. checkAndRefreshToken compares the stored expiry with the clock and then
 * calls beginCallback directly, fetches a fresh account token through BaseService, or exchanges
 * the stored refresh token. Successful paths end in onBegin, and reported failures go to
 * onException.
 */
package com.brabebex.androidapp2.checkout;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.b.a.a_2;
import b.b.a.f.g.e_2;

import com.auth0.android.jwt.JWT;
import com.auth0.android.lock.b_2;
import com.auth0.android.lock.c_2;
import com.auth0.android.lock.utils.CustomField;
import com.auth0.android.lock.utils.d_2;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.activity.LoginRegisterActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.utils.QueryParams;
import com.cyvavia.bean.response.oauth.AccountAuthResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import app.account.BaseService;
import app.preferences.AppPreference;
import app.core2.AppLog;
import app.core2.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Auth0LoginManager {

    private b_2 lock;
    public a_2 lockBuilder;
    private RootBaseActivity activity;
    private b.b.a.f.a_2 authApi;
    private e_2 tokenManager;
    /**
     * retryCount counts fetchNewToken retries and refreshRetryCount counts scheduled refresh
     * retries; checkAndRefreshToken resets both to zero so each check starts with a fresh budget.
     */
    private int retryCount = 0;
    private int refreshRetryCount = 0;
    private final int maxRetries = 3;
    /**
     * Refers to the current refresh retry schedule, if one exists; each error callback cancels the
     * old schedule before creating another.
     */
    private ScheduledThreadPoolExecutor retryExecutor;
    /**
     * Receives the Lock results. Both b and d hand the cancellation back to LoginRegisterActivity,
     * so the activity passed in must be of that type or the cast throws ClassCastException.
     */
    private final c_2 lockCallback = new com.auth0.android.lock.a_2() {
        @Override
        public void b(d_2 error) {
            ((LoginRegisterActivity) activity).onAuthCancelled(lock);
        }

        @Override
        public void c(b.b.a.j.a_2 credentials) {

            tokenManager.b(credentials);

            AppPreference.getInstance().saveString("key_auth0_access_token_account", credentials.a());

            AppPreference.getInstance().saveString("key_auth0_id_token_account", credentials.e());
            // The expiry is stored as epoch milliseconds taken from credentials.c(), and the save
            // time as the current clock; checkAndRefreshToken reads both back as longs.
            AppPreference.getInstance().saveStringEntry("key_auth0_access_token_expire_time_account", credentials.c().getTime() + "");
            AppPreference.getInstance().saveStringEntry("key_auth0_access_token_time_stamp_account", System.currentTimeMillis() + "");
            AppPreference.getInstance().saveString("key_auth0_refresh_token", credentials.f());
            JWT jwt = new JWT(credentials.e());
            AppPreference.getInstance().logout();

            // The subject claim is made URL-safe by replacing the pipe with its percent-encoding,
            // so auth0|abc becomes auth0%7Cabc, and that form is stored as key_user_id.
            String userId = jwt.getClaim("sub").asString().replace("|", "%7C");
            // The first character of the user id tells the login provider
            String provider = userId.substring(0, 1);
            // Any first letter other than a marks a social user; for google-oauth2%7Cx the letter
            // is g, so the flag is true and logLoginEvent reports google.
            AppPreference.getInstance().setSocialUser(!provider.equals("a"));
            AppLog.logDebug("hello"+AppPreference.getInstance().isSocialUser().toString()+"-------"+userId+" ---------"+jwt.getClaim("https://1800flowers.com/firstName").asString()+" "+jwt.getClaim("https://1800flowers.com/lastName").asString());
            AppPreference.getInstance().saveString("key_user_id", userId);
            AppPreference.getInstance().saveString("key_user_display_name", jwt.getClaim("https://1800flowers.com/firstName").asString() + " " + jwt.getClaim("https://1800flowers.com/lastName").asString());
            AppPreference.getInstance().saveString("key_user_first_name", jwt.getClaim("https://1800flowers.com/firstName").asString());
            AppPreference.getInstance().saveString("key_user_last_name", jwt.getClaim("https://1800flowers.com/lastName").asString());
            AppPreference.getInstance().saveString("key_user_email", jwt.getClaim("email").asString());
            AppPreference.getInstance().saveString("key_contact_id", jwt.getClaim("https://1800flowers.com/contactId").asString());
            AppLog.logDebug("contactid---"+jwt.getClaim("https://1800flowers.com/contactId").asString());
            AppPreference.getInstance().saveString("key_system_id", jwt.getClaim("https://1800flowers.com/systemID").asString());

            AppServices.getInstance(activity).getSessionManager().setUserAttributes(jwt.getClaim("https://1800flowers.com/XAtt3").asString(), jwt.getClaim("https://1800flowers.com/XAtt4").asString(),
                    jwt.getClaim("https://1800flowers.com/XAtt5").asString());
            logLoginEvent(provider);

            ((LoginRegisterActivity) activity).onAuthenticated(lock);
        }

        @Override
        public void d() {
            ((LoginRegisterActivity) activity).onAuthCancelled(lock);
        }
    };

    // Cancel the retry executor
    private void cancelRetry() {
        // shutdown stops further runs of the fixed-delay task, and nulling the field lets the next
        // error create a new executor while making repeated calls harmless.
        if (retryExecutor != null) {
            retryExecutor.shutdown();
            retryExecutor = null;
        }
    }

    /**
     * Maps the provider letter to the analytics method name: f gives facebook, g gives google, and
     * anything else, including a, gives regular.
     */
    private String toLoginType(String provider) {
        switch (provider) {
            case "f":
                return "facebook";
            case "g":
                return "google";
        }

        return "regular";
    }

    private void logLoginEvent(String provider) {
        Bundle bundle = new Bundle();
        bundle.putString(QueryParams.methodParam, toLoginType(provider));
        AppServices.getInstance(activity).getAppTracker().logEvent(bundle, "login");
    }

    /**
     * Builds the Lock screen from scratch on each call and starts it; results arrive later in
     * lockCallback, which relies on the activity field set here.
     */
    public void showLogin(RootBaseActivity activity) {
        this.activity = activity;
        lockBuilder = new a_2(activity);
         lockBuilder.p(true);
        // Create the authentication api client
        authApi = new b.b.a.f.a_2(lockBuilder);
        tokenManager = new  e_2(activity, authApi, new b.b.a.f.g.f_2(activity));
        List<CustomField> customFields = new ArrayList<>();
        customFields.add(new CustomField(R.id.com_auth0_lock_input_firstname, 0, "given_name", R.string.first_name));
        customFields.add(new CustomField(R.id.com_auth0_lock_input_firstname, 0, "family_name", R.string.billing_last_name));
        tokenManager.a();
        // The requested scope includes offline_access, the standard OAuth scope that lets the
        // server return a refresh token, which lockCallback saves for refreshToken.
        lock = b_2
                .d(lockBuilder, lockCallback)
                .l(customFields)
                .c(true)
                .e("T0-Direct-MDM-DB")
                .f(true)
                .a(true)
                .g(app.core2.ApiConfig.baseUrl + "privacy-seal/validation?rid=YOUR_TRUSTE_SEAL_ID")
                .h(app.core2.ApiConfig.baseUrl + "About-Us-Terms-of-Use")
                .j("com.1800flowers.androidapp")
                .i(String.format("https://%s/api/v2/", activity.getString(R.string.com_auth0_domain)))
                .k("offline_access openid profile email read:current_user update:current_user_metadata")
                .b(activity);
        //Launch the login screen
        activity.startActivity(lock.e(activity));
    }

    /**
     * Calls beginCallback.onBegin once a usable token is in place. If logoutOnExpire is false, or
     * the stored token is still valid, onBegin is called at once; otherwise a fetch or refresh
     * runs first.
     */
    public void checkAndRefreshToken(RootBaseActivity activity, boolean logoutOnExpire, String serviceName, final BeginCallback beginCallback) {
        this.activity = activity;
        retryCount = 0;
        refreshRetryCount = 0;

        if (logoutOnExpire) {
            AppLog.logDebug("=============== In  checkNrefreshOAuthToken type : " + serviceName);

            // A zero save time means no token was ever stored, so a new one is fetched, but only
            // when key_is_login is not 1 and the network is reachable; in the other cases nothing
            // here calls beginCallback.
            if (AppPreference.getInstance().getLongPref("key_auth0_access_token_time_stamp_account") == 0) {

                try {
                    if (activity.isNetworkReachable()) {
                        if(!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")){

                            fetchNewToken(activity, beginCallback);

                        }

                    }
                } catch (Exception ex) {
                    AppLog.logException(ex);
                }

            } else if (System.currentTimeMillis()+ AppPreference.getInstance().getCacheTimeout() > AppPreference.getInstance().getLongPref("key_auth0_access_token_expire_time_account")) {

                // This branch runs when the token expires within the cache timeout window. With
                // now at 1,000,000 ms, a timeout of 300,000 and an expiry of 1,200,000, the sum
                // 1,300,000 exceeds the expiry, so the token is renewed early.
                try {

                    if (activity.isNetworkReachable()) {
                        // Sessions without key_is_login set to 1 get a new account token, while
                        // logged-in users exchange the stored refresh token instead.
                        if(!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")){
                            fetchNewToken(activity, beginCallback);
                        }else {
                            if(activity!=null){
                                refreshToken(AppPreference.getInstance().getStringPref("key_auth0_refresh_token"), beginCallback);
                            }
                        }
                    }
                } catch (Exception ex) {
                    AppLog.logException(ex);
                }
            } else {
                beginCallback.onBegin();
            }

        } else {
            beginCallback.onBegin();
        }
    }

    /**
     * Asks BaseService for an account token. On success, the expiry is taken from the JWT exp
     * claim rather than from the response.
     */
    public void fetchNewToken(final RootBaseActivity activity, final BeginCallback beginCallback) {
        try {
            BaseService.Companion.fetchAccountAuth(new ServiceCallback() {
                @Override
                public void handleOnSuccess(Object response) {

                    AccountAuthResponse accountAuthResponse = (AccountAuthResponse) response;
                    if (!StringUtils2.isEmpty(accountAuthResponse.getAccessToken())) {

                        JWT accessToken = new JWT(accountAuthResponse.getAccessToken());

                        long expiresAt = accessToken.getExpiresAt().getTime();

                        AppPreference.getInstance().saveString("key_auth0_access_token_account", accountAuthResponse.getAccessToken());
                        AppPreference.getInstance().saveStringEntry("key_auth0_access_token_expire_time_account", expiresAt + "");
                        AppPreference.getInstance().saveStringEntry("key_auth0_access_token_time_stamp_account", System.currentTimeMillis() + "");
                        beginCallback.onBegin();
                    } else {
                        beginCallback.onException(null);
                    }

                }

                @Override
                public void handleOnFailure(ServiceException serviceException, Object response) {

                    // Retry once before reporting the failure
                    if (retryCount == 0) {
                        fetchNewToken(activity, beginCallback);
                        retryCount++;
                    } else {
                        serviceException.printStackTrace();
                        beginCallback.onException(serviceException);
                        // Only the second failure reaches this point; it reports the exception and
                        // also shows the session-expired dialog titled with the app name.
                        activity.showSessionExpiredDialog(serviceException, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                    }
                }
            });
        } catch (Exception exception) {
            AppLog.logException(exception);
        }
    }

    public void refreshToken(String refreshToken, final BeginCallback callback) {
        // A new client is built on every call from the activity field, so showLogin or
        // checkAndRefreshToken must have set that field first.
        a_2 account = new a_2(activity);
         account.p(true);
        // Create the authentication api client
        final b.b.a.f.a_2 client = new b.b.a.f.a_2(account);
        client.r(refreshToken).e(new b.b.a.g.a_2<b.b.a.j.a_2>() {
            @Override
            public void a(@NonNull b.b.a.f.b_2 error) {
                // Any schedule left from an earlier attempt is shut down before deciding on a new
                // one.
                cancelRetry();
                // Network errors are retried every 5 seconds
                if (refreshRetryCount<3 && error.i()) {
                    retryExecutor = new ScheduledThreadPoolExecutor(1);
                    // The first tick runs after 1 s, then every 5 s. A tick with network calls
                    // refreshToken again and stops this schedule, and the counter still rises.
                    // Four network failures in a row give counts 1, 2 and 3, and the fourth
                    // failure is reported at once. A tick without network only raises the count,
                    // and once it reaches maxRetries the original error is reported.
                    retryExecutor.scheduleWithFixedDelay(() -> {
                        if (refreshRetryCount >= maxRetries) {
                            refreshRetryCount = 0;
                            callback.onException(error);
                            cancelRetry();
                        } else {
                            if (activity.isNetworkReachable()) {
                                refreshToken(AppPreference.getInstance().getStringPref("key_auth0_refresh_token"), callback);
                                cancelRetry();
                            }
                            refreshRetryCount++;
                        }
                    }, 1, 5, TimeUnit.SECONDS);
                } else {
                    // Non-network errors, or a used-up retry budget, are reported right away, and
                    // the counter is reset for the next refresh.
                    refreshRetryCount = 0;
                    callback.onException(error);
                }

            }

            @Override
            public void onSuccess(@Nullable b.b.a.j.a_2 credentials) {
                if (credentials != null) {
                    // A response without an access token counts as a failure and also stops any
                    // pending schedule.
                    if (StringUtils2.isEmpty(credentials.a())) {
                        cancelRetry();
                        refreshRetryCount = 0;
                        callback.onException(null);
                        return;
                    }

                    final  e_2 tokenManager = new  e_2(activity, client, new b.b.a.f.g.f_2(activity));
                    tokenManager.b(credentials);

                    AppPreference appPreference = AppPreference.getInstance();
                    appPreference.saveString("key_auth0_access_token_account", credentials.a());
                    appPreference.saveString("key_auth0_id_token_account", credentials.e());
                    // The refresh token is replaced only when the server returns a new one;
                    // otherwise the old one stays stored for later refreshes.
                    if (!StringUtils2.isEmpty(credentials.f())) {
                        appPreference.saveString("key_auth0_refresh_token", credentials.f());
                    }
                    appPreference.saveStringEntry("key_auth0_access_token_expire_time_account", credentials.c().getTime() + "");
                    appPreference.saveStringEntry("key_auth0_access_token_time_stamp_account", System.currentTimeMillis() + "");

                    callback.onBegin();

                } else {
                    refreshRetryCount = 0;
                    callback.onException(null);
                }
                // This runs on both outer branches, so no retry schedule outlives a finished
                // attempt.
                cancelRetry();
            }
        });

    }
}
