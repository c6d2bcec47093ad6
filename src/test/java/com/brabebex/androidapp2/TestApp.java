package com.brabebex.androidapp2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.preferences.FakeAndroidKeyStore;

import java.lang.reflect.Field;

/**
 * The app's own Application as the tests run it (robolectric.properties names it): the backend
 * stand-in runs before the app reads its backend setting, the in-memory key store is in place
 * before its preferences are first opened, and the process-wide singletons an earlier test's
 * application left behind are dropped, as a new process would start without them.
 */
public class TestApp extends BerriesApp {

    @Override
    public void onCreate() {
        backend.BackendServer.startOnce();
        dropSingletons();
        AppContext.getInstance().setApplication(this);
        super.onCreate();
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
