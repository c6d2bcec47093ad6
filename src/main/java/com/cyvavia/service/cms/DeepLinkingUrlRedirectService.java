/*
 * Posts a URL to the CMS host to check for a redirect, sending the stored token through
 * getHeaderToken, and keeps the reply as an unparsed string.
 */
package com.cyvavia.service.cms;

import app.core2.ApiConfig;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class DeepLinkingUrlRedirectService extends AbsService {

    private String url;

    public DeepLinkingUrlRedirectService(String token, String url, ServiceCallback callback) {
        this.url = url;
        mServiceCallback = callback;
        // The token goes into the inherited token field, which getHeaderToken returns.
        this.token = token;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "api/get/checkredirect";
        return "api/get/checkredirect";
    }

    @Override
    public String getHeaderToken() {
        return token;
    }

    @Override
    public String getHost() {
        return ApiConfig.Settings.hostCms;
    }

    @Override
    public String getJsonRequest() {
        // Builds a one-key JSON body with the URL inserted as given, without escaping.
        return "{\"url\": \"" + url + "\"}";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {

        this.serviceResponse = response;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
