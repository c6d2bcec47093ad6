/*
 * Checks a zip code with a GET to the base host, passing the code as a query parameter in the
 * action path rather than in a body. getNameValueRequest and getMultipartRequest both return null.
 * processResponse logs the reply and keeps it as the unparsed serviceResponse string.
 */
package com.cyvavia.service.others;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;

public class CheckZipService extends AbsService {

    private String mZipcode;

    /**
     * @param zipcode,mServiceCallback
     */
    public CheckZipService(String zipcode, ServiceCallback mServiceCallback) {

        this.mServiceCallback = mServiceCallback;
        this.mZipcode = zipcode;

    }

    @Override
    public String getActionName() {

        // The zip code is appended as given, with no URL encoding, so for 12345 the path ends in
        // ?zipCode=12345.
        return "SaltaService/process/checkZipService/json" + "?zipCode=" + mZipcode;

    }

    @Override
    public String getMethod() {

        return "GET";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {

        return null;
    }

    @Override
    public MultipartBody getMultipartRequest() {

        return null;
    }

    @Override
    protected void processResponse(String response) {

        AppLog.logInfo("CHECK ZIP CODE SERVICE : " + response);
        serviceResponse = response;

    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.baseHost;
    }

}
