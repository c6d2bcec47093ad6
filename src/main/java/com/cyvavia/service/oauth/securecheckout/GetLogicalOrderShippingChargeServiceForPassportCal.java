/*
 * Builds the order-line request for the logical order shipping-charge action on the product host,
 * posts it, and turns the reply into service and shipping totals. getJsonRequest walks the shared
 * product list and numbers lines from 1: each product takes one line, then each selected add-on
 * SKU under it takes one. processResponse sums each returned line's charges and calls
 * updateShippingCharge. That method repeats the same walk to find the model a line number belongs
 * to, so the two walks must stay in step. Building the request also rewrites each product's
 * country code in place.
 */
package com.cyvavia.service.oauth.securecheckout;

import android.text.TextUtils;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.StringUtils2;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.product.AddOnsModel;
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

@Deprecated
public class GetLogicalOrderShippingChargeServiceForPassportCal extends AbsService {

    /**
     * Shared by request building and response handling, and changed by both: country codes are
     * normalised while building, and charges are written back while parsing.
     */
    private ArrayList<ProductCheckoutModel> mListProductCheckout = null;

    public GetLogicalOrderShippingChargeServiceForPassportCal(ArrayList<ProductCheckoutModel> listProductCheckout, ServiceCallback serviceCallback) {
        mServiceCallback = serviceCallback;
        mListProductCheckout = listProductCheckout;
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getHost() {
        return ApiConfig.BuildConfig.productHost;
    }

    @Override
    public String getActionName() {
        return "product/v1/getLogicalOrderShippingCharge" + ApiConfig.getActionSuffix(true);
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getJsonRequest() {

        AppLog.logInfo("======== shippping charge request request : getJsonRequestForOAuthPayment");

        JSONObject jsonRequestMain = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        try {

            jsonRequest.put("timestamp", "1");

            jsonRequest.put("outputFormat", "1");

            jsonRequest.put("sourceSystem", "mobile");

            jsonRequest.put("siteId", "18F");
            jsonRequest.put("customerId", "");

            if (AppPreference.getInstance().isPassportUser() || AppPreference.getInstance().getPassportType().trim().length() != 0) {
                jsonRequest.put("customerType", "P");
            } else {
                jsonRequest.put("customerType", "P");
            }

            int totalItem = 1;
            int logicalOrder = 0;

            JSONArray jsonOrder = new JSONArray();
            JSONObject jsonOrderLines = new JSONObject();
            for (ProductCheckoutModel p : mListProductCheckout) {

                JSONObject jsonItem = new JSONObject();

                // add-on lines point back to the line number of their product
                int parentLineNumber = totalItem;

                jsonItem.put("lineNumber", "" + totalItem);
                jsonItem.put("logicalOrder", logicalOrder + "");

                jsonItem.put("productSku", p.getProductSKU());
                jsonItem.put("brandCode", p.getBrandCode());
                jsonItem.put("qty", "1");

                // A blank shipAlone is sent as "N"; shipNow below follows the same rule.
                jsonItem.put("shipAlone", TextUtils.isEmpty(p.getShipAlone()) ? "N" : p.getShipAlone());

                jsonItem.put("prodType", p.getProdType() + "");

                // A product line names itself as parent, while its add-on lines use
                // parentLineNumber, which is captured before totalItem moves on.
                jsonItem.put("parentLine", "" + totalItem);

                jsonItem.put("salutation", "1");

                jsonItem.put("fName", p.getFirstName());

                jsonItem.put("mName", "");

                jsonItem.put("lName", p.getLastName());

                jsonItem.put("suffix", "N");

                jsonItem.put("addr1", p.getAddressOne());

                jsonItem.put("addr2", p.getAddressTwo());

                jsonItem.put("city", p.getCity());

                jsonItem.put("state", p.getState());

                // The model itself is rewritten, not just the outgoing value, so getPostalCode and
                // every later reader see the normalised, trimmed code.
                if (CheckoutConstant.checkWhetherCountryIsUSA(p.getCountryCode())) {
                    p.setCountryCode("USA");
                }
                p.setCountryCode(p.getCountryCode().trim());

                jsonItem.put("postalCode", getPostalCode(p));

                jsonItem.put("country", p.getCountryCode());

                jsonItem.put("locationType", "1");

                jsonItem.put("deliveryDate", p.getDeliveryDate());

                jsonItem.put("deliveryWindow", "1");

                // The product line sends its current shipping charge, while add-on lines always
                // send "0.00".
                jsonItem.put("shippingCharge", p.getShipppingCharge() + "");

                // The float overload formats through StringUtils2 and falls back to plain float
                // text if formatting throws.
                jsonItem.put("itemPrice", getActualPrice(p.getPrice()));

                jsonItem.put("fsiFlag", "N");

                jsonItem.put("tryMe", "N");

                jsonItem.put("shipNow", TextUtils.isEmpty(p.getShipNow()) ? "N" : p.getShipNow());

                jsonItem.put("flexOptionCode", p.getFlexOptionCode());

                jsonOrder.put(jsonItem);

                totalItem++;
                logicalOrder++;

                // Only SKUs flagged isAdded become lines. updateShippingCharge skips exactly the
                // same SKUs, so changing this filter shifts the line numbers that responses map
                // back to.
                for (int i = 0; i < p.getAddOnsModels().size(); i++) {
                    AddOnsModel addOnsModel = p.getAddOnsModels().get(i);

                    for (int j = 0; j < addOnsModel.getSkuList().size(); j++) {
                        if (addOnsModel.getSkuList().get(j).isAdded()) {

                            JSONObject jsonAddOnItem = new JSONObject();

                            jsonAddOnItem.put("lineNumber", "" + totalItem);
                            jsonAddOnItem.put("logicalOrder", logicalOrder + "");

                            jsonAddOnItem.put("productSku", addOnsModel.getSkuList().get(j).getSkuCode());
                            jsonAddOnItem.put("brandCode", addOnsModel.getBrandCode());

                            jsonAddOnItem.put("qty", "1");

                            jsonAddOnItem.put("shipAlone", TextUtils.isEmpty(p.getShipAlone()) ? "N" : p.getShipAlone());

                            jsonAddOnItem.put("prodType", p.getProdType() + "");

                            jsonAddOnItem.put("parentLine", "" + parentLineNumber);

                            jsonAddOnItem.put("salutation", "1");

                            jsonAddOnItem.put("fName", p.getFirstName());

                            jsonAddOnItem.put("mName", "");

                            jsonAddOnItem.put("lName", p.getLastName());

                            jsonAddOnItem.put("suffix", "N");

                            jsonAddOnItem.put("addr1", p.getAddressOne());

                            jsonAddOnItem.put("addr2", p.getAddressTwo());

                            jsonAddOnItem.put("city", p.getCity());

                            jsonAddOnItem.put("state", p.getState());

                            if (CheckoutConstant.checkWhetherCountryIsUSA(p.getCountryCode())) {
                                p.setCountryCode("USA");
                            }
                            p.setCountryCode(p.getCountryCode().trim());

                            jsonAddOnItem.put("postalCode", getPostalCode(p));

                            jsonAddOnItem.put("country", p.getCountryCode());

                            jsonAddOnItem.put("locationType", "1");

                            jsonAddOnItem.put("deliveryDate", p.getDeliveryDate());

                            jsonAddOnItem.put("deliveryWindow", "1");

                            jsonAddOnItem.put("shippingCharge", "0.00");

                            // The String overload parses the offer price first and sends the raw
                            // string unchanged if parsing or formatting fails.
                            jsonAddOnItem.put("itemPrice", getActualPrice(addOnsModel.getSkuList().get(j).getSkuOfferPrice()));

                            jsonAddOnItem.put("fsiFlag", "N");

                            jsonAddOnItem.put("tryMe", "N");

                            jsonAddOnItem.put("shipNow", TextUtils.isEmpty(p.getShipNow()) ? "N" : p.getShipNow());

                            jsonAddOnItem.put("flexOptionCode", p.getFlexOptionCode());

                            jsonOrder.put(jsonAddOnItem);
                            totalItem++;
                            logicalOrder++;

                        }
                    }
                }
            }
            jsonOrderLines.put("orderLine", jsonOrder);
            jsonRequest.put("orderLines", jsonOrderLines);
            jsonRequestMain.put("getLogicalOrderAndShippingChargeRequest", jsonRequest);
            AppLog.logMessage("======== shippping charge request request : " + jsonRequestMain.toString());
            return jsonRequestMain.toString();
        } catch (JSONException e) {
            AppLog.logException(e);
        }

        // Reached only when a JSONException is thrown while building the request.
        return null;
    }

    /**
     * Countries outside the US and Canada always get "00000". Otherwise the zip code is sent with
     * its spaces removed, so "K1A 0B1" becomes "K1A0B1".
     */
    public String getPostalCode(ProductCheckoutModel m) {
        String postalCode = "00000";

        if (CheckoutConstant.checkWhetherCountryIsUSAOrCanada(m.getCountryCode())) {
            postalCode = m.getZipCode().replaceAll(" ", "");
        }

        return postalCode;
    }

    @Override
    protected void processResponse(String serviceResponse) {
        // The raw text is stored first, so it stays as the response if parsing throws before a
        // result replaces it.
        this.serviceResponse = serviceResponse;
        try {

            AppLog.logMessage("======== shipping charge response : " + serviceResponse);
            JSONObject jsonRoot = new JSONObject(serviceResponse);

            // optJSONObject returns null for a missing key, so the chained calls then throw a
            // NullPointerException. The catch below turns that into an invalid response.
            JSONObject jsonRes = jsonRoot.optJSONObject("getLogicalOrderAndShippingChargeResponse");
            String status = jsonRes.optString("responseStatus");
            if (status.equalsIgnoreCase("SUCCESS")) {
                isValidResponse = true;

                Double serviceCharge, shippingCharge, serviceChargeStrike, shippingChargeStrike;

                serviceCharge = shippingCharge = serviceChargeStrike = shippingChargeStrike = Double.valueOf(0);

                JSONArray jsonArray = jsonRes.optJSONObject("orderItemsGroupingResult").optJSONObject("orderLinesResult").optJSONArray("orderLineResult");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String prodType = jsonObject.optString("prodType");
                    // A line's charge is baseCharge plus upCharge plus totSurcharge, so 9.99, 2.00
                    // and 0.50 give 12.49. A missing field reads as "", and Double.valueOf("")
                    // throws, which marks the whole response invalid.
                    Double singleOrderTotalCharge = Double.valueOf(jsonObject.optString("baseCharge")) + Double.valueOf(jsonObject.optString("upCharge")) + Double.valueOf(jsonObject.optString("totSurcharge"));

                    // FPT lines add to the service totals and GPT lines to the shipping totals. A
                    // line of any other type only reaches updateShippingCharge, and that method
                    // changes nothing for it.
                    if (prodType.equalsIgnoreCase("FPT")) {
                        serviceCharge = serviceCharge + singleOrderTotalCharge;
                        serviceChargeStrike = serviceChargeStrike + Double.valueOf(jsonObject.optString("strikeBaseCharge"));
                    } else if (prodType.equalsIgnoreCase("GPT")) {
                        shippingCharge = shippingCharge + singleOrderTotalCharge;
                        shippingChargeStrike = shippingChargeStrike + Double.valueOf(jsonObject.optString("strikeBaseCharge"));
                    }

                    updateShippingCharge(jsonObject.optString("lineNumber"), prodType, singleOrderTotalCharge);

                }

                ServiceAndShipCharge m = new ServiceAndShipCharge();
                m.setServiceCharge(String.valueOf(serviceCharge));
                m.setShippingCharge(String.valueOf(shippingCharge));

                // Strike totals are set only when positive, so a zero total leaves the model's
                // strike field untouched.
                if (serviceChargeStrike > 0)
                    m.setServiceChargeStrike(String.valueOf(serviceChargeStrike));

                if (shippingChargeStrike > 0)
                    m.setShippingChargeStrike(String.valueOf(shippingChargeStrike));

                // On success, callers receive a ServiceAndShipCharge object; on every other path
                // they receive a String.
                this.serviceResponse = m;
            } else {
                isValidResponse = false;
                // On a non-SUCCESS status, the response becomes the server's error message.
                this.serviceResponse = jsonRes.optJSONObject("orderItemsGroupingResult").optJSONObject("flwsErrors").optJSONObject("flwsError").optString("errorMessage");
            }

        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    /**
     * Maps a 1-based line number back to a model. The walk counts each product once, then one step
     * per selected SKU in that product's add-on models. FPT sets the service charge and zeroes
     * shipping, and GPT does the reverse. Add-on models change only for FPT. A non-numeric line
     * number is logged and nothing is updated.
     */
    private void updateShippingCharge(String linNo, String prodType, double singleOrderTotalCharge) {
        try {
            // This turns the 1-based line number into the walk's 0-based counter. Take product A
            // with one selected add-on, followed by product B: A is 0, A's add-on is 1 and B is 2,
            // so line "3" gives 2 and selects B.
            int searchLineNo = Integer.parseInt(linNo) - 1;

            int counter = 0;
            for (int i = 0; i < mListProductCheckout.size(); i++) {
                if (searchLineNo == counter) {
                    if (prodType.equalsIgnoreCase("FPT")) {
                        mListProductCheckout.get(i).setServiceCharge(String.valueOf(singleOrderTotalCharge));
                        mListProductCheckout.get(i).setShipppingCharge(0);
                    } else if (prodType.equalsIgnoreCase("GPT")) {
                        // The charge is narrowed to float for this setter, while the service
                        // charge is kept as text.
                        mListProductCheckout.get(i).setShipppingCharge((float) singleOrderTotalCharge);
                        mListProductCheckout.get(i).setServiceCharge("0.00");
                    }
                }

                counter++;
                for (int j = 0; j < mListProductCheckout.get(i).getAddOnsModels().size(); j++) {
                    AddOnsModel addOnsModel = mListProductCheckout.get(i).getAddOnsModels().get(j);

                    for (int k = 0; k < addOnsModel.getSkuList().size(); k++) {
                        if (!addOnsModel.getSkuList().get(k).isAdded()) {
                            continue;
                        }

                        if (searchLineNo == counter) {
                            if (prodType.equalsIgnoreCase("FPT")) {
                                // The charge is stored on the AddOnsModel, not on the SKU. If one
                                // model has two selected SKUs, the later line's value is the one
                                // kept.
                                addOnsModel.setServiceCharge(String.valueOf(singleOrderTotalCharge));
                                addOnsModel.setShippingCharge("0.00");
                            }
                        }

                        counter++;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    private String getActualPrice(float actualPrice) {
        try {
            return StringUtils2.formatPrice(actualPrice);
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return actualPrice + "";
    }

    /**
     * The return type is Object because the result is either the formatted price or the original
     * string when parsing fails.
     */
    private Object getActualPrice(String price) {
        try {
            Double d = Double.parseDouble(price);

            return StringUtils2.formatPrice(d);

        } catch (Exception e) {
            AppLog.logException(e);
        }
        return price;
    }
}
