// Stand-in for com.auth0.android.management.ManagementException of Auth0.Android 1.x (not served
// here), under the obfuscated name b.b.a.h.a_2 the app uses.
package b.b.a.h;

public class a_2 extends RuntimeException {

    /** An error answer, or (with its cause) a server that could not be reached. */
    public a_2(String description, Throwable cause) {
        super(description, cause);
    }
}
