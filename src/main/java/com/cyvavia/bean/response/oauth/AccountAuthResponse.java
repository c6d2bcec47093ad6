package com.cyvavia.bean.response.oauth;

/**
 * Reply of the session token service: the access token (a JWT whose expiry the caller reads).
 * Null until set.
 */
public class AccountAuthResponse {
    String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
