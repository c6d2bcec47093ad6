// Stand-in for com.apptimize.SettingsStore of the Apptimize SDK (not served here): the user and
// client settings the realtime client sends with records, kept in memory. apply() merges the
// settings of a parsed command; flush() counts the saves (nothing is written).
package com.apptimize;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SettingsStore {
    private final String userId;
    private final String environment;
    private final String clientName;
    private final long timeout;
    private final JSONObject settings = new JSONObject();
    private final List<SettingsCallback> callbacks = new ArrayList<>();
    private int flushes;

    public SettingsStore(String userId, String environment, String clientName, long timeout) {
        this.userId = userId;
        this.environment = environment;
        this.clientName = clientName;
        this.timeout = timeout;
    }

    public synchronized void addCallback(SettingsCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void apply(CommandParser parsed) throws JSONException {
        JSONObject update = parsed.getSettings();
        Iterator<String> keys = update.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            settings.put(key, update.get(key));
        }
    }

    public synchronized void flush() {
        flushes++;
    }

    public synchronized int getFlushCount() {
        return flushes;
    }

    public String getUserId() {
        return userId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getClientName() {
        return clientName;
    }

    public long getTimeout() {
        return timeout;
    }

    public synchronized JSONObject getSettings() {
        return settings;
    }

    public Map<String, Object> getEntries(Preferences preferences) {
        return preferences.getAll();
    }
}
