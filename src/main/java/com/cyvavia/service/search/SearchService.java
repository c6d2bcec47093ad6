/*
 * Sends a product search phrase and turns the reply into one of several result shapes, chosen by
 * the reply's responseStatus. The constructor fixes a 20-row index window from the start index.
 * getJsonRequest puts that window in the POST body, along with the primary brand, a constant row
 * count and a constant sort order. processResponse then replaces serviceResponse with a
 * JSONObject, leaves the raw string, or substitutes an empty list, depending on the branch taken.
 */
package com.cyvavia.service.search;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class SearchService extends AbsService {

    private int mPageStratIndex = 0,mPageEndIndex=0;
    /**
     * Sent as rowCount regardless of the start and end indexes, and never changed after
     * construction.
     */
    private int mRowCount = 100;
    private String  msearchParam;

    public SearchService(int PageStratIndex,String searchParam, ServiceCallback callback) {
        this.mServiceCallback = callback;
        this.msearchParam = searchParam;
        this.mPageStratIndex = PageStratIndex;
        // Both ends of the window are inclusive: start 0 gives end 19, start 20 gives end 39.
        this.mPageEndIndex = PageStratIndex + 19;
    }


    private static String escape(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public String getActionName() {
        return "product/v1/getProductSearch" + ApiConfig.getUrlSuffix(false);
    }

    @Override
    public String getHost() {
        return ApiConfig.hosts.productHost;
    }

    @Override
    public String getJsonRequest() {
        // sortBy is always 1, and the brand comes from CheckoutConstant.primaryBrand rather than
        // from the constructor.
        String jsonString = "{\"getSOLRSearchRequest\": " +
                "{\"brandCode\": \"" + escape(CheckoutConstant.primaryBrand) + "\"," +
                "\"rowCount\": \"" + mRowCount+ "\"," +
                "\"searchParam\": \"" + escape(msearchParam)+ "\"," +
                "\"sortBy\": \"" + 1+ "\"," +
                "\"startIndex\": \"" + mPageStratIndex+ "\"," +
                "\"endIndex\": \"" + mPageEndIndex+ "\"}}";
        AppLog.logMessage("========== request string search: " + jsonString);
        return jsonString;
    }

    @Override
    protected void processResponse(String resultStr) {
        serviceResponse=resultStr;
        try {
            AppLog.logInfo("============ search response : " + resultStr);

            JSONObject jobject = new JSONObject(resultStr);
            // getSOLRSearchResult is read before the status is checked, so a reply without it
            // lands in the catch even when the status is ERROR.
            JSONObject jgetSOLRSearchResponse = jobject.getJSONObject("getSOLRSearchResponse");
            String responseStatus = jgetSOLRSearchResponse.getString("responseStatus");
            JSONObject jGetSOLRSearchResult = jgetSOLRSearchResponse.getJSONObject("getSOLRSearchResult");
            // Status comparison ignores case; the SOLR branch wraps the whole result under a
            // "SOLR" key, which lets callers tell it apart from the categoryId and baseCode
            // shapes.
            if (responseStatus.equalsIgnoreCase("SOLR")) {

                JSONObject jobj = new JSONObject();
                jobj.put("SOLR", jGetSOLRSearchResult);
                serviceResponse = jobj;

            } else if (responseStatus.equalsIgnoreCase("CATEGORY")) {

                JSONObject jobj = new JSONObject();
                jobj.put("categoryId", jGetSOLRSearchResult.get("categoryId"));
                serviceResponse = jobj;

            } else if (responseStatus.equalsIgnoreCase("PRODUCT")) {

                // Only the first product is used; an empty product array makes getJSONObject(0)
                // throw, which lands in the catch.
                JSONObject jproducts = jGetSOLRSearchResult.getJSONObject("products");
                JSONArray jproductArray = jproducts.getJSONArray("product");

                JSONObject jobjBaseCode = new JSONObject();
                jobjBaseCode.put("baseCode", jproductArray.getJSONObject(0).getString("baseCode"));
                jobjBaseCode.put("brandID", jproductArray.getJSONObject(0).getString("brandID"));
                serviceResponse = jobjBaseCode;

            } else if (responseStatus.equalsIgnoreCase("ERROR")) {
                // serviceResponse stays the raw reply string here; an unrecognized status also
                // keeps the raw string and leaves isValidResponse unchanged.
                isValidResponse = false;
            }

        } catch (Exception ex) {

            // After a parse failure, callers receive an empty list in place of the raw text.
            serviceResponse = new ArrayList<>();
            AppLog.logException(ex);
            isValidResponse = false;
        }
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
    public MultipartBody getMultipartRequest() {
        return null;
    }
}
