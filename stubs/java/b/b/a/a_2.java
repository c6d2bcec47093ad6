// Stand-in for com.auth0.android.Auth0 of Auth0.Android 1.x (not served here), under the obfuscated
// name b.b.a.a_2 the app imports: the Auth0 account. The client id comes from the app's string
// resource com_auth0_client_id. Its API base URL is the backend stand-in (app.core2.ApiConfig.baseUrl),
// which answers the account's sign-in and user API (oauth/token, dbconnections/signup, userinfo,
// api/v2/users/{id}) in place of an Auth0 tenant.
package b.b.a;

import android.content.Context;

import app.core2.ApiConfig;

public class a_2 {

    private final String clientId;

    public a_2(Context context) {
        int id = context.getResources().getIdentifier("com_auth0_client_id", "string", context.getPackageName());
        this.clientId = id == 0 ? null : context.getString(id);
    }

    /** setOIDCConformant: the backend stand-in only answers the OIDC-conformant API, so nothing changes. */
    public void p(boolean oidcConformant) {
    }

    public String getClientId() {
        return clientId;
    }

    /** Base URL of the account's API: the backend stand-in, always ending in "/". */
    public String getDomainUrl() {
        return ApiConfig.baseUrl;
    }
}
