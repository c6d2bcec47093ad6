// Stand-in for com.apptimize.Preferences of the Apptimize SDK (not served here): a scope of stored
// data keys; getDefault() is the app's default scope.
package com.apptimize;

import java.util.HashMap;
import java.util.Map;

public class Preferences {
    private static final Preferences DEFAULT = new Preferences();
    private final Map<String, Object> values = new HashMap<>();

    public static Preferences getDefault() {
        return DEFAULT;
    }

    public synchronized Map<String, Object> getAll() {
        return new HashMap<>(values);
    }
}
