package app.lib.service;

import app.account.HomePageService;

import com.cyvavia.service.ServiceCallback;

/**
 * The home page content (HomePageService); the callback gets the FindHomePage.
 */
public final class DataService {

    public static final DataService instance = new DataService();

    private DataService() {
    }

    public void fetch(ServiceCallback callback) {
        HomePageService.companion.fetchHomePage(callback);
    }
}
