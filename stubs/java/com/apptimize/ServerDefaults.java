// Stand-in for com.apptimize.ServerDefaults of the Apptimize SDK (not served here): the default
// realtime server address, which here is the app's one backend setting.
package com.apptimize;

import app.core2.ApiConfig;

public final class ServerDefaults {

    private ServerDefaults() {
    }

    public static String defaultServer() {
        return ApiConfig.baseUrl;
    }
}
