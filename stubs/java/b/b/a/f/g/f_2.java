// Stand-in for com.auth0.android.authentication.storage.SharedPreferencesStorage of Auth0.Android 1.x
// (not served here), under the obfuscated name b.b.a.f.g.f_2 the app uses: keys and values in the
// app's shared preferences file "com.auth0.authentication.storage".
package b.b.a.f.g;

import android.content.Context;
import android.content.SharedPreferences;

public class f_2 {

    private final SharedPreferences preferences;

    public f_2(Context context) {
        this.preferences = context.getSharedPreferences("com.auth0.authentication.storage", Context.MODE_PRIVATE);
    }

    public void store(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }

    public void remove(String name) {
        preferences.edit().remove(name).apply();
    }
}
