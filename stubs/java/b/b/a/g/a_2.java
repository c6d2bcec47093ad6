// Stand-in for com.auth0.android.callback.AuthenticationCallback of Auth0.Android 1.x (not served
// here), under the obfuscated name b.b.a.g.a_2 the app uses.
package b.b.a.g;

public interface a_2<T> extends b_2<T, b.b.a.f.b_2> {
}
