/*
 * Builds a tax request with one recipient line per product and one per selected add-on SKU, posts
 * it to the getTaxes action on the product host, and totals the tax returned. getJsonRequest
 * numbers lines from 1 in the same order that updateTax walks the shared product list. This lets
 * processResponse store each line's taxAmount on the matching product or add-on model. On success
 * the response is the total tax as text. The first result line with an errorDescription stops
 * processing, and that text becomes the response.
 */
package com.cyvavia.service.oauth.securecheckout;

import android.text.TextUtils;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.StringUtils2;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GetTaxesService extends AbsService {

    /**
     * Read to build the request and written by updateTax, which stores tax amounts on these models
     * and their add-ons.
     */
    private ArrayList<ProductCheckoutModel> mListProductCheckout = null;

    public GetTaxesService(ArrayList<ProductCheckoutModel> listProductCheckout, ServiceCallback serviceCallback) {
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
        return "product/v1/getTaxes" + ApiConfig.getActionSuffix(false);
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getJsonRequest() {
        JSONObject jsonRequestMain = new JSONObject();
        try {
            JSONObject jsonRecipientRequest = new JSONObject();

            JSONArray jsonRecipientList = new JSONArray();
            JSONObject jsonRecipient = new JSONObject();

            int totalItem = 1;
            for (ProductCheckoutModel p : mListProductCheckout) {
                // getCountryCode3 is used when getCountryCode is empty. The chosen country and zip
                // are reused for all of this product's add-on lines.
                final String actualCountry = TextUtils.isEmpty(p.getCountryCode()) ? p.getCountryCode3() : p.getCountryCode();
                final String zipCode = getZipCode(actualCountry, p);

                JSONObject jsonRecipientItem = new JSONObject();
                jsonRecipientItem.put("lineNumber", totalItem + "");
                jsonRecipientItem.put("productSku", p.getProductSKU());
                jsonRecipientItem.put("brandCode", p.getBrandCode());
                jsonRecipientItem.put("qty", String.valueOf(p.getQuantity()));
                // MEM is sent as GPT only on product lines; add-on lines send the product type
                // unchanged.
                if ("MEM".equalsIgnoreCase(String.valueOf(p.getProdType()))) {
                    jsonRecipientItem.put("prodType", "GPT");
                } else {
                    jsonRecipientItem.put("prodType", String.valueOf(p.getProdType() + ""));
                }
                jsonRecipientItem.put("zipCode", zipCode);
                jsonRecipientItem.put("country", actualCountry);
                // When the service charge text starts with "0", as with "0.00", the shipping
                // charge is sent to two decimals, so 7.5 becomes "7.50". Otherwise the service
                // charge is sent in its place. Locale.US keeps the decimal separator a dot.
                jsonRecipientItem.put("shippingCharge", String.valueOf(p.getServiceCharge()).startsWith("0") ? String.format(Locale.US, "%.2f", Double.parseDouble(String.valueOf(p.getShipppingCharge()))) : String.valueOf(p.getServiceCharge()));
                // The item price is the price minus the discount, so 49.99 with a discount of "5"
                // gives 44.99. A non-numeric discount throws a NumberFormatException, which is not
                // a JSONException.
                jsonRecipientItem.put("itemPrice", StringUtils2.formatAmount(String.valueOf(p.getPrice() - Float.valueOf(p.getDiscountAmount()))));
                jsonRecipientList.put(jsonRecipientItem);
                totalItem++;

                for (int i = 0; i < p.getAddOnsModels().size(); i++) {
                    AddOnsModel addOnsModel = p.getAddOnsModels().get(i);

                    for (int j = 0; j < addOnsModel.getSkuList().size(); j++) {
                        if (addOnsModel.getSkuList().get(j).isAdded()) {

                            JSONObject jsonRecipientAddOnItem = new JSONObject();

                            jsonRecipientAddOnItem.put("lineNumber", totalItem + "");

                            jsonRecipientAddOnItem.put("productSku", addOnsModel.getSkuList().get(j).getSkuCode());
                            jsonRecipientAddOnItem.put("brandCode", addOnsModel.getBrandCode());

                            jsonRecipientAddOnItem.put("qty", "1");
                            jsonRecipientAddOnItem.put("prodType", String.valueOf(p.getProdType() + ""));
                            jsonRecipientAddOnItem.put("zipCode", zipCode);
                            jsonRecipientAddOnItem.put("country", actualCountry);

                            // Add-on lines carry no shipping charge of their own.
                            jsonRecipientAddOnItem.put("shippingCharge", "0.00");

                            // A null SKU discount counts as "0", so the line price is the full
                            // offer price.
                            String discountAmount = (addOnsModel.getSkuList().get(j).getDiscountAmount() != null) ? addOnsModel.getSkuList().get(j).getDiscountAmount() : "0";

                            jsonRecipientAddOnItem.put("itemPrice", StringUtils2.formatAmount(String.valueOf(Float.valueOf(addOnsModel.getSkuList().get(j).getSkuOfferPrice()) - Float.valueOf(discountAmount))));

                            jsonRecipientList.put(jsonRecipientAddOnItem);
                            totalItem++;
                        }
                    }
                }
            }
            jsonRecipient.put("recipient", jsonRecipientList);
            jsonRecipientRequest.put("recipients", jsonRecipient);
            jsonRequestMain.put("getRecipientTaxRequest", jsonRecipientRequest);
            AppLog.logMessage("======== tax request : " + jsonRequestMain.toString());
            return jsonRequestMain.toString();
        } catch (JSONException e) {
            AppLog.logException(e);
        }

        return null;
    }

    /**
     * The delivery zip is preferred, with the plain zip as fallback. Any country the USA check
     * rejects gets "00000" instead.
     */
    private String getZipCode(String country, ProductCheckoutModel m) {
        String zipCode = TextUtils.isEmpty(m.getDeliverZipCode()) ? m.getZipCode() : m.getDeliverZipCode();
        if (!CheckoutConstant.checkWhetherCountryIsUSA(country)) {
            zipCode = "00000";
        }
        return zipCode;
    }

    @Override
    protected void processResponse(String serviceResponse) {
        this.serviceResponse = serviceResponse;
        try {
            AppLog.logMessage("======== tax response : " + serviceResponse);
            JSONObject jsonRoot = new JSONObject(serviceResponse);
            // The response is treated as valid until a result line carries an errorDescription.
            isValidResponse = true;
            Double totalTax = Double.valueOf(0);
            // A missing level makes optJSONObject return null, and the next call throws. The catch
            // below then marks the response invalid.
            JSONArray jsonArray = jsonRoot.optJSONObject("getRecipientTaxResponse").optJSONObject("getRecipientTaxResult").optJSONObject("recipientsResult").optJSONArray("recipientResult");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Tax from lines before the error has already been written to the models by
                // updateTax and is not undone.
                if (jsonObject.has("errorDescription")) {
                    isValidResponse = false;
                    this.serviceResponse = jsonObject.optString("errorDescription");
                    break;
                }

                // Lines without taxAmount add nothing and leave their models unchanged.
                if (jsonObject.has("taxAmount")) {
                    totalTax = totalTax + Double.valueOf(jsonObject.optString("taxAmount"));
                    updateTax(jsonObject.optString("lineNumber"), jsonObject.optString("taxAmount"));
                }
            }

            if (isValidResponse) {
                // The total is sent as Double text, so lines of 1.5 and 0.25 give "1.75".
                this.serviceResponse = totalTax + "";
            }

        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    /**
     * Walks line numbers as the request builds them: one step per product, then one per
     * selected add-on SKU.
     */
    private void updateTax(String linNo, String taxAmount) {
        try {
            // This turns the 1-based line number into the 0-based counter. Take product A with two
            // selected add-ons, followed by product B: line "4" gives 3, which selects B.
            int searchLineNo = Integer.parseInt(linNo) - 1;

            int counter = 0;
            for (int i = 0; i < mListProductCheckout.size(); i++) {
                if (searchLineNo == counter) {
                    mListProductCheckout.get(i).setTaxAmount(taxAmount);
                }

                counter++;
                for (int j = 0; j < mListProductCheckout.get(i).getAddOnsModels().size(); j++) {
                    for (int k = 0; k < mListProductCheckout.get(i).getAddOnsModels().get(j).getSkuList().size(); k++) {
                        if (!mListProductCheckout.get(i).getAddOnsModels().get(j).getSkuList().get(k).isAdded()) {
                            continue;
                        }

                        if (searchLineNo == counter) {
                            // Tax is stored on the AddOnsModel, so with two selected SKUs in one
                            // model the later line's amount is the one kept.
                            mListProductCheckout.get(i).getAddOnsModels().get(j).setTaxAmount(taxAmount);
                        }

                        counter++;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }
}
