/*
 * Posts an already serialized order JSON string to the secondary host and keeps the reply as a raw
 * string. The client id goes in the query string, and the body is taken from the constructor as it
 * is and logged each time it is requested.
 */
package com.cyvavia.service.buttonsdk;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;

@Deprecated
public class ButtonSdkService extends AbsService {

	private String mButtonOrderRequest, mClientID;

	public ButtonSdkService(String clientId, String buttonOrderRequest, ServiceCallback callback) {
		mClientID = clientId;
		mServiceCallback = callback;
		mButtonOrderRequest = buttonOrderRequest;
	}

	@Override
	public String getActionName() {

		// The client id is appended as given, so an id of abc yields
		// button/v1/order?client_id=abc.
		return "button/v1/order?client_id=" + mClientID;
	}

	@Override
	public String getHost() {
		return ApiConfig.Settings.hostSecondary;
	}

	@Override
	public String getJsonRequest() {

		AppLog.logMessage("========== request string Button Sdk: " + mButtonOrderRequest);
		return mButtonOrderRequest;
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

	@Override
	protected void processResponse(String serviceResponse) {

		this.serviceResponse = serviceResponse;
		try {
			AppLog.logInfo("============ button response : " + serviceResponse);
			
		} catch (Exception e) {
			AppLog.logException(e);
			isValidResponse = false;
		}
	}

	@Override
	public MultipartBody getMultipartRequest() {
		return null;
	}

	@Override
	public String getMethod() {
		return "POST";
	}
}
