/*
 * Asks the payment processor for a gift card's current balance and turns the reply into a GiftCard
 * bean holding that balance, or into an error message. The constructor stores the card details and
 * the configured login. getJsonRequest builds the balanceInquiry body. processResponse walks the
 * nested reply, converts the balance with getCorrectBalance, and sets the inherited
 * isValidResponse and serviceResponse fields.
 */
package com.cyvavia.service.oauth.securecheckout;

import app.core2.AppLog;
import app.core2.Constants;

import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AddGiftCardEgcBalanceService extends AbsService {

    private String mCardNo, mSecurityCode, divisionNumber, externalReferenceId;

    /**
     * The username and password come from Constants.ApiConfig rather than from the caller. Their
     * fields are declared further down, which Java allows.
     */
    public AddGiftCardEgcBalanceService(String cardNo, String securityCode, String externalReferenceId, String divisionNumber, ServiceCallback callback) {
        this.mServiceCallback = callback;
        mEmail = Constants.ApiConfig.egcUsername;
        mPassword = Constants.ApiConfig.egcPassword;
        this.mCardNo = cardNo;
        this.mSecurityCode = securityCode;
        this.externalReferenceId = externalReferenceId;
        this.divisionNumber = divisionNumber;

    }
    // Converts the balance from cents; returns the input unchanged if it is not a number
    private String getCorrectBalance(String balance) {
        try {
            Double amount = Double.valueOf(Double.parseDouble(balance));
            return String.valueOf(amount/100);
        } catch (Exception ex) {
            AppLog.logException(ex);
            return balance;
        }
    }
    private String  mEmail, mPassword;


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

        String jsonStringGiftCardBalanceEGC;
        // Unlike an authorization, this body carries no orderId or amount. Its sourceId comes from
        // Constants.ApiConfig. Five braces close giftCard, giftCards, balanceInquiry,
        // paymentRequest and the root object.
        jsonStringGiftCardBalanceEGC = "{\"paymentRequest\": {" +
                "\"balanceInquiry\": {" +
                "\"security\": {" +
                "\"username\": " + quoted(mEmail) + "," +
                "\"password\": " + quoted(mPassword) + " }," +
                "\"sourceId\": " + quoted(Constants.ApiConfig.sourceId) + "," +
                "\"giftCards\": {" +
                "\"giftCard\": {" +
                "\"cardNumber\": " + quoted(mCardNo) + "," +
                "\"securityCode\": " + quoted(mSecurityCode) + "," +
                "\"divisionNumber\": " + quoted(divisionNumber) + "," +
                "\"externalReferenceId\": " + quoted(externalReferenceId) +

                "}}}}}";

        return jsonStringGiftCardBalanceEGC;
    }

    private static String quoted(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    protected void processResponse(String response) {
        // Keeping the raw text first means an exception in parsing still leaves the server reply
        // in serviceResponse.
        this.serviceResponse = response;
        try {
            AppLog.logInfo("======== response : " + response);

            JSONObject jsonResponse = new JSONObject(response);
            // Any absent level yields null from optJSONObject, and the next call throws. Control
            // then lands in the catch, which marks the response invalid.
            JSONObject giftCardBalanceInquiry = jsonResponse.optJSONObject("paymentResponse").optJSONObject("balanceInquiries").optJSONObject("giftCardBalanceInquiries").optJSONObject("giftCardBalanceInquiry");

            // If the error object lacks errorMessage, neither isValidResponse nor serviceResponse
            // is changed here.
            if (giftCardBalanceInquiry.has("errors")){
                if (giftCardBalanceInquiry.optJSONObject("errors").optJSONObject("error").has("errorMessage")){
                    isValidResponse  = false;
                    this.serviceResponse  = giftCardBalanceInquiry.optJSONObject("errors").optJSONObject("error").optString("errorMessage");
                }
            }else
            if (giftCardBalanceInquiry.optJSONObject("giftCard").has("cardNumber")) {
                isValidResponse = true;
                // currentBalance is read from the inquiry object itself, not from the nested
                // giftCard, and the value is then divided by 100.
                String currentBalance = getCorrectBalance(giftCardBalanceInquiry.optString("currentBalance"));

                GiftCard giftCard = new GiftCard();
                giftCard.setCardNumber(mCardNo);
                giftCard.setSecurityCode(mSecurityCode);
                giftCard.setCurrentBalance(currentBalance);
                this.serviceResponse = giftCard;

            } else {
                isValidResponse = false;
                serviceResponse = "Invalid Card no.";
            }

        } catch (Exception ex) {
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
