/*
 * Asks an address-verification endpoint to check a free-text search string for one country, and
 * hands back the raw reply. The constructor sanitizes the search text and normalizes the country
 * through getCountry. getJsonRequest places both values in a POST body whose engine options,
 * layout and source system are constants. processResponse stores the reply without parsing it.
 */
package com.cyvavia.service.shippingaddress;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.StringUtils2;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AddressVarificationService extends AbsService {

    private String mCountryCode, mSearch;


    public AddressVarificationService(String mAPiCodeKey, String mSearchCriteria, String CountryCode, ServiceCallback serviceCallback) {

        this.mSearch = StringUtils2.sanitize(mSearchCriteria);
        this.mCountryCode = getCountry(CountryCode);
        mServiceCallback = serviceCallback;

    }

    private static String escape(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public String getActionName() {
        // Besides returning the path, this also records it in the inherited METHOD_NAME field.
        METHOD_NAME = "QAS/jsonServices/process";
        return "QAS/jsonServices/process";
    }

   public String getCountry(String countryCode) {

        String codeString = "";

        // Any code that CheckoutConstant.checkWhetherCountryIsUSA accepts is sent as "USA"; every
        // other code passes through unchanged.
        if (CheckoutConstant.checkWhetherCountryIsUSA(countryCode)) {
            codeString = "USA";
        } else {
            codeString = countryCode;
        }
        return codeString;
    }

    @Override
    public String getHost() {
        return ApiConfig.hosts.serviceHost;
    }

    @Override
    public String getJsonRequest() {
        // Only Country and Search vary; the engine settings use the "@" attribute keys and the
        // "#text" key as literal JSON names.
        String jsonString = "{\n" +
                "   \"QASearch\": {\n" +
                "      \"Country\": \"" + escape(mCountryCode) + "\",\n" +

                "      \"Engine\": {\n" +
                "         \"@Flatten\": \"true\",\n" +
                "         \"@Intensity\": \"Close\",\n" +
                "         \"@PromptSet\": \"Optimal\",\n" +
                "         \"@Threshold\": \"50\",\n" +
                "         \"@Timeout\": \"900\",\n" +
                "         \"#text\": \"Verification\"\n" +
                "      },\n" +
                "      \"Layout\": \"MBP\",\n" +
                "      \"Search\": \"" + escape(mSearch) + "\",\n" +
                "      \"SourceSystem\": \"W0080\",\n" +
                "      \"FormattedAddressInPicklist\": \"false\"\n" +
                "   }\n" +
                "}\n";

        AppLog.logMessage("jsonString search" + jsonString);
        return jsonString;
    }

    @Override
    protected void processResponse(String resultStr) {
        // There is no parsing here and isValidResponse is never changed, so callers must interpret
        // the verification reply themselves.
        serviceResponse = resultStr;

        AppLog.logInfo("VERIFICATION RESPONSE : " + resultStr);
    }

    @Override
    public String getMethod() {
        return "POST";
    }


    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }
}
