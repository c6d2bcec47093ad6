/*
 * Submits edited recipient details for one brand order as a PUT. The path carries the order
 * number, brand order number and brand code. getJsonRequestForOAuth serialises the
 * ProductCheckoutModel passed to the constructor into a body that holds a message, the reformatted
 * delivery date, a timestamp, fixed sequence and channel fields, and a nested address object. The
 * reply is stored and logged as a plain string.
 */
package com.cyvavia.service.mmo;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.DateUtils;

import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.order.MyOrderDetail;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MMOSubmitChangesAPI extends AbsService
{
	private String mOrderNo;
	private MyOrderDetail myOrderDetail;
	private ProductCheckoutModel productCheckoutModel;

	public MMOSubmitChangesAPI(String orderNo, MyOrderDetail myOrderDetail, ProductCheckoutModel productCheckoutModel, ServiceCallback mServiceCallback) {
		this.mServiceCallback = mServiceCallback;
		mOrderNo = orderNo;
		this.myOrderDetail = myOrderDetail;
		this.productCheckoutModel = productCheckoutModel;
	}

	@Override
	public String getActionName() {
		// Unlike the body builder, this method does not strip the separator, so the path depends
		// on whether getJsonRequestForOAuth has already run and rewritten mOrderNo.
		return "bluemix/MMO/orders/" + mOrderNo + "/brandOrders/" + myOrderDetail.getBrandOrderNumber()
				+ "/brands/" + myOrderDetail.getBrandCode();
	}

	@Override
	public String getHost() {
		return ApiConfig.baseUrl + "webintegration/pub/";
	}

	@Override
	protected void processResponse(String json)
	{
		serviceResponse = json;
		AppLog.logMessage("============ Track Status response : " + serviceResponse);
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

	@Override
	public String getMethod() {
		return "PUT";
	}

	@Override
	public String getJsonRequestForOAuth()
	{
		// This rewrites the field in place, which also changes what getActionName returns after
		// this call.
		mOrderNo = mOrderNo.replace(ApiConfig.Config.orderNoSeparator, "");

		JSONObject jsonObject = new JSONObject();
		JSONObject addressJsonObject = new JSONObject();
		try
		{
			jsonObject.put("message", productCheckoutModel.getMessageName());
			// The order's delivery date goes from yyyy-MM-dd to day, English month abbreviation and
			// two-digit year. Apart from it and the timestamp, these values are fixed literals that
			// are the same on every call.
			jsonObject.put("deliveryDate", DateUtils.formatDate(productCheckoutModel.getDeliveryDate(), "yyyy-MM-dd", "dd-MMM-yy"));
			// Milliseconds since the epoch, sent as a string, so the value differs on every call.
			jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis()));
			jsonObject.put("correlationId", "dbd6380f-5eba-4f47-b62b-2d5a9622365d");
			jsonObject.put("channel", "DESKTOP");
			jsonObject.put("sequenceNumber", "1");
			jsonObject.put("recipientSeqNumber", "1");

			// In org.json, putting a null value removes the key, so neither fieldChanges nor
			// addressLine3 appears in the serialised body.
			jsonObject.put("fieldChanges", null);

			addressJsonObject.put("addressLine1", productCheckoutModel.getAddressOne());
			addressJsonObject.put("addressLine2", productCheckoutModel.getAddressTwo());
			addressJsonObject.put("addressLine3", null);
			addressJsonObject.put("cityName", productCheckoutModel.getCity());
			addressJsonObject.put("state", productCheckoutModel.getState());
			addressJsonObject.put("zipCode", productCheckoutModel.getDeliverZipCode());
			addressJsonObject.put("firstName", productCheckoutModel.getFirstName());
			addressJsonObject.put("lastName", productCheckoutModel.getLastName());
			// company is always sent as an empty string.
			addressJsonObject.put("company", "");
			addressJsonObject.put("locationType", productCheckoutModel.getLocationId());
			addressJsonObject.put("phoneNumber", productCheckoutModel.getPhoneNumber());

			jsonObject.put("address", addressJsonObject);

		}
		catch (JSONException e)
		{
			// A failed put is only printed, and the object built up to that point is still
			// serialised and returned.
			e.printStackTrace();
		}

		AppLog.logMessage("========= json string : " + jsonObject.toString());

		return jsonObject.toString();
	}
}
