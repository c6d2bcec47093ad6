/*
 * Requests an occasion and holiday list for one delivery date by POSTing a JSON body to the ESB
 * host rather than the base host. The path gets a suffix from ApiConfig.getUrlSuffix(false), and
 * the body wraps the date in an esbSaltaServiceRequest envelope. processResponse keeps the raw
 * reply in serviceResponse. The class is marked deprecated.
 */
package com.cyvavia.service.others;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

@Deprecated
public class OccasionListService extends AbsService {

	private String mDeliveryDate;

	/**
	 * @param mDeliveryDate,mServiceCallback
	 */
	public OccasionListService(String mDeliveryDate, ServiceCallback mServiceCallback) {

		this.mServiceCallback = mServiceCallback;
		this.mDeliveryDate = mDeliveryDate;
	}

	@Override
	public String getActionName() {

		return "product/v1/getOccasionHolidayList" + ApiConfig.getUrlSuffix(false);

	}

	@Override
	public String getMethod() {

		return "POST";
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {

		return null;
	}

	@Override
	public String getJsonRequest() {

		// The date passes through JSONObject.quote, so it is sent as an escaped JSON string in
		// whatever format the caller supplied.
		String jsonString = "{" + "\"esbSaltaServiceRequest\": {\"getOccasionHolidayListRequest\": {"
				+ "\"deliveryDate\": " + JSONObject.quote(mDeliveryDate) + "}}}";

		return jsonString;
	}

	@Override
	public MultipartBody getMultipartRequest() {

		return null;
	}

	@Override
	protected void processResponse(String response) {
		serviceResponse = response;
		AppLog.logInfo("============ getOccasionHolidayList response : " + response);
	}

	@Override
	public String getHost() {
		return ApiConfig.Environment.esbHost;
	}
}
