package app.trustkit.result;

import androidx.annotation.NonNull;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DefaultTrustManager {

    /**
     * Built once when the class loads; an exception there surfaces as ExceptionInInitializerError.
     */
    private static final X509TrustManager DEFAULT_TRUST_MANAGER = createDefaultTrustManager();

    @NonNull
    public static X509TrustManager getDefaultTrustManager() {
        return DEFAULT_TRUST_MANAGER;
    }

    private static X509TrustManager createDefaultTrustManager() {
        TrustManagerFactory trustManagerFactory;

        try {
            trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA store.
            trustManagerFactory.init((KeyStore)null);
        } catch (NoSuchAlgorithmException nsae) {
            // Should never happen since we are explicitly requesting the default algorithm
            throw new IllegalStateException("Should never happen");
        } catch (KeyStoreException kse) {
            // Should never happen since we are asking the trust manager to use the default CA store
            throw new IllegalStateException("Should never happen");
        }


        X509TrustManager defaultTrustManager = null;
        // If several X509 managers are returned, the last one wins.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                defaultTrustManager = (X509TrustManager)trustManager;
            }
        }

        // Callers of getDefaultTrustManager can therefore rely on a non-null result.
        if (defaultTrustManager == null) {
            // Should never happen since we explicitly requested the default type algorithm
            throw new IllegalStateException("Should never happen");
        }

        return defaultTrustManager;
    }
}
