/*
 * Sends a PATCH to the user update host to change given_name and family_name under user_metadata,
 * with the path built from the user id stored in preferences. The body comes from
 * getJsonRequestForAuth0. processResponse keeps the raw string and never clears isValidResponse,
 * so any response that reaches handleResponse is reported as success.
 */
package com.cyvavia.service;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppLog;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class FirstNameLastNameUpdateService extends AbsService {

    private String firstName, lastName;

    public FirstNameLastNameUpdateService(String fn, String ln, ServiceCallback callback) {
        mServiceCallback = callback;
        this.firstName = fn;
        this.lastName = ln;
    }

    @Override
    public String getHost() {
        return ApiConfig.Hosts.userUpdateHost;
    }

    @Override
    public String getActionName() {
        return "/api/v2/users/" + AppPreference.getInstance().getStringPref("key_user_id");
    }

    /**
     * Type:
     * GET, POST, PUT, DELETE, PATCH
     */
    @Override
    public String getMethod() {
        return "PATCH";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getJsonRequestForAuth0() {
        // JSONObject.quote escapes quotes and backslashes and adds the surrounding quotes, so a
        // name such as O"Neil still gives valid JSON, and a null name becomes an empty quoted
        // string.
        String updateFnLn = "{\n" +
                "  \"user_metadata\": {\n" +
                "    \"given_name\": " + JSONObject.quote(firstName) + ",\n" +
                "    \"family_name\": " + JSONObject.quote(lastName) +
                "  }\n" +
                "}";

            AppLog.logMessage("========= json string updateFnLnAuth0 : " + updateFnLn);
            return updateFnLn;
    }

    @Override
    protected void processResponse(String response) {
        this.serviceResponse = response;
        AppLog.logInfo("================== name update == " + response);
    }

}
