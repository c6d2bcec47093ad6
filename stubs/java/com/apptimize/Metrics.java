// Stand-in for com.apptimize.Metrics of the Apptimize SDK (not served here): internal counters.
package com.apptimize;

public final class Metrics {
    public static int count;

    private Metrics() {
    }
}
