// Stand-in for com.auth0.android.result.Credentials of Auth0.Android 1.x (not served here), under the
// obfuscated name b.b.a.j.a_2 the app uses, with its obfuscated getters.
package b.b.a.j;

import java.util.Date;

public class a_2 {

    private final String idToken;
    private final String accessToken;
    private final String refreshToken;
    private final Date expiresAt;

    public a_2(String idToken, String accessToken, String refreshToken, Date expiresAt) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    /** getAccessToken. */
    public String a() {
        return accessToken;
    }

    /** getExpiresAt: when the access token expires. */
    public Date c() {
        return expiresAt;
    }

    /** getIdToken. */
    public String e() {
        return idToken;
    }

    /** getRefreshToken (null when none was issued). */
    public String f() {
        return refreshToken;
    }
}
