/*
 * Asks the main host to decrypt a payment payload with a given key, then turns the JSON reply into
 * a VisaCheckoutDetails that holds a billing address bean and a CreditCard. The request body is a
 * hand-built JSON string carrying the payload, the key and the configured source id. After
 * processResponse, serviceResponse holds the parsed details, or the raw reply string if a lookup
 * failed.
 */
package com.cyvavia.service.cms;

import app.core2.ApiConfig;
import app.core2.StringUtils2;

import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.VisaCheckoutDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DecryptVisaPayloadService extends AbsService {

	private String mEncKey, mPayload;

	public DecryptVisaPayloadService(String key, String payMethodProfile, ServiceCallback callback) {
		mEncKey = key;
		mPayload = payMethodProfile;
		mServiceCallback = callback;
	}

	@Override
	public String getActionName() {

		// The action path is also stored in the inherited METHOD_NAME field each time it is read.
		METHOD_NAME = "payment/app/decryptVCPayLoad";
		return "payment/app/decryptVCPayLoad";

	}

	@Override
	public String getHost() {
		return ApiConfig.Settings.hostMain;
	}

	@Override
	public String getJsonRequestForOAuthPayment() {

		super.getJsonRequestForOAuthPayment();
		// The three values are inserted between quotes as they are, without escaping.
		return "{\"Payload\":\"" + mPayload + "\",\"encryptKey\": \"" + mEncKey + "\"," + "\"Sourceid\": \"" + ApiConfig.Settings.sourceId +"\"}";
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {

		List<NameValuePair> mNameValueRequest = new ArrayList<NameValuePair>();

		mNameValueRequest.add(new BasicNameValuePair("encryptKey", mEncKey));
		mNameValueRequest.add(new BasicNameValuePair("Payload", mPayload));
		mNameValueRequest.add(new BasicNameValuePair("Sourceid", CheckoutConstant.sourceId));
		return null;
	}

	@Override
	protected void processResponse(String serviceResponse) {

		// The raw reply is stored first. If the parsing below throws, the call is marked invalid.
		this.serviceResponse = serviceResponse;

		try {

			JSONObject mJSONObject = new JSONObject(serviceResponse);
			final VisaCheckoutDetails response = new VisaCheckoutDetails();
			final FullWalletBean userDetails = new FullWalletBean();
			final CreditCard creditCard = new CreditCard();

			// getJSONObject and getString throw JSONException on any missing key. That ends
			// parsing and marks the call invalid.
			JSONObject object = mJSONObject.getJSONObject("paymentInstrument");

			if (object != null) {
				JSONObject billingObj = object.getJSONObject("billingAddress");
				JSONObject expirationDateObj = object.getJSONObject("expirationDate");
				JSONObject paymentTypeObj = object.getJSONObject("paymentType");

				// The billing fields map one-to-one onto the address bean: stateProvinceCode goes
				// to the admin area and countryCode to the country name setter.
				userDetails.setName(billingObj.getString("firstName"));
				userDetails.setLname(billingObj.getString("lastName"));
				userDetails.setAddress1(billingObj.getString("line1"));
				userDetails.setAdmin_area(billingObj.getString("stateProvinceCode"));
				userDetails.setLocality(billingObj.getString("city"));
				userDetails.setZipCode(billingObj.getString("postalCode"));
				userDetails.setPhoneNo(billingObj.getString("phone"));
				userDetails.setCountry_name(billingObj.getString("countryCode"));
				response.setUserBillingAddress(userDetails);
				// The full account number, the card holder name and the last four digits come from
				// the instrument object, and the brand comes from paymentType.
				creditCard.setCardNumber(object.getString("accountNumber"));
				creditCard.setNameOnCard(object.getString("nameOnCard"));
				creditCard.setLastFour(object.getString("lastFourDigits"));
				creditCard.setCardType(paymentTypeObj.getString("cardBrand"));
				// Expiry is stored as the year, the month and a fixed day 28 joined by '-', with
				// the month string used as received and no padding added.
				creditCard.setCardExpiryDate(expirationDateObj.getString("year") + "-" + expirationDateObj.getString("month") + "-28");
				// The card type code is derived from the brand string just set, so this call must
				// follow setCardType.
				creditCard.setCardTypeCode(StringUtils2.toCardTypeCode(creditCard.getCardType()));
				response.setCreditCard(creditCard);
			}

			// The raw string is replaced by the parsed details only when every lookup above
			// succeeded.
			this.serviceResponse = response;

		} catch (Exception e) {
			isValidResponse = false;
			e.printStackTrace();
		}
	}

	@Override
	public String getMethod() {
		return "POST";
	}
}
