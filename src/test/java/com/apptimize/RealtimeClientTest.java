/*
 * Feeds messages straight into the realtime client's transport and checks their effects. A refresh
 * command flushes the settings store and calls the listener's refresh once. An unknown command
 * resets the connection without refreshing.
 */
package com.apptimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The realtime client takes the server's commands from its transport (here the local one). The
 * command names and fields are hidden strings that are empty in this source, so the command type
 * sits under the empty key and the refresh command is the empty type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealtimeClientTest {

    private SettingsStore settings;
    private RealtimeClient client;
    /**
     * Counts calls to the listener's refresh; it starts at zero because JUnit builds a new test
     * instance for each test.
     */
    private int refreshes;

    @Before
    public void setUp() {
        AppContext context = new AppContext(new Handler(Looper.getMainLooper()), new ReportTracker());
        settings = new SettingsStore("user-1", "test", "android", 0L);
        client = new RealtimeClient("app-key", "client-1", "Shop", ServerDefaults.defaultServer(), new ClientConfig(),
                settings, context, false, true, false);
        // Only refresh is observed; the other command callbacks ignore their argument.
        client.setListener(new MessageHandler() {
            @Override
            public void refresh() {
                refreshes++;
            }

            @Override
            public void select(JSONObject command) {
            }

            @Override
            public void update(JSONObject command) {
            }

            @Override
            public void remove(JSONObject command) {
            }

            @Override
            public void clear(JSONObject command) {
            }

            @Override
            public void replace(JSONObject command) {
            }

            @Override
            public void apply(JSONObject command) {
            }
        });
        // Unsuspends the client before each test; the first test checks that the transport is
        // active at that point.
        client.setSuspended(false);
    }

    @Test
    public void refreshCommandFlushesSettingsAndRefreshesListener() throws Exception {
        assertTrue(client.isTransportActive());

        client.transport.receive(new JSONObject().put("", ""));

        // One message gives one flush and one refresh, counted from the new store and counter
        // built in setUp.
        assertEquals(1, settings.getFlushCount());
        assertEquals(1, refreshes);
    }

    @Test
    public void unknownCommandResetsTheConnection() throws Exception {
        client.transport.receive(new JSONObject().put("", "no-such-command"));

        // The reset leaves the transport active rather than closed, and the listener gets no
        // refresh.
        assertEquals(1, client.transport.getResetCount());
        assertTrue(client.isTransportActive());
        assertEquals(0, refreshes);
    }
}
