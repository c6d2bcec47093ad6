/*
 * Runs when Firebase reports a refreshed instance ID. It fetches a token for the sender ID and
 * scope held in string resources and registers that token with Appboy for push messages. Any
 * failure is printed to standard output, not thrown.
 */
package com.brabebex.androidapp2.firebase;

import com.appboy.Appboy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.sharisberries.androidapp2.R;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        try {
            // Both values come from resources, so the token belongs to that sender and scope
            // rather than to the default one.
            String authorizedEntity = getString(R.string.sender_id);
            String scope = getString(R.string.firebase_scope);
            String token = FirebaseInstanceId.getInstance().getToken(authorizedEntity, scope);
            Appboy.getInstance(this.getApplicationContext()).registerAppboyPushMessages(token);
        }catch(Exception e){
            // The catch covers missing resources, the token call and the registration.
            System.out.println("Exception while registering Firebase token with Braze" + e);
        }
    }
}
