/*
 * Keeps a realtime connection to a server for the client, turns the server's typed JSON commands
 * into calls on settings, the report tracker, timers and a MessageHandler listener, and sends JSON
 * messages back. Four flags gate the connection: stopped, disabled, suspended and trackingEnabled.
 * The synchronized setters change them and maybeStart checks them; suspended starts true, so
 * start() alone does not connect. Outgoing messages take three paths: dispatchMessage holds them
 * in pendingMessages until a ready command arrives, sendPayload wraps them in an envelope and
 * sends at once, and sendVariables and sendDataKeys send bare objects straight to the transport.
 * Log text and JSON keys are read by index from STRINGS, which is filled once when the class
 * loads.
 */
package com.apptimize;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealtimeClient implements LifecycleCallbacks {
    /**
     * Decoded text table read by fixed index for every log message and JSON key in this class, so
     * the order of the encoded array must stay in step with those indices.
     */
    private static final String[] STRINGS;
    static final String TAG;
    /**
     * Read once in the constructor; a nonzero value at that moment increments Metrics.count.
     */
    public static int loopGuard;

    static {
        // The 79 entries are decoded in order, so STRINGS[i] comes from encoded[i]; the highest
        // index used below is 78.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
        TAG = RealtimeClient.class.getSimpleName();
    }

    final String appKey;
    final String clientId;
    final String displayName;
    private final String serverAddress;
    final Transport transport;
    private final SettingsStore settings;
    private final ReportTracker reportTracker;
    MessageHandler listener;
    /**
     * Cut-off compared by reconcileTime; it holds the construction time and is not updated
     * anywhere in this class.
     */
    final AtomicReference<Date> referenceTime = new AtomicReference<>(new Date());
    AppContext appContext;
    /**
     * Holds messages passed to dispatchMessage before the server's ready command; it is
     * constructed with 10, and what happens beyond that is up to BoundedQueue.
     */
    private final BoundedQueue<JSONObject> pendingMessages = new BoundedQueue<>(10);
    private boolean disabled;
    /**
     * Starts true, so no connection is made until setSuspended(false) is called.
     */
    private boolean suspended = true;
    private boolean ready = false;
    /**
     * Once stop() sets this, no method in this class clears it, so maybeStart returns early from
     * then on.
     */
    private boolean stopped = false;
    /**
     * Makes the start notice, the optional remote log line and the server log appear only on the
     * first qualifying start.
     */
    private boolean startLogged = false;
    private boolean remoteLogging;
    private boolean trackingEnabled;
    private final PollTimer pollTimer;
    final FlushTimer flushTimer;

    public RealtimeClient(String appKey, String clientId, String displayName, String serverAddress, ClientConfig clientConfig, SettingsStore settings, AppContext appContext, boolean disabled, boolean trackingEnabled, boolean remoteLogging) {
        int guard = loopGuard;
        this.appKey = appKey;
        this.clientId = clientId;
        this.displayName = displayName;
        this.serverAddress = serverAddress;
        // The transport reports back to this instance through TransportCallback.
        this.transport = new Transport(serverAddress, clientConfig, new TransportCallback(this, null), appContext);
        this.settings = settings;
        this.reportTracker = appContext.getReportTracker();
        this.appContext = appContext;
        this.disabled = disabled;
        this.trackingEnabled = trackingEnabled;
        this.remoteLogging = remoteLogging;
        // Both timers use appContext's handler, so they are built after appContext is assigned;
        // either field is null if the builder's method lookup throws.
        this.pollTimer = createPollTimer();
        this.flushTimer = createFlushTimer();
        // Registered after every field is assigned, so a settings callback finds the client fully
        // set up.
        settings.addCallback(new SettingsCallback(this, null));
        if (guard != 0) {
            Metrics.count++;
        }
    }

    // XOR-decodes an obfuscated literal with a five-value rolling key.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters, so characters 0 and 5 are XORed with the same
            // value.
            switch (index % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interned so equal decoded texts share one instance.
        return new String(chars).intern();
    }

    /**
     * Guarded by the instance lock, the same monitor the state setters hold, so dispatchMessage on
     * another thread sees the value set by handleCommand.
     */
    private synchronized void setReady(boolean ready) {
        this.ready = ready;
    }

    private synchronized boolean isReady() {
        return this.ready;
    }

    private void disconnect() {
        this.transport.disconnect();
    }

    // Connects only when not stopped, not disabled, not suspended and tracking is enabled.
    private synchronized void maybeStart() {
        if (this.stopped) {
            return;
        }
        if (this.disabled) {
            return;
        }
        if (!this.suspended && this.trackingEnabled) {
            if (!this.startLogged) {
                String format = String.format(STRINGS[47], this.displayName);
                Log2.notice(TAG, format);
                if (this.remoteLogging) {
                    sendLogMessage(STRINGS[49]);
                }
                Log2.info(TAG, STRINGS[48] + this.serverAddress);
                this.startLogged = true;
            }
            // connect() runs on every qualifying call, not just the first; only the logging above
            // happens once.
            this.transport.connect();
        }
    }

    private void flushSettings() {
        this.settings.flush();
    }

    /**
     * Sends each queued message, in the order items() yields them, through sendPayload directly,
     * which does not check readiness.
     */
    private void drainQueue() {
        Iterator iterator = this.pendingMessages.items().iterator();
        while (iterator.hasNext()) {
            sendPayload((JSONObject) iterator.next());
        }
    }

    /**
     * Builds a timer bound to this instance that invokes a Date-taking method found by reflection,
     * run on the app handler; on NoSuchMethodException it logs and returns null.
     */
    private FlushTimer createFlushTimer() {
        try {
            return new FlushTimerBuilder(this).withMethod(STRINGS[41], RealtimeClient.class.getDeclaredMethod("", Date.class)).build(this.appContext.getHandler());
        } catch (NoSuchMethodException e) {
            Log2.debugError(TAG, STRINGS[42], e);
            return null;
        }
    }

    /**
     * Same as createFlushTimer but for a method with no parameters; a failed lookup leaves
     * pollTimer null.
     */
    private PollTimer createPollTimer() {
        try {
            return new PollTimerBuilder(this).withMethod(STRINGS[44], RealtimeClient.class.getDeclaredMethod("")).build(this.appContext.getHandler());
        } catch (NoSuchMethodException e) {
            Log2.debugError(TAG, STRINGS[43], e);
            return null;
        }
    }

    /**
     * Lifecycle events are ignored; the setters, start and stop below drive the connection
     * instead.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public long getTimeout() {
        return 0L;
    }

    /**
     * Goes through dispatchMessage, so lines sent before ready wait in pendingMessages; a
     * JSONException drops the line with a warning.
     */
    public void sendLogMessage(String text) {
        try {
            JSONObject message = new JSONObject();
            message.put(STRINGS[75], STRINGS[74]);
            message.put(STRINGS[72], text);
            dispatchMessage(message);
        } catch (JSONException e) {
            Log2.warn(TAG, STRINGS[73]);
        }
    }

    /**
     * Unlike the other setters, this acts even when the value is unchanged: true disconnects every
     * time, and false retries maybeStart every time.
     */
    synchronized void setSuspended(boolean suspended) {
        Log2.debug(TAG, STRINGS[0] + suspended);
        this.suspended = suspended;
        if (suspended) {
            disconnect();
            return;
        }
        maybeStart();
    }

    /**
     * Acts only on a real change: enabling retries the start, disabling disconnects, and setting
     * the same value twice does nothing.
     */
    public synchronized void setTrackingEnabled(boolean trackingEnabled) {
        if (this.trackingEnabled != trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            if (trackingEnabled) {
                maybeStart();
                return;
            }
            disconnect();
        }
    }

    /**
     * Same change-only pattern as setTrackingEnabled, with true disconnecting and false retrying
     * the start.
     */
    public synchronized void setDisabled(boolean disabled) {
        if (this.disabled != disabled) {
            this.disabled = disabled;
            if (disabled) {
                disconnect();
                return;
            }
            maybeStart();
        }
    }

    public synchronized void stop() {
        this.stopped = true;
        disconnect();
    }

    public synchronized void start() {
        maybeStart();
    }

    public void setListener(MessageHandler listener) {
        this.listener = listener;
    }

    /**
     * Compares the command's type field against fixed STRINGS entries in turn, so the first match
     * wins; a type matching none of them is traced and the transport is reset.
     */
    public void handleCommand(JSONObject command, AppContext context) {
        String type = command.optString(STRINGS[6]);
        if (type == null) {
            Log2.warn(TAG, STRINGS[28]);
            this.transport.reset();
            return;
        }
        // Settings are flushed even with no listener; only the refresh needs one.
        if (type.equals(STRINGS[19])) {
            this.settings.flush();
            if (this.listener == null) {
                return;
            }
            this.listener.refresh();
            return;
        }
        if (type.equals(STRINGS[4])) {
            logServerMessage(command);
            return;
        }
        // rejectMessage throws UnsupportedOperationException, which propagates out of
        // handleCommand to its caller.
        if (type.equals(STRINGS[23])) {
            rejectMessage(command);
            return;
        }
        if (type.equals(STRINGS[31])) {
            flushSettings();
            return;
        }
        if (type.equals(STRINGS[29])) {
            return;
        }
        // With a report tracker the report is sent now; without one the poll timer is scheduled
        // instead.
        if (type.equals(STRINGS[25])) {
            if (this.reportTracker != null) {
                this.reportTracker.sendReport();
                return;
            }
            this.pollTimer.schedule(STRINGS[26]);
            return;
        }
        if (type.equals(STRINGS[27])) {
            if (this.listener == null) {
                Log2.verbose(TAG, STRINGS[14]);
                return;
            }
            this.listener.select(command);
            return;
        }
        if (type.equals(STRINGS[34])) {
            if (this.listener == null) {
                Log2.verbose(TAG, STRINGS[24]);
                return;
            }
            this.listener.update(command);
            return;
        }
        if (type.equals(STRINGS[30])) {
            if (this.listener == null) {
                Log2.verbose(TAG, STRINGS[15]);
                return;
            }
            this.listener.remove(command);
            return;
        }
        if (type.equals(STRINGS[20])) {
            if (this.listener == null) {
                Log2.verbose(TAG, STRINGS[8]);
                return;
            }
            this.listener.clear(command);
            return;
        }
        // replace is followed by refresh on the same listener.
        if (type.equals(STRINGS[11])) {
            if (this.listener == null) {
                Log2.verbose(TAG, STRINGS[32]);
                return;
            }
            this.listener.replace(command);
            this.listener.refresh();
            return;
        }
        // Ready is set before draining, so messages dispatched on other threads during the drain
        // are sent directly instead of being added to the queue being drained.
        if (type.equals(STRINGS[21])) {
            setReady(true);
            SyncTrigger.fire();
            drainQueue();
            return;
        }
        if (type.equals(STRINGS[22])) {
            if (this.listener == null) {
                Log2.verbose(TAG, STRINGS[3]);
                return;
            }
            this.listener.apply(command);
            return;
        }
        // Parses the nested object, applies it to settings, then sends its items with parameters
        // read back from settings after that apply and -1 as the last argument; a parse or JSON
        // failure is logged and nothing is sent.
        if (type.equals(STRINGS[16])) {
            try {
                CommandParser parse = CommandParser.parse(command.getJSONObject(STRINGS[7]), context);
                this.settings.apply(parse);
                sendRecords(parse.getItems(), new SendParams(this.settings.getUserId(), this.settings.getEnvironment(), this.settings.getClientName(), this.settings.getTimeout(), this.settings.getSettings(), ConfigFactory.create(), -1));
            } catch (Fault e) {
                Log2.error(TAG, STRINGS[10], e);
            } catch (JSONException e) {
                Log2.error(TAG, STRINGS[2], e);
            }
        } else if (type.equals(STRINGS[13])) {
            sendDataKeys();
        } else if (type.equals(STRINGS[1])) {
            // optInt yields 0 when the field is missing, so only an explicit code 8 stops the
            // client; the alert then names the server only when it differs from
            // ServerDefaults.defaultServer().
            int code = command.optInt(STRINGS[12]);
            if (code == 8) {
                stop();
                String suffix = "";
                if (!ServerDefaults.defaultServer().equals(this.transport.getServer())) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(STRINGS[5]);
                    builder.append(this.transport.getServer());
                    suffix = builder.toString();
                }
                Log2.alert(TAG, STRINGS[18] + suffix + STRINGS[33]);
            } else {
                Log2.trace(TAG, STRINGS[17] + command);
                this.transport.reset();
            }
        } else {
            Log2.trace(TAG, STRINGS[9] + command);
            this.transport.reset();
        }
    }

    /**
     * Wraps the payload under a fixed key beside a fixed type marker and sends it immediately,
     * without the readiness check; a JSONException is logged and nothing is sent.
     */
    public void sendPayload(JSONObject payload) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put(STRINGS[50], STRINGS[51]);
            envelope.put(STRINGS[53], payload);
            this.transport.send(envelope);
        } catch (JSONException e) {
            Log2.exception(TAG, STRINGS[52], e);
        }
    }

    /**
     * Hands the subscribable a callback bound to this client.
     */
    public void registerSubscriber(Subscribable subscribable) {
        subscribable.subscribe(new ListenerCallback(this, null));
    }

    /**
     * Sent through sendPayload, so it goes out even before the ready command; the map becomes a
     * nested JSON object and only the key of keyedValue is included.
     */
    public void sendEvent(String name, KeyedValue keyedValue, Map<String, Object> map) {
        try {
            JSONObject message = new JSONObject();
            message.put(STRINGS[39], STRINGS[38]);
            message.put(STRINGS[35], name);
            message.put(STRINGS[37], keyedValue.getKey());
            message.put(STRINGS[36], new JSONObject(map));
            sendPayload(message);
        } catch (JSONException e) {
            Log2.warn(TAG, STRINGS[40]);
        }
    }

    /**
     * Items with a null timestamp are skipped, so three items with one null timestamp give two
     * records, each an ItemRecord combining this client, the timestamp, the item and sendParams.
     */
    public void sendRecords(List<TimestampedItem> list, SendParams sendParams) {
        try {
            JSONObject message = new JSONObject();
            message.put(STRINGS[57], STRINGS[54]);
            JSONArray records = new JSONArray();
            for (TimestampedItem timestampedItem : list) {
                Long timestamp = timestampedItem.getTimestamp();
                if (timestamp != null) {
                    records.put(new ItemRecord(this, timestamp, timestampedItem, sendParams));
                }
            }
            message.put(STRINGS[55], records);
            sendPayload(message);
        } catch (JSONException e) {
            Log2.warn(TAG, STRINGS[56]);
        }
    }

    /**
     * Flattens every list in the registry into one array and sends it bare through the transport,
     * with no envelope and no readiness check.
     */
    public void sendVariables() {
        try {
            JSONObject message = new JSONObject();
            message.put(STRINGS[65], STRINGS[63]);
            JSONArray variables = new JSONArray();
            Iterator iterator = VariableRegistry.getAll().values().iterator();
            while (iterator.hasNext()) {
                for (ApptimizeVar apptimizeVar : (List<ApptimizeVar>) iterator.next()) {
                    String description = VariableFormatter.describe(apptimizeVar);
                    Object value = VariableFormatter.valueOf(apptimizeVar);
                    variables.put(new VariableRecord(this, apptimizeVar, description, value));
                }
            }
            message.put(STRINGS[64], variables);
            this.transport.send(message);
        } catch (JSONException e) {
            Log2.warn(TAG, STRINGS[66]);
        }
    }

    /**
     * Sends at once when ready; otherwise the message is queued until the ready command drains it.
     */
    public void dispatchMessage(JSONObject message) {
        if (isReady()) {
            sendPayload(message);
        } else {
            this.pendingMessages.add(message);
        }
    }

    /**
     * Queued like log messages before ready; the analytics entry is recorded whether the message
     * was sent or queued.
     */
    public void sendTimestamp(long timestamp) {
        try {
            JSONObject message = new JSONObject();
            message.put(STRINGS[62], STRINGS[61]);
            message.put(STRINGS[58], timestamp);
            dispatchMessage(message);
            AnalyticsLogger.record(STRINGS[60]);
        } catch (JSONException e) {
            Log2.warn(TAG, STRINGS[59]);
        }
    }

    /**
     * Sends only the keys of the default preferences' entries, not their values, straight through
     * the transport.
     */
    public void sendDataKeys() {
        try {
            JSONObject message = new JSONObject();
            message.put(STRINGS[70], STRINGS[69]);
            JSONArray keys = new JSONArray();
            for (String key : this.settings.getEntries(Preferences.getDefault()).keySet()) {
                keys.put(key);
            }
            message.put(STRINGS[71], keys);
            this.transport.send(message);
        } catch (JSONException e) {
            Log2.warn(TAG, STRINGS[68]);
        }
    }

    public void reportNow() {
        this.reportTracker.sendReport();
    }

    /**
     * A date strictly after referenceTime suspends the client and returns that date's millis;
     * otherwise the reference millis are returned. With reference 1000 and date 1500 the client is
     * suspended and 1500 is returned; with date 800, or 1000 itself, nothing changes and 1000 is
     * returned.
     */
    public long reconcileTime(Date date) {
        Log2.debug(TAG, STRINGS[46] + this.referenceTime.get().getTime() + STRINGS[45] + date.getTime());
        if (date.after(this.referenceTime.get())) {
            setSuspended(true);
            return date.getTime();
        }
        return this.referenceTime.get().getTime();
    }

    private void rejectMessage(JSONObject message) {
        throw new UnsupportedOperationException(STRINGS[67]);
    }

    /**
     * A message without the expected string field logs the JSONException instead of the text.
     */
    public void logServerMessage(JSONObject message) {
        try {
            Log2.log(TAG, STRINGS[76] + message.getString(STRINGS[78]));
        } catch (JSONException e) {
            Log2.exception(TAG, STRINGS[77], e);
        }
    }

    /**
     * Reports the transport's connection state, which can differ from the client's flags, for
     * example while a connect is still in progress.
     */
    public boolean isTransportActive() {
        return this.transport.isConnected();
    }
}
