/*
 * Requests a delivery calendar for a product and turns the JSON reply into DeliveryCalendarModel
 * objects. fetchDeliveryCalendar builds a DeliveryCalendarEnvelope with buildRequest and enqueues
 * a Retrofit call. On a 2xx reply, its DeliveryCalendarCallback passes the body text back through
 * handleResponse into parseResponse. parseResponse walks getDlvrCalResponse, getDlvrCalResult,
 * dlvrCalDeliveryDates and dlvrCalDeliveryDate, building one model per date with its first
 * surcharge and its flex options and messages, then reports to the given callback. All work goes
 * through the single companion instance, which keeps no fields and so no state between calls.
 */
package app.account;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.cyvavia.bean.deliverycalendar.FlexModel;
import com.cyvavia.bean.deliverycalendar.OptionModel;
import com.cyvavia.bean.deliverycalendar.SurchargeModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

import app.core2.AppConfig;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.network.api.ApiClient;
import app.billing.model.DeliveryCalendarEnvelope;
import app.preferences.AppPreference;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeliveryCalendarService extends BaseService {

    /**
     * The only instance, since the constructor is private; DeliveryCalendarCallback reaches the
     * parser through it.
     */
    public static final DeliveryCalendarCompanion companion = new DeliveryCalendarCompanion();

    public static final class DeliveryCalendarCompanion {
        private DeliveryCalendarCompanion() {}

        // Lets the response callback reach the private parser
        public static final void handleResponse(DeliveryCalendarCompanion instance, String response, ServiceCallback callback) {
            instance.parseResponse(response, callback);
        }

        /**
         * A SUCCESS status reaches handleOnSuccess with one model per delivery date. Any other
         * status reaches handleOnFailure. A parse error is logged and then reaches handleOnFailure
         * with no message.
         */
        private final void parseResponse(String response, ServiceCallback callback) {
            try {
                // Malformed text makes this constructor throw, which ends in the catch at the
                // bottom: the exception is logged, then a failure with no message is reported.
                JSONObject json = new JSONObject(response);
                String responseStatus = null;
                final JSONObject getDlvrCalResult;
                // A missing getDlvrCalResponse leaves responseStatus null, and
                // "SUCCESS".equalsIgnoreCase(null) is false, so the reply takes the error branch
                // with a null message.
                final JSONObject getDlvrCalResponse = json.optJSONObject("getDlvrCalResponse");
                if (getDlvrCalResponse != null) {
                    responseStatus = getDlvrCalResponse.optString("responseStatus");
                }
                if (getDlvrCalResponse == null) {
                    getDlvrCalResult = null;
                } else {
                    getDlvrCalResult = getDlvrCalResponse.optJSONObject("getDlvrCalResult");
                }
                // Case is ignored, so a status of "Success" or "success" also takes this branch.
                if ("SUCCESS".equalsIgnoreCase(responseStatus)) {
                    ArrayList<DeliveryCalendarModel> deliveryCal = new ArrayList<>();
                    JSONArray dlvrCalDeliveryDates;
                    JSONObject deliveryDatesObj;
                    if (getDlvrCalResult != null
                            && (deliveryDatesObj = getDlvrCalResult.optJSONObject("dlvrCalDeliveryDates")) != null) {
                        dlvrCalDeliveryDates = deliveryDatesObj.optJSONArray("dlvrCalDeliveryDate");
                    } else {
                        dlvrCalDeliveryDates = null;
                    }
                    Integer dateLength = dlvrCalDeliveryDates == null ? null : dlvrCalDeliveryDates.length();
                    // A missing date list throws here and ends in the catch below
                    int dateCount = dateLength;
                    // An empty dlvrCalDeliveryDate array gives dateCount 0, so the loop is skipped
                    // and handleOnSuccess receives an empty list.
                    if (dateCount > 0) {
                        int dateIndex = 0;
                        // The loop runs exactly dateCount times. For 3 dates, dateIndex takes 0, 1 and
                        // 2, and the break fires when nextDateIndex reaches 3.
                        while (true) {
                            int nextDateIndex = dateIndex + 1;
                            // getJSONObject throws if an entry is not a JSON object. The whole
                            // reply then fails in the catch below, and no partial list is
                            // delivered.
                            JSONObject dateShipObj = dlvrCalDeliveryDates.getJSONObject(dateIndex);
                            DeliveryCalendarModel deliveryCalendarModel = new DeliveryCalendarModel();
                            // optString returns an empty string, not null, for a missing key, so
                            // each of these model fields is set even when the reply omits it.
                            deliveryCalendarModel.setBaseCharge(dateShipObj.optString("baseCharge"));
                            deliveryCalendarModel.setDeliveryDate(dateShipObj.optString("deliveryDate"));
                            deliveryCalendarModel.setDeliverySLA(dateShipObj.optString("deliverySLA"));
                            deliveryCalendarModel.setProductSku(dateShipObj.optString("productSku"));
                            deliveryCalendarModel.setTotSurcharge(dateShipObj.optString("totSurcharge"));
                            deliveryCalendarModel.setUpCharge(dateShipObj.optString("upCharge"));
                            deliveryCalendarModel.setStrikeBaseCharge(dateShipObj.optString("strikeBaseCharge"));
                            deliveryCalendarModel.setStrikeSurcharge(dateShipObj.optString("strikeSurcharge"));
                            deliveryCalendarModel.setStrikeUpCharge(dateShipObj.optString("strikeUpCharge"));
                            // Only the first surcharges entry is read, and description and amount
                            // come from its nested surcharge object; later entries are ignored. An
                            // empty array leaves the model's surcharge unset. An entry without a
                            // surcharge object still sets a SurchargeModel, but with null
                            // description and amount.
                            if (dateShipObj.optJSONArray("surcharges") != null) {
                                JSONArray suchargeObj = dateShipObj.optJSONArray("surcharges");
                                SurchargeModel surchargeObject = new SurchargeModel();
                                Integer lengthSurchage = suchargeObj == null ? null : suchargeObj.length();
                                if (lengthSurchage.intValue() > 0) {
                                    JSONObject suchargeJSON = suchargeObj.getJSONObject(0);
                                    JSONObject surcharge = suchargeJSON == null ? null : suchargeJSON.optJSONObject("surcharge");
                                    surchargeObject.setDescription(surcharge == null ? null : surcharge.optString("description"));
                                    JSONObject suchargeJSON1 = suchargeObj.getJSONObject(0);
                                    JSONObject surcharge1 = suchargeJSON1 == null ? null : suchargeJSON1.optJSONObject("surcharge");
                                    surchargeObject.setAmount(surcharge1 == null ? null : surcharge1.optString("amount"));
                                    deliveryCalendarModel.setSurcharge(surchargeObject);
                                }
                            }
                            // A missing flexDetails or option key leaves flexDetailsOptions null.
                            // The model still gets an empty option list at setOption below, never
                            // null.
                            JSONObject flexDetails = dateShipObj.optJSONObject("flexDetails");
                            JSONArray flexDetailsOptions = flexDetails == null ? null : flexDetails.optJSONArray("option");
                            ArrayList<OptionModel> flexDetailsOptionsList = new ArrayList<>();
                            if (flexDetailsOptions != null && flexDetailsOptions.length() > 0) {
                                int optionCount = flexDetailsOptions.length();
                                if (optionCount > 0) {
                                    int optionIndex = 0;
                                    // This runs once per option, like the date loop. With 2
                                    // options, optionIndex takes 0 and 1, and the break fires when
                                    // nextOptionIndex reaches 2.
                                    while (true) {
                                        int nextOptionIndex = optionIndex + 1;
                                        OptionModel optionModel = new OptionModel();
                                        JSONObject flexDetailsChileOptionObj = flexDetailsOptions.getJSONObject(optionIndex);
                                        optionModel.setOptionCode(flexDetailsChileOptionObj.optString("optionCode"));
                                        optionModel.setForcedDelDate(flexDetailsChileOptionObj.optString("forcedDelDate"));
                                        optionModel.setFlexDate(flexDetailsChileOptionObj.optString("flexDate"));
                                        optionModel.setFlexAmount(flexDetailsChileOptionObj.optString("flexAmount"));
                                        optionModel.setDefaultOption(flexDetailsChileOptionObj.optString("defaultOption"));
                                        // setFlexMsg is called only when flexMsg is an array. An
                                        // empty array sets an empty list, while a missing one
                                        // leaves the field as the new OptionModel had it.
                                        if (flexDetailsChileOptionObj.optJSONArray("flexMsg") != null) {
                                            JSONArray flexMsgArray = flexDetailsChileOptionObj.optJSONArray("flexMsg");
                                            ArrayList<FlexModel> flexMsgList = new ArrayList<>();
                                            Integer flexMsgLength = flexMsgArray == null ? null : flexMsgArray.length();
                                            int flexMsgCount = flexMsgLength;
                                            if (flexMsgCount > 0) {
                                                int flexMsgIndex = 0;
                                                while (true) {
                                                    int nextFlexMsgIndex = flexMsgIndex + 1;
                                                    JSONObject flexMsgObj = flexMsgArray.getJSONObject(flexMsgIndex);
                                                    FlexModel flexModel = new FlexModel();
                                                    flexModel.setMsgText(flexMsgObj.optString("msgText"));
                                                    flexModel.setMsgType(flexMsgObj.optString("msgType"));
                                                    flexMsgList.add(flexModel);
                                                    // The break comes after the add, so every message is
                                                    // kept, the last one included.
                                                    if (nextFlexMsgIndex >= flexMsgCount) {
                                                        break;
                                                    }
                                                    flexMsgIndex = nextFlexMsgIndex;
                                                }
                                            }
                                            optionModel.setFlexMsg(flexMsgList);
                                        }
                                        flexDetailsOptionsList.add(optionModel);


                                        if (nextOptionIndex >= optionCount) {
                                            break;
                                        } else {
                                            optionIndex = nextOptionIndex;
                                        }
                                    }
                                }
                            }
                            // Set for every date, even when there are no options, so readers of
                            // the model get a list rather than null.
                            deliveryCalendarModel.setOption(flexDetailsOptionsList);
                            deliveryCal.add(deliveryCalendarModel);
                            if (nextDateIndex >= dateCount) {
                                break;
                            } else {
                                dateIndex = nextDateIndex;
                            }
                        }
                    }
                    // If handleOnSuccess itself throws an Exception, the catch below logs it and
                    // also calls handleOnFailure.
                    callback.handleOnSuccess(deliveryCal);

                } else {
                    String flwsErrors = null;
                    // The error message is read from getDlvrCalResult, then flwsErrors, then
                    // flwsError, then errorMessage. If any level is missing the message stays
                    // null, and a flwsError without errorMessage gives an empty string.
                    JSONObject flwsError = getDlvrCalResult == null ? null : getDlvrCalResult.optJSONObject("flwsErrors");
                    JSONObject flwsErrorDetail = flwsError == null ? null : flwsError.optJSONObject("flwsError");
                    if (flwsErrorDetail != null) {
                        flwsErrors = flwsErrorDetail.optString("errorMessage");
                    }
                    // The same text goes both into the ServiceException, with code 0, and into the
                    // separate message argument.
                    callback.handleOnFailure(new ServiceException(0L, flwsErrors), flwsErrors);
                }
            } catch (Exception e) {
                AppLog.logException(e);
                // Unlike the error branch above, no message text is passed here, so the caller
                // cannot tell the parse error from an error reply that has no message.
                callback.handleOnFailure(new ServiceException(0L, null), null);
            }
        }

        /**
         * Builds the request body from the caller's values plus fixed values. The result is sent
         * as-is by fetchDeliveryCalendar.
         */
        private final DeliveryCalendarEnvelope buildRequest(String productSKU, String backUpSKU, String zipCode, String brandCode, String locationType
                , String countryCode, String startDate) {
            String mBackUpSKU = "", mBackupSkuBrandCode = "";
            // A blank backUpSKU leaves both backup fields as empty strings. Otherwise both are
            // derived from the same backUpSKU by the two StringUtils2 helpers.
            if (!StringUtils2.isBlank(backUpSKU)) {
                mBackUpSKU = StringUtils2.getBackupSku(backUpSKU);
            }

            if (!(StringUtils2.isBlank(backUpSKU))) {
                mBackupSkuBrandCode = StringUtils2.getBackupSkuBrandCode(backUpSKU);
            }
            // "P" is sent when the preference's isPassportInCart() is true, "R" otherwise.
            String paymentType = AppPreference.getInstance().isPassportInCart().booleanValue() ? "P" : "R";
            // The zip code is sent as given only when
            // checkWhetherCountryIsUSAOrCanada(countryCode) returns true; every other country gets
            // "00000".
            String zip = CheckoutConstant.checkWhetherCountryIsUSAOrCanada(countryCode) ? zipCode : "00000";
            // The arguments are positional, mixing caller values and fixed strings in constructor
            // order. Swapping two of them would send values in the wrong request fields without
            // any error.
            DeliveryCalendarEnvelope.DeliveryCalendarRequest envelop = new DeliveryCalendarEnvelope.DeliveryCalendarRequest(
                    mBackUpSKU, mBackupSkuBrandCode, brandCode, countryCode, "", paymentType, "", locationType,
                    "123", productSKU, "18F", "mobile", startDate, zip);

            return new DeliveryCalendarEnvelope(envelop);
        }

        /**
         * Returns as soon as the call is enqueued, and the outcome arrives later on
         * serviceCallback. That callback is passed as both the error and the success callback.
         */
        public final void fetchDeliveryCalendar(String productSKU, String backUpSKU, String zipCode, String brandCode, String locationType
                , String countryCode, String startDate, ServiceCallback serviceCallback) {

            // buildRequest runs before the call exists, so an exception from it is thrown here to
            // the caller instead of reaching serviceCallback.
            Call<ResponseBody> call = ApiClient.factory.getDeliveryApi().fetchDeliveryCalendar(AppConfig.NEW_ID, AppConfig.NEW_SECRET,
                    buildRequest(productSKU, backUpSKU, zipCode, brandCode, locationType, countryCode, startDate));

            // The same Call is handed to the callback so it can test isCanceled() on it.
            // Retrofit's enqueue runs the request asynchronously and then invokes the callback.
            call.enqueue(new DeliveryCalendarCallback(serviceCallback, call, serviceCallback));
        }
    }
}
