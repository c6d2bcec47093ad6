/*
 * A Runnable that shows the profile-updated message as a toast, reaching the activity through the
 * save and update callbacks; ProfileSaveCallback posts it to the UI thread.
 */
package com.brabebex.androidapp2.activity;

import app.core2.ToastUtils;

import com.sharisberries.androidapp2.R;

final class ProfileUpdatedToast implements Runnable {
    final ProfileSaveCallback saveCallback;

    ProfileUpdatedToast(ProfileSaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(
            saveCallback.updateCallback.activity.activity,
            saveCallback.updateCallback.activity.activity.getString(R.string.msg_profile_updated)
        );
    }
}
