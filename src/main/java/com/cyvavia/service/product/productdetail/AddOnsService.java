/*
 * Fetches the add-on groups offered with one product from the GraphQL host and turns them into
 * AddOnsModel objects, each carrying a list of AddOnsSKUModel entries. The constructor converts
 * the delivery date, and getActionName packs the URL-encoded GraphQL query into the request path
 * for a GET. processResponse walks data.findAddonsLegacy and uses getSkuOfferPrice to pick each
 * add-on's sale price. On success serviceResponse holds an ArrayList of AddOnsModel; on any
 * failure it keeps the raw text and isValidResponse is false.
 */
package com.cyvavia.service.product.productdetail;

import app.core2.ApiConfig;
import app.core2.AppConfig;
import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.StringUtils2;

import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddOnsService extends AbsService {

    private String locationType;
    private String deliveryDate;
    private String customerId;
    private String brandCode;
    private String zipCode;
    private String addonCategoryId;
    private String partNumber;
    private String productBase;
    private String storeId;
    private String productType;


    public AddOnsService(String customerId, String addonCategoryId, String zipCode, String locationType, String deliveryDate, String brandCode, String storeId, String productBase, String productType, String partNumber, ServiceCallback serviceCallback) {
        mServiceCallback = serviceCallback;
        this.customerId = customerId;
        this.addonCategoryId = addonCategoryId;
        this.zipCode = zipCode;
        this.locationType = locationType;
        // Converts from dd-MMM-yyyy (day, short month name, year) to MM/dd/yyyy, the form placed
        // in the query's deliveryDate argument.
        this.deliveryDate = DateUtils.convertDate(deliveryDate, "dd-MMM-yyyy", "MM/dd/yyyy");
        this.brandCode = brandCode;
        this.partNumber = partNumber;
        this.storeId = storeId;
        this.productBase = productBase;
        this.productType=productType;
    }

    @Override
    public String getActionName() {
        try {
            // Only the brand and environment from AppConfig, the zip code, the delivery date and
            // the part number feed the query; categoryId is always sent empty.
            String query = "{\n" +
                    "  findAddonsLegacy(brand: \""+ AppConfig.storeName+"\", \n" +
                    "    environment: \""+AppConfig.environment+"\"," +
                    " zipCode: \""+zipCode+"\", \n" +
                    "    deliveryDate: \""+deliveryDate+"\",categoryId: \"\", id: \""+partNumber+"\") \n" +
                    "  { id \n" +
                    "    name \n" +
                    "    sequence,\n" +
                    "    maxAllowedAddons\n" +
                    "    image{name,path,snipeImagePath additionalImages snipeCategoryImage}\n" +
                    "    addons \n" +
                    "    { \n" +
                    "      partNumber\n" +
                    "      id \n" +
                    "      prices{currency,type,value}\n" +
                    "      brandId \n" +
                    "      name \n" +
                    "      partNumber \n" +
                    "      legacyId \n" +
                    "      image{name,path}\n" +
                    "      productType\n"+
                    "      shortDescription\n"+
                    "     } \n" +
                    "  }\n" +
                    "}\n" +
                    "\n" +
                    "";
            // The whole query travels in the request path, so it is URL-encoded. UTF-8 is a
            // charset every Java runtime must support, so the empty fallback below is not expected
            // to be reached.
            return URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getHost() {
        return ApiConfig.Hosts.graphqlHost;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }

    /**
     * Returns the value of the first price entry whose type equals sale, ignoring case, or empty
     * text when the array is null or has no such entry. For example, with prices [{type: list,
     * value: 10}, {type: SALE, value: 8}] the loop skips the first entry and returns 8.
     */
    public String getSkuOfferPrice(JSONArray jsonArray) {
        String offerPrice = "";
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.optJSONObject(i).optString("type").equalsIgnoreCase("sale")) {
                    offerPrice = jsonArray.optJSONObject(i).optString("value");
                    break;
                }
            }
        }
        return offerPrice;
    }

    @Override
    protected void processResponse(String response) {
        serviceResponse = response;
        AppLog.logLong("============ ADD ONS GIFT LIST response : " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optJSONObject and optJSONArray return null rather than throw. A reply without data
            // or findAddonsLegacy therefore fails on the next call with a NullPointerException,
            // which the broad catch below turns into an invalid response.
            JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("findAddonsLegacy");
            ArrayList<AddOnsModel> arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject addOnsJsonObject = jsonArray.optJSONObject(i);

                // The group's part number, base code, brand and image come from its first add-on,
                // so a group with no add-ons is skipped.
                JSONObject productObject = addOnsJsonObject.optJSONArray("addons").optJSONObject(0);
                // An empty addons array gives null here, and only that group is skipped. A group
                // with no addons key at all fails on the line above and makes the whole reply
                // invalid.
                if (productObject == null) {
                    continue;
                }
                String basecode=StringUtils2.getBaseCode(productObject.optString("partNumber"));
                String brandCode = productObject.optString("brandId");
                AddOnsModel addOnsModel = new AddOnsModel();
                addOnsModel.setCatentryId(addOnsJsonObject.optString("id"));
                addOnsModel.setAddonIsProduct(true);
                addOnsModel.setPartNumber(productObject.optString("partNumber"));
                addOnsModel.setBaseCode(basecode);
                addOnsModel.setProductImageName(productObject.optJSONObject("image").optString("name"));
                // The image path joins the path, the name and an x.jpg suffix with no separator:
                // path /img/ and name rose123 give /img/rose123x.jpg.
                addOnsModel.setProductImagePath(productObject.optJSONObject("image").optString("path")
                        + productObject.optJSONObject("image").optString("name") + "x.jpg");
                addOnsModel.setProductName(addOnsJsonObject.optString("name"));
                addOnsModel.setBrandCode(brandCode);

                JSONArray skuArray = addOnsJsonObject.optJSONArray("addons");
                ArrayList<AddOnsSKUModel> models = new ArrayList<>();
                for (int j = 0; j < skuArray.length(); j++) {
                    JSONObject jsonSKUObject = skuArray.optJSONObject(j);
                    String skuBaseCode=StringUtils2.getBaseCode(jsonSKUObject.optString("partNumber"));
                    AddOnsSKUModel addOnsSKUModel = new AddOnsSKUModel();
                    // Each SKU gets an empty catentry id. Its SKU code is the base code derived
                    // from its own part number, not the group's.
                    addOnsSKUModel.setCatentryId("");
                    addOnsSKUModel.setSkuCode(skuBaseCode);
                    addOnsSKUModel.setAddon(true);
                    addOnsSKUModel.setPartNumber(jsonSKUObject.optString("partNumber"));
                    addOnsSKUModel.setSkuImageName(jsonSKUObject.optJSONObject("image").optString("name"));
                    addOnsSKUModel.setSkuName(jsonSKUObject.optString("name"));
                    // A SKU with no sale-type price gets empty text as its offer price.
                    String offerPrice = getSkuOfferPrice(jsonSKUObject.optJSONArray("prices"));
                    addOnsSKUModel.setSkuOfferPrice(offerPrice);
                    models.add(addOnsSKUModel);
                }
                addOnsModel.setSkuList(models);
                arrayList.add(addOnsModel);
            }
            // The parsed list replaces the raw text only after every group has been read, so a
            // failure part-way leaves no partial list in serviceResponse.
            serviceResponse = arrayList;
        } catch (Exception e) {
            AppLog.logException(e.getMessage());
            isValidResponse = false;
        }
    }
}
