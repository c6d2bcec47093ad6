// Stand-in for com.apptimize.Transport of the Apptimize SDK (not served here): the connection to the
// realtime (preview) server. This one is local and in memory: send() keeps what the client sends
// while connected, and receive() hands a command to the client as if the server had sent it.
package com.apptimize;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Transport {
    private final String server;
    private final ClientConfig config;
    private final TransportCallback callback;
    private final AppContext appContext;
    private final List<JSONObject> sent = new ArrayList<>();
    private boolean connected;
    private int resets;

    public Transport(String server, ClientConfig config, TransportCallback callback, AppContext appContext) {
        this.server = server;
        this.config = config;
        this.callback = callback;
        this.appContext = appContext;
    }

    public String getServer() {
        return server;
    }

    public synchronized void connect() {
        connected = true;
    }

    public synchronized void disconnect() {
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Drops the connection and opens it again. */
    public synchronized void reset() {
        resets++;
        disconnect();
        connect();
    }

    /** A message of the client; without a connection it is lost, as on a socket. */
    public synchronized void send(JSONObject message) {
        if (connected) {
            sent.add(message);
        }
    }

    /** A command from the server side of this local transport. */
    public void receive(JSONObject command) {
        callback.onMessage(command);
    }

    public synchronized int getResetCount() {
        return resets;
    }
}
