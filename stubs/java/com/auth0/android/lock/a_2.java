// Stand-in for com.auth0.android.lock.AuthenticationCallback of Auth0 Lock 2.x (not served here), under
// the obfuscated name com.auth0.android.lock.a_2 the app subclasses: it turns the login screen's
// events into c (onAuthentication, with the credentials) and d (onCanceled); b is onError.
package com.auth0.android.lock;

import android.content.Intent;

import java.util.Date;

public abstract class a_2 implements c_2 {

    static final String EXTRA_ID_TOKEN = "com.auth0.android.lock.extra.IdToken";
    static final String EXTRA_ACCESS_TOKEN = "com.auth0.android.lock.extra.AccessToken";
    static final String EXTRA_REFRESH_TOKEN = "com.auth0.android.lock.extra.RefreshToken";
    static final String EXTRA_EXPIRES_AT = "com.auth0.android.lock.extra.ExpiresAt";

    /** onAuthentication. */
    public abstract void c(b.b.a.j.a_2 credentials);

    /** onCanceled. */
    public abstract void d();

    @Override
    public void a(int event, Intent data) {
        if (event == AUTHENTICATION) {
            long expiresAt = data.getLongExtra(EXTRA_EXPIRES_AT, 0L);
            c(new b.b.a.j.a_2(data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_ACCESS_TOKEN),
                    data.getStringExtra(EXTRA_REFRESH_TOKEN), expiresAt == 0L ? null : new Date(expiresAt)));
        } else if (event == CANCELED) {
            d();
        }
    }
}
