/*
 * Builds a POST to the same endpoint as the email lookup, asking for the detailed status of one
 * order number. The constructor keeps the order number and callback, and the JSON body fixes the
 * brand and source system while leaving the other lookup keys blank. The reply is stored as raw
 * text in serviceResponse and logged, with no parsing.
 */
package com.cyvavia.service.order;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class TrackOrderService extends AbsService {
    private String mOrderNo;

    public TrackOrderService(String brandCode, String productType, String orderNo, ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
        this.mOrderNo = orderNo;
    }

    @Override
    public String getHost() {
        return ApiConfig.BuildConfig.host;
    }

    @Override
    public String getJsonRequest() {

        // Single-line JSON, unlike the email lookup's indented body; a null order number becomes
        // the text null inside the quotes.
        String json = "{" +
                "\"detailedOrderStatusRequest\": {" +
                "\"orderDetailRequest\": {" +
                "\"brandID\": \"ATLAS\"," +
                "\"orderType\": \"\"," +
                "\"orderNumber\": \"" + escapeJson(mOrderNo) + "\"," +
                "\"trackingNumber\": \"\"," +
                "\"productType\": \"\"," +
                "\"emailId\": \"\"," +
                "\"sourceSystem\": \"MBP\"" +
                "}" +
                "}" +
                "}";

        AppLog.logMessage("========= json string : " + json);


        return json;
    }

    // Escapes backslashes and quotes so the value cannot break out of its JSON string.
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    protected void processResponse(String response) {
        // No parsing happens here, so this class never clears isValidResponse, and callers get the
        // raw string.
        this.serviceResponse = response;
        AppLog.logMessage("============ Track Status response : " + response);

    }

    @Override
    public String getActionName() {
        return "wismo/Service";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }
}
