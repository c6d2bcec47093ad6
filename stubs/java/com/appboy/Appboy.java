// Stand-in for com.appboy.Appboy, the older entry point of the Braze Android SDK (not served here).
// It is the same recording instance as com.braze.Braze, reached under the Appboy name.
package com.appboy;

import android.content.Context;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;

public class Appboy extends Braze {

    public Appboy(Context applicationContext) {
        super(applicationContext);
    }

    public static boolean configure(Context context, BrazeConfig config) {
        return Braze.configure(context, config);
    }

    public static Appboy getInstance(Context context) {
        return (Appboy) Braze.getInstance(context);
    }
}
