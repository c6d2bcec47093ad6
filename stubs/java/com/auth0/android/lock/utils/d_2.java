// Stand-in for com.auth0.android.lock.utils.LockException of Auth0 Lock 2.x (not served here), under
// the obfuscated name com.auth0.android.lock.utils.d_2 the app uses.
package com.auth0.android.lock.utils;

public class d_2 extends Exception {
}
