/*
 * Completes a wallet checkout by posting an OAuth request token, a verifier, a checkout resource
 * URL and the configured source id to the secondary host. The reply is mapped into the same
 * VisaCheckoutDetails shape that the card decrypt path builds. processResponse parses the body
 * into a CheckoutMPResponse through JsonParser and copies the contact, billing address,
 * transaction id, wallet id and card fields into a billing bean and a CreditCard.
 */
package com.cyvavia.service.cms;

import android.util.Log;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;
import app.core2.StringUtils2;

import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.VisaCheckoutDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.masterpass_bean.CheckoutMPResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

@Deprecated
public class MasterPassLightBoxService extends AbsService {

	public static VisaCheckoutDetails res;

	String checkout_resource_url, oauth_token, oauth_verifier;

	public MasterPassLightBoxService(String oauth_request_token, String oauth_verifier, String checkout_resource_url, ServiceCallback callback) {

        this.oauth_token = oauth_request_token;
        this.oauth_verifier = oauth_verifier;
        this.checkout_resource_url = checkout_resource_url;
		mServiceCallback = callback;

	}

	// returns the part after the first '-' of the subdivision code
	private String spiltStateCode(String src){
		// split treats '-' as a regular expression, and with more than one '-', as in A-B-C, only
		// B is returned.
		String parts[] = src.split("-");
		String part1 = parts[0];
		return parts[1];
	}
	@Override
	public String getActionName() {
		METHOD_NAME = "payment/app/checkoutMP";
		return "payment/app/checkoutMP";
	}

	@Override
	public String getHost() {
		return ApiConfig.Settings.hostSecondary;
	}



	@Override
	public String getJsonRequestForOAuthPayment() {
		super.getJsonRequestForOAuthPayment();

		// Builds a nested JSON object whose CheckoutRequest key holds the four values, each
		// inserted between quotes as given. The newlines and spaces only lay out the text.
		String jsonString = "{\n" + "  \"CheckoutRequest\": {\n" + "      \"OAuthRequestToken\": \"" + oauth_token + "\",\n"
				+ "      \"OAuthVerifier\": \"" + oauth_verifier + "\",\n" + "      \"CheckoutResourceURL\": \"" + checkout_resource_url + "\",\n"
				+ "      \"SourceID\": \"" + ApiConfig.Settings.sourceId + "\"" + "  }\n" + "}";
		return jsonString;
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

	@Override
	protected void processResponse(String serviceResponse) {

		// The raw reply is stored first. If Gson or any step below throws, the call is marked invalid.
		this.serviceResponse = serviceResponse;
		try {
			CheckoutMPResponse response = JsonParser.fromJson(serviceResponse, CheckoutMPResponse.class);

			final VisaCheckoutDetails mDetails = new VisaCheckoutDetails();
			final FullWalletBean userDetails = new FullWalletBean();
			final CreditCard creditCard = new CreditCard();

			// If JsonParser returns null, an empty details bean with no card or address is still
			// stored below.
			if (response != null) {

				// Each getter chain below throws NullPointerException if any level of the reply is
				// absent, and the catch turns that into an invalid response.
				userDetails.setName(response.getCheckoutResponse().getCheckout().getContact().getFirstName());
				userDetails.setLname(response.getCheckoutResponse().getCheckout().getContact().getLastName());

				userDetails.setAddress1(response.getCheckoutResponse().getCheckout().getCard().getBillingAddress().getLine1());
				// The subdivision code is reduced to the part after the first '-'. For example,
				// "US-CA" becomes "CA". A code without '-' throws here and marks the call invalid.
				userDetails.setAdmin_area(spiltStateCode(response.getCheckoutResponse().getCheckout().getCard().getBillingAddress().getCountrySubdivision()));
				userDetails.setLocality(response.getCheckoutResponse().getCheckout().getCard().getBillingAddress().getCity());
				userDetails.setZipCode(response.getCheckoutResponse().getCheckout().getCard().getBillingAddress().getPostalCode());
				userDetails.setPhoneNo(response.getCheckoutResponse().getCheckout().getContact().getPhoneNumber());
				// The country comes from the contact block, not from the billing address like the
				// other address fields.
				userDetails.setCountry_name(response.getCheckoutResponse().getCheckout().getContact().getCountry());

				mDetails.setUserBillingAddress(userDetails);
				// The checkout transaction id is kept as the call id and the wallet id is copied
				// as well. The Visa decrypt path sets neither.
				mDetails.setMasterPassCallID(response.getCheckoutResponse().getCheckout().getTransactionId());
				mDetails.setWalletId(response.getCheckoutResponse().getCheckout().getWalletID());
				creditCard.setCardNumber(response.getCheckoutResponse().getCheckout().getCard().getAccountNumber());
				creditCard.setNameOnCard(response.getCheckoutResponse().getCheckout().getCard().getCardHolderName());
				// Last four is set to an empty string and is not derived from the account number.
				creditCard.setLastFour("");
				creditCard.setCardType(response.getCheckoutResponse().getCheckout().getCard().getBrandName());
				// Expiry uses the same year-month-28 form as the Visa decrypt path, built from the
				// card's expiry year and month.
				creditCard.setCardExpiryDate(response.getCheckoutResponse().getCheckout().getCard().getExpiryYear()+"-"+response.getCheckoutResponse().getCheckout().getCard().getExpiryMonth()+"-28");
				creditCard.setCardTypeCode(StringUtils2.toCardTypeCode(creditCard.getCardType()));
				mDetails.setCreditCard(creditCard);

 				AppLog.logInfo("============ MasterPassLightBoxService Success : " + response.getCheckoutResponse().getCheckout().getContact().getFirstName());

			}
			this.serviceResponse = mDetails;
		} catch (Exception e) {
			AppLog.logMessage("============ MasterPassLightBoxService error : " + e);
			isValidResponse = false;
			Log.d("exception","exception");
		}
	}

	@Override
	public String getMethod() {
		return "POST";
	}
}
