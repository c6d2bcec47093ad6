/*
 * Asks the payment host, by POST, to void the PayPal authorisation for one order, identified by
 * the order number and session id given to the constructor; getJsonRequestForOAuthPayment builds
 * the JSON body from them.
 */
package com.cyvavia.service.paypal;

import app.core2.ApiConfig;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class VoidPayPalService extends AbsService {


    String orderNumber;
    String sessionID;


    public VoidPayPalService(String orderNumber, String sessionID, ServiceCallback mServiceCallback) {
        this.orderNumber = orderNumber;
        this.sessionID = sessionID;
        this.mServiceCallback = mServiceCallback;
    }



    @Override
    public String getActionName() {
        METHOD_NAME="payment/app/voidPaypalAuth";
        return METHOD_NAME;
    }

    @Override
    protected void processResponse(String response) {
        // The reply is handed on unparsed and isValidResponse is never set to false here, so
        // callers get the raw text whatever it holds.
        serviceResponse=response;
    }

    @Override
    public String getHost() {
        return ApiConfig.Hosts.paymentHost;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getJsonRequestForOAuthPayment() {
        // The session id goes in as texRefNumber, the same field the update request fills from it.
        String request = "{\n" +
                "  \"voidPaymentRequest\": {\n" +
                "    \"paypalRequestDetail\": {\n" +
                "      \"merchantOrderNumber\": \""+orderNumber+"\",\n" +
                "      \"texRefNumber\": \""+sessionID+"\"\n" +
                "    }\n" +
                "  }\n" +
                "}";
        return request;
    }
}
