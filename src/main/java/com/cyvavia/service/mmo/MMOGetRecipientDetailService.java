package com.cyvavia.service.mmo;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class MMOGetRecipientDetailService extends AbsService {
    private String mOrderNo;
    private String brandOrderNumber;
    private String brandCode;
    /**
     * There is one model per service instance, so every processResponse call writes into the same
     * object.
     */
    private ProductCheckoutModel productCheckoutModel = new ProductCheckoutModel();

    public MMOGetRecipientDetailService(String orderNo, String setBrandOrderNumber, String brandCode, ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
        this.brandOrderNumber = setBrandOrderNumber;
        mOrderNo = orderNo;
        this.brandCode = brandCode;
    }

    @Override
    public String getActionName() {
        mOrderNo = mOrderNo.replace(ApiConfig.Config.orderNoSeparator,"");
        return "bluemix/MMO/orders/" + mOrderNo + "/brandOrders/" + brandOrderNumber + "/brands/" + brandCode + "/recipient/1/itemLine/1" + ApiConfig.getUrlSuffix(true);
    }

    @Override
    public String getHost() {
        return ApiConfig.baseUrl + "webintegration/pub/";
    }

    @Override
    protected void processResponse(String json) {
        // The raw JSON stays the response until the whole parse succeeds, so any failure leaves
        // the string in place.
        serviceResponse = json;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string for absent keys, so missing fields become ""
            // instead of causing an error.
            productCheckoutModel.setCardMessage(jsonObject.optString("message"));
            productCheckoutModel.setDeliveryDate(jsonObject.optString("deliveryDate"));
            productCheckoutModel.setProductSKU(jsonObject.optString("productSku"));
            productCheckoutModel.setProdType(jsonObject.optString("productType"));

            // If the reply has no address object this is null and the next line throws. The catch
            // then marks the response invalid, and the top-level fields set so far stay on the
            // model but are not returned.
            JSONObject address = jsonObject.optJSONObject("address");
            productCheckoutModel.setAddressOne(address.optString("addressLine1"));
            productCheckoutModel.setAddressTwo(address.optString("addressLine2"));
            productCheckoutModel.setCity(address.optString("cityName"));
            productCheckoutModel.setState(address.optString("state"));
            productCheckoutModel.setDeliverZipCode(address.optString("zipCode"));
            productCheckoutModel.setFirstName(address.optString("firstName"));
            productCheckoutModel.setLastName(address.optString("lastName"));
            productCheckoutModel.setLocationId(address.optString("locationType"));

            productCheckoutModel.setPhoneNumber(address.optString("phoneNumber"));

            serviceResponse = productCheckoutModel;
        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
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
