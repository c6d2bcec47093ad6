/*
 * Last step of the name update chain started by MyProfileActivity. On success it posts the
 * profile-updated toast to the UI thread and saves the names locally through saveProfile. On error
 * it reuses the update callback's failure toast.
 */
package com.brabebex.androidapp2.activity;

import b.b.a.g.b_2;

import app.core2.AppLog;

final class ProfileSaveCallback implements b_2<b.b.a.j.c_2, b.b.a.h.a_2> {
    final ProfileUpdateCallback updateCallback;

    ProfileSaveCallback(ProfileUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public void onSuccess(b.b.a.j.c_2 data) {
        Runnable runnable = new ProfileUpdatedToast(this);
        updateCallback.activity.activity.runOnUiThread(runnable);
        updateCallback.activity.saveProfile(updateCallback.details);
        AppLog.logDebug("name is ---- " + data.c() + data.b());
    }

    @Override
    public void a(final b.b.a.h.a_2 error) {
        updateCallback.showUpdateFailed(error);
    }
}
