/*
 * Asks the shipping-charge service to group checkout products into logical orders and price them,
 * then writes the returned charges back onto the same product list. getJsonRequest sends one order
 * line for each product, followed by one line for each of its add-on SKUs flagged as added,
 * numbering the lines in sequence. processResponse sums each returned line into service (FPT) or
 * shipping (GPT) totals and hands each line to updateShippingCharge. That method finds the
 * matching product or add-on by replaying the request's numbering order. The two methods share
 * mListProductCheckout and rely on it keeping the same contents and order between the calls.
 */
package com.cyvavia.service.oauth.securecheckout;

import android.text.TextUtils;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.product.ServiceAndShipCharge;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLogicalOrderShippingChargeService extends AbsService {

	private ArrayList<ProductCheckoutModel> mListProductCheckout;

	/**
	 * The list is stored by reference, not copied. getJsonRequest and updateShippingCharge both
	 * modify its items, including country codes and charges.
	 */
	public GetLogicalOrderShippingChargeService(ArrayList<ProductCheckoutModel> mListProductCheckout, ServiceCallback mServiceCallback) {
		this.mServiceCallback = mServiceCallback;
		this.mListProductCheckout = mListProductCheckout;

	}

	/**
	 * If the text parses as a double, the formatted price is returned; otherwise the raw text is
	 * logged and returned unchanged, which is why the return type is Object.
	 */
	private Object getActualPrice(String mPrice) {
		try {
			return StringUtils2.formatPrice(Double.parseDouble(mPrice));
		} catch (Exception e) {
			AppLog.logException(e);
			return mPrice;
		}

	}

	/*------------------------------- URL PROCESSING --------------------------------*/

	@Override
	public String getHost() {
		return ApiConfig.Hosts.shippingChargeHost;
	}

	/**
	 * Return method Name
	 */
	@Override
	public String getActionName() {

		return "rest/GetLogicalOrderAndShippingCharge";
	}

	/**
	 * Return Method Type. GET or POST
	 */
	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public List<NameValuePair> getNameValueRequest() {
		return null;
	}

	@Override
	public MultipartBody getMultipartRequest() {
		return null;
	}

	/**
	 * JSON Request
	 */
	@Override
	public String getJsonRequest() {
		AppLog.logInfo("======== shippping charge request request : getJsonRequestForOAuthPayment");
		JSONObject jModel = null, jRootRequest = null;
		try {
			jRootRequest = new JSONObject();
			jModel = new JSONObject();

			jModel.put("timestamp", "1");
			jModel.put("outputFormat", "1");
			jModel.put("sourceSystem", "mobile");
			jModel.put("siteId", "18F");
			jModel.put("customerId", "");

			// "R" is sent only when the user is not a passport user and the passport type is
			// blank; every other case sends "P".
			if (!AppPreference.getInstance().isPassportUser()
					&& AppPreference.getInstance().getPassportType().trim().length() == 0) {
				jModel.put("customerType", "R");
			} else {
				jModel.put("customerType", "P");
			}

			// Every line, parent or add-on, is sent with quantity 1.
			int qty = 1;
			JSONObject jOrderLines = new JSONObject();
			JSONArray jOrderLine = new JSONArray();
			JSONObject jOrderLineChild = null;

			// line number of the current parent product, referenced by its add-ons
			int parentLineNumber;
			String addOnSku = "";

			int lineNumValue = 1;
			int logicalOrderValue = 0;

			for (int i = 0; i < mListProductCheckout.size(); i++) {
				parentLineNumber = lineNumValue;
				jOrderLineChild = new JSONObject();
				jOrderLineChild.put("lineNumber", lineNumValue + "");
				jOrderLineChild.put("logicalOrder", logicalOrderValue + "");
				jOrderLineChild.put("productSku", mListProductCheckout.get(i).getProductSKU());
				jOrderLineChild.put("brandCode", mListProductCheckout.get(i).getBrandCode());
				jOrderLineChild.put("qty", qty + "");
				jOrderLineChild.put("shipAlone",
						TextUtils.isEmpty(mListProductCheckout.get(i).getShipAlone()) ? "N" : mListProductCheckout.get(i).getShipAlone());
				jOrderLineChild.put("prodType", mListProductCheckout.get(i).getProdType() + "");
				// A parent names itself as parentLine. Its add-ons carry parentLineNumber, the parent's line
				// number.
				jOrderLineChild.put("parentLine", lineNumValue + "");
				jOrderLineChild.put("salutation", "1");
				jOrderLineChild.put("fName", mListProductCheckout.get(i).getFirstName());
				jOrderLineChild.put("mName", "");
				jOrderLineChild.put("lName", mListProductCheckout.get(i).getLastName());
				jOrderLineChild.put("suffix", "N");
				jOrderLineChild.put("addr1", mListProductCheckout.get(i).getAddressOne());
				jOrderLineChild.put("addr2", mListProductCheckout.get(i).getAddressTwo());
				jOrderLineChild.put("city", mListProductCheckout.get(i).getCity());
				jOrderLineChild.put("state", mListProductCheckout.get(i).getState());

				// The country code is normalised on the model itself before getPostalCode reads
				// it, so the postal rule sees "USA" rather than the original spelling.
				if (CheckoutConstant.checkWhetherCountryIsUSA(mListProductCheckout.get(i).getCountryCode())) {
					mListProductCheckout.get(i).setCountryCode("USA");
				}

				mListProductCheckout.get(i).setCountryCode(mListProductCheckout.get(i).getCountryCode().trim());

				// getPostalCode returns "00000" for countries other than the USA or Canada; an
				// empty zip is also replaced with "00000".
				jOrderLineChild.put("postalCode",
						StringUtils2.isNullOrEmpty(getPostalCode(mListProductCheckout.get(i))) ? "00000" : getPostalCode(mListProductCheckout.get(i)));
				// An empty country code after trimming is sent as "USA".
				jOrderLineChild
						.put("country",
								mListProductCheckout.get(i).getCountryCode().equalsIgnoreCase("") ? "USA" : String.valueOf(mListProductCheckout.get(i)
										.getCountryCode()));
				jOrderLineChild.put("locationType", "1");
				jOrderLineChild.put("deliveryDate", mListProductCheckout.get(i).getDeliveryDate());
				jOrderLineChild.put("deliveryWindow", "1");
				jOrderLineChild.put("shippingCharge", String.valueOf(mListProductCheckout.get(i).getShipppingCharge()));
				// The parent's price string is formatted when it parses as a number and sent as
				// given otherwise.
				jOrderLineChild.put("itemPrice", getActualPrice(mListProductCheckout.get(i).getPrice()));
				jOrderLineChild.put("fsiFlag", "N");
				jOrderLineChild.put("tryMe", "N");
				jOrderLineChild.put("shipNow", TextUtils.isEmpty(mListProductCheckout.get(i).getShipNow()) ? "N" : mListProductCheckout.get(i).getShipNow());
				jOrderLineChild.put("flexOptionCode", mListProductCheckout.get(i).getFlexOptionCode());

				jOrderLine.put(jOrderLineChild);

				logicalOrderValue = logicalOrderValue + 1;
				lineNumValue = lineNumValue + 1;

				// Add-on SKUs are visited model by model and SKU by SKU. Only added ones become
				// lines, and updateShippingCharge must follow this same order and filter.
				for (int x = 0; x < mListProductCheckout.get(i).getAddOnsModels().size(); x++) {
					for (int k = 0; k < mListProductCheckout.get(i).getAddOnsModels().get(x).getSkuList().size(); k++) {
						if (mListProductCheckout.get(i).getAddOnsModels().get(x).getSkuList().get(k).isAdded()) {
							jOrderLineChild = new JSONObject();
							jOrderLineChild.put("lineNumber", lineNumValue + "");
							jOrderLineChild.put("logicalOrder", logicalOrderValue + "");
							addOnSku = mListProductCheckout.get(i).getAddOnsModels().get(x).getSkuList().get(k).getSkuCode();
							jOrderLineChild.put("productSku", addOnSku);
							jOrderLineChild.put("brandCode", mListProductCheckout.get(i).getAddOnsModels().get(x).getBrandCode());
							jOrderLineChild.put("qty", qty + "");
							jOrderLineChild.put("shipAlone",
									TextUtils.isEmpty(mListProductCheckout.get(i).getShipAlone()) ? "N" : mListProductCheckout.get(i).getShipAlone());
							jOrderLineChild.put("prodType", mListProductCheckout.get(i).getProdType() + "");
							// Add-on lines point to their parent's line number, which was saved
							// before the counters moved on.
							jOrderLineChild.put("parentLine", parentLineNumber + "");
							jOrderLineChild.put("salutation", "1");
							jOrderLineChild.put("fName", mListProductCheckout.get(i).getFirstName());
							jOrderLineChild.put("mName", "");
							jOrderLineChild.put("lName", mListProductCheckout.get(i).getLastName());
							jOrderLineChild.put("suffix", "N");
							jOrderLineChild.put("addr1", mListProductCheckout.get(i).getAddressOne());
							jOrderLineChild.put("addr2", mListProductCheckout.get(i).getAddressTwo());
							jOrderLineChild.put("city", mListProductCheckout.get(i).getCity());
							jOrderLineChild.put("state", mListProductCheckout.get(i).getState());

							if (CheckoutConstant.checkWhetherCountryIsUSA(mListProductCheckout.get(i).getCountryCode())) {
								mListProductCheckout.get(i).setCountryCode("USA");
							}
							mListProductCheckout.get(i).setCountryCode(mListProductCheckout.get(i).getCountryCode().trim());

							jOrderLineChild.put("postalCode",
									StringUtils2.isNullOrEmpty(getPostalCode(mListProductCheckout.get(i))) ? "00000" : getPostalCode(mListProductCheckout.get(i)));
							jOrderLineChild.put(
									"country",
									mListProductCheckout.get(i).getCountryCode().equalsIgnoreCase("") ? "USA" : String.valueOf(mListProductCheckout
											.get(i).getCountryCode()));
							jOrderLineChild.put("locationType", "1");
							jOrderLineChild.put("deliveryDate", mListProductCheckout.get(i).getDeliveryDate());
							jOrderLineChild.put("deliveryWindow", "1");
							// Add-on lines carry no shipping charge of their own, and their price
							// comes from the SKU's offer price.
							jOrderLineChild.put("shippingCharge", "0.00");
							jOrderLineChild.put("itemPrice",
									getActualPrice(mListProductCheckout.get(i).getAddOnsModels().get(x).getSkuList().get(k).getSkuOfferPrice()));
							jOrderLineChild.put("fsiFlag", "N");
							jOrderLineChild.put("tryMe", "N");
							jOrderLineChild.put("shipNow", TextUtils.isEmpty(mListProductCheckout.get(i).getShipNow()) ? "N" : mListProductCheckout.get(i).getShipNow());
							jOrderLineChild.put("flexOptionCode", mListProductCheckout.get(i).getFlexOptionCode());

							jOrderLine.put(jOrderLineChild);

							lineNumValue = lineNumValue + 1;
							logicalOrderValue = logicalOrderValue + 1;
						}
					}
				}
			}

			jOrderLines.put("orderLine", jOrderLine);

			jModel.put("orderLines", jOrderLines);

			jRootRequest.put("getLogicalOrderAndShippingChargeRequest", jModel);
			AppLog.logMessage("======== shippping charge request request : " + jRootRequest.toString());

		} catch (JSONException e) {
			// Any JSON failure discards the whole request and null is returned.
			AppLog.logException(e);
			jModel = null;
			jRootRequest = null;
		}
		return jRootRequest == null ? null : jRootRequest.toString();

	}

	@Override
	protected void processResponse(String response) {
		// The raw response stays in serviceResponse if parsing fails before it is replaced.
		serviceResponse = response;
		try {
			AppLog.logMessage("======== shipping charge response : " + response);
			JSONObject jroot = new JSONObject(response);
			// A missing response object throws here, which the catch turns into an invalid
			// response.
			String responseStatuscheck = jroot.optJSONObject("getLogicalOrderAndShippingChargeResponse").optString("responseStatus");
			Double totalServicePrice = 0.0;
			Double totalShippingPrice = 0.0;
			Double totalServiceStrikePrice = 0.0;
			Double totalShippingStrikePrice = 0.0;
			
			if (responseStatuscheck.equalsIgnoreCase("SUCCESS")) {
				isValidResponse = true;
				jroot = jroot.optJSONObject("getLogicalOrderAndShippingChargeResponse").optJSONObject("orderItemsGroupingResult");
				JSONArray jarrOrderline = jroot.optJSONObject("orderLinesResult").optJSONArray("orderLineResult");
				// Each returned line both feeds the totals and is written back onto the product
				// list via updateShippingCharge.
				for (int i = 0; i < jarrOrderline.length(); i++) {
					JSONObject jobjChild = jarrOrderline.getJSONObject(i);
					String productType = jobjChild.optString("prodType");
					String logicalOrder=jobjChild.optString("logicalOrder");
					// The line charge is base plus up-charge plus surcharge: 10.00 + 2.50 + 0.50
					// gives 13.0. A missing or empty value among these three fails the parse, and
					// lines already processed keep their updates.
					Double price = Double.valueOf(jobjChild.optString("baseCharge")) + Double.valueOf(jobjChild.optString("upCharge"))
							+ Double.valueOf(jobjChild.optString("totSurcharge"));
					// code after this comment is used to calculate total service/shipping charge
					if (productType.equalsIgnoreCase("FPT")) {
						totalServicePrice = totalServicePrice + price;
						// Empty strike fields count as 0.00, unlike the non-strike fields above.
						totalServiceStrikePrice = totalServiceStrikePrice
								+ (Double.valueOf(jobjChild.optString("strikeBaseCharge").isEmpty() ? "0.00" : jobjChild.optString("strikeBaseCharge"))
										+ Double.valueOf(jobjChild.optString("strikeUpCharge").isEmpty() ? "0.00" : jobjChild.optString("strikeUpCharge")) + Double
										.valueOf(jobjChild.optString("strikeSurcharge").isEmpty() ? "0.00" : jobjChild.optString("strikeSurcharge")));
					} else if (productType.equalsIgnoreCase("GPT")) {
						totalShippingPrice = totalShippingPrice + price;
						totalShippingStrikePrice = totalShippingStrikePrice
								+ (Double.valueOf(jobjChild.optString("strikeBaseCharge").isEmpty() ? "0.00" : jobjChild.optString("strikeBaseCharge"))
										+ Double.valueOf(jobjChild.optString("strikeUpCharge").isEmpty() ? "0.00" : jobjChild.optString("strikeUpCharge")) + Double
										.valueOf(jobjChild.optString("strikeSurcharge").isEmpty() ? "0.00" : jobjChild.optString("strikeSurcharge")));
					}
					//code till here
					
					// to check which product object at position have to updated with shipping / service charge
					updateShippingCharge(jobjChild.optString("lineNumber"), productType, price, logicalOrder);
				}
				
				//prepare object for service / shipping charges and return
				ServiceAndShipCharge charges=new ServiceAndShipCharge();
				// Totals are stored with String.valueOf, so 13.0 is stored as "13.0", not "13.00".
				// Lines whose type is neither FPT nor GPT add to neither total.
				charges.setServiceCharge(String.valueOf(totalServicePrice));
				charges.setShippingCharge(String.valueOf(totalShippingPrice));
				
				charges.setServiceChargeStrike(String.valueOf(totalServiceStrikePrice));
				charges.setShippingChargeStrike(String.valueOf(totalShippingStrikePrice));
				
				this.serviceResponse=charges;
				
			} else {
				isValidResponse = false;
				// On a non-SUCCESS status, serviceResponse holds the errorMessage of
				// flwsErrors.flwsError.
				serviceResponse = jroot.optJSONObject("getLogicalOrderAndShippingChargeResponse").optJSONObject("orderItemsGroupingResult")
						.optJSONObject("flwsErrors").optJSONObject("flwsError").optString("errorMessage");
			}
		} catch (Exception e) {
			AppLog.logException(e);
			// Any exception, including missing nodes or unparsable charges, leaves the response
			// marked invalid.
			isValidResponse = false;
		}
	}

	/********
	 * update the product list with respective shipping charge
	 */
	private void updateShippingCharge(String stringlineNumer, String productypestring, double productPrice, String logicalOrder) {
		try {

			// The returned line number is 1-based, while currentCount counts from 0. Example: with
			// product A holding two added SKUs, line "3" becomes 2 and matches A's second added
			// SKU.
			int lineNumber = Integer.parseInt(stringlineNumer);
			lineNumber = lineNumber - 1;

			// currentCount moves once for each parent and once for each added SKU, mirroring the
			// lineNumValue sequence in getJsonRequest.
			int currentCount = 0;
			for (int i = 0; i < mListProductCheckout.size(); i++) {
				// for parent node assigned value here
				if (lineNumber == currentCount) {
					if (productypestring.equalsIgnoreCase("FPT")) {
						mListProductCheckout.get(i).setServiceCharge(String.valueOf(productPrice));
						mListProductCheckout.get(i).setShipppingCharge(0.00f);
					} else if (productypestring.equalsIgnoreCase("GPT")) {
						mListProductCheckout.get(i).setShipppingCharge((float) productPrice);
						mListProductCheckout.get(i).setServiceCharge("0.00");
					}
					// The logical order is recorded only on parent products, never on add-ons.
					mListProductCheckout.get(i).setShippingLogicalOrder(logicalOrder);
				}

				currentCount++;
				for (int k = 0; k < mListProductCheckout.get(i).getAddOnsModels().size(); k++) {
					for (int s = 0; s < mListProductCheckout.get(i).getAddOnsModels().get(k).getSkuList().size(); s++) {
						// Only SKUs flagged as added were sent as order lines.
						if (!mListProductCheckout.get(i).getAddOnsModels().get(k).getSkuList().get(s).isAdded()) {
							continue;
						}
						// for freegift /addon sku values
						if (lineNumber == currentCount) {
							if (productypestring.equalsIgnoreCase("FPT")) {
								// Charges are stored on the add-on model, not the SKU. When one
								// model has several added SKUs, the values from the last matching
								// line remain.
								mListProductCheckout.get(i).getAddOnsModels().get(k).setServiceCharge(String.valueOf(productPrice));
								mListProductCheckout.get(i).getAddOnsModels().get(k).setShippingCharge("0.00");
							} else {
								// For add-on lines, any type other than FPT is treated as
								// shipping.
								mListProductCheckout.get(i).getAddOnsModels().get(k).setShippingCharge(String.valueOf(productPrice));
								mListProductCheckout.get(i).getAddOnsModels().get(k).setServiceCharge("0.00");
							}
						}
					 
						currentCount++;
					}
				}
			}
		} catch (Exception e) {
			// A non-numeric line number is logged here, and nothing is updated for that line.
			AppLog.logException(e);
		}
		
	}

	private String getActualPrice(float mPrice) {
		try {
			// A float overload of getActualPrice. On failure it falls back to the float's plain
			// string form.
			return StringUtils2.formatPrice(mPrice);
		} catch (Exception e) {
			AppLog.logException(e);
			return "" + mPrice;
		}
	}
	
	/**
	 * Non-US and non-Canadian countries always get "00000". Otherwise the delivery zip is
	 * preferred over the general zip, with all spaces removed, so "K1A 0B1" becomes "K1A0B1".
	 */
	public String getPostalCode(ProductCheckoutModel model) {

		// PostalCode validation here
		if (!CheckoutConstant.checkWhetherCountryIsUSAOrCanada(model.getCountryCode()) ) {
			return "00000";
		} else if (model.getDeliverZipCode() != null) {
			return model.getDeliverZipCode().replaceAll(" ", "");
		} else {
			return model.getZipCode().replaceAll(" ", "");
		}
	}
}
