/*
 * Sends an order-status lookup for a single order number and returns the reply unparsed.
 * getJsonRequest removes the separator from the stored order number and places it in a request
 * body whose brand and source fields are fixed literals. processResponse only stores the string
 * and logs it.
 */
package com.cyvavia.service.mmo;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class MMOGetOrderDetailsService extends AbsService {
	private String mOrderNo;

	public MMOGetOrderDetailsService(String orderNo, ServiceCallback mServiceCallback) {
		this.mServiceCallback = mServiceCallback;
		mOrderNo = orderNo;
	}

	@Override
	public String getActionName() {
		return "wismo/Service";
	}

	@Override
	public String getHost() {
		return ApiConfig.Config.baseHost;
	}

	@Override
	protected void processResponse(String json) {
		serviceResponse = json;
		AppLog.logMessage("============ Track Status response : " + serviceResponse);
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
	public String getJsonRequest() {
		// The separator is removed in place, so repeated calls produce the same order number.
		mOrderNo = mOrderNo.replace(ApiConfig.Config.orderNoSeparator, "");
		String jsonStr = "{\"detailedOrderStatusRequest\": {\"orderDetailRequest\": {\"brandID\": \"ATLAS\",\"orderType\": \"\","
				+ "\"orderNumber\": \"" + mOrderNo + "\",\"trackingNumber\": \"\",\"productType\": \"\",\"emailId\": \"\",\"sourceSystem\": \"MBP\"}}}";
		AppLog.logMessage("========= json string : " + jsonStr);

		return jsonStr;
	}

}
