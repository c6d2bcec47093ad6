// Stand-in for com.auth0.android.Auth0 of Auth0.Android 1.x (not served here), under the obfuscated
// name b.b.a.a_2 the app imports: the Auth0 account. Client id and domain come from the app's string
// resources com_auth0_client_id and com_auth0_domain. Its API base URL is the backend stand-in,
// read from the system property app.backend.url (default http://127.0.0.1:8080/), which answers the
// account's sign-in and user API (oauth/token, dbconnections/signup, userinfo, api/v2/users/{id}) in
// place of an Auth0 tenant.
package b.b.a;

import android.content.Context;

public class a_2 {

    private final Context applicationContext;
    private final String clientId;
    private final String domain;
    private boolean oidcConformant;

    public a_2(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.clientId = stringResource(context, "com_auth0_client_id");
        this.domain = stringResource(context, "com_auth0_domain");
    }

    private static String stringResource(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** setOIDCConformant. */
    public void p(boolean oidcConformant) {
        this.oidcConformant = oidcConformant;
    }

    public boolean isOIDCConformant() {
        return oidcConformant;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDomain() {
        return domain;
    }

    /** Base URL of the account's API: the backend stand-in, always ending in "/". */
    public String getDomainUrl() {
        String url = System.getProperty("app.backend.url", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
