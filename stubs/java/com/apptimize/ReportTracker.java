// Stand-in for com.apptimize.ReportTracker of the Apptimize SDK (not served here): sends the
// experiment results report. There is no results server here: it only counts the requests.
package com.apptimize;

public class ReportTracker {
    private int reportsRequested;

    public synchronized void sendReport() {
        reportsRequested++;
    }
}
