/*
 * Starts a PayPal express checkout by POSTing order amounts, notification URLs and a ship-to
 * address to the PayPal host. getJsonRequestForOAuthPayment reads the address from the local
 * database through ProductCheckoutDao, and only the first stored record is used. processResponse
 * keeps the raw reply, then replaces it either with the error description, marking the call
 * invalid, or with the session detail section as a JSON string.
 */
package com.cyvavia.service.paypal;

import app.core2.ApiConfig;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SetExpressCheckoutService extends AbsService {
    String orderNumber;
    String netAmount;
    String taxAmount;
    String grossAmount;
    String paypalAccountNumber;
    /**
     * Refilled from the database each time the request body is built, replacing this initial empty
     * list.
     */
    private ArrayList<ProductCheckoutModel> mListProductCheckout = new ArrayList<>();

    public SetExpressCheckoutService(String orderNumber, String netAmount, String taxAmount, String grossAmount, String paypalAccountNumber, ServiceCallback mServiceCallback) {

        this.orderNumber = orderNumber;
        this.netAmount = netAmount;
        this.taxAmount = taxAmount;
        this.grossAmount = grossAmount;
        this.paypalAccountNumber = paypalAccountNumber;
        this.mServiceCallback = mServiceCallback;


    }

    @Override
    public String getActionName() {
        METHOD_NAME = "payment/app/setExpressCheckoutIPG";
        return "payment/app/setExpressCheckoutIPG";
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

        ProductCheckoutDao mProductDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());

        // The cast requires the DAO to return an ArrayList. An empty result makes get(0) below
        // throw IndexOutOfBoundsException, so at least one checkout record must exist before the
        // body is built.
        mListProductCheckout = (ArrayList<ProductCheckoutModel>) mProductDao.getAndroidPayStatus();

        // When CheckoutConstant judges the stored country to be the USA, the code is replaced with
        // "USA" before the body is built; otherwise the stored value is kept.
        if (CheckoutConstant.checkWhetherCountryIsUSA(mListProductCheckout.get(0).getCountryCode())) {
            // COUNTRY-USA
            mListProductCheckout.get(0).setCountryCode("USA");
        }

        // Trimming makes the two-letter slice taken later start at the real code. For example, "
        // USA" becomes "USA", whose substring(0, 2) is "US". After trimming, the country code
        // needs at least two characters, or substring throws.
        mListProductCheckout.get(0).setCountryCode(mListProductCheckout.get(0).getCountryCode().trim());

        // Address fields and caller amounts pass through JSONObject.quote, while the division
        // number and the four notification URLs are placed between literal quotes without
        // escaping. The amounts go out as JSON strings, not numbers: netAmount "12.50" is sent as
        // "12.50" in quotes. The email field is always empty.
        String jsonPayPalExpressCheckout = "{\n" +
                "  \"setExpressCheckoutRequest\": {\n" +
                "    \"paypalRequestDetail\": {\n" +
                "      \"merchantOrderNumber\": " + JSONObject.quote(orderNumber) + ",\n" +
                "      \"netAmount\": " + JSONObject.quote(netAmount) + ",\n" +
                "      \"taxAmount\": " + JSONObject.quote(taxAmount) + ",\n" +
                "      \"grossAmount\": " + JSONObject.quote(grossAmount) + ",\n" +
                "      \"currencyCode\": \"USD\",\n" +
                "      \"paypalAccountNumber\": " + JSONObject.quote(paypalAccountNumber) + ",\n" +
                "      \"divisionNumber\": \"" + CheckoutConstant.divisionNumberPaypal + "\"\n" +
                "    },\n" +
                "    \"paypalSessionDetail\": {\n" +
                "      \"successNotificationURL\": \"" + ApiConfig.Environment.successUrl + "\",\n" +
                "      \"failiureNotificationURL\": \"" + ApiConfig.Environment.failureUrl + "\",\n" +
                "      \"cancleNotificationURL\": \"" + ApiConfig.Environment.cancelUrl + "\",\n" +
                "      \"reviewURl\": \"" + ApiConfig.Environment.reviewUrl + "\",\n" +
                "      \"language\": \"EN\",\n" +
                "      \"action\": \"Authorize\",\n" +
                "      \"paymentMethod\": \"PAYPAL\"\n" +
                "    },\n" +
                "    \"paypalShipToAddress\": {\n" +
                "      \"firstName\": " + JSONObject.quote(mListProductCheckout.get(0).getFirstName()) + ",\n" +
                "      \"lastName\": " + JSONObject.quote(mListProductCheckout.get(0).getLastName()) + ",\n" +
                "      \"zipCode\": " + JSONObject.quote(mListProductCheckout.get(0).getZipCode()) + ",\n" +
                "      \"addressLine1\": " + JSONObject.quote(mListProductCheckout.get(0).getAddressOne()) + ",\n" +
                "      \"addressLine2\": " + JSONObject.quote(mListProductCheckout.get(0).getAddressTwo()) + ",\n" +
                "      \"city\": " + JSONObject.quote(mListProductCheckout.get(0).getCity()) + ",\n" +
                "      \"telephoneNumber\": " + JSONObject.quote(mListProductCheckout.get(0).getPhoneNumber()) + ",\n" +
                "      \"email\": \"\",\n" +
                "      \"state\": " + JSONObject.quote(mListProductCheckout.get(0).getState()) + ",\n" +
                "      \"countryCode\": " + JSONObject.quote(mListProductCheckout.get(0).getCountryCode().substring(0, 2)) + ",\n" +
                "      \"telephoneType\": \"a\"\n" +
                "    }\n" +
                "  }\n" +
                "}";

        return jsonPayPalExpressCheckout;

    }

    @Override
    protected void processResponse(String response) {
        serviceResponse = response;

        try {
            JSONObject root = new JSONObject(response);
            // All five sections must exist. A missing one throws JSONException, which marks the
            // call invalid and leaves the raw string as the response.
            root = root.getJSONObject("setExpressCheckoutResponse");
            root.getJSONObject("paypalResponseDetail");
            JSONObject paypalSessionDetailResponse = root.getJSONObject("paypalSessionDetailResponse");
            root.getJSONObject("paypalResponseMessage");
            JSONObject paypalError = root.getJSONObject("paypalError");
            // Failure is decided only by errorDescription inside paypalError. On success, the
            // caller gets the session detail as JSON text rather than a JSONObject and must parse
            // it again.
            if (paypalError.has("errorDescription")) {
                isValidResponse = false;
                serviceResponse = paypalError.getString("errorDescription");
            } else {
                serviceResponse= paypalSessionDetailResponse.toString();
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
