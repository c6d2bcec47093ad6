package com.brabebex.androidapp2.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import app.db.dao.CountryDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.auth0.android.lock.LockActivity;
import com.brabebex.androidapp2.ProductFlowSupport;
import com.brabebex.androidapp2.utils.CountrySeeder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Runs the app's start-up step that fetches the page settings into the local tables. */
    static void loadStartupSettings(Application app) {
        ProductFlowSupport.loadStartupSettings(app);
    }

    /**
     * Signs in through LoginRegisterActivity and the login screen it opens, waits until the app
     * counts the user as signed in and the screen has closed, then destroys it as the system
     * would (which lets go of its login screen).
     */
    static LoginRegisterActivity signIn(String email, String password) {
        AppPreference.getInstance().saveString("key_is_login", "0");
        ActivityController<LoginRegisterActivity> controller = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)).setup();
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

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The task the device reports as running: the drawer asks for its top screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), type);
        task.baseActivity = task.topActivity;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper until the condition holds; calls to the stand-in answer on it. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend stand-in");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so requests still in flight are answered. */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's visible texts, in view order. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
