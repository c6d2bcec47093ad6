/*
 * Requests a guest session token with a POST to the OAuth host and parses the reply.
 * getJsonRequest sends the guest GUID from the configuration. processResponse turns the reply into
 * an AccountAuthResponse unless the reply carries an error key.
 */
package com.cyvavia.service.oauth;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;

import com.cyvavia.bean.response.oauth.AccountAuthResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class Auth0WebService extends AbsService {
    public Auth0WebService(ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
    }

    @Override
    public String getHost() {
        return ApiConfig.Config.oauthHost;
    }

    @Override
    public String getActionName() {
        return "r/api/session/guesttoken?brand=flowers";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getJsonRequest() {
        // The configured GUID is placed between quotes as it stands; the spaces before the closing
        // brace do not change the JSON.
        return "{\"guid\":\"" + ApiConfig.Config.guestGuid + "\"  }";
    }

    @Override
    protected void processResponse(String json) {
        try {
            serviceResponse = json;
            AppLog.logMessage("============= Auth0 Result received");
            JSONObject jsonObject = new JSONObject(json);
            // An error key takes precedence: its value replaces the response and the response is
            // marked invalid. A reply that is not valid JSON ends in the catch with the raw string
            // kept as the response.
            if (jsonObject.has("error")) {
                isValidResponse = false;
                serviceResponse = jsonObject.optString("error");
            } else {
                // The reply is parsed again from the stored string, which still holds the original
                // JSON at this point.
                serviceResponse = JsonParser.fromJson(serviceResponse.toString(), AccountAuthResponse.class);
            }
        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }
}
