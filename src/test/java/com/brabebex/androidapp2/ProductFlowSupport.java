package com.brabebex.androidapp2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.core.AppContext;

import com.brabebex.androidapp2.callback.SuccessCallback;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.service.ServiceException;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared set-up of the product and cart tests: the backend stand-in runs before the app's backend
 * setting is read, every test starts with an empty database and fresh preferences and service
 * locator, and calls to the stand-in are awaited by running the main looper.
 */
public final class ProductFlowSupport {

    static {
        backend.BackendServer.startOnce();
    }

    private ProductFlowSupport() {
    }

    /** Fresh singletons on this test's application (tests on a plain Application skip TestApp's start). */
    public static Application freshApp() throws Exception {
        TestApp.dropSingletons();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setApplication(app);
        return app;
    }

    /** Runs the app's start-up step that fetches the page settings into the local tables. */
    public static void loadStartupSettings(Application app) {
        final boolean[] done = new boolean[1];
        new ServiceActions().submitDeviceToken(app, new SuccessCallback() {
            @Override
            public void onSuccess(Object value) {
                done[0] = true;
            }

            @Override
            public void onError(ServiceException exception, Object response) {
                throw new AssertionError("start-up settings failed: " + (exception == null ? "" : exception.getErrorMessage()));
            }
        });
        waitFor(() -> done[0]);
    }

    /** Runs the main looper until the condition holds; calls to the stand-in answer on it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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
                return;
            }
        }
    }

    /** The task the device reports as running; the navigation drawer asks for its top screen. */
    public static void runningTask(Class<? extends android.app.Activity> top) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(RuntimeEnvironment.getApplication(), top);
        task.baseActivity = task.topActivity;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class))
                .setTasks(java.util.Collections.singletonList(task));
    }

    /** Picks an entry of a drop-down as a user would: it is selected and its listener told. */
    public static void choose(android.widget.Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, spinner.getItemIdAtPosition(position));
    }

    /** Lets pending calls finish: the looper runs until it has been idle for a while. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
