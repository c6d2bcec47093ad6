/*
 * Fetches gift message occasions from the CMS host with a GET to a configured path and maps the
 * JSON reply to a GiftMessageOccasionResponse through JsonParser.
 */
package com.cyvavia.service.cms;

import app.core2.ApiConfig;
import app.core2.JsonParser;

import com.cyvavia.bean.cms.occasion.GiftMessageOccasionResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class GiftCardOccasionService extends AbsService {

    private final String token;

    public GiftCardOccasionService(String token, ServiceCallback callback) {

        this.token = token;
        mServiceCallback = callback;
    }

    @Override
    public String getActionName() {
        // The path comes from ApiConfig.Settings.occasionPath and is also kept in the inherited
        // METHOD_NAME field.
        METHOD_NAME = ApiConfig.Settings.occasionPath;
        return METHOD_NAME;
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
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String serviceResponse) {
        // The raw string is stored first. If parsing throws, it stays in serviceResponse and
        // isValidResponse is left unchanged, so callers may receive a String instead of the bean.
        this.serviceResponse = serviceResponse;
        try {
            this.serviceResponse = JsonParser.fromJson(serviceResponse, GiftMessageOccasionResponse.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
