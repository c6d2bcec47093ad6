/*
 * Sends a password change as a POST to account/app/updatePassword on the account host, with query
 * parameters from CheckoutCallbacks.buildQueryParams(true). The body comes only from
 * getJsonRequestForOAuth, since getJsonRequest, getNameValueRequest and getMultipartRequest all
 * return null. processResponse turns the reply into isValidResponse plus a message in
 * serviceResponse.
 */
package com.cyvavia.service.user;

import app.core2.AppLog;
import app.core2.util.CheckoutCallbacks;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

@Deprecated
public class ChangePasswordService extends AbsService {
	private String mEmail;
	private String mOldPassword;
	private String mNewPassword;
	private String mSystemId;

	public ChangePasswordService(String email, String oldPassword,
			String newPassword, String systemId, ServiceCallback callback) {
		this.mServiceCallback = callback;
		this.mEmail = email;
		this.mOldPassword = oldPassword;
		this.mNewPassword = newPassword;
		this.mSystemId = systemId;
	}

	@Override
	protected void processResponse(String response) {
		// The raw reply is stored first, so if parsing fails it remains the message.
		this.serviceResponse = response;
		try {
			JSONObject joResponse = new JSONObject(response);

			// Both updateLoginInfoResponse and its error object must be present, because if either
			// is missing the chained call throws and the catch below marks the response invalid.
			// An error object with errorDetails supplies its text as the message. An error object
			// without errorDetails counts as success, and the message becomes the fixed
			// confirmation.
			if (joResponse
					.optJSONObject("updateLoginInfoResponse")
					.optJSONObject("error").has("errorDetails")) {// error
																	// occurred
				isValidResponse = false;
				this.serviceResponse = joResponse
						.optJSONObject("updateLoginInfoResponse")
						.optJSONObject("error").optString("errorDetails");
			} else {
				isValidResponse = true;
				this.serviceResponse = "Your password has been updated successfully";
			}

		} catch (Exception e) {
			AppLog.logException(e);
			isValidResponse = false;
		}
	}

	@Override
	public String getHost() {
		return CheckoutCallbacks.BuildConfig.accountHost;
	}

	@Override
	public String getActionName() {
		return "account/app/updatePassword"
				+ CheckoutCallbacks.buildQueryParams(true);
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
		return null;
	}

	@Override
	public String getJsonRequestForOAuth() {
		// newCustomerID repeats the current email, so only the password changes.
		String param = "{\"updateLoginInfo\":{\"customerDetail\":{\"customerID\": \""
				+ escapeJson(mEmail)
				+ "\",\"password\":\""
				+ escapeJson(mOldPassword)
				+ "\",\"systemID\": \""
				+ escapeJson(mSystemId)
				+ "\",\"sourceSystem\": \"FDWEB\"},\"customerUpdateData\":{\"newCustomerID\": \""
				+ escapeJson(mEmail)
				+ "\",\"newpassword\":\""
				+ escapeJson(mNewPassword)
				+ "\"}}}";

		return param;
	}

	// Escapes a value for use inside a JSON string literal; null stays null.
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public MultipartBody getMultipartRequest() {
		return null;
	}
}
