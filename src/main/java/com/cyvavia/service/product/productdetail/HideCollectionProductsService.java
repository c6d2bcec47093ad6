/*
 * Looks up, by GET to the category content endpoint, the entry for one collection id and returns
 * the strings in its hide_products list. processResponse always leaves a List of String in
 * serviceResponse, empty when the reply cannot be read, and never marks the response invalid.
 */
package com.cyvavia.service.product.productdetail;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HideCollectionProductsService extends AbsService {


    private String collectionID;

    public HideCollectionProductsService(String collectionID, ServiceCallback serviceCallback) {
        mServiceCallback = serviceCallback;
        this.collectionID = collectionID;
    }

    @Override
    public String getActionName() {
        // The query parameter is a percent-encoded JSON object that matches the entry's category
        // id field to the collection id. The id is inserted unquoted, so it appears as a bare JSON
        // value.
        String query = "?environment=dev&locale=en-us&query=%7B%22websphere_commerce_fields.wcs_category_id%22%3A" + collectionID + "%7D";
        return "entries" + query;
    }

    @Override
    protected void processResponse(String response) {
        serviceResponse = response;

        List<String> hideProducts = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray entries = jsonObject.getJSONArray("entries");
            // Only the first entry is read. If a later item fails getString, the items gathered
            // before it are still returned.
            JSONArray hideProductsArray = (entries.getJSONObject(0)).getJSONArray("hide_products");
            for (int i = 0; i < hideProductsArray.length(); i++) {
                hideProducts.add(hideProductsArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        serviceResponse = hideProducts;
    }

    @Override
    public String getHost() {
        return app.core2.ApiConfig.baseUrl + "v3/content_types/category/";
    }

    @Override
    public String getJsonRequest() {
        return "";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
