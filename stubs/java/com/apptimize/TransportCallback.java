// Stand-in for the Apptimize SDK's transport listener of RealtimeClient (com.apptimize.TransportCallback,
// not served here): hands each command the transport receives to the client.
package com.apptimize;

import org.json.JSONObject;

public class TransportCallback {
    private final RealtimeClient client;

    // The second parameter is the compiler's access marker in the SDK's code (always null).
    public TransportCallback(RealtimeClient client, Object unused) {
        this.client = client;
    }

    public void onMessage(JSONObject command) {
        client.handleCommand(command, client.appContext);
    }
}
