// Stand-in for com.apptimize.KeyedValue of the Apptimize SDK (not served here): something sent under
// a key (an event's key).
package com.apptimize;

public interface KeyedValue {
    String getKey();
}
