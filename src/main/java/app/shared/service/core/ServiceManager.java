package app.shared.service.core;

import okhttp3.OkHttpClient;

/**
 * Owns the HTTP client the AbsService requests share. Shutting it down, when the app's root
 * screen goes away, closes its pooled idle connections; requests still running finish normally.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final OkHttpClient client = new OkHttpClient();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void shutdown() {
        client.connectionPool().evictAll();
    }
}
