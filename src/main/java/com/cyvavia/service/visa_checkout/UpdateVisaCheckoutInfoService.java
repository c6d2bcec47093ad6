/*
 * Sends an order update with eventType Confirm to the checkout host using a GET. The whole query
 * string is built in getActionName from the API key and the order info held by the model. There is
 * no request body, and processResponse stores the raw reply without parsing it.
 */
package com.cyvavia.service.visa_checkout;

import app.core2.util.CheckoutCallbacks;
import app.core2.StringUtils2;

import com.cyvavia.bean.visa_checkout_bean.UpdateVisaCheckoutInfoModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class UpdateVisaCheckoutInfoService extends AbsService {
    /**
     * The model is read on every getActionName call, so changes to its order info after
     * construction appear in the next URL.
     */
    private UpdateVisaCheckoutInfoModel updateVisaCheckoutInfoModel;
    private String mStringApiKey;

    public UpdateVisaCheckoutInfoService(UpdateVisaCheckoutInfoModel updateVisaCheckoutInfoModel, String stringApiKey, ServiceCallback callback) {
        this.mServiceCallback = callback;
        this.updateVisaCheckoutInfoModel = updateVisaCheckoutInfoModel;
        this.mStringApiKey = stringApiKey;
    }

    @Override
    protected void processResponse(String response) {
        this.serviceResponse = response;

    }

    @Override
    public String getHost() {
        return CheckoutCallbacks.BuildConfig.visaCheckoutHost;
    }

    @Override
    public String getActionName() {

        // The promoCode parameter is added only when StringUtils2.isEmpty reports the code as
        // non-empty, and it goes between orderId and subtotal. With no code the parameter is left
        // out entirely rather than sent blank.
        String promocode = "";
        if (!StringUtils2.isEmpty(updateVisaCheckoutInfoModel.getOrderInfo().getPromoCode())) {
            promocode = "&promoCode=" + updateVisaCheckoutInfoModel.getOrderInfo().getPromoCode();
        }

          // getOrderInfo() must not be null. Values are appended unencoded in their string form,
          // and the currency is always USD. The result overwrites METHOD_NAME on every call, e.g.
          // "?apikey=K&callId=C&currencyCode=USD&eventType=Confirm&discount=0&orderId=7&subtotal=10&...".
          METHOD_NAME = "?apikey="+this.mStringApiKey+"&callId="+updateVisaCheckoutInfoModel.getOrderInfo().getCallId()+"&currencyCode=USD&eventType=Confirm" +
                "&discount="+updateVisaCheckoutInfoModel.getOrderInfo().getDiscount()+"" +
                "&orderId="+updateVisaCheckoutInfoModel.getOrderInfo().getOrderId() +promocode+""
                +"&subtotal="+ updateVisaCheckoutInfoModel.getOrderInfo().getSubtotal()+""
                +"&shippingHandling="+updateVisaCheckoutInfoModel.getOrderInfo().getShippingHandling()+""
                +"&tax="+updateVisaCheckoutInfoModel.getOrderInfo().getTax()+""
                +"&total="+updateVisaCheckoutInfoModel.getOrderInfo().getTotal()+"";

        return METHOD_NAME;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getJsonRequestForOAuthPayment() {
        return null;
    }

}
