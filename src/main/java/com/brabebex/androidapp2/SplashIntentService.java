package com.brabebex.androidapp2;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.account.MenuRequest;
import app.core2.AppLog;

import com.brabebex.androidapp2.callback.SuccessCallback;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

/**
 * The start-up downloads the home screen waits for: a device access token, the page settings
 * (written into the CMS tables) and the header menu (written into the menu table). The outcome is
 * broadcast with action "menu" and extra "status": "success" when everything arrived, "failure"
 * when any step failed.
 */
public class SplashIntentService extends IntentService {

    public static final String ACTION_MENU = "menu";
    public static final String EXTRA_STATUS = "status";

    public SplashIntentService() {
        super("SplashIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Context appContext = getApplicationContext();
        // Device token, then page settings applied to the CMS tables.
        new ServiceActions().submitDeviceToken(appContext, new SuccessCallback() {
            @Override
            public void onSuccess(Object value) {
                MenuRequest.companion.fetchMenu(new ServiceCallback() {
                    @Override
                    public void handleOnSuccess(Object response) {
                        sendStatus(appContext, "success");
                    }

                    @Override
                    public void handleOnFailure(ServiceException exception, Object response) {
                        AppLog.logDebug("menu request failed: " + (exception == null ? "" : exception.getErrorMessage()));
                        sendStatus(appContext, "failure");
                    }
                });
            }

            @Override
            public void onError(ServiceException exception, Object response) {
                AppLog.logDebug("start-up settings failed: " + (exception == null ? "" : exception.getErrorMessage()));
                sendStatus(appContext, "failure");
            }
        });
    }

    private static void sendStatus(Context context, String status) {
        Intent result = new Intent(ACTION_MENU);
        result.setPackage(context.getPackageName());
        result.putExtra(EXTRA_STATUS, status);
        context.sendBroadcast(result);
    }
}
