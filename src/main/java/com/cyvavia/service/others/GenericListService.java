/*
 * Fetches a list keyed by the given occasion string through a GET to the base host, with both the
 * brand and the key carried in the query string of the path. No body is supplied. The reply is
 * logged and then kept as raw text in serviceResponse.
 */
package com.cyvavia.service.others;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;

public class GenericListService extends AbsService {

    private String mOccasion;

    public GenericListService(String occasion, ServiceCallback mServiceCallback) {

        this.mServiceCallback = mServiceCallback;
        this.mOccasion = occasion;
    }

    @Override
    public String getActionName() {
        // The brand is read from the shared CheckoutConstant.primaryBrand each time the path is
        // built, so changing that value changes later requests. Neither value is URL encoded.
        return "SaltaService/process/GenericListService/json" + "?brandCode="
                + CheckoutConstant.primaryBrand + "&key=" + mOccasion;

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
        serviceResponse = response;
        AppLog.logInfo("============ GenericList response : " + response);
    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.baseHost;
    }
}
