// Stand-in for com.auth0.android.result.UserProfile of Auth0.Android 1.x (not served here), under the
// obfuscated name b.b.a.j.c_2 the app uses, with its obfuscated getters; read from a user JSON object.
package b.b.a.j;

import org.json.JSONObject;

public class c_2 {

    private final String id;
    private final String givenName;
    private final String familyName;

    /** From the user JSON: "user_id" (management API) or "sub" (userinfo), "given_name", "family_name". */
    public c_2(JSONObject user) {
        this.id = user.has("user_id") ? user.optString("user_id") : user.optString("sub", null);
        this.givenName = user.optString("given_name", null);
        this.familyName = user.optString("family_name", null);
    }

    /** getId. */
    public String d() {
        return id;
    }

    /** getGivenName. */
    public String c() {
        return givenName;
    }

    /** getFamilyName. */
    public String b() {
        return familyName;
    }
}
