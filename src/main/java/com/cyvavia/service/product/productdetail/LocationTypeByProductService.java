/*
 * Asks the host in ApiConfig.Hosts.saltaHost, by GET, which location types apply to a product, and
 * parses the reply into a LocationTypeByProductFinalResponse. Every parameter is passed in the
 * query string. The constructor takes the SKU and product type from the checkout model, or uses
 * defaults when there is none; brand and store always come from the CheckoutConstant primary
 * values.
 */
package com.cyvavia.service.product.productdetail;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.locationbyproduct.LocationTypeByProductFinalResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;
import com.google.gson.JsonParseException;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;

public class LocationTypeByProductService extends AbsService {

    private String brandCode;
    private String mStringStoreId;
    private String productSku;
    private String productType;

    public LocationTypeByProductService(String productBase, ProductCheckoutModel productCheckoutModel, ServiceCallback serviceCallback) {
        mServiceCallback = serviceCallback;
        if (productCheckoutModel != null) {
            brandCode = CheckoutConstant.primaryBrand;
            productSku = productCheckoutModel.getProductSKU();
            // A MEM product type is sent as GPT; any other type is passed through unchanged.
            if (productCheckoutModel.getProdType().equals("MEM")) {
                productType = "GPT";
            } else {
                productType = productCheckoutModel.getProdType();
            }
            mStringStoreId = CheckoutConstant.primaryStoreId;
        } else {
            brandCode = CheckoutConstant.primaryBrand;
            mStringStoreId = CheckoutConstant.primaryStoreId;
            // Without a checkout model the request carries an empty SKU and the type FPT.
            productSku = "";
            productType = "FPT";
        }
    }

    @Override
    public String getActionName() {
        // Values are appended as they are, without URL encoding, and the site id is fixed at 18F.
        return "SaltaService/process/LocationTypesByProductService/json?" +
                "siteId=" + "18F" + "&storeId=" + mStringStoreId +
                "&brandCode=" + brandCode + "&productSku=" + productSku + "&prodType=" + productType;
    }

    @Override
    public String getHost() {
        return ApiConfig.Hosts.saltaHost;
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

    @Override
    protected void processResponse(String response) {
        serviceResponse = response;
        try {
            System.out.println("============ LocationTypeByProductService response : " + response);
            // If parsing throws JsonParseException, serviceResponse keeps the raw text and
            // isValidResponse becomes false.
            serviceResponse = JsonParser.fromJson(response, LocationTypeByProductFinalResponse.class);
        } catch (JsonParseException e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public String getJsonRequest() {
        return "";
    }

}
