/*
 * Requests the delivery dates available for one brand order and turns the reply into a list of
 * DeliveryCalendarModel. The order number, brand order number and brand code form the URL path.
 * Zip code, SKU, start date and brand come from MyOrderDetail and the constructor and go into the
 * POST body built by getJsonRequestForOAuth. Both the path and the body builder strip the
 * order-number separator from mOrderNo in place, so whichever runs first, the other sees the same
 * cleaned number.
 */
package com.cyvavia.service.mmo;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.order.MyOrderDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MMODeliveryDatesService extends AbsService {
	private String mOrderNo;
	private String startDate;
	private MyOrderDetail myOrderDetail;

	public MMODeliveryDatesService(String orderNo, String startDate, MyOrderDetail myOrderDetail,
								   ServiceCallback mServiceCallback) {
		this.mServiceCallback = mServiceCallback;
		this.myOrderDetail = myOrderDetail;
		mOrderNo = orderNo;
		this.startDate = startDate;
	}

	@Override
	public String getActionName() {
		mOrderNo = mOrderNo.replace(ApiConfig.Config.orderNoSeparator, "");
		return "bluemix/MMO/deliveryDates/" + mOrderNo + "/brandOrders/" + myOrderDetail.getBrandOrderNumber()
				+ "/brands/" + myOrderDetail.getBrandCode() + ApiConfig.getUrlSuffix(true);
	}

	@Override
	public String getHost() {
		return ApiConfig.baseUrl + "webintegration/pub/";
	}

	@Override
	protected void processResponse(String json) {
		// The response starts invalid and holds the raw JSON, so a parse failure or an empty list
		// leaves the caller with the string rather than a list.
		isValidResponse = false;
		serviceResponse = json;

		try {
			JSONObject jsonObject = new JSONObject(json);

			ArrayList<DeliveryCalendarModel> deliveryCalendarModelList = new ArrayList<>();

			// optJSONArray returns null when the key is missing or is not an array; the loop then
			// throws, the catch logs it and the response stays invalid.
			JSONArray jsonArray = jsonObject.optJSONArray("deliveryDates");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject dateObject = jsonArray.getJSONObject(i);

				DeliveryCalendarModel deliveryCalendarModel = new DeliveryCalendarModel();

				deliveryCalendarModel.setDeliveryDate(dateObject.optString("date"));
				deliveryCalendarModel.setDeliverySLA(dateObject.optString("deliverySLA"));
				// The charges are fixed strings and are not read from the reply, and every date
				// also gets an empty option list and a zero surcharge.
				deliveryCalendarModel.setBaseCharge("2.99");
				deliveryCalendarModel.setUpCharge("0");

				deliveryCalendarModel.setOption(new ArrayList<>());
				deliveryCalendarModel.setTotSurcharge("0");

				deliveryCalendarModelList.add(deliveryCalendarModel);
			}

			// Only a non-empty list makes the response valid: for example {"deliveryDates":[]}
			// parses without error but leaves isValidResponse false and serviceResponse as the raw
			// string.
			if (deliveryCalendarModelList.size() > 0) {
				isValidResponse = true;
				serviceResponse = deliveryCalendarModelList;
			}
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
		return "POST";
	}

	@Override
	public String getJsonRequestForOAuth() {
		mOrderNo = mOrderNo.replace(ApiConfig.Config.orderNoSeparator, "");
		String jsonStr = "{\"zipCode\": \"" + myOrderDetail.getZipCode() + "\"," + "\"productSku\": \"" + myOrderDetail.getProductSku() + "\","
				+ "\"startDate\": \"" + startDate + "\"," + "\"promoCode\": \"\"," + "\"brandId\": \"" + myOrderDetail.getBrandCode() + "\"," + "\"locationType\": \"1\"}";
		AppLog.logMessage("========= json string : " + jsonStr);

		return jsonStr;
	}

}
