/*
 * Deletes one reminder with a GET to reminderDelete, passing the app name, secret and reminder
 * value in the query string, with no request body. processResponse stores the raw reply without
 * parsing it.
 */
package com.cyvavia.service.smilereminders;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class DeleteReminder extends AbsService {
	private String mappName;
	private String mappSecret;
	private String mreminder;


	public DeleteReminder(String appName, String appSecret, String reminder, ServiceCallback callback) {
		this.mServiceCallback = callback;

		this.mappName = appName;
		this.mappSecret = appSecret;
		this.mreminder = reminder;
	}

	@Override
	protected void processResponse(String response) {
		this.serviceResponse = response;
	}

	@Override
	public String getHost() {
		return app.core2.ApiConfig.baseUrl;
	}

	@Override
	public String getActionName() {
		// The reminder value is appended unencoded, so it must already be valid inside a URL.
		return "reminderDelete?appName=" + mappName + "&appSecret=" + mappSecret
				+"&reminder="+mreminder;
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
