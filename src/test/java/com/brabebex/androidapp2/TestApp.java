package com.brabebex.androidapp2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.AppContext;
import app.network.api.ApiClient;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.preferences.FakeAndroidKeyStore;

import app.shared.service.core.ServiceManager;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's own Application as the tests run it (robolectric.properties names it): the backend
 * stand-in runs before the app reads its backend setting, the in-memory key store is in place
 * before its preferences are first opened, and the process-wide singletons an earlier test's
 * application left behind are dropped, as a new process would start without them. When a test
 * ends, the calls it left running are answered on this application, not on the next test's.
 */
public class TestApp extends BerriesApp {

    @Override
    public void onCreate() {
        backend.BackendServer.startOnce();
        dropSingletons();
        AppContext.getInstance().setApplication(this);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        try {
            Field retrofit = ApiClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            Dispatcher api = ((OkHttpClient) ((Retrofit) retrofit.get(ApiClient.factory)).callFactory()).dispatcher();
            Dispatcher services = ServiceManager.getInstance().getClient().dispatcher();
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end && (api.runningCallsCount() + services.runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }

    /** Drops the singletons of an earlier test's application and installs the key store. */
    public static void dropSingletons() {
        try {
            for (Class<?> singleton : new Class<?>[]{BerriesDatabaseHelper.class, AppPreference.class, AppServices.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FakeAndroidKeyStore.install();
    }
}
