// Stand-in for com.auth0.android.lock.LockCallback of Auth0 Lock 2.x (not served here), under the
// obfuscated name com.auth0.android.lock.c_2 the app uses: a = onEvent, b = onError.
package com.auth0.android.lock;

import android.content.Intent;

import com.auth0.android.lock.utils.d_2;

public interface c_2 {

    /** LockEvent.CANCELED: the user closed the login screen. */
    int CANCELED = 0;
    /** LockEvent.AUTHENTICATION: the user signed in; the intent carries the credentials. */
    int AUTHENTICATION = 1;

    void a(int event, Intent data);

    void b(d_2 error);
}
