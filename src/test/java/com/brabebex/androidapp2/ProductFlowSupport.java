package com.brabebex.androidapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;

import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.activity.NewsfeedActivity;
import com.brabebex.androidapp2.callback.SuccessCallback;
import com.brabebex.androidapp2.fragments.ProductGridFragment;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the tests: fresh singletons for tests on a plain Application, the app's start,
 * the screens' texts, and calls to the backend stand-in awaited by running the main looper.
 */
public final class ProductFlowSupport {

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
        long end = System.currentTimeMillis() + 20000;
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
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so requests still in flight are answered. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of the activity's window, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts under the view, in view order. */
    public static List<String> texts(View view) {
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

    /** The intent the launcher starts the app with. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), HomeActivity.class.getName());
    }

    /** The launcher start: the home screen, its start-up service run, the home page shown. */
    public static HomeActivity startHome() {
        runningTask(HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcherIntent()).setup().get();
        runSplash(home);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.originalFrame) != null
                && texts(home).contains("Best Sellers"));
        return home;
    }

    /** The product grid of a collection, opened from the home page. */
    public static ProductGridFragment productGrid(String id, String name) {
        HomeActivity home = startHome();
        home.openEventList(id, name, "", "1001");
        return waitForGrid(Robolectric.buildActivity(EventListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get());
    }

    public static ProductGridFragment waitForGrid(EventListActivity list) {
        final ProductGridFragment[] grid = {null};
        waitFor(() -> {
            for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ProductGridFragment && fragment.getView() != null
                        && !productNames((ProductGridFragment) fragment).isEmpty()) {
                    grid[0] = (ProductGridFragment) fragment;
                    return true;
                }
            }
            return false;
        });
        return grid[0];
    }

    public static List<String> productNames(ProductGridFragment grid) {
        List<String> names = new ArrayList<>();
        GridViewWithHeaderAndFooter view = grid.getView().findViewById(R.id.event_gridEvents1);
        ListAdapter adapter = view.getAdapter();
        if (adapter == null) {
            return names;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Product) {
                names.add(((Product) item).getName());
            }
        }
        return names;
    }

    /** Runs the start-up service the home screen started. */
    public static void runSplash(HomeActivity home) {
        Intent splash = shadowOf(home).getNextStartedService();
        assertNotNull("the home screen starts the start-up downloads", splash);
        assertEquals(SplashIntentService.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildIntentService(SplashIntentService.class, splash).create().handleIntent();
    }

    /** The task the device reports as running; the navigation drawer asks for its top screen. */
    public static void runningTask(Class<? extends Activity> top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), top);
        task.baseActivity = task.topActivity;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
    }

    /** Picks an entry of a drop-down as a user would: it is selected and its listener told. */
    public static void choose(android.widget.Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, spinner.getItemIdAtPosition(position));
    }

    /** Taps the news feed's card with this title; returns the screen it opened, null for none. */
    public static Intent tapCard(NewsfeedActivity feed, String title) {
        ListView cards = (ListView) ((ViewGroup) feed.getSupportFragmentManager().findFragmentById(R.id.root).getView()).getChildAt(0);
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            View row = cards.getAdapter().getView(i, null, cards);
            if (texts(row).contains(title)) {
                cards.performItemClick(row, i, i);
                idle();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** Lays the list out on a screen of 1000 x 3000, so it binds its rows. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }
}
