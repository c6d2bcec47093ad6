/*
 * Receives Firebase messages and passes each one to handleMessage, except when its data has a
 * "message" entry that is present but empty.
 */
package com.brabebex.androidapp2.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = remoteMessage.getData().get("message");
        // Example: data without "message" gives null, so the test is true and the message is
        // handled. A "" value is the only case that is dropped.
        if(!(message != null && message.isEmpty())){
            handleMessage(remoteMessage);
        }
    }

    public void handleMessage(RemoteMessage remoteMessage) {

    }
}
