/*
 * Describes a GET request that asks the order service for the next order number, for the base
 * service class to send. The query string mixes fixed values with the primary store and brand from
 * the checkout constants and a build-level source id. processResponse keeps the reply as raw text
 * in serviceResponse and logs it, with no parsing.
 */
package com.cyvavia.service.order;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetOrderNumber extends AbsService {


    public GetOrderNumber(ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;

    }

    @Override
    public String getActionName() {
        // Values are joined into the query string without URL encoding, so the store, brand and
        // source id must already be URL-safe.
        String appendUrl =
                "SaltaService/process/GetNextOrderNumber/json?" +
                        "siteId=18F&" +
                        "storeId=" + CheckoutConstant.primaryStoreId + "&" +
                        "brandCode=" + CheckoutConstant.primaryBrand + "&" +
                        "sourceSystem=WEB&" +
                        "sourceId=" + ApiConfig.BuildConfig.sourceId;


        return appendUrl;
    }

    @Override
    public String getHost() {
        return ApiConfig.BuildConfig.host;
    }


    @Override
    protected void processResponse(String serviceResponse) {
        // Stored as a plain string, so callers read the raw text and parse it themselves.
        this.serviceResponse = serviceResponse;

        AppLog.logMessage("GetOrderNumber response " + serviceResponse);

    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public MultipartBody getMultipartRequest() {
        // No body parts are needed, because GET carries everything in the query string.
        return null;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }
}
