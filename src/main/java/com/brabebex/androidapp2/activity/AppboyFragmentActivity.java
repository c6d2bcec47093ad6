/*
 * Hooks this activity into the Braze (Appboy) SDK. The in-app message manager is registered while
 * the activity is resumed and unregistered on pause, and the session is closed on every stop.
 */
package com.brabebex.androidapp2.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.appboy.Appboy;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;

public class AppboyFragmentActivity extends FragmentActivity {

    protected static final String logTag = String.format("%s.%s", "Braze v14.0.0 .", AppboyFragmentActivity.class.getName());
    private boolean sessionActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the manager holds this activity only
        // between resume and pause.
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(this);
        if (sessionActive) {
            sessionActive = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        sessionActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        Appboy.getInstance(this).closeSession(this);
    }

}
