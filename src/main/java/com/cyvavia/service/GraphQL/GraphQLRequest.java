/*
 * Sends a GraphQL query as a GET request and parses the JSON reply into a response bean chosen by
 * the requestByClass tag given at construction. The query text is URL-encoded and returned as the
 * action name, and no request body is supplied. processResponse compares the tag, ignoring case,
 * against the ApiConfig constants and stores the parsed object in serviceResponse. For product
 * detail it also writes a recently-viewed entry to the local database, using values from the JSON
 * passed to setParams, which has to be called before the response is processed for those values to
 * be used.
 */
package com.cyvavia.service.GraphQL;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.RecentlyViewedDao;
import app.core2.ApiConfig;
import app.core2.JsonParser;
import app.core2.AppLog;
import okhttp3.MultipartBody;

import com.cyvavia.bean.cms.findhomepage.FindHomePageResponse;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.productCategoryNewResponse.ProductByCategoryNewResponse;
import com.cyvavia.bean.response.productdetails.ProductDetailProductResponse;
import com.cyvavia.bean.response.productdetailsGraphQL.ProductResponse;
import com.cyvavia.bean.response.radio.RadioOfferModel;
import com.cyvavia.bean.url.GetFindURL;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GraphQLRequest extends AbsService {

    private String query;
    private String requestByClass;

    /**
     * Optional extra values for the product-detail branch. It stays null when setParams is never
     * called, and then every value read from it keeps an empty-string default.
     */
    private JSONObject mParams;

    public GraphQLRequest(String query, String requestByClass, ServiceCallback mServiceCallback) {
        super();
        this.mServiceCallback = mServiceCallback;
        this.query = query;
        this.requestByClass = requestByClass;
    }

    @Override
    public String getActionName() {
        try {
            // UTF-8 URL encoding turns spaces into + and braces and quotes into percent escapes.
            // If encoding throws, the failure is only logged and an empty action name is returned.
            return URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLog.logException(e.getMessage());
        }
        return "";
    }

    @Override
    public String getHost() {

        return ApiConfig.BuildConfig.graphQlHost;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getJsonRequest() {

        // A GET request carries no JSON body, so null is returned.
        return null;
    }

    @Override
    protected void processResponse(String response) {

        // Any of the eight page-by-URL tags parses to PageByUrlResponse. A tag matching no branch
        // leaves serviceResponse unassigned by this method.
        if (requestByClass.equalsIgnoreCase(ApiConfig.PAGE_BY_URL_ONE) || requestByClass.equalsIgnoreCase(ApiConfig.PAGE_BY_URL_TWO) || requestByClass.equalsIgnoreCase(ApiConfig.PAGE_BY_URL_THREE) || requestByClass.equalsIgnoreCase(ApiConfig.PAGE_BY_URL_FOUR) || requestByClass.equalsIgnoreCase(ApiConfig.PAGE_BY_URL_FIVE) || requestByClass.equalsIgnoreCase(ApiConfig.PAGE_BY_URL_SIX) || requestByClass.equalsIgnoreCase(ApiConfig.PAGE_BY_URL_SEVEN) || requestByClass.equalsIgnoreCase(ApiConfig.PAGE_BY_URL_EIGHT))
            serviceResponse = JsonParser.parse(response, PageByUrlResponse.class);
        else if (requestByClass.equalsIgnoreCase(ApiConfig.RADIO_OFFER)) {
            serviceResponse = JsonParser.parse(response, RadioOfferModel.class);
        } else if (requestByClass.equalsIgnoreCase(ApiConfig.FIND_HOME_PAGE)) {
            // Only the findHomePage object inside data is kept, not the whole reply.
            serviceResponse = JsonParser.parse(response, FindHomePageResponse.class).getData().getFindHomePage();
        } else if (requestByClass.equalsIgnoreCase(ApiConfig.PRODUCT_CATEGORY_NEW) || requestByClass.equalsIgnoreCase(ApiConfig.PRODUCT_CATEGORY_NEW_ALT) || requestByClass.equalsIgnoreCase(ApiConfig.PRODUCT_CATEGORY_NEW_ALT2)) {
            serviceResponse = JsonParser.parse(response, ProductByCategoryNewResponse.class);
        } else if (requestByClass.equalsIgnoreCase(ApiConfig.PRODUCT)) {
            serviceResponse = JsonParser.parse(response, ProductResponse.class);
        } else if (requestByClass.equalsIgnoreCase(ApiConfig.PRODUCT_DETAIL)) {
            // Unlike PRODUCT, this branch assigns serviceResponse only when the product is
            // non-null, so a null product leaves it unassigned.
            ProductResponse productResponse = JsonParser.parse(response, ProductResponse.class);
            Product product = productResponse.getData().getFindProductPageByPartNumber().getProduct();
            if (product != null) {

                String collectionId = "";
                String mbrandCode = "";
                String isZipcode = "", countryCode = "";
                // Each key is read only if present, so missing keys keep their empty-string
                // defaults.
                if (mParams != null) {
                    if (mParams.has("collectionId"))
                        collectionId = mParams.optString("collectionId");
                    if (mParams.has("mbrandCode"))
                        mbrandCode = mParams.optString("mbrandCode");
                    if (mParams.has("isZipcode"))
                        isZipcode = mParams.optString("isZipcode");
                    if (mParams.has("countryCode"))
                        countryCode = mParams.optString("countryCode");
                }
                RecentlyViewedDao recentlyViewedDao = new RecentlyViewedDao(BerriesDatabaseHelper.getDatabase());
                ProductDetailProductResponse productDetailProductResponse = new ProductDetailProductResponse();
                productDetailProductResponse.setCatentryId(product.getId());
                // The recently-viewed timestamp is the current time in milliseconds.
                productDetailProductResponse.setTimeStamp(System.currentTimeMillis());
                productDetailProductResponse.setParentCollectionId(collectionId);
                productDetailProductResponse.setPartNumber(product.getPartNumber());
                productDetailProductResponse.setProductBase(product.getBaseCode());
                productDetailProductResponse.setProductName(product.getName());
                productDetailProductResponse.setDescription(product.getShortDescription());
                productDetailProductResponse.setLongDescription(product.getLongDescription());
                productDetailProductResponse.setTitle(product.getName());
                productDetailProductResponse.setProdType(product.getAvailability().getProductDeliveryType());
                // countryCode fills the countryCode field, and the isZipcode value is stored as
                // country and also passed to the DAO below.
                productDetailProductResponse.setCountryCode(countryCode);
                productDetailProductResponse.setCountry(isZipcode);
                // The entry is saved only when the product has at least one SKU. It is saved
                // together with the brand code, the minimum sale and retail price strings, the
                // full image path and the stored delivery message.
                if (product.getProductSkus().size() > 0) {
                    String fullImagePath = product.getImage().getFullImagePath();
                    recentlyViewedDao.saveWithDetails(productDetailProductResponse, mbrandCode, product.getMinSalePriceString(), product.getMinRetailerPriceString(), fullImagePath, isZipcode, AppPreference.getInstance().getProductDeliveryMessage());
                }
                serviceResponse = productResponse;
            }
        } else if (requestByClass.equalsIgnoreCase(ApiConfig.PRODUCT_SEARCH)) {
            // This branch uses the searchProducts ProductResponse, named in full because the
            // imported graphQL ProductResponse has the same simple name.
            serviceResponse = JsonParser.parse(response, com.cyvavia.bean.product.searchProducts.ProductResponse.class);
        } else if (requestByClass.equalsIgnoreCase(ApiConfig.FIND_URL)) {
            serviceResponse = JsonParser.parse(response, GetFindURL.class);
        } else if (requestByClass.equalsIgnoreCase(ApiConfig.PRODUCT_CATEGORY)) {
            // PRODUCT_CATEGORY parses to the same class as the PRODUCT_CATEGORY_NEW tags.
            serviceResponse = JsonParser.parse(response, ProductByCategoryNewResponse.class);
        }


    }

    /**
     * Must be called before processResponse runs for the product-detail values to be used. The
     * given object is kept by reference.
     */
    public void setParams(JSONObject params) {
        mParams = params;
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
