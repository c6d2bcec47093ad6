// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase is not served here): the
// service apps extend to hear of a new token. Tokens here are generated once per process and never
// refreshed, so onTokenRefresh is called only by whoever starts the refresh (for example a test).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
