// Stand-in for com.apptimize.AppContext of the Apptimize SDK (not served here): what the SDK's
// components share: the handler they post timed work on and the report tracker.
package com.apptimize;

import android.os.Handler;

public class AppContext {
    private final Handler handler;
    private final ReportTracker reportTracker;

    public AppContext(Handler handler, ReportTracker reportTracker) {
        this.handler = handler;
        this.reportTracker = reportTracker;
    }

    public Handler getHandler() {
        return handler;
    }

    public ReportTracker getReportTracker() {
        return reportTracker;
    }
}
