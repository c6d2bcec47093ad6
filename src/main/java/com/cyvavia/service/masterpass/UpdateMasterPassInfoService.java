package com.cyvavia.service.masterpass;

import app.core2.util.CheckoutCallbacks;

import com.cyvavia.bean.visa_checkout_bean.UpdateVisaCheckoutInfoModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The MasterPass twin of UpdateVisaCheckoutInfoService: reports the placed order to the checkout
 * host as GET query parameters, with the payment part of the model (transaction id, event,
 * currency and total) and the order id. The reply is kept as raw text.
 */
public class UpdateMasterPassInfoService extends AbsService {
    private final UpdateVisaCheckoutInfoModel model;
    private final String apiKey;

    public UpdateMasterPassInfoService(UpdateVisaCheckoutInfoModel model, String apiKey, ServiceCallback callback) {
        this.mServiceCallback = callback;
        this.model = model;
        this.apiKey = apiKey;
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
        METHOD_NAME = "?apikey=" + apiKey + "&payTransId=" + model.getPayInfo().getPayTransId()
                + "&currencyCode=" + model.getPayInfo().getCurrencyCode() + "&eventType=" + model.getPayInfo().getEventType()
                + "&eventStatus=" + model.getPayInfo().getEventStatus() + "&orderId=" + model.getOrderInfo().getOrderId()
                + "&total=" + model.getPayInfo().getTotal();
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
}
