package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.runningTask;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.db.dao.CountryDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.auth0.android.lock.LockActivity;
import com.brabebex.androidapp2.utils.CountrySeeder;
import com.sharisberries.androidapp2.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the account tests (each runs on TestApp, which starts the backend stand-in and
 * a fresh process state): users sign in through the app's login screen, and calls to the stand-in
 * are awaited by running the main looper.
 */
final class AccountSupport {

    static final String JANE = "jane.doe@example.com";
    static final String JANE_PASSWORD = "Berry#2024";
    static final String SAM = "sam.lee@example.com";
    static final String SAM_PASSWORD = "Garden#2024";

    private AccountSupport() {
    }

    /** The country table the home screen seeds at start-up, which the address forms list. */
    static void seedCountries() {
        new CountrySeeder().seedCountriesIfEmpty();
        waitFor(() -> new CountryDao(BerriesDatabaseHelper.getDatabase()).count() > 0);
    }

    /**
     * Signs in through LoginRegisterActivity and the login screen it opens, waits until the app
     * counts the user as signed in and the screen has closed, then destroys it as the system
     * would (which lets go of its login screen).
     */
    static LoginRegisterActivity signIn(String email, String password) {
        return signIn(new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class), email, password);
    }

    /** The same through the login screen a screen started with the intent. */
    static LoginRegisterActivity signIn(Intent intent, String email, String password) {
        AppPreference.getInstance().saveString("key_is_login", "0");
        ActivityController<LoginRegisterActivity> controller = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup();
        LoginRegisterActivity login = controller.get();
        Intent lockIntent = shadowOf(login).getNextStartedActivity();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, lockIntent).setup().get();
        ((EditText) lock.getWindow().getDecorView().findViewWithTag("email")).setText(email);
        ((EditText) lock.getWindow().getDecorView().findViewWithTag("password")).setText(password);
        lock.getWindow().getDecorView().findViewWithTag("submit").performClick();
        waitFor(() -> "1".equals(AppPreference.getInstance().getStringPref("key_is_login")) && login.isFinishing());
        controller.pause().stop().destroy();
        return login;
    }

    /** The error the login screen shows once its request has been answered; the user then backs out. */
    static String lockError(String email, String password) {
        ActivityController<LoginRegisterActivity> controller = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)).setup();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        View root = lock.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("email")).setText(email);
        ((EditText) root.findViewWithTag("password")).setText(password);
        root.findViewWithTag("submit").performClick();
        final TextView error = root.findViewWithTag("error");
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        lock.onBackPressed();
        waitFor(() -> controller.get().isFinishing());
        controller.pause().stop().destroy();
        return error.getText().toString();
    }

    /**
     * Fills the address form as a user types it; the zip lookup fills city and state, and the form
     * saves once its location types have loaded.
     */
    static void fill(AddShippingAddressActivity form, String first, String last, String phone, String line1, String zip) {
        ((EditText) form.findViewById(R.id.addShippingAddress_edtName)).setText(first);
        ((EditText) form.findViewById(R.id.addShippingAddress_edtLName)).setText(last);
        ((EditText) form.findViewById(R.id.addShippingAddress_edtPhoneno)).setText(phone);
        ((EditText) form.findViewById(R.id.addShippingAddress_edtAddress1)).setText(line1);
        ((EditText) form.findViewById(R.id.addShippingAddress_edtZipCode)).setText(zip);
        android.widget.Spinner locations = form.findViewById(R.id.productdetail_SpinnerlocationType);
        waitFor(() -> ((EditText) form.findViewById(R.id.addShippingAddress_edtCity)).getText().length() > 0
                && ((EditText) form.findViewById(R.id.addShippingAddress_TxtState)).getText().length() > 0
                && locations.getAdapter() != null && locations.getAdapter().getCount() > 0);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        runningTask(type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }
}
