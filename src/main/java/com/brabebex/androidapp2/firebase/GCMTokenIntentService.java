/*
 * Background service that, on each intent it receives, asks Firebase Instance ID for the app's
 * default token; if that call throws, the stack trace is printed and the service carries on.
 */
package com.brabebex.androidapp2.firebase;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

public class GCMTokenIntentService extends IntentService {
    public GCMTokenIntentService() {
        // The name passed to IntentService names its worker thread.
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
