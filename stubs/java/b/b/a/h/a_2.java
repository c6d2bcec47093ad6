// Stand-in for com.auth0.android.management.ManagementException of Auth0.Android 1.x (not served
// here), under the obfuscated name b.b.a.h.a_2 the app uses.
package b.b.a.h;

public class a_2 extends RuntimeException {

    private final int statusCode;

    /** An error answer with its HTTP status, or status 0 when the server could not be reached. */
    public a_2(String description, int statusCode, Throwable cause) {
        super(description, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
