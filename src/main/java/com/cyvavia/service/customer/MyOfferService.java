package com.cyvavia.service.customer;

import android.net.Uri;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;

import com.cyvavia.bean.response.MyOfferResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * GET of the loyalty offers of the customer with the given e-mail. The reply is parsed into a
 * MyOfferResponse; a reply whose success flag is false is reported as a failure.
 */
public class MyOfferService extends AbsService {

    private String mEmail;

    public MyOfferService(String email, ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
        this.mEmail = email;
    }

    @Override
    public String getActionName() {
        return "loyalty/offers?email=" + Uri.encode(mEmail == null ? "" : mEmail);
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
    protected void processResponse(String response) {
        AppLog.logInfo("============ MyOffer response : " + response);
        try {
            MyOfferResponse offerResponse = JsonParser.fromJson(response, MyOfferResponse.class);
            serviceResponse = offerResponse;
            isValidResponse = offerResponse != null && offerResponse.isSuccess();
        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.baseHost;
    }
}
