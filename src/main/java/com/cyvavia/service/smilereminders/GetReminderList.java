package com.cyvavia.service.smilereminders;

import android.net.Uri;

import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Fetches one user's reminders by email with a GET to getReminders.
 */
public class GetReminderList extends AbsService {
	private String mappName;
	private String mappSecret;
	private String memail;

	public GetReminderList(String appName, String appSecret, String email, ServiceCallback callback) {
		this.mServiceCallback = callback;
		this.mappName = appName;
		this.mappSecret = appSecret;
		this.memail = email;
	}

	@Override
	protected void processResponse(String response) {
		this.serviceResponse = response;
		AppLog.logInfo("============ reminders response : "
				+ response);
	}

	@Override
	public String getHost() {
		return app.core2.ApiConfig.baseUrl;
	}

	@Override
	public String getActionName() {
		// The email is URL-encoded, so characters such as + or & reach the server as part of
		// the address. The brand code is read from CheckoutConstant.primaryBrand when the URL is
		// built, not when the service is constructed.
		return "getReminders?appName=" + mappName + "&appSecret=" + mappSecret
				+"&email="+Uri.encode(memail)
				+"&brandCode="+CheckoutConstant.primaryBrand;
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
