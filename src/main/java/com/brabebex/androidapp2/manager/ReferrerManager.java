package com.brabebex.androidapp2.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.preferences.AppPreference;

import com.usebutton.merchant.ButtonMerchant;

/**
 * Where the user came from. No referral service is reached: the source is read from the intent
 * that opened the app (a "referrer" or "utm_source" parameter of its link, a "referrer" extra, or
 * the calling app) and kept in AppPreference as "referrer_source"; the intent also goes to the
 * Button SDK for its order attribution.
 */
public class ReferrerManager {

    static final String REFERRER_KEY = "referrer_source";

    private final AppTracker tracker;

    public ReferrerManager(AppTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Reads the referrer of the intent that started the activity.
     */
    public void initSession(Activity activity) {
        if (activity.getIntent() != null) {
            handleIntent(activity, activity.getIntent());
        }
    }

    /**
     * Reads the referrer of an intent the app was opened with.
     */
    public void handleIntent(Activity activity, Intent intent) {
        ButtonMerchant.trackIncomingIntent(activity, intent);
        String source = referrerOf(intent);
        if (!TextUtils.isEmpty(source)) {
            AppPreference.getInstance().saveString(REFERRER_KEY, source);
        }
    }

    /**
     * Falls back to the calling app when no referrer is kept yet, and reports the referral with
     * its value to the analytics.
     */
    public void fetchReferrer(Activity activity, String value) {
        AppPreference preference = AppPreference.getInstance();
        if (TextUtils.isEmpty(preference.getStringPref(REFERRER_KEY))) {
            Uri caller = activity.getReferrer();
            if (caller != null && !TextUtils.isEmpty(caller.getHost())
                    && !caller.getHost().equals(activity.getPackageName())) {
                preference.saveString(REFERRER_KEY, caller.getHost());
            }
        }
        String source = preference.getStringPref(REFERRER_KEY);
        if (!TextUtils.isEmpty(source)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putString("value", value);
            tracker.logEvent(bundle, "campaign_details");
        }
    }

    private static String referrerOf(Intent intent) {
        Uri data = intent.getData();
        if (data != null && data.isHierarchical()) {
            String source = data.getQueryParameter("referrer");
            if (TextUtils.isEmpty(source)) {
                source = data.getQueryParameter("utm_source");
            }
            if (!TextUtils.isEmpty(source)) {
                return source;
            }
        }
        return intent.getStringExtra("referrer");
    }
}
