/*
 * Requests a ship-now date for one product SKU at a zip code and location type, and reduces the
 * reply to a single string. The constructor stores the inputs and the callback, getJsonRequest
 * places them in a fixed POST body, and processResponse walks the nested reply down to one item
 * result. The outcome is left in serviceResponse and isValidResponse: either the date plus the
 * base charge, or the error description.
 */
package com.cyvavia.service.product.productdetail;

import android.text.TextUtils;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ProductShipNowDate extends AbsService {

    private String mProductSku, mZipCode, mLocationType, mCountryCode, mBrandCode;

    public ProductShipNowDate(String productSku, String zipCode, String locationType, String countryCode, String brandCode, ServiceCallback callback) {
        this.mServiceCallback = callback;
        this.mProductSku = productSku;
        this.mZipCode = zipCode;
        this.mLocationType = locationType;
        this.mCountryCode = countryCode;
        this.mBrandCode = brandCode;
    }




    /**
     * Applies JSON escaping but strips the surrounding quotes that JSONObject.quote adds, so the
     * value can sit between the literal quotes of the hand-built body; a value containing a quote
     * character then cannot end the string early.
     */
    private static String escape(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public String getActionName() {
        return "QA1/rest/GetShipNowDate";
    }

    @Override
    public String getHost() {
        return ApiConfig.hosts.serviceHost;
    }

    @Override
    public String getJsonRequest() {
        // customerId, customerType, productId and deliveryDate are always sent empty, and siteId,
        // sourceSystem and the surcharge flag are fixed; only the five constructor values vary.
        String jsonString = "{\"getShipNowDateRequest\": {\"customerId\": \"\",\"customerType\": \"\"," +
                "\"siteId\": \"18F\",\"sourceSystem\": \"WEB\",\"skipDateSurchargesFlag\": \"Y\"," +
                "\"items\": {\"item\": {\"productId\": \"\",\"productSku\": \""+escape(mProductSku)+"\"," +
                "\"zipCode\": \""+escape(mZipCode)+"\",\"locationType\": \""+escape(mLocationType)+"\"," +
                "\"deliveryDate\":\"\",\"country\": \""+escape(mCountryCode)+"\",\"brandCode\": \""+escape(mBrandCode)+"\"}}}}";

        AppLog.logMessage("detail request " + jsonString);
        return jsonString;
    }

    @Override
    protected void processResponse(String resultStr) {

        // The raw reply is stored first, so if parsing throws below, serviceResponse still holds
        // the unparsed text while isValidResponse becomes false.
        this.serviceResponse = resultStr;

        try {

            AppLog.logMessage("===== getShipNowDate Response : " + resultStr);

            JSONObject jObject = new JSONObject(resultStr);
            // optJSONObject returns null for a missing key, so a missing level makes the next call
            // throw NullPointerException, which the catch turns into an invalid response.
            JSONObject jGetShipNowDateResponse = jObject.optJSONObject("getShipNowDateResponse");
            JSONObject jGetShipNowDateResponseResult = jGetShipNowDateResponse.optJSONObject("getShipNowDateResponseResult");
            JSONObject jShipNowItemsResult = jGetShipNowDateResponseResult.optJSONObject("shipNowItemsResult");
            JSONObject jShipNowItemResult = jShipNowItemsResult.optJSONObject("shipNowItemResult");

            // An errorCode key that is present but empty counts as success; only a non-empty code
            // takes the error path.
            if (jShipNowItemResult.has("errorCode") && !TextUtils.isEmpty(jShipNowItemResult.optString("errorCode"))) {
                isValidResponse = false;
                this.serviceResponse = jShipNowItemResult.optString("errorDescription");
            } else {
                isValidResponse = true;
                // optString gives an empty string for a missing key, so a reply without baseCharge
                // yields the date followed by a trailing space.
                String baseCharge = jShipNowItemResult.optString("baseCharge");
                // Result is the ship date followed by the base charge, separated by a space
                this.serviceResponse = jShipNowItemResult.optString("shipNowDate") + " " + baseCharge;
            }

        } catch (Exception ex) {
            isValidResponse = false;
            AppLog.logException(ex);
        }

    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }


}
