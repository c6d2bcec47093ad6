package com.cyvavia.service.masterpass;

import app.core2.ApiConfig;

import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the cart lines to MasterPass under the checkout's request token, on the same host as the
 * MasterPass checkout (MasterPassLightBoxService). The reply is kept as raw text; the caller reads
 * ShoppingCartResponse.OAuthToken from it.
 */
public class UpdateShoppingCartMP extends AbsService {

    private final String oauthToken;
    private final HashMap<Integer, ProductCheckoutModel> products;

    public UpdateShoppingCartMP(String oauthToken, HashMap<Integer, ProductCheckoutModel> products, ServiceCallback callback) {
        this.oauthToken = oauthToken;
        this.products = products;
        this.mServiceCallback = callback;
    }

    @Override
    public String getActionName() {
        METHOD_NAME = "payment/app/shoppingCartMP";
        return METHOD_NAME;
    }

    @Override
    public String getHost() {
        return ApiConfig.Settings.hostSecondary;
    }

    /**
     * Each line goes with its name, quantity, image and price in cents; the subtotal is their sum.
     */
    @Override
    public String getJsonRequestForOAuthPayment() {
        try {
            JSONArray items = new JSONArray();
            long subtotal = 0;
            for (ProductCheckoutModel product : products.values()) {
                long cents = Math.round(product.getPrice() * 100);
                subtotal += cents * product.getQuantity();
                items.put(new JSONObject().put("Description", product.getProductName()).put("Quantity", product.getQuantity())
                        .put("Value", cents).put("ImageURL", product.getProductImagePath()));
            }
            JSONObject cart = new JSONObject().put("CurrencyCode", "USD").put("Subtotal", subtotal).put("ShoppingCartItem", items);
            return new JSONObject().put("ShoppingCartRequest", new JSONObject().put("OAuthToken", oauthToken)
                    .put("ShoppingCart", cart).put("SourceID", ApiConfig.Settings.sourceId)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void processResponse(String response) {
        this.serviceResponse = response;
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
