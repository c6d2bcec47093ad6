package com.cyvavia.bean.response.oauth;

/**
 * Reply of the session token service: the access token (a JWT whose expiry the caller reads),
 * null when the reply lacks it.
 */
public class AccountAuthResponse {
    String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
