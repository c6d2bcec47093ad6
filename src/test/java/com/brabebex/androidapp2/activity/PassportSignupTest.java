/*
 * Signs up a new account, checks that it starts without membership, and picks the first Passport
 * plan. Tapping Next puts the plan in the cart and moves on to checkout or the cart. The test then
 * writes one year of membership dates to the account through the metadata call and signs in again.
 * It checks that the member flag, the stored expiry date and the date on the account screen all
 * agree.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.freshApp;
import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.loadStartupSettings;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.signIn;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.account.UserAuthRequest;
import app.preferences.AppPreference;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Joining Passport: a plan goes into the cart, and once the order is placed the account's
 * membership dates are updated, so the next sign-in makes the user a member.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportSignupTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh application, and the startup settings are loaded into it before
        // any activity starts.
        app = freshApp();
        loadStartupSettings(app);
    }

    @Test
    public void aPlanGoesIntoTheCartAndTheOrdersMetadataUpdateMakesAMember() {
        String email = "kim.ash." + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        MyAccountTest.signUp(email, "Orchard#2024", "Kim", "Ash");
        // This is the baseline: a new account must not be a member before the plan is bought.
        assertFalse(AppPreference.getInstance().isPassportUser());

        PassportSignupActivity signup = start(PassportSignupActivity.class,
                new Intent(app, PassportSignupActivity.class).putExtra("isFromEnroll", true));
        ListView plans = signup.findViewById(R.id.passportPlanList);
        ((RadioButton) plans.getAdapter().getView(0, null, plans).findViewById(R.id.radio_membershipPlan)).performClick();
        signup.findViewById(R.id.btnNext).performClick();
        // Work queued by Next runs here, before the cart flags and the plan SKU are read.
        idle();
        assertTrue(AppPreference.getInstance().isIaPassportInCart());
        assertFalse(AppPreference.getInstance().getPassportProductSku().isEmpty());
        String next = shadowOf(signup).getNextStartedActivity().getComponent().getClassName();
        // Either screen is accepted. The class name is passed as the message, so a failure shows
        // which screen actually opened.
        assertTrue(next, next.equals(NewSecureCheckoutActivity.class.getName()) || next.equals(MyCartActivity.class.getName()));

        // After the order: the membership dates go to the account.
        Calendar end = Calendar.getInstance();
        // The membership runs from today to the same day next year. Both dates are sent as
        // MM/dd/yyyy in the US locale.
        end.add(Calendar.YEAR, 1);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Holds "updated" on success or the ServiceException on failure. waitFor polls until one
        // is set, and the assertEquals below then shows the exception if the call failed.
        final AtomicReference<Object> outcome = new AtomicReference<>();
        UserAuthRequest.companion.updateUserMetadata(format.format(Calendar.getInstance().getTime()), format.format(end.getTime()),
                new ServiceCallback() {
                    @Override
                    public void handleOnSuccess(Object response) {
                        outcome.set("updated");
                    }

                    @Override
                    public void handleOnFailure(ServiceException exception, Object response) {
                        outcome.set(exception);
                    }
                });
        waitFor(() -> outcome.get() != null);
        assertEquals("updated", outcome.get());

        // Signing in again reads the profile that now carries the new dates.
        signIn(email, "Orchard#2024");
        assertTrue(AppPreference.getInstance().isPassportUser());
        // The stored expiry must be the same end date, formatted as "MMM dd, yyyy" in the default
        // locale.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(end.getTime()), AppPreference.getInstance().getPassportMemberExpDate());
        MyAccountActivity account = start(MyAccountActivity.class);
        // The account screen fills its date field after it starts, so the test polls until the
        // text equals the stored expiry.
        waitFor(() -> ((TextView) account.findViewById(R.id.subheader_txtpassportdate)).getText().toString()
                .equals(AppPreference.getInstance().getPassportMemberExpDate()));
    }
}
