// Stand-in for com.auth0.android.authentication.AuthenticationException of Auth0.Android 1.x (not
// served here), under the obfuscated name b.b.a.f.b_2 the app uses.
package b.b.a.f;

public class b_2 extends RuntimeException {

    private final String code;
    private final int statusCode;
    private final boolean networkError;

    /** An error answer: its code (e.g. "invalid_grant"), description and HTTP status. */
    public b_2(String code, String description, int statusCode) {
        super(description);
        this.code = code;
        this.statusCode = statusCode;
        this.networkError = false;
    }

    /** The server could not be reached. */
    public b_2(String description, Throwable cause) {
        super(description, cause);
        this.code = "network_error";
        this.statusCode = 0;
        this.networkError = true;
    }

    public String getCode() {
        return code;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** isNetworkError. */
    public boolean i() {
        return networkError;
    }
}
