// Stand-in for com.apptimize.AnalyticsLogger of the Apptimize SDK (not served here): records the
// names of the SDK's own analytics events, nothing more.
package com.apptimize;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsLogger {
    private static final List<String> recorded = new ArrayList<>();

    private AnalyticsLogger() {
    }

    public static synchronized void record(String event) {
        recorded.add(event);
    }
}
