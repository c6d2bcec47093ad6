/*
 * Changes the account password with a PATCH to the password host, using a path built from the
 * stored user id. The JSON body from getJsonRequestForOAuth carries the login id and the old and
 * new password. processResponse accepts the reply only when its top-level "status" equals
 * "success", ignoring case. Any other status, or a body that cannot be parsed, marks the response
 * invalid, so AbsService reports a failure.
 */
package com.cyvavia.service;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppLog;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class UpdatePasswordService extends AbsService {
    private String pass, email, old_pass;

    public UpdatePasswordService(String email, String old_pass, String pass, ServiceCallback callback) {
        mServiceCallback = callback;
        this.pass = pass;
        this.email = email;
        this.old_pass = old_pass;
    }

    @Override
    public String getHost() {
        return ApiConfig.Hosts.passwordUpdateHost;
    }

    @Override
    public String getActionName() {
        return "/profile/auth0/" + AppPreference.getInstance().getStringPref("key_user_id");
    }

    @Override
    public String getMethod() {
        return "PATCH";
    }

    @Override
    public String getJsonRequestForOAuth() {
        // Each value goes through JSONObject.quote, so quotes or backslashes in a password are
        // escaped rather than breaking the JSON.
        String json = "{\n" +
                "\t\"logonId\":" + JSONObject.quote(email) + ",\n" +
                "\t\"oldPassword\":" + JSONObject.quote(old_pass) + ",\n" +
                "\t\"password\":" + JSONObject.quote(pass) + "\n" +
                "}";

        // The payload holds passwords, so it is not written to the log
        AppLog.logMessage("========= json string Get18FCustomerByAdminSysKey built");
        return json;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {

        return null;
    }

    @Override
    protected void processResponse(String response) {
        this.serviceResponse = response;
        AppLog.logInfo("================== saved cards == " + response);

        try {

            JSONObject jsonObject = new JSONObject(response);
            // optString returns an empty string when "status" is absent, so such a reply takes the
            // failure branch instead of throwing.
            String statusStr = jsonObject.optString("status");

            if (statusStr.equalsIgnoreCase("success")) {
                serviceResponse = response;
            } else {
                // With serviceResponse null, the failure callback gets null as errorObj, and
                // AbsService builds the exception by parsing the raw text as ErrorResponse.
                serviceResponse = null;
                isValidResponse = false;
            }

        } catch (Exception e) {
            AppLog.logException(e);
            // serviceResponse is still the raw string here, so the failure callback receives that
            // text as errorObj.
            isValidResponse = false;
        }

    }

}
