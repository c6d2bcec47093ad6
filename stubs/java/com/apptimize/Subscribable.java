// Stand-in for com.apptimize.Subscribable of the Apptimize SDK (not served here): an event source the
// realtime client subscribes to.
package com.apptimize;

public interface Subscribable {
    void subscribe(ListenerCallback callback);
}
