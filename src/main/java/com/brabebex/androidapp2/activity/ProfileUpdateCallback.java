/*
 * First step of the name update. Once the user info arrives, it sends the stored parameter map
 * through authService and hands that second result to ProfileSaveCallback. An error at this step
 * and an error at the save step both end in showUpdateFailed, which logs the error and posts a
 * short toast on the UI thread.
 */
package com.brabebex.androidapp2.activity;

import b.b.a.g.b_2;

import android.widget.Toast;

import app.core2.AppLog;

import com.cyvavia.bean.UserDetails;

import java.util.Map;

final class ProfileUpdateCallback implements b_2<b.b.a.j.c_2, b.b.a.f.b_2> {
    final MyProfileActivity activity;
    final b.b.a.h.b_2 authService;
    /**
     * Holds the given_name and family_name entries built by updateProfile.
     */
    final Map params;
    final UserDetails details;

    ProfileUpdateCallback(MyProfileActivity activity, b.b.a.h.b_2 authService, Map params, UserDetails details) {
        this.activity = activity;
        this.authService = authService;
        this.params = params;
        this.details = details;
    }

    @Override
    public void onSuccess(final b.b.a.j.c_2 userInfo) {
        authService.a(userInfo.d(), params).e(new ProfileSaveCallback(this));
    }

    @Override
    public void a(final b.b.a.f.b_2 profileError) {
        showUpdateFailed(profileError);
    }

    /**
     * A failed step of the profile save is logged and the user told on the UI thread.
     */
    void showUpdateFailed(Object error) {
        AppLog.logDebug("name update failed ---- " + error);
        activity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.activity, "Could not update your name. Please try again.",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
