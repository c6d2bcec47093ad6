// Stand-in for com.crittercism.app.CrittercismConfig of the Crittercism SDK (not served here).
package com.crittercism.app;

public class CrittercismConfig {

    private boolean delaySendingAppLoad;

    /**
     * Obfuscated setter (setDelaySendingAppLoad): when true, the app-load report waits for
     * Crittercism.j() (sendAppLoadData) instead of going out at initialize.
     */
    public void l(boolean delay) {
        this.delaySendingAppLoad = delay;
    }

    public boolean isDelaySendingAppLoad() {
        return delaySendingAppLoad;
    }
}
