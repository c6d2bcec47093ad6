/*
 * Fetches the PayPal express checkout details for an order by POSTing to the PayPal host, then
 * turns the reply into a GetExpressCheckoutResponse. The request carries the order number, the
 * session id (sent twice) and the account number, plus fixed currency, payment method and
 * transaction type. processResponse first stores the raw text. It then replaces it either with the
 * error description, marking the call invalid, or with the populated response object.
 */
package com.cyvavia.service.paypal;

import app.core2.ApiConfig;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.paypal.GetExpressCheckoutResponse;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetExpressCheckoutService extends AbsService {
    String OrderNumber;
    String sessionID;
    String paypalAccountNumber;


    public GetExpressCheckoutService(String OrderNumber, String sessionID, String paypalAccountNumber, ServiceCallback mServiceCallback) {


        this.OrderNumber = OrderNumber;
        this.sessionID = sessionID;
        this.paypalAccountNumber = paypalAccountNumber;
        this.mServiceCallback = mServiceCallback;

    }

    /**
     * Maps a JSON string onto the given class with Gson, creating a new Gson instance per call.
     * Here it converts the bill-to address section into PaypalBillToAddressResponse.
     */
    private Object fromJSON(String json, Class type) {
        return new Gson().fromJson(json, type);
    }

    @Override
    public String getActionName() {
        // Writes the path to the inherited METHOD_NAME field as well as returning it.
        METHOD_NAME = "payment/app/getExpressCheckoutIPG";
        return "payment/app/getExpressCheckoutIPG";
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
    public String getJsonRequestForOAuthPayment() {



        // sessionID feeds both texRefNumber and tokenID, so both carry the same value. The
        // division number comes from CheckoutConstant and is inserted between literal quotes
        // without escaping.
        String jsonPayPalExpressCheckout = "{\n" +
                "  \"getExpressCheckoutRequest\": {\n" +
                "    \"paypalRequestDetail\": {\n" +
                "      \"merchantOrderNumber\": " + JSONObject.quote(OrderNumber) + ",\n" +
                "      \"currencyCode\": \"USD\",\n" +
                "      \"texRefNumber\": " + JSONObject.quote(sessionID) + ",\n" +
                "      \"methodOfPayment\": \"PAYPAL\",\n" +
                "      \"paypalAccountNumber\": " + JSONObject.quote(paypalAccountNumber) + ",\n" +
                "      \"divisionNumber\": \"" + CheckoutConstant.divisionNumberPaypal + "\",\n" +
                "      \"transactionType\": \"7\",\n" +
                "      \"tokenID\": " + JSONObject.quote(sessionID) + "\n" +
                "    }\n" +
                "  }\n" +
                "}";

        return jsonPayPalExpressCheckout;
    }

    @Override
    protected void processResponse(String response) {
        // The raw reply is stored before parsing, so if a JSONException ends parsing, the caller
        // still receives the text with isValidResponse false.
        serviceResponse = response;
        GetExpressCheckoutResponse getExpressCheckoutResponse = new GetExpressCheckoutResponse();
        try {
            JSONObject root = new JSONObject(response);
            // getJSONObject throws when a key is missing. All seven sections must therefore be
            // present, even those whose values are never read. Otherwise control jumps to the
            // catch, which marks the call invalid.
            root = root.getJSONObject("getExpressCheckoutResponse");
            JSONObject paypalResponseDetail = root.getJSONObject("paypalResponseDetail");

            JSONObject paypalBillToAddressResponse = root.getJSONObject("paypalBillToAddressResponse");
            JSONObject paypalSessionDetailResponse = root.getJSONObject("paypalSessionDetailResponse");
            root.getJSONObject("paypalShipToAddressResponse");
            JSONObject payPalSelectedPayementResponse = root.getJSONObject("payPalSelectedPayementResponse");

            root.getJSONObject("paypalResponseMessage");
            JSONObject paypalError = root.getJSONObject("paypalError");
             // The paypalError object must exist to reach this line, but only its errorDescription
             // key decides failure. For example, {"errorDescription":"Declined"} yields
             // serviceResponse "Declined" with isValidResponse false, while an empty {} goes on to
             // the success branch.
             if (paypalError.has("errorDescription")) {
                    isValidResponse = false;
                    serviceResponse = paypalError.getString("errorDescription");
                } else {
                  // Each getString below throws if its key is absent, so a reply lacking, for
                  // example, sessionStatus falls into the catch with the raw string still in
                  // serviceResponse. The local sessionID read from the reply shadows the field
                  // that holds the request's session id.
                  PaypalBillToAddressResponse billToAddress= (PaypalBillToAddressResponse) fromJSON(paypalBillToAddressResponse.toString(), PaypalBillToAddressResponse.class);
                  String paymentMethodID= payPalSelectedPayementResponse.getString("paymentMethodID");
                  String sessionID= paypalSessionDetailResponse.getString("sessionID");
                  String sessionStatus=paypalSessionDetailResponse.getString("sessionStatus");
                  String transactionID=paypalResponseDetail.getString("texRefNumber");

                  getExpressCheckoutResponse.setPaypalBillToAddress(billToAddress);
                  getExpressCheckoutResponse.setPaymentMethodID(paymentMethodID);
                  getExpressCheckoutResponse.setSessionID(sessionID);
                  getExpressCheckoutResponse.setSessionStatus(sessionStatus);
                  getExpressCheckoutResponse.setTransactionID(transactionID);

                    serviceResponse = getExpressCheckoutResponse;
                }
        } catch (JSONException e) {
            isValidResponse = false;
            e.printStackTrace();
        }


    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.paypalHost;
    }
}
