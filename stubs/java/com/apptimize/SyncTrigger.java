// Stand-in for com.apptimize.SyncTrigger of the Apptimize SDK (not served here): marks that the
// realtime server said it is ready (the first sync is done). It only counts the signals.
package com.apptimize;

public final class SyncTrigger {
    private static int fired;

    private SyncTrigger() {
    }

    public static synchronized void fire() {
        fired++;
    }
}
