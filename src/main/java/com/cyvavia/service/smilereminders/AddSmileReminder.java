/*
 * Creates a smile reminder by sending a POST to reminderCreate on the API base URL, with the app
 * name and secret in the query string. The body is a JSON array holding one object with one
 * reminder, one contact and the user record, built by string concatenation in getJsonRequest.
 * Every value placed in the body passes through escapeJson first, so its quotes and control
 * characters are escaped inside the literals. processResponse keeps the raw reply in
 * serviceResponse and logs it without parsing.
 */
package com.cyvavia.service.smilereminders;

import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AddSmileReminder extends AbsService {
	private String mappName;
	private String mappSecret;
	private String mcustomerOccasionCode;
	private String mmonth;
	private String myear;
	private String mday;
	private String mlastName;
	private String mfirstName;
	private String mUserlastName;
	private String mUserfirstName;
	private String mUseremailAddress;

	public AddSmileReminder(String appName, String appSecret,
			String customerOccasionCode, String month, String year, String day,
			String lastName, String firstName, String userlastName,
			String userfirstName, String useremailAddress,
			ServiceCallback callback) {
		this.mappName = appName;
		this.mappSecret = appSecret;
		this.mcustomerOccasionCode = customerOccasionCode;
		this.mmonth = month;
		this.myear = year;
		this.mday = day;
		this.mlastName = lastName;
		this.mfirstName = firstName;
		this.mUserlastName = userlastName;
		this.mUserfirstName = userfirstName;
		this.mUseremailAddress = useremailAddress;
		this.mServiceCallback = callback;

		this.mappName = appName;
		this.mappSecret = appSecret;
	}

	@Override
	protected void processResponse(String response) {
		this.serviceResponse = response;
		AppLog.logInfo("============ reminderCreate response : "
				+ this.serviceResponse.toString());
	}

	@Override
	public String getHost() {
		return app.core2.ApiConfig.baseUrl;
	}

	@Override
	public String getActionName() {
		return "reminderCreate?appName=" + mappName + "&appSecret="
				+ mappSecret;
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
		// Fields not taken from the constructor are fixed: source "2", one EMAIL channel with
		// daysBefore "7", brandId "800", and empty strings for the description, relationship,
		// gender, ids and phone. A null field concatenates as the text null, so a null month is
		// sent as "month": "null".
		String jsonString = "[{" +
				"\"reminders\": " +
				"[{" +
				"\"customerOccasionCode\": \""+escapeJson(mcustomerOccasionCode)+"\"," +
				"\"shortDescription\": \"\"," +
				"\"source\": \"2\"," +
				"\"reminderFrequency\": " +
				"[{" +
				"\"channelName\": \"EMAIL\"," +
				"\"daysBefore\": \"7\"" +
				"}]," +
				"\"month\": \""+escapeJson(mmonth)+"\"," +
				"\"year\": \""+escapeJson(myear)+"\"," +
				"\"day\": \""+escapeJson(mday)+"\"," +
				"\"contacts\": " +
				"[{" +
				"\"relationship\": \"\"," +
				"\"lastName\": \""+escapeJson(mlastName)+"\"," +
				"\"emailAddress\": \"\"," +
				"\"gender\": \"\"," +
				"\"firstName\": \""+escapeJson(mfirstName)+"\"" +
				"}]" +
				"}]," +
				"\"user\": " +
				"{" +
				"\"lastName\": \""+escapeJson(mUserlastName)+"\"," +
				"\"facebookId\": \"\"," +
				"\"gender\": \"\"," +
				"\"mdmID\": \"\"," +
				"\"emailAddress\": \""+escapeJson(mUseremailAddress)+"\"," +
				"\"firstName\": \""+escapeJson(mUserfirstName)+"\"," +
				"\"brandId\": \"800\"," +
				"\"mobileNo\": \"\"" +
				"}" +
				"}]";
		AppLog.logInfo("jsonString reminders " + jsonString);
		return jsonString;
	}

	// Escapes a value for use inside a JSON string literal; null stays null.
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// JSONObject.quote wraps the value in quotes and escapes it, and the substring drops those
		// two outer quotes. For example, a"b becomes a\"b, and an empty value becomes an empty
		// string, ready to sit between the literal quotes above.
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public MultipartBody getMultipartRequest() {
		return null;
	}

}
