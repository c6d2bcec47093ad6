package com.pelvinex.checkout;

import android.app.Activity;

final class ActivityTasks {

    interface ActivityAction {

        void perform(Activity activity) throws Exception;

    }

}
