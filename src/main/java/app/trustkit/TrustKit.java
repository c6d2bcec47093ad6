/*
 * Hands out the shared TrustKit instance, throwing IllegalStateException until one has been set.
 */
package app.trustkit;

import androidx.annotation.NonNull;

public class TrustKit {
    /**
     * Protected, so only this package or a subclass can set it.
     */
    protected static TrustKit instance = null;

    @NonNull
    public static TrustKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TrustKit has not been initialized");
        }

        return instance;
    }
}
