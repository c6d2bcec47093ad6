/*
 * Requests a client token by POSTing a JSON body to the PayPal host. getJsonRequestForOAuthPayment
 * builds the body only from environment and checkout constants, with no caller input.
 * processResponse parses the reply and keeps the parsed JSONObject only when its StatusCode is 200
 * and it has no ErrorObject key. A parse failure marks the call invalid.
 */
package com.cyvavia.service.paypal;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GetClientTokenService extends AbsService {

    public GetClientTokenService(ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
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
    public String getActionName() {
        // Besides returning the path, this method writes it to the inherited METHOD_NAME field
        // each time it is called.
        METHOD_NAME = "braintree/rp/paypal/clienttoken";
        return "braintree/rp/paypal/clienttoken";
    }

    @Override
    public String getJsonRequestForOAuthPayment() {
        String jsonString = "{\"sourceId\": \"" + ApiConfig.Environment.paypalSourceId + "\"," +
                "\"brandCode\": \"" + CheckoutConstant.primaryBrand + "\"," +
                " \"customerId\": " + "\"" + CheckoutConstant.CUSTOMER_ID + "\"," +
                "\"merchantAccId\": \"" + CheckoutConstant.MERCHANT_ACC_ID + "\"" + "}";
        AppLog.logInfo("====== json string : " + jsonString);
        return jsonString;
    }

    @Override
    protected void processResponse(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
            // optString returns an empty string for a missing key, so a reply without StatusCode
            // fails the check rather than throwing. For example, {"StatusCode":"200"} is stored.
            // With {"StatusCode":"500"}, serviceResponse is left as it was and isValidResponse is
            // not touched here.
            if (json.optString("StatusCode").equalsIgnoreCase("200")
                    && !json.has("ErrorObject")) {
                serviceResponse = json;
            }
        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.paypalHost;
    }
}
