// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase is not served here): no
// Firebase server is reached. The instance id and each push token are generated locally from a
// secure random source, once per process, and stay the same for the same sender and scope.
package com.google.firebase.iid;

import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /** Scope of the default token, as getToken() asks for it. */
    private static final String DEFAULT_SCOPE = "FCM";

    private final SecureRandom random = new SecureRandom();
    private final String id = randomText(8);
    private final Map<String, String> tokens = new HashMap<>();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The default token (sender: this app's project). */
    public String getToken() {
        return token("", DEFAULT_SCOPE);
    }

    /** The token that lets authorizedEntity (a sender id) reach this instance for the scope. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        return token(authorizedEntity, scope);
    }

    private synchronized String token(String authorizedEntity, String scope) {
        String key = authorizedEntity + "|" + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = id + ":" + randomText(105);
            tokens.put(key, token);
        }
        return token;
    }

    private String randomText(int byteCount) {
        byte[] bytes = new byte[byteCount];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
