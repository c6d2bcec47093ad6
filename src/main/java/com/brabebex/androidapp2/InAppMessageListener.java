package com.brabebex.androidapp2;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

/**
 * The home screen's listener for Braze in-app messages, registered while the home screen is in
 * the foreground.
 */
public class InAppMessageListener implements IInAppMessageManagerListener {

    private final HomeActivity activity;

    public InAppMessageListener(HomeActivity activity) {
        this.activity = activity;
    }
}
