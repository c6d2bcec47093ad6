/*
 * Starts a target activity with FLAG_ACTIVITY_CLEAR_TOP, and copies the extras bundle into the
 * intent only when one is given, so a null bundle just launches the screen with no extras.
 */
package com.brabebex.androidapp2.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {
    public void navigate(Context context, Class<?> targetActivity, Bundle extras) {
        if (extras != null) {
            Intent intent = new Intent(context, targetActivity);
            intent.putExtras(extras);
            // With CLEAR_TOP, if the target is already in the task, the activities above it are
            // closed instead of another copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, targetActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
