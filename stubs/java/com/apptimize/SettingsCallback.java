// Stand-in for the Apptimize SDK's settings listener of RealtimeClient (com.apptimize.SettingsCallback,
// not served here). The settings store keeps it; nothing in this code calls it back.
package com.apptimize;

public class SettingsCallback {
    private final Object client;

    // The client (RealtimeClient) and the compiler's access marker of the SDK's code (always null).
    public SettingsCallback(Object client, Object unused) {
        this.client = client;
    }
}
