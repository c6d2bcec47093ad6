/*
 * Requests a credit-card authorization for an order and converts the processor's reply into an
 * AuthCC bean or a fixed error message. The constructor stores the order, card, billing address,
 * phone and email values, passing the card type through StringUtils2.getCardType. getJsonRequest
 * combines these with the configured login and CheckoutConstant values into one nested JSON body.
 * processResponse walks down to the creditCardAuthorization object and sets the inherited
 * isValidResponse and serviceResponse fields.
 */
package com.cyvavia.service.oauth.securecheckout;

import app.core2.AppLog;
import app.core2.Constants;
import app.core2.StringUtils2;

import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AuthorizeCCService extends AbsService {
    /**
     * encryptedCardNumber is sent as the request's cardNumber field exactly as the caller supplied
     * it.
     */
    private String orderId, cardType, encryptedCardNumber;

    private String securityCode, nameOnCard, cardExpDate, transactionAmount;

    private String name, addressLine1, addressLine2, city, stateCode, countryCode, zipCode, telephoneNumber;

    private String emailPrimary;

    public AuthorizeCCService(String orderId, String encryptedCardNumber, String cardType, String securityCode, String nameOnCard, String cardExpDate,
                              String transactionAmount, String name, String addressLine1, String addressLine2, String city, String stateCode, String countryCode, String zipCode,
                              String phone, String email, ServiceCallback callback) {
        this.orderId = orderId;
        this.encryptedCardNumber = encryptedCardNumber;

        // The value that is stored, and later sent, is the result of StringUtils2.getCardType, not
        // the caller's raw card type.
        this.cardType = StringUtils2.getCardType(cardType);
        this.securityCode = securityCode;
        this.nameOnCard = nameOnCard;
        this.cardExpDate = cardExpDate;

        this.transactionAmount = transactionAmount;

        this.name = name;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.stateCode = stateCode;
        this.countryCode = countryCode;
        this.zipCode = zipCode;
        this.telephoneNumber = phone;

        this.emailPrimary = email;

        this.mServiceCallback = callback;

    }

    @Override
    public String getActionName() {

        // Besides returning the path, this assigns it to the inherited METHOD_NAME field each time
        // it is called.
        METHOD_NAME = "Payment/jsonservices/process";
        return METHOD_NAME;
    }

    @Override
    public String getHost() {

        return Constants.ApiConfig.serviceHost;
    }

    @Override
    public String getJsonRequest() {
        String jsonStringAuthorizeCC;

        // Currency code, division number and transaction type are fixed values from
        // CheckoutConstant; only the card and billing fields vary per call. A null field, such as
        // an absent second address line, is sent as the quoted text "null". The seven closing
        // braces close profile, billToAddressProfile, creditCard, creditCards, authorization,
        // paymentRequest and the root object.
        jsonStringAuthorizeCC = "{\"paymentRequest\": {" +
                "\"authorization\": {" +
                "\"security\": {" +
                "\"username\": " + quoted(Constants.ApiConfig.creditCardUsername) + "," +
                "\"password\": " + quoted(Constants.ApiConfig.creditCardPassword) + "}," +
                "\"sourceId\": " + quoted(Constants.ApiConfig.sourceId) + "," +
                "\"orderId\": " + quoted(orderId) + "," +
                "\"creditCards\": {" +
                "\"creditCard\": {" +
                "\"creditCardPaymentInfo\": {" +

                "\"cardNumber\": " + quoted(encryptedCardNumber) + "," +

                "\"cardType\": " + quoted(cardType) + "," +
                "\"securityCode\": " + quoted(securityCode) + "," +
                "\"nameOnCard\": " + quoted(nameOnCard) + "," +
                "\"cardExpDate\": " + quoted(cardExpDate) + "," +
                "\"currencyCode\": " + quoted(CheckoutConstant.currencyCode) + "," +
                "\"transactionAmount\": " + quoted(transactionAmount) + "," +
                "\"divisionNumber\": " + quoted(CheckoutConstant.divisionNumber) + "," +
                "\"transactionType\": " + quoted(CheckoutConstant.transactionType) + "}," +
                "\"billToAddressProfile\": {" +
                "\"profile\": {" +
                "\"name\": " + quoted(name) + "," +
                "\"address\": {" +
                "\"addressLine1\": " + quoted(addressLine1) + "," +
                "\"addressLine2\": " + quoted(addressLine2) + "," +
                "\"city\": " + quoted(city) + "," +
                "\"stateCode\": " + quoted(stateCode) + "," +
                "\"countryCode\": " + quoted(countryCode) + "," +
                "\"zipCode\": " + quoted(zipCode) + "}," +
                "\"phone\": {" +
                "\"telephoneType\": " + quoted(CheckoutConstant.telephoneTypeForCC) + "," +
                "\"telephoneNumber\": " + quoted(telephoneNumber) + "}," +
                "\"email\": {" +
                "\"emailPrimary\": " + quoted(emailPrimary) + "}" +
                "}}}}}}}";

        return jsonStringAuthorizeCC;

    }

    /**
     * String.valueOf turns null into the text null before JSONObject.quote adds the quotes and
     * escapes.
     */
    private static String quoted(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    protected void processResponse(String response) {
        AppLog.logMessage("RespnseCCCCCCCCCCCCCCCCCCCCCCCC"+">>>"+"received");
        // The raw reply is kept if any step below throws.
        this.serviceResponse = response;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject paymentResponse = jsonObject.optJSONObject("paymentResponse");
            // optJSONObject returns null for an absent key, so a missing level throws on the next
            // call. Control then goes to the catch, which marks the response invalid.
            JSONObject authorizations = paymentResponse.optJSONObject("authorizations");
            JSONObject creditCardAuthorizations = authorizations.optJSONObject("creditCardAuthorizations");
            JSONObject creditCardAuthorization = creditCardAuthorizations.optJSONObject("creditCardAuthorization");

            // Whatever error text the server returns, the caller always receives the same fixed
            // message.
            if (creditCardAuthorization.has("errors")) {
                JSONObject error = creditCardAuthorization.optJSONObject("errors").optJSONObject("error");
                String errorMessage = error.optString("errorMessage");
                isValidResponse = false;
                this.serviceResponse = "Credit Card information is invalid, please re-verify";
            } else {

                // An authorization object without an errors key is taken as approved.
                JSONObject creditCard = creditCardAuthorization.optJSONObject("creditCard");
                JSONObject creditCardPaymentInfo = creditCard.optJSONObject("creditCardPaymentInfo");

                // The authorization-level values (codes, AVS response, method of payment, order
                // id, response date and reason, source id) are read from creditCardAuthorization.
                // The card details are read from creditCardPaymentInfo. Absent keys give empty
                // strings through optString.
                AuthCC authCC = new AuthCC();
                authCC.setAuthCode(creditCardAuthorization.optString("authCode"));
                authCC.setAuthVerificationCode(creditCardAuthorization.optString("authVerificationCode"));
                authCC.setAvsResponseCode(creditCardAuthorization.optString("avsResponseCode"));
                authCC.setCardExpDate(creditCardPaymentInfo.optString("cardExpDate"));

                authCC.setCardNumber(creditCardPaymentInfo.optString("cardNumber"));
                authCC.setCardType(creditCardPaymentInfo.optString("cardType"));
                authCC.setDivisionNumber(creditCardPaymentInfo.optString("divisionNumber"));
                authCC.setMethodOfPayment(creditCardAuthorization.optString("methodOfPayment"));
                authCC.setNameOnCard(creditCardPaymentInfo.optString("nameOnCard"));
                authCC.setOrderId(creditCardAuthorization.optString("orderId"));

                authCC.setResponseDate(creditCardAuthorization.optString("responseDate"));
                authCC.setResponseReasonCode(creditCardAuthorization.optString("responseReasonCode"));
                authCC.setSecurityCode(creditCardPaymentInfo.optString("securityCode"));
                authCC.setSourceId(creditCardAuthorization.optString("sourceId"));

                authCC.setTransactionAmount(creditCardPaymentInfo.optString("transactionAmount"));

                isValidResponse = true;
                this.serviceResponse = authCC;

            }

            // This logs only whether the reply was accepted, not its content.
            AppLog.logInfo("============ AuthorizeCC response parsed, valid : " + isValidResponse);

        } catch (Exception ex) {
            AppLog.logException(ex);
            isValidResponse = false;
        }

    }

    /**
     * No name-value body is supplied for this request.
     */
    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {

        return "POST";
    }
}
