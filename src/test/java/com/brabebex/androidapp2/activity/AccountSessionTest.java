/*
 * Four tests, each on a new application, cover sign-in, guest mode, token refresh and sign-out.
 * They drive the app through AccountSupport, whose signIn types the credentials into the login
 * screen, waits until key_is_login reads "1" and the screen is finishing, and then destroys it.
 * Assertions then read the values AppPreference stored. The refresh test depends on the order of
 * its steps: a guest token first, then a sign-in, then expiry times edited by hand to force each
 * branch of the session check.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.SAM;
import static com.brabebex.androidapp2.activity.AccountSupport.SAM_PASSWORD;
import static com.brabebex.androidapp2.activity.AccountSupport.signIn;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.auth0.android.jwt.JWT;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.checkout.Auth0LoginManager;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing in through the login screen, continuing as a guest, keeping the session alive and
 * signing out, against the sign-in and backend stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    @Test
    public void signInStoresTokensReadsClaimsLoadsTheBillingWalletAndShowsTheName() {
        // By the time signIn returns, the login screen has already been destroyed, but its shadow
        // still reports the result and finishing state checked below.
        LoginRegisterActivity login = signIn(SAM, SAM_PASSWORD);
        AppPreference prefs = AppPreference.getInstance();

        assertFalse(prefs.getStringPref("key_auth0_access_token_account").isEmpty());
        assertFalse(prefs.getStringPref("key_auth0_refresh_token").isEmpty());
        // The expiry is stored as epoch milliseconds, so a live token's value lies after the
        // current clock.
        assertTrue(prefs.getLongPref("key_auth0_access_token_expire_time_account") > System.currentTimeMillis());
        // Claims of the id token, the custom ones under the tenant's namespace.
        assertEquals("auth0%7C5f1a00000000000000000002", prefs.getStringPref("key_user_id"));
        assertEquals(SAM, prefs.getStringPref("key_user_email"));
        assertEquals("710002", prefs.getStringPref("key_contact_id"));
        assertEquals("SYS710002", prefs.getStringPref("key_system_id"));
        assertEquals("Sam Lee", prefs.getStringPref("key_user_display_name"));
        // The billing wallet's first billing address.
        assertEquals("Chicago", prefs.getUserDetails().getAddressMainCity());
        // signIn already waited for isFinishing; RESULT_OK is what the screen that opened the
        // login would receive.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // start first reports MyAccountActivity as the running task's top screen, which the drawer
        // reads, then runs the main looper once.
        MyAccountActivity account = start(MyAccountActivity.class);
        TextView drawerName = account.leftMenuHeader.findViewById(R.id.leftmenu_txtName);
        // The stored display name "Sam Lee" appears in the drawer as "Hi " followed by its first
        // word.
        assertEquals("Hi Sam", drawerName.getText().toString());
    }

    @Test
    public void aGuestContinuesWithoutTheLoginScreen() {
        // The guest-option extra makes the screen finish without the login step that signIn goes
        // through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)
                .putExtra(AppConstants.showGuestOptionKey, true);
        LoginRegisterActivity login = start(LoginRegisterActivity.class, intent);

        assertTrue(AppPreference.getInstance().isGuestUser());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        // A null here means no login screen was started, whereas signIn reads the login intent
        // from this same queue.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void sessionGetsAGuestTokenRefreshesWhenExpiringAndReportsARevokedRefresh() {
        // The screen only supplies the context the session check runs with.
        TrackOrderDialogActivity screen = start(TrackOrderDialogActivity.class);
        AppPreference prefs = AppPreference.getInstance();

        // No token yet and not signed in: a guest token, whose expiry is read from the JWT.
        assertEquals("begun", check(screen));
        String guestToken = prefs.getStringPref("key_auth0_access_token_account");
        // Both sides are milliseconds, so the stored expiry equals the token's own exp claim.
        assertEquals(new JWT(guestToken).getExpiresAt().getTime(),
                prefs.getLongPref("key_auth0_access_token_expire_time_account"));

        // Still valid: nothing is fetched.
        assertEquals("begun", check(screen));
        // The unchanged string shows the second check reused the valid token instead of fetching a
        // new one.
        assertEquals(guestToken, prefs.getStringPref("key_auth0_access_token_account"));

        // Signed in and within the cache timeout of expiry: the refresh grant renews it.
        signIn(SAM, SAM_PASSWORD);
        String signedIn = prefs.getStringPref("key_auth0_access_token_account");
        // An expiry 1000 ms away falls inside the refresh window while the user is signed in, so
        // the next check must use the refresh grant.
        prefs.saveStringEntry("key_auth0_access_token_expire_time_account", String.valueOf(System.currentTimeMillis() + 1000));
        assertEquals("begun", check(screen));
        // More than 60000 ms left means a new token replaced the one that was about to expire.
        assertTrue(prefs.getLongPref("key_auth0_access_token_expire_time_account") > System.currentTimeMillis() + 60000);
        // A matching subject shows the refreshed token belongs to the signed-in user, not to a
        // guest.
        assertEquals(new JWT(signedIn).getSubject(), new JWT(prefs.getStringPref("key_auth0_access_token_account")).getSubject());

        // A refresh token the service no longer knows ends in an error, not a session.
        prefs.saveString("key_auth0_refresh_token", "rt_unknown");
        // An expiry of now forces another refresh, this time with the refresh token the service
        // does not know.
        prefs.saveStringEntry("key_auth0_access_token_expire_time_account", String.valueOf(System.currentTimeMillis()));
        assertEquals("error", check(screen));
    }

    @Test
    public void signOutResetsTheCartAndClearsTheTokens() {
        // The cart row and count of 1 exist only so the test can see that logout resets them.
        signIn(SAM, SAM_PASSWORD);
        ProductCheckoutModel row = new ProductCheckoutModel();
        row.setProductSKU("20001D");
        new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).insertModel(row);
        AppPreference.getInstance().saveInt("count", 1);

        MyAccountActivity account = start(MyAccountActivity.class);
        account.performLogout(true);

        AppPreference prefs = AppPreference.getInstance();
        // Only "1" means signed in, so any other value left by logout passes.
        assertNotEquals("1", prefs.getStringPref("key_is_login"));
        assertEquals("", prefs.getStringPref("key_auth0_access_token_account"));
        assertEquals("", prefs.getStringPref("key_auth0_refresh_token"));
        assertEquals("", prefs.getStringPref("key_user_email"));
        assertEquals(0, prefs.getIntPref("count"));
        // An empty result from this query is taken as the emptied cart.
        assertTrue(new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().isEmpty());
        // After logout the account screen starts the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the session check the screens run before account calls; "begun" or "error". */
    private static String check(TrackOrderDialogActivity screen) {
        // The reference stays null until a callback fires, which lets waitFor tell when the check
        // has finished.
        final AtomicReference<String> outcome = new AtomicReference<>();
        new Auth0LoginManager().checkAndRefreshToken(screen, true, "account", new BeginCallback() {
            @Override
            public void onBegin() {
                outcome.set("begun");
            }

            @Override
            public void onException(Exception error) {
                outcome.set("error");
            }
        });
        // Answers arrive on the main looper, so waitFor keeps running it; after 20 seconds it
        // fails with an AssertionError.
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }
}
