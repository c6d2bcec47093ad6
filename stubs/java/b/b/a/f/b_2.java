// Stand-in for com.auth0.android.authentication.AuthenticationException of Auth0.Android 1.x (not
// served here), under the obfuscated name b.b.a.f.b_2 the app uses.
package b.b.a.f;

public class b_2 extends RuntimeException {

    private final boolean networkError;

    /** An error answer of the service, with its description. */
    public b_2(String description) {
        super(description);
        this.networkError = false;
    }

    /** The server could not be reached. */
    public b_2(String description, Throwable cause) {
        super(description, cause);
        this.networkError = true;
    }

    /** isNetworkError. */
    public boolean i() {
        return networkError;
    }
}
