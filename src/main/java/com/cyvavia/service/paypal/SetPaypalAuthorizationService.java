/*
 * Authorizes a PayPal payment by POSTing the order total, a payment method nonce and the order id
 * to the PayPal host, along with the source, brand, customer and merchant values from
 * configuration. processResponse accepts any reply that parses as a JSON object and stores it as a
 * JSONObject, with no status check. Text that is not a JSON object marks the call invalid.
 */
package com.cyvavia.service.paypal;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPaypalAuthorizationService extends AbsService {
    String orderTotal;
    String nonce;
    String orderId;

    public SetPaypalAuthorizationService(String orderTotal, String nonce, String orderId, ServiceCallback mServiceCallback) {

        this.orderTotal = orderTotal;
        this.nonce = nonce;
        this.orderId = orderId;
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
        // Writes the path to the inherited METHOD_NAME field whenever the action name is
        // requested.
        METHOD_NAME = "braintree/rp/paypal/authorize";
        return "braintree/rp/paypal/authorize";
    }

    @Override
    public String getJsonRequestForOAuthPayment() {

        // The amount is sent as a quoted JSON string: an orderTotal of "25.00" becomes "amount":
        // "25.00". Caller values are escaped by JSONObject.quote, while the configuration values
        // are inserted without escaping.
        String jsonString = "{\n" +
                "      \"sourceId\": \"" + ApiConfig.Environment.paypalSourceId + "\",\n" +
                "      \"brandCode\": \"" + CheckoutConstant.primaryBrand + "\",\n" +
                "      \"customerId\": \"" + CheckoutConstant.CUSTOMER_ID + "\",\n" +
                "      \"amount\": " + JSONObject.quote(orderTotal) + ",\n" +
                "      \"paymentMethodNonce\": " + JSONObject.quote(nonce) + ",\n" +
                "      \"merchantAccId\": \"" + CheckoutConstant.MERCHANT_ACC_ID + "\",\n" +
                "      \"orderId\": " + JSONObject.quote(orderId) + "\n" +
                "}";
        return jsonString;
    }

    @Override
    protected void processResponse(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
				// Success and error replies are stored alike, so the caller must inspect the
				// JSONObject to tell them apart.
				serviceResponse = json;

        } catch (JSONException e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.paypalHost;
    }
}
