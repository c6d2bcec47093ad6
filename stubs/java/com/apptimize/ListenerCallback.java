// Stand-in for the Apptimize SDK's event listener of RealtimeClient (com.apptimize.ListenerCallback,
// not served here): an event of a subscribed source goes to the client, which sends it on.
package com.apptimize;

import java.util.Map;

public class ListenerCallback {
    private final RealtimeClient client;

    // The second parameter is the compiler's access marker in the SDK's code (always null).
    public ListenerCallback(RealtimeClient client, Object unused) {
        this.client = client;
    }

    public void onEvent(String name, KeyedValue key, Map<String, Object> attributes) {
        client.sendEvent(name, key, attributes);
    }
}
