// Stand-in for com.auth0.android.authentication.storage.SecureCredentialsManager of Auth0.Android 1.x
// (not served here), under the obfuscated name b.b.a.f.g.e_2 the app uses: b = saveCredentials,
// a = clearCredentials. The credentials are kept as JSON in the given storage; unlike the real
// manager they are not encrypted with an Android keystore key (none exists under Robolectric).
package b.b.a.f.g;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {

    private static final String KEY_CREDENTIALS = "com.auth0.credentials";

    private final f_2 storage;

    public e_2(Context context, b.b.a.f.a_2 apiClient, f_2 storage) {
        this.storage = storage;
    }

    /** saveCredentials. */
    public void b(b.b.a.j.a_2 credentials) {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", credentials.a());
            json.put("id_token", credentials.e());
            json.put("refresh_token", credentials.f());
            json.put("expires_at", credentials.c() == null ? null : credentials.c().getTime());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        storage.store(KEY_CREDENTIALS, json.toString());
    }

    /** clearCredentials. */
    public void a() {
        storage.remove(KEY_CREDENTIALS);
    }
}
