/*
 * Authorizes a charge against a gift card by posting a hand-built JSON body, and turns the payment
 * processor's reply into a GiftCard bean or an error message. The constructor stores the card data
 * and the amount, and takes the login from Constants.ApiConfig. getJsonRequestForOAuthPayment
 * assembles the body; getJsonRequest returns null. processResponse then sets the inherited
 * isValidResponse and serviceResponse fields from the reply.
 */
package com.cyvavia.service.oauth.securecheckout;

import app.core2.AppLog;
import app.core2.Constants;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AddGiftCardEgcAuthService extends AbsService {

    private String mCardNo, mSecurityCode, mAmount, mOrderId, externalReferenceId, divisionNumber;
    private String mEmail, mPassword;

    /**
     * Only cardNo, securityCode, orderId1, externalReferenceId, amount and divisionNumber are
     * kept, and orderId1 is the value sent as the request's orderId. The amount must be non-null,
     * or replaceAll throws NullPointerException. replaceAll takes a regex, so the dot is escaped
     * and every dot is removed. For example, "12.50" becomes "1250", but "12.5" becomes "125".
     */
    public AddGiftCardEgcAuthService(String orderId, String referenceId, String cardNo, String securityCode, String orderId1, String externalReferenceId, String amount, String divisionNumber, ServiceCallback callback) {
        this.mServiceCallback = callback;
        mEmail = Constants.ApiConfig.egcUsername;
        mPassword = Constants.ApiConfig.egcPassword;
        this.mCardNo = cardNo;
        this.mSecurityCode = securityCode;
        this.mOrderId = orderId1;
        this.externalReferenceId = externalReferenceId;
        this.divisionNumber = divisionNumber;
        // The amount is sent without the decimal point
        this.mAmount = amount.replaceAll("\\.", "");
    }


    @Override
    public String getActionName() {
        return "payment/processor/json";
    }

    @Override
    public String getHost() {
        return Constants.ApiConfig.serviceHost;
    }

    @Override
    public String getJsonRequest() {
        return null;
    }


    @Override
    public String getJsonRequestForOAuthPayment() {
        String jsonStringGiftCardAuthEGC;

        // Each value passes through quoted, so quotes or backslashes in card data are escaped. The
        // five closing braces close giftCard, giftCards, authorization, paymentRequest and the
        // root object in that order.
        jsonStringGiftCardAuthEGC = "{\"paymentRequest\": {" +
                "\"authorization\": {" +
                "\"security\": {" +
                "\"username\": " + quoted(mEmail) + "," +
                "\"password\": " + quoted(mPassword) + " }," +
                "\"sourceId\": " + quoted(CheckoutConstant.sourceId) + "," +
                "\"orderId\": " + quoted(mOrderId) + "," +
                "\"giftCards\": {" +
                "\"giftCard\": {" +
                "\"cardNumber\": " + quoted(mCardNo) + "," +
                "\"securityCode\": " + quoted(mSecurityCode) + "," +
                "\"transactionAmount\": " + quoted(mAmount) + "," +
                "\"divisionNumber\": " + quoted(divisionNumber) + "," +
                "\"externalReferenceId\": " + quoted(externalReferenceId) +
                "}}}}}";

        return jsonStringGiftCardAuthEGC;
    }

    /**
     * String.valueOf turns a null field into the text null, so a missing value is sent as the
     * string "null" rather than JSON null.
     */
    private static String quoted(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    protected void processResponse(String response) {
        // The raw text is stored first, so if parsing throws, serviceResponse still holds the
        // server reply.
        this.serviceResponse = response;

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONObject root = jsonObject.optJSONObject("paymentResponse");

            // There are three outcomes. With authorizations present, the call succeeds only if the
            // returned giftCard carries a cardNumber. With errors present, the server message is
            // used. Anything else gives the generic invalid-card text.
            if (root.has("authorizations")) {
                JSONObject giftCardAuthorization = root.optJSONObject("authorizations").optJSONObject("giftCardAuthorizations").optJSONObject("giftCardAuthorization");
                if (giftCardAuthorization.optJSONObject("giftCard").has("cardNumber")) {
                    isValidResponse = true;
                    // transactionAmount comes from the server reply, while the card number and
                    // security code come from this request's own fields.
                    String transactionAmount = giftCardAuthorization.optJSONObject("giftCard").optString("transactionAmount");
                    String txRefNum = giftCardAuthorization.optString("txRefNum");
                    String authCode = giftCardAuthorization.optString("authCode");

                    GiftCard giftCard = new GiftCard();
                    giftCard.setAuthCode(authCode);
                    giftCard.setCardNumber(mCardNo);
                    giftCard.setSecurityCode(mSecurityCode);
                    giftCard.setTransactionAmount(transactionAmount);
                    giftCard.setTxRefNum(txRefNum);
                    this.serviceResponse = giftCard;

                } else {
                    isValidResponse = false;
                    this.serviceResponse = "Invalid Card no.";
                }
            } else if (root.has("errors")) {
                // If the error object has no errorMessage, neither field is changed here, so
                // serviceResponse stays the raw reply.
                if (root.optJSONObject("errors").optJSONObject("error").has("errorMessage")) {
                    isValidResponse = false;
                    this.serviceResponse = root.optJSONObject("errors").optJSONObject("error").optString("errorMessage");
                }
            } else {
                isValidResponse = false;
                this.serviceResponse = "Invalid Card no.";
            }


        } catch (Exception ex) {
            // optJSONObject returns null for an absent key, so a missing level surfaces as an
            // exception here. The reply is then treated as invalid, and serviceResponse is left as
            // the raw text.
            AppLog.logException(ex);
            AppLog.logException(ex);
            isValidResponse = false;
        }

    }

    /**
     * No name-value or multipart body is supplied for this request.
     */
    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }
}
