// Stand-in for com.auth0.android.callback.BaseCallback of Auth0.Android 1.x (not served here), under
// the obfuscated name b.b.a.g.b_2 the app uses: a = onFailure.
package b.b.a.g;

public interface b_2<T, U extends Exception> {

    void onSuccess(T payload);

    void a(U error);
}
