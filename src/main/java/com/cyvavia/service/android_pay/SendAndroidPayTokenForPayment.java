/*
 * Sends a payment token payload to the main host as a POST and keeps the reply as an unparsed
 * string. The JSONObject given to the constructor is serialized only when the request body is
 * asked for, so changes made to it before then still reach the request.
 */
package com.cyvavia.service.android_pay;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SendAndroidPayTokenForPayment extends AbsService {

	private JSONObject mObject;

	public SendAndroidPayTokenForPayment(Object object, ServiceCallback callback) {
		mServiceCallback = callback;
		// The argument must be a JSONObject, or this cast throws ClassCastException.
		mObject = (JSONObject) object;
	}

	@Override
	public String getActionName() {
		return "payment/app/androidpay" + ApiConfig.getApiVersion(true);
	}

	@Override
	public String getHost() {
		return ApiConfig.Settings.hostMain;
	}

	@Override
	public String getJsonRequestForOAuthPayment() {
		return mObject.toString();
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

	@Override
	protected void processResponse(String serviceResponse) {

		this.serviceResponse = serviceResponse;
		AppLog.logLong("============  response : " + serviceResponse);
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public MultipartBody getMultipartRequest() {
		return null;
	}
}
