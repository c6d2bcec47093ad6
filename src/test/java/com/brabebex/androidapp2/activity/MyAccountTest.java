/*
 * Covers two signed-in account flows. The hub test signs in a seeded user, waits for the points
 * line, checks the greeting and passport text, then clicks three tiles and reads each started
 * intent. The password test creates a fresh user with signUp and drives the change-password dialog
 * through submit until each of six checks shows its error. It then makes a valid change, follows
 * the forced sign-out to the login screen, and proves the old password fails while the new one
 * signs in. signUp is package-visible and is reused by MyProfileTest.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.JANE;
import static com.brabebex.androidapp2.activity.AccountSupport.JANE_PASSWORD;
import static com.brabebex.androidapp2.activity.AccountSupport.lockError;
import static com.brabebex.androidapp2.activity.AccountSupport.signIn;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.auth0.android.lock.LockActivity;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account hub (points, passport state, tiles) and the change-password form with its six
 * checks, the change itself, and the next sign-in with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @Test
    public void theHubShowsPointsAndPassportStateAndItsTilesOpenTheirScreens() {
        signIn(JANE, JANE_PASSWORD);
        MyAccountActivity account = start(MyAccountActivity.class);
        TextView points = account.findViewById(R.id.subheader_txtrewardspoints);
        // Points arrive asynchronously; the text ends with Points only once they have loaded.
        waitFor(() -> points.getText().toString().endsWith("Points"));

        assertEquals("350 Points", points.getText().toString());
        assertEquals("Not a member", ((TextView) account.findViewById(R.id.subheader_txtpassportdate)).getText().toString());
        assertEquals("Hello, Jane", ((TextView) account.findViewById(R.id.name_greet_txt)).getText().toString());

        account.findViewById(R.id.myAccount_txtMyOrders).performClick();
        // getNextStartedActivity removes the intent it returns, so each tile's intent is read in
        // click order.
        assertEquals(MyOrdersActvity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        account.findViewById(R.id.myAccount_txtMyShippingAddress).performClick();
        Intent addresses = shadowOf(account).getNextStartedActivity();
        assertEquals(ShippingAddressActvity.class.getName(), addresses.getComponent().getClassName());
        // The addresses screen is told it was opened from the account.
        assertEquals("Account", addresses.getStringExtra(AppConstants.fromKey));
        account.findViewById(R.id.myAccount_txtPaymentMethods).performClick();
        assertEquals(PaymentMethodsListActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheFormThenTheNewPasswordSignsIn() {
        // A new account, so the seeded users keep their passwords for the other tests.
        String email = "pat.kim." + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        signUp(email, "Orchard#2024", "Pat", "Kim");
        MyAccountActivity account = start(MyAccountActivity.class);
        account.findViewById(R.id.myAccount_txtResetPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Each call breaks one rule and reads the field the error lands on: empty current
        // password, a new password of only a space, empty confirmation, an all-lowercase new
        // password, a mismatched confirmation, and a new password equal to the old one.
        assertEquals(account.getString(R.string.alert_enter_current_password), submit(dialog, "", "", "", R.id.et_old_password));
        assertEquals(account.getString(R.string.alert_enter_new_password), submit(dialog, "Orchard#2024", " ", "", R.id.et_new_password));
        assertEquals(account.getString(R.string.alert_enter_confirm_new_password), submit(dialog, "Orchard#2024", "Meadow2025", "", R.id.et_confirm_password));
        assertEquals(account.getString(R.string.alert_invalid_password), submit(dialog, "Orchard#2024", "meadow2025", "meadow2025", R.id.et_new_password));
        assertEquals(account.getString(R.string.alert_password_confirm_not_matched), submit(dialog, "Orchard#2024", "Meadow2025", "Meadow2026", R.id.et_confirm_password));
        assertEquals(account.getString(R.string.old_pass_new_pass_error), submit(dialog, "Orchard#2024", "Orchard#2024", "Orchard#2024", R.id.et_old_password));

        // A valid change; errorField 0 skips the error read.
        submit(dialog, "Orchard#2024", "Meadow2025", "Meadow2025", 0);
        // The change signs the user out, which moves the login flag off 1.
        waitFor(() -> !"1".equals(app.preferences.AppPreference.getInstance().getStringPref("key_is_login")));
        Intent relogin = shadowOf(account).getNextStartedActivity();
        // Intents are popped until the login screen's, skipping any started before it; that intent
        // must name the account screen in isFrom.
        while (relogin != null && !LoginRegisterActivity.class.getName().equals(relogin.getComponent().getClassName())) {
            relogin = shadowOf(account).getNextStartedActivity();
        }
        assertEquals(MyAccountActivity.class.getSimpleName(), relogin.getStringExtra("isFrom"));

        // After the change the sign-in screen refuses the old password and accepts the new one.
        assertEquals("Wrong email or password.", lockError(email, "Orchard#2024"));
        signIn(email, "Meadow2025");
        assertEquals(email, app.preferences.AppPreference.getInstance().getStringPref("key_user_email"));
    }

    /** Fills the dialog and presses change; the error shown on the field checked, if any. */
    private static String submit(Dialog dialog, String old, String fresh, String confirm, int errorField) {
        ((EditText) dialog.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.et_confirm_password)).setText(confirm);
        // Clears errors left by the previous call, so any error read can only come from this
        // press.
        for (int id : new int[]{R.id.et_old_password, R.id.et_new_password, R.id.et_confirm_password}) {
            ((EditText) dialog.findViewById(id)).setError(null);
        }
        dialog.findViewById(R.id.bt_change_password).performClick();
        // Runs the work queued by the click before the error is read.
        idle();
        if (errorField == 0) {
            return null;
        }
        CharSequence error = ((EditText) dialog.findViewById(errorField)).getError();
        return error == null ? null : error.toString();
    }

    /** Registers through the login screen's sign-up mode. */
    static void signUp(String email, String password, String first, String last) {
        // The flag is reset to 0 so the user counts as signed out; setup starts the login screen,
        // and the sign-in activity that screen launches is built from its started intent.
        app.preferences.AppPreference.getInstance().saveString("key_is_login", "0");
        org.robolectric.android.controller.ActivityController<LoginRegisterActivity> controller = Robolectric.buildActivity(
                LoginRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)).setup();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        View root = lock.getWindow().getDecorView();
        // The switch tag moves the form into sign-up mode; the fields are then found by their
        // tags.
        root.findViewWithTag("switch").performClick();
        ((EditText) root.findViewWithTag("email")).setText(email);
        ((EditText) root.findViewWithTag("password")).setText(password);
        ((EditText) root.findViewWithTag("given_name")).setText(first);
        ((EditText) root.findViewWithTag("family_name")).setText(last);
        ((android.widget.CheckBox) root.findViewWithTag("terms")).setChecked(true);
        root.findViewWithTag("submit").performClick();
        // Sign-up is done when the login flag is 1 and the login screen is finishing; the
        // controller is then taken through pause, stop and destroy.
        waitFor(() -> "1".equals(app.preferences.AppPreference.getInstance().getStringPref("key_is_login"))
                && controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
