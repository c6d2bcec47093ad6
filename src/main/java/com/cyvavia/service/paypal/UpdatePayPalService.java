/*
 * Sends a PayPal session update for an order to the payment host as a POST and reduces the reply
 * to one reference string. The constructor stores the order number, the net, tax and gross
 * amounts, the session id, the PayPal account number and the payment method id.
 * getJsonRequestForOAuthPayment places these values into a fixed JSON body, and processResponse
 * turns the reply into the value the caller reads from serviceResponse.
 */
package com.cyvavia.service.paypal;

import app.core2.ApiConfig;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePayPalService extends AbsService {

    String orderNumber;
    String netAmount;
    String taxAmount;
    String grossAmount;
    String sessionID;
    String paypalAccountNumber;
    String paymentMethodID;


    public UpdatePayPalService(String orderNumber, String netAmount, String taxAmount, String grossAmount, String sessionID, String paypalAccountNumber, String paymentMethodID, ServiceCallback mServiceCallback) {
        this.orderNumber = orderNumber;
        this.netAmount = netAmount;
        this.taxAmount = taxAmount;
        this.grossAmount = grossAmount;
        this.sessionID = sessionID;
        this.paypalAccountNumber = paypalAccountNumber;
        this.paymentMethodID = paymentMethodID;
        this.mServiceCallback = mServiceCallback;
    }



    @Override
    public String getActionName() {
        // Also assigns the shared METHOD_NAME field as a side effect before returning the path.
        METHOD_NAME="payment/app/updatePaypalIPG";
        return METHOD_NAME;
    }

    @Override
    protected void processResponse(String response) {
        // The raw text is stored first; if parsing fails the call is marked invalid.
        serviceResponse=response;
        try {
            JSONObject jsonObject=new JSONObject(response);
            // On success the stored raw text is replaced by the texRefNumber string nested under
            // updatePayPalSessionResponse and paypalResponseDetail. getJSONObject and getString
            // throw when a level or the key is missing, and serviceResponse then keeps the raw
            // reply.
            serviceResponse=jsonObject.getJSONObject("updatePayPalSessionResponse").getJSONObject("paypalResponseDetail").getString("texRefNumber");
        } catch (JSONException e) {
            isValidResponse=false;
            e.printStackTrace();
        }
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
        // The session id is sent twice, as texRefNumber and as tokenID, and the net and gross
        // amounts appear in both blocks. Currency, payment method and transaction type are fixed.
        // Values are concatenated in unescaped, so each must be free of double quotes for the body
        // to stay valid JSON, and a null field is written as the text null.
        String request = "{\n" +
                "  \"updatePayPalSessionRequest\": {\n" +
                "    \"paypalRequestDetail\": {\n" +
                "      \"merchantOrderNumber\": \""+orderNumber+"\",\n" +
                "      \"netAmount\": \""+netAmount+"\",\n" +
                "      \"grossAmount\": \""+grossAmount+"\",\n" +
                "      \"currencyCode\": \"USD\",\n" +
                "      \"texRefNumber\": \""+sessionID+"\",\n" +
                "      \"methodOfPayment\": \"PAYPAL\",\n" +
                "      \"paypalAccountNumber\": \""+paypalAccountNumber+"\",\n" +
                "      \"divisionNumber\": \""+CheckoutConstant.divisionNumberPaypal+"\",\n" +
                "      \"transactionType\": \"7\",\n" +
                "      \"tokenID\": \""+sessionID+"\"\n" +
                "    },\n" +
                "    \"payPalSelectedPayement\": {\n" +
                "      \"paymentMethodID\": \""+paymentMethodID+"\",\n" +
                "      \"paymentMethod\": \"PAYPAL\",\n" +
                "      \"netAmount\": \""+netAmount+"\",\n" +
                "      \"taxAmount\": \""+taxAmount+"\",\n" +
                "      \"grossAmount\": \""+grossAmount+"\"\n" +
                "    }\n" +
                "  }\n" +
                "}";
        return request;
    }
}
