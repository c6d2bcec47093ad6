package app.lib.service;

import app.account.PageSettingsLoader;

import com.cyvavia.service.ServiceCallback;

/**
 * The device token exchange of the start-up (PageSettingsLoader): the server time, the access
 * token for a device code, and the page settings fetched with that token, which are written into
 * the CMS tables before the callback hears of success.
 */
public final class AccessTokenService {

    public static final AccessTokenService instance = new AccessTokenService();

    private AccessTokenService() {
    }

    public void fetchServerTime(ServiceCallback callback) {
        PageSettingsLoader.fetcher.fetchTimeStamp(callback);
    }

    public void requestAccessToken(String deviceCode, ServiceCallback callback) {
        PageSettingsLoader.fetcher.fetchAccessToken(deviceCode, callback);
    }

    public void submitToken(String accessToken, ServiceCallback callback) {
        PageSettingsLoader.fetcher.fetchPageSettings(accessToken, callback);
    }
}
