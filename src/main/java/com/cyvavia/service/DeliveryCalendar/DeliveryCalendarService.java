/*
 * Fetches delivery dates for a product from the delivery calendar service with a POST and turns
 * the reply into a list of DeliveryCalendarModel objects. The constructor captures the request
 * values, getJsonRequest builds the body from them plus the passport-in-cart preference, and
 * processResponse stores one of three things in serviceResponse: the date list, the service's
 * error message, or the raw reply text when parsing fails. isValidResponse is set false on both
 * non-success paths. Each date carries its prices, at most one surcharge, and its flex options
 * with their messages.
 */
package com.cyvavia.service.DeliveryCalendar;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.StringUtils2;
import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.cyvavia.bean.deliverycalendar.FlexModel;
import com.cyvavia.bean.deliverycalendar.OptionModel;
import com.cyvavia.bean.deliverycalendar.SurchargeModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryCalendarService extends AbsService {

    /**
     * Request values are fixed at construction, and getJsonRequest reads them each time it builds
     * the body.
     */
    private String mProductSKU;
    private String backupSku;
    private String mZipCode;
    private String mBrandCode;
    private String mLocationType;
    private String countryCode;
    private String startDate;

    public DeliveryCalendarService(String productSku, String backupSku,
                                   String zipCode, String brandCode,
                                   String mLocationType,
                                   String countryCode,
                                   String startDate,
                                   ServiceCallback mServiceCallback) {
        super();
        this.mServiceCallback = mServiceCallback;
        this.mProductSKU = productSku;
        this.backupSku = backupSku;
        // Outside the USA and Canada the given zip code is replaced by the literal "00000", so
        // only those countries send a real zip. countryCode itself is kept and sent as country.
        mZipCode = CheckoutConstant.checkWhetherCountryIsUSAOrCanada(countryCode) ? zipCode : "00000";
        mBrandCode = brandCode;
        this.mLocationType = mLocationType;
        this.countryCode = countryCode;
        this.startDate = startDate;
    }

    @Override
    public String getHost() {
        return ApiConfig.BuildConfig.deliveryCalendarHost;
    }

    @Override
    public String getActionName() {
        return "rest/GetDeliveryCalendar";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getJsonRequest() {
        // reload is called first so that the isIaPassportInCart read below follows it.
        AppPreference.getInstance().reload();
        String skuCode = "";
        String brandCode = "";
        // Both codes are derived from backupSku with StringUtils2 only when it is non-empty.
        // Otherwise backupSku and backupSkuBrandCode go out as empty strings. productSku, by
        // contrast, is sent as given.
        if (!StringUtils2.isEmpty(backupSku)) {
            skuCode = StringUtils2.getSkuCode(backupSku);
        }
        if (!StringUtils2.isEmpty(backupSku)) {
            brandCode = StringUtils2.getBrandCode(backupSku);
        }

        // The body is a single getDlvrCalRequest object built by string concatenation. partnerId,
        // siteId and sourceSystem are fixed literals, and customerId and deliveryDate are always
        // empty. customerType is "P" when a passport item is in the cart, otherwise "R".
        String jsonRequest = "{\"getDlvrCalRequest\":{\""
                + "partnerId\":\"123\","
                + "\"customerId\": \"\","
                + "\"customerType\": \""+(AppPreference.getInstance().isIaPassportInCart()?"P":"R")+"\","
                + "\"country\": \""
                + countryCode + "\","
                + "\"deliveryDate\": \"\", "
                + "\"locationType\": \"" + mLocationType
                + "\",\"productSku\": \"" + (mProductSKU)

                + "\",\"backupSku\": \"" + skuCode
                + "\",\"backupSkuBrandCode\": \"" + brandCode
                + "\",\"siteId\": \"18F\","
                + "\"startDate\": \"" + startDate
                + "\",\"sourceSystem\": \"mobile\",\"zipCode\": \"" + mZipCode + "\"," + "\"brandCode\": \"" + mBrandCode + "\"" + "}}";
        AppLog.logInfo("====== calendar request : " + jsonRequest);
        return jsonRequest;
    }


    @Override
    protected void processResponse(String response) {
        // The raw text is stored first, so if parsing throws before either branch assigns, this
        // string stays as the response with isValidResponse false.
        serviceResponse = response;

        try {
            JSONObject respObject = new JSONObject(response);
            // In org.json, optJSONObject returns null when getDlvrCalResponse is absent, so the
            // chained call throws and the catch marks the response invalid. The status is compared
            // to SUCCESS ignoring case.
            String status = respObject.optJSONObject("getDlvrCalResponse").optString("responseStatus");
            JSONObject root = respObject.optJSONObject("getDlvrCalResponse").optJSONObject("getDlvrCalResult");

            if (status.equalsIgnoreCase("SUCCESS")) {
                ArrayList<DeliveryCalendarModel> mDeliveryArr = new ArrayList<DeliveryCalendarModel>();

                // On success, dlvrCalDeliveryDates.dlvrCalDeliveryDate must be an array, and each
                // element becomes one DeliveryCalendarModel in the same order.
                JSONArray lists = root.optJSONObject("dlvrCalDeliveryDates").optJSONArray("dlvrCalDeliveryDate");

                for (int i = 0; i < lists.length(); i++) {
                    JSONObject objDate = lists.getJSONObject(i);
                    DeliveryCalendarModel objdeliveryDateModel = new DeliveryCalendarModel();

                    // Price fields are copied as strings, and optString yields an empty string for
                    // a missing key instead of failing.
                    objdeliveryDateModel.setBaseCharge(objDate.optString("baseCharge"));
                    objdeliveryDateModel.setDeliveryDate(objDate.optString("deliveryDate"));
                    objdeliveryDateModel.setDeliverySLA(objDate.optString("deliverySLA"));
                    objdeliveryDateModel.setProductSku(objDate.optString("productSku"));
                    objdeliveryDateModel.setTotSurcharge(objDate.optString("totSurcharge"));
                    objdeliveryDateModel.setUpCharge(objDate.optString("upCharge"));

                    objdeliveryDateModel.setStrikeBaseCharge(objDate.optString("strikeBaseCharge"));
                    objdeliveryDateModel.setStrikeSurcharge(objDate.optString("strikeSurcharge"));
                    objdeliveryDateModel.setStrikeUpCharge(objDate.optString("strikeUpCharge"));

                    // Only the first entry of surcharges is read, from its nested surcharge
                    // object. With an empty or absent array, no surcharge is set on the model.
                    if (objDate.optJSONArray("surcharges") instanceof JSONArray) {
                        JSONArray surchargeArray = objDate.optJSONArray("surcharges");
                        SurchargeModel objSurcharge = new SurchargeModel();
                        if (surchargeArray.length() > 0) {
                            objSurcharge.setDescription(surchargeArray.getJSONObject(0).optJSONObject("surcharge").optString("description"));
                            objSurcharge.setAmount(surchargeArray.getJSONObject(0).optJSONObject("surcharge").optString("amount"));
                            objdeliveryDateModel.setSurcharge(objSurcharge);
                        }
                    }
                    // Every date needs flexDetails, since a missing one leaves optJSONObject null
                    // and sends the whole parse to the catch. A missing option array inside it
                    // just yields an empty list.
                    JSONArray flexLists = objDate.optJSONObject("flexDetails").optJSONArray("option");
                    ArrayList<OptionModel> mOptionArr = new ArrayList<OptionModel>();
                    if (flexLists != null && flexLists.length() > 0) {

                        for (int pos = 0; pos < flexLists.length(); pos++) {

                            OptionModel objOption = new OptionModel();
                            JSONObject objOpt = flexLists.getJSONObject(pos);
                            objOption.setOptionCode(objOpt.optString("optionCode"));
                            objOption.setForcedDelDate(objOpt.optString("forcedDelDate"));
                            objOption.setFlexDate(objOpt.optString("flexDate"));
                            objOption.setFlexAmount(objOpt.optString("flexAmount"));
                            objOption.setDefaultOption(objOpt.optString("defaultOption"));
                            // flexMsg is optional per option: when it is absent setFlexMsg is
                            // never called, while an empty array sets an empty list.
                            if (objOpt.optJSONArray("flexMsg") instanceof JSONArray) {
                                JSONArray flexMsgArray = objOpt.optJSONArray("flexMsg");
                                ArrayList<FlexModel> flexMsgList = new ArrayList<FlexModel>();
                                for (int p = 0; p < flexMsgArray.length(); p++) {
                                    JSONObject flexObj = flexMsgArray.getJSONObject(p);
                                    FlexModel objFlex = new FlexModel();
                                    objFlex.setMsgText(flexObj.optString("msgText"));
                                    objFlex.setMsgType(flexObj.optString("msgType"));
                                    flexMsgList.add(objFlex);
                                }
                                objOption.setFlexMsg(flexMsgList);
                            }
                            mOptionArr.add(objOption);
                        }
                    }
                    // Every date gets an option list, possibly empty, never null.
                    objdeliveryDateModel.setOption(mOptionArr);
                    mDeliveryArr.add(objdeliveryDateModel);
                }
                serviceResponse = mDeliveryArr;
            } else {
                // On a non-success status, the errorMessage under flwsErrors.flwsError becomes the
                // response, so serviceResponse holds a String here instead of a list.
                isValidResponse = false;
                serviceResponse = root.optJSONObject("flwsErrors").optJSONObject("flwsError").optString("errorMessage");
            }

        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    /**
     * Only the JSON body is used by this service, so the multipart and name-value variants return
     * null.
     */
    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }
}
