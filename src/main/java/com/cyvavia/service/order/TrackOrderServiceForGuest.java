/*
 * Builds a POST request for the status of one order, looked up by its order number and sent to the
 * base host under the wismo path. The constructor keeps only the callback and the order number.
 * getJsonRequest wraps the number in a fixed orderStatusRequest envelope. processResponse stores
 * the raw reply text in the inherited serviceResponse without parsing it.
 */
package com.cyvavia.service.order;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class TrackOrderServiceForGuest extends AbsService {

    private String mOrderNo;

    public TrackOrderServiceForGuest(String orderType, String emailId,
                                     String mOrderNo, ServiceCallback mServiceCallback) {

        this.mServiceCallback = mServiceCallback;
        this.mOrderNo = mOrderNo;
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

    @Override
    public String getJsonRequest() {

        // JSONObject.quote adds the surrounding quotes and escapes the order number, so a value
        // containing a double quote cannot break the JSON. Every other field in the body is a
        // literal.
        String jsonString = "{\"orderStatusRequest\": {\"orderDetailRequest\": {\"brandID\": \"ATLAS\",\"orderType\": \"\",\"orderNumber\": "
                + JSONObject.quote(mOrderNo)
                + ",\"trackingNumber\": \"\",\"productType\": \"\",\"emailId\": \"\",\"sourceSystem\": \"MBP\"}}}";

        AppLog.logMessage("========= json string : " + jsonString);

        return jsonString;
    }

    @Override
    protected void processResponse(String response) {

        serviceResponse = response;
        AppLog.logMessage("============ Track Status response : " + response);

    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.baseHost;
    }
}
