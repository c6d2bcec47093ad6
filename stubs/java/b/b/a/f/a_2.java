// Stand-in for com.auth0.android.authentication.AuthenticationAPIClient of Auth0.Android 1.x (not
// served here), under the obfuscated name b.b.a.f.a_2 the app uses. A sign-in service stand-in: it
// asks the backend stand-in (the account's API base URL) as the SDK asks its tenant:
// - login: POST oauth/token, password grant (e-mail and password);
// - signUp (used by the Lock login screen): POST dbconnections/signup, then login;
// - r (renewAuth): POST oauth/token, refresh_token grant;
// - w (userInfo): GET userinfo with the access token.
// The tenant's custom id-token claims are asked for under the namespace the caller gives.
package b.b.a.f;

import com.auth0.android.request.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import b.b.a.j.c_2;

public class a_2 {

    private final b.b.a.a_2 account;

    public a_2(b.b.a.a_2 account) {
        this.account = account;
    }

    /**
     * Signs in with e-mail and password. claimsNamespace (e.g. "https://example.com/") prefixes the
     * account's custom id-token claims; audience and scope go into the token request.
     */
    public Request<b.b.a.j.a_2, b_2> login(final String email, final String password, final String audience,
                                            final String scope, final String claimsNamespace) {
        return new Request<b.b.a.j.a_2, b_2>(b_2.class) {
            @Override
            public b.b.a.j.a_2 execute() {
                JSONObject body = new JSONObject();
                try {
                    body.put("grant_type", "password");
                    body.put("username", email);
                    body.put("password", password);
                    body.put("audience", audience);
                    body.put("scope", scope);
                    body.put("client_id", account.getClientId());
                    body.put("claims_namespace", claimsNamespace);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return credentials(post("oauth/token", body));
            }
        };
    }

    /** Creates the account (userMetadata: given_name, family_name, ...) and signs it in. */
    public Request<b.b.a.j.a_2, b_2> signUp(final String email, final String password, final Map<String, String> userMetadata,
                                             final String connection, final String audience, final String scope,
                                             final String claimsNamespace) {
        return new Request<b.b.a.j.a_2, b_2>(b_2.class) {
            @Override
            public b.b.a.j.a_2 execute() {
                JSONObject body = new JSONObject();
                try {
                    body.put("client_id", account.getClientId());
                    body.put("email", email);
                    body.put("password", password);
                    body.put("connection", connection);
                    if (userMetadata != null) {
                        body.put("user_metadata", new JSONObject(userMetadata));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                post("dbconnections/signup", body);
                return login(email, password, audience, scope, claimsNamespace).execute();
            }
        };
    }

    /** renewAuth: new access and id tokens for a refresh token issued at login. */
    public Request<b.b.a.j.a_2, b_2> r(final String refreshToken) {
        return new Request<b.b.a.j.a_2, b_2>(b_2.class) {
            @Override
            public b.b.a.j.a_2 execute() {
                JSONObject body = new JSONObject();
                try {
                    body.put("grant_type", "refresh_token");
                    body.put("refresh_token", refreshToken);
                    body.put("client_id", account.getClientId());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return credentials(post("oauth/token", body));
            }
        };
    }

    /** userInfo: the profile of the access token's user. */
    public Request<c_2, b_2> w(final String accessToken) {
        return new Request<c_2, b_2>(b_2.class) {
            @Override
            public c_2 execute() {
                JsonResponse response;
                try {
                    response = sendJson("GET", account.getDomainUrl() + "userinfo", accessToken, null);
                } catch (IOException e) {
                    throw new b_2("Failed to execute the network request", e);
                }
                return new c_2(checked(response));
            }
        };
    }

    private JSONObject post(String path, JSONObject body) {
        try {
            return checked(Request.sendJson("POST", account.getDomainUrl() + path, null, body));
        } catch (IOException e) {
            throw new b_2("Failed to execute the network request", e);
        }
    }

    /** The body of a 2xx answer; any other answer is thrown as the service's error. */
    private static JSONObject checked(Request.JsonResponse response) {
        if (!response.isSuccessful()) {
            throw new b_2(response.body.optString("error_description",
                    response.body.optString("description", "Received error with code " + response.code)));
        }
        return response.body;
    }

    /** Credentials from a token answer; the access token expires expires_in seconds from now. */
    private static b.b.a.j.a_2 credentials(JSONObject token) {
        long expiresIn = token.optLong("expires_in", 0L);
        return new b.b.a.j.a_2(token.optString("id_token", null), token.optString("access_token", null),
                token.has("refresh_token") ? token.optString("refresh_token") : null,
                new Date(System.currentTimeMillis() + expiresIn * 1000L));
    }
}
