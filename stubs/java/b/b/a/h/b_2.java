// Stand-in for com.auth0.android.management.UsersAPIClient of Auth0.Android 1.x (not served here),
// under the obfuscated name b.b.a.h.b_2 the app uses. a (updateMetadata) asks the backend stand-in:
// PATCH <account API base URL>api/v2/users/{id} with {"user_metadata": {...}} and the access token.
package b.b.a.h;

import com.auth0.android.request.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import b.b.a.j.c_2;

public class b_2 {

    private final b.b.a.a_2 account;
    private final String token;

    public b_2(b.b.a.a_2 account, String token) {
        this.account = account;
        this.token = token;
    }

    /** updateMetadata: merges the entries into the user's user_metadata; answers the updated user. */
    public Request<c_2, a_2> a(final String userId, final Map<String, Object> userMetadata) {
        return new Request<c_2, a_2>(a_2.class) {
            @Override
            public c_2 execute() {
                JsonResponse response;
                try {
                    JSONObject body = new JSONObject();
                    body.put("user_metadata", new JSONObject(userMetadata));
                    String url = account.getDomainUrl() + "api/v2/users/" + URLEncoder.encode(userId, "UTF-8");
                    response = sendJson("PATCH", url, token, body);
                } catch (JSONException | UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                } catch (IOException e) {
                    throw new a_2("Failed to execute the network request", e);
                }
                if (!response.isSuccessful()) {
                    throw new a_2(response.body.optString("message", "Received error with code " + response.code), null);
                }
                return new c_2(response.body);
            }
        };
    }
}
