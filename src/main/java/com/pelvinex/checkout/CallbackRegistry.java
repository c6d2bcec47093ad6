/*
 * Keeps a process-wide map from a string key to a list of callbacks, and dispatch hands one value
 * to each callback under that key in registration order; keys with no list are ignored.
 */
package com.pelvinex.checkout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CallbackRegistry {
    /**
     * This map is static and unsynchronized. A key's list is created on the first register and
     * stays in the map after its last callback is removed.
     */
    private static Map<String, List<ActivityCallback>> listeners = new HashMap<>();

    public static void unregister(String key, ActivityCallback callback) {
        List<ActivityCallback> list = listeners.get(key);
        if (list == null) {
            return;
        }
        list.remove(callback);
    }

    public static void register(String key, ActivityCallback callback) {
        List<ActivityCallback> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // Duplicates are kept, so a callback registered twice runs twice per dispatch, and
        // unregister removes one copy per call.
        list.add(callback);
    }

    public static <T> void dispatch(String key, T value) {
        List<ActivityCallback> list = listeners.get(key);
        if (list == null) {
            return;
        }
        for (ActivityCallback callback : list) {
            callback.onActivity(value);
        }
    }
}
