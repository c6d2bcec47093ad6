/*
 * Builds and handles a POST that looks up orders by a customer's email address. The constructor
 * stores the email and callback. getJsonRequest places the escaped email in a fixed JSON body with
 * a set brand and source system and blank order, tracking and type fields. processResponse parses
 * the reply into OrderDetailByEmailIdResponse and stores it in serviceResponse, or clears
 * isValidResponse if parsing throws.
 */
package com.cyvavia.service.order;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class OrderDetailByEmailIdService extends AbsService {

    private String mUserEmail;

    public OrderDetailByEmailIdService(String email, ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
        this.mUserEmail = email;
    }

    @Override
    public String getHost() {
        return ApiConfig.BuildConfig.host;
    }

    @Override
    public String getJsonRequest() {

        // If the email is null, escapeJson returns null, and string concatenation writes the text
        // null inside the quotes.
        String json = "{\n" +
                "   \"orderDetailByEmailIdRequest\": {\n" +
                "      \"orderDetailRequest\": {\n" +
                "         \"brandID\": \"ATLAS\",\n" +
                "         \"orderType\": \"\",\n" +
                "         \"orderNumber\": \"\",\n" +
                "         \"trackingNumber\": \"\",\n" +
                "         \"productType\": \"\",\n" +
                "         \"emailId\": \"" + escapeJson(mUserEmail) + "\",\n" +
                "         \"sourceSystem\": \"MBP\"\n" +
                "      }\n" +
                "   }\n" +
                "}";

        AppLog.logMessage("========= json string : " + json);


        return json;
    }

    // Escapes backslashes and quotes so the value cannot break out of its JSON string.
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first so the backslash added before a quote is not doubled
        // again, e.g. a"b becomes a\"b and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    protected void processResponse(String response) {
        AppLog.logMessage("============ ADD BILLING  response : " + response);

        try {
            serviceResponse = JsonParser.fromJson(response, OrderDetailByEmailIdResponse.class);

        } catch (Exception e) {
            AppLog.logException("yolo---" + e);
            // Only the flag changes here; serviceResponse keeps whatever value it held before.
            isValidResponse = false;
        }

    }

    @Override
    public String getActionName() {
        return "wismo/Service";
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
