/*
 * Requests the subcategories under one parent category by POSTing a JSON body to the ESB host,
 * with the ApiConfig suffix added to the path. The body combines the caller's category id with
 * fixed customer, site, source and espot values and the store id from CheckoutConstant.
 * processResponse keeps the reply text unparsed in serviceResponse for the caller. The class is
 * marked deprecated.
 */
package com.cyvavia.service.others;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

@Deprecated
public class SubCategoryService extends AbsService {

    /**
     * Parent category id, the only caller-supplied value in the request body; it is quoted and
     * escaped with JSONObject.quote when the body is built.
     */
    private String cat_id;
    private String radioListenerCode;

    /**
     * @param cat_id,mServiceCallback
     */
    public SubCategoryService(String cat_id, ServiceCallback mServiceCallback) {

        this.mServiceCallback = mServiceCallback;
        this.cat_id = cat_id;
        this.radioListenerCode = radioListenerCode;
    }

    /**
     * The suffix from ApiConfig.getUrlSuffix(false) is appended after the fixed path on every
     * call, so the final path depends on ApiConfig at that moment.
     */
    @Override
    public String getActionName() {

        return "product/v1/getSubCategoryList" + ApiConfig.getUrlSuffix(false);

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
    public String getJsonRequest() {

        // The embedded newlines only format the text: JSON ignores whitespace between tokens, so
        // the server receives the same object as a single-line version would produce. The
        // parentCategory value is escaped, while storeId is placed between literal quotes without
        // escaping, so a quote or backslash in it would break the body.
        String jsonString = "{\n" + "\"esbSaltaServiceRequest\": {\n" + "\"getSubCategoryListRequest\":\n" + "{ " + "\"customerId\": " + "\"" + "12345"
                + "\"" + ", " + "\"customerType\": " + "\"" + "R" + "\"" + ", " + "\"siteId\": " + "\"" + "18F" + "\"" + ", " + "\"sourceSystem\": " + "\""
                + "WEB" + "\"" + ", " + "\"parentCategory\": " + JSONObject.quote(cat_id) + ", " + "\"EspotId\": " + "\"" + "SubCollectionFeatureEspot"
                + "\"" + ", " + "\"storeId\": " + "\"" + CheckoutConstant.primaryStoreId + "\"" + " }\n" + "\n" + "}\n" + "}";

        AppLog.logInfo("TV RADIO REQUEST_new  : " + jsonString);

        return jsonString;
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        // The raw reply string is stored as is. No parsing happens here, so this method never
        // changes isValidResponse, and the caller must parse the text itself.
        serviceResponse = response;

        AppLog.logMessage("TV RADIO response_new_list "
                        + "{ \"esbSaltaServiceResponse\":{ \"getSubCategoryListResponse\":{ \"getSubCategoryListResult\":{ \"subCategoryList\":{ "
                        + "\"category\":[ { \"categoryId\":\"400110537\", \"name\":\"Special Radio Offers\", \"properties\":[ { \"value\":\"18f-sub-radio-13442\", \"key\":\"mktActivityDescription\" }, { \"value\":\"Subcollection\", \"key\":\"featureType\" }, { \"value\":\"\", \"key\":\"displayLargeImage\" }, { \"value\":\"Link to Product\", \"key\":\"buyNowLink\" }, { \"value\":\"1\", \"key\":\"noOfProds\" }, { \"value\":\"\", \"key\":\"buyNowText\" } ] }, "
                        + "{ \"categoryId\":\"400110536\", \"name\":\"Listener Favorites\", \"properties\":[ { \"value\":\"18f-sub-radio-13442\", \"key\":\"mktActivityDescription\" }, { \"value\":\"Subcollection\", \"key\":\"featureType\" }, { \"value\":\"\", \"key\":\"displayLargeImage\" }, { \"value\":\"Link to Product\", \"key\":\"buyNowLink\" }, { \"value\":\"3\", \"key\":\"noOfProds\" }, { \"value\":\"\", \"key\":\"buyNowText\" } ] }, "
                        + "{ \"categoryId\":\"623502\", \"name\":\"css-radio-sub-1-3\", \"properties\":[ { \"value\":\"18f-sub-radio-13442\", \"key\":\"mktActivityDescription\" } ] } ] } } } } }"
        );

    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.esbHost;
    }
}
