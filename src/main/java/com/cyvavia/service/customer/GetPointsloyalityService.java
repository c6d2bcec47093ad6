/*
 * Builds a GET to the base host's loyalty points path with the customer id in the query, then
 * parses the reply into a CustomerDetailResponse. processResponse sets both serviceResponse and
 * isValidResponse. When the success flag is false, the parsed object is still stored, so a failed
 * reply keeps its body.
 */
package com.cyvavia.service.customer;

import android.net.Uri;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;

import com.cyvavia.bean.response.CustomerDetailResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * GET of the loyalty points (customer details: balance, enrolment, tier) of one customer. The
 * reply is parsed into a CustomerDetailResponse; a reply whose success flag is false is reported
 * as a failure.
 */
public class GetPointsloyalityService extends AbsService {

    private String mCustomerId;

    public GetPointsloyalityService(String customerId, ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
        this.mCustomerId = customerId;
    }

    @Override
    public String getActionName() {
        // Uri.encode escapes reserved characters: an id "a b&c" goes as "a%20b%26c", and a null id
        // sends an empty value.
        return "loyalty/points?customerId=" + Uri.encode(mCustomerId == null ? "" : mCustomerId);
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
        AppLog.logInfo("============ loyalty points response : " + response);
        try {
            CustomerDetailResponse detailResponse = JsonParser.fromJson(response, CustomerDetailResponse.class);
            serviceResponse = detailResponse;
            // Validity needs both a parsed object and a true success flag; an empty body parses to
            // null and so counts as a failure.
            isValidResponse = detailResponse != null && detailResponse.isSuccess();
        } catch (Exception e) {
            AppLog.logException(e);
            // When parsing throws, serviceResponse keeps whatever it held before, and only the
            // flag marks the failure.
            isValidResponse = false;
        }
    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.baseHost;
    }
}
