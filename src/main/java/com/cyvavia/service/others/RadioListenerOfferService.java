/*
 * Looks up an offer for a radio listener code by POSTing a JSON body to the ESB host, under a path
 * with the ApiConfig suffix appended. Only the listener code comes from the caller. The customer,
 * site and source fields are fixed literals, and the store and brand are read from
 * CheckoutConstant when the body is built. The request and the raw reply are both logged, and the
 * reply is stored unparsed in serviceResponse. The class is marked deprecated.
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
import org.json.JSONObject;

@Deprecated
public class RadioListenerOfferService extends AbsService {

    private String radioListenerCode;

    /**
     * @param radioListenerCode,mServiceCallback
     */
    public RadioListenerOfferService(String radioListenerCode, ServiceCallback mServiceCallback) {

        this.mServiceCallback = mServiceCallback;
        this.radioListenerCode = radioListenerCode;
    }

    @Override
    public String getActionName() {

        return "product/v1/getRadioListenerOfferService" + ApiConfig.getUrlSuffix(false);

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

        // Only radioListenerCode goes through JSONObject.quote. The store id and brand are
        // inserted between literal quotes without escaping, so they must not contain double quotes
        // or backslashes.
        String jsonString = "{"
                + "\"esbSaltaServiceRequest\": {\"getRadioListenerOfferRequest\": {"
                + "\"customerId\": " + "\"" + "12345" + "\"" + ","
                + "\"customerType\": " + "\"" + "R" + "\"" + ","
                + "\"siteId\": " + "\"" + "18F" + "\"" + ","
                + "\"sourceSystem\": " + "\"" + "WEB" + "\"" + ","
                + "\"storeId\": " + "\"" + CheckoutConstant.primaryStoreId + "\"" + ","
                + "\"brandCode\": " + "\"" + CheckoutConstant.primaryBrand + "\"" + ","
                + "\"radioListenerCode\": " + JSONObject.quote(radioListenerCode) + "}}}";

        AppLog.logInfo("TV RADIO REQUEST  : " + jsonString);

        return jsonString;
    }

    @Override
    public MultipartBody getMultipartRequest() {

        return null;
    }

    @Override
    protected void processResponse(String response) {
        serviceResponse = response;
        AppLog.logMessage("TV RADIO response " + response);
    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.esbHost;
    }
}
