/*
 * Fetches gift card occasions from the GraphQL host with a GET whose action name is the whole
 * query, URL-encoded. The query is fixed to one brand, environment and locale. It asks for code,
 * name, display type, rank, category, message text and uid for each occasion. processResponse
 * turns the JSON reply into FindAllOcasions for the success callback.
 */
package com.cyvavia.service;

import app.core2.ApiConfig;
import app.core2.JsonParser;

import com.cyvavia.bean.ocasion.FindAllOcasions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class GiftCardOccasionServiceGraphQL extends AbsService {

    public GiftCardOccasionServiceGraphQL(ServiceCallback callback) {
        mServiceCallback = callback;
    }

    @Override
    public String getHost() {
        return ApiConfig.Hosts.graphQlHost;
    }

    /**
     * URL-encoded GraphQL query for all gift card occasions.
     */
    @Override
    public String getActionName() {

        String dataString  = "{\n" +
                "  findAllOccasions(brand: \"flowers\", environment: \"development\", locale: \"en-us\") {\n" +
                "    code\n" +
                "    name\n" +
                "    displayType\n" +
                "    rank\n" +
                "    cardCategory\n" +
                "    messageText\n" +
                "    uid\n" +
                "  }\n" +
                "}\n";

        // URLEncoder turns spaces into + and percent-escapes braces, quotes, colons and newlines
        // so the query can travel in the URL; UTF-8 is always supported by Java, so the
        // empty-string fallback below is not reached in practice.
        try {
            return URLEncoder.encode(dataString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        this.serviceResponse = response;

        // If parsing throws, serviceResponse stays the raw string and isValidResponse stays true,
        // so the callback still gets success, but with a String rather than FindAllOcasions.
        try {
            serviceResponse = JsonParser.fromJson(response, FindAllOcasions.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
