// Stand-in for com.apptimize.LifecycleCallbacks of the Apptimize SDK (not served here): what the SDK
// tells its components when the app pauses, resumes or closes.
package com.apptimize;

public interface LifecycleCallbacks {
    void onPause();

    void onResume();

    void onClose();

    long getTimeout();
}
