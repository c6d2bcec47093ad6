package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the checkout web view of a session. Started by the bridge with the session's two keys:
 * on create the session's web view is attached to this activity (session name), and when the
 * activity finishes the session is told so (session channel).
 */
public class CheckoutWebViewActivity extends Activity {

    private String sessionChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The same extra names the bridge puts the keys under (hidden strings there too).
        String sessionName = intent.getStringExtra(
                JsBridge2.decodeLaunchChars('\uA596', 1128144567, "\u0000\u0000\u0000\u0000", "", "").intern());
        this.sessionChannel = intent.getStringExtra(
                JsBridge2.decodeLaunchChars('\u0000', 0, "\u0000\u0000\u0000\u0000", "", "").intern());
        CallbackRegistry.dispatch(sessionName, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            CallbackRegistry.dispatch(this.sessionChannel, this);
        }
    }
}
