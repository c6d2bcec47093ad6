// Stand-in for com.usebutton.merchant.ButtonMerchant of the Button merchant SDK (not served here):
// no Button server is reached. The attribution token is the "btn_ref" of the last incoming link
// passed to trackIncomingIntent, kept in the app's shared preferences; null until one arrives.
package com.usebutton.merchant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class ButtonMerchant {

    private static final String PREFERENCES = "com.usebutton.merchant";
    private static final String KEY_ATTRIBUTION_TOKEN = "btn_ref";
    private static final String KEY_APPLICATION_ID = "application_id";

    private ButtonMerchant() {
    }

    public static void configure(Context context, String applicationId) {
        preferences(context).edit().putString(KEY_APPLICATION_ID, applicationId).apply();
    }

    /** Keeps the "btn_ref" query parameter of the intent's link, when it has one. */
    public static void trackIncomingIntent(Context context, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String token = data == null || data.isOpaque() ? null : data.getQueryParameter(KEY_ATTRIBUTION_TOKEN);
        if (token != null && token.length() > 0) {
            preferences(context).edit().putString(KEY_ATTRIBUTION_TOKEN, token).apply();
        }
    }

    public static String getAttributionToken(Context context) {
        return preferences(context).getString(KEY_ATTRIBUTION_TOKEN, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
