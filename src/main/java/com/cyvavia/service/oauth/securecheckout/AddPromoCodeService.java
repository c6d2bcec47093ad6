/*
 * Looks up a promotion code for the cart by sending each product, and each add-on SKU marked as
 * added, as a numbered recipient line. It then writes the per-line discounts from the reply back
 * onto the same ProductCheckoutModel list. getJsonRequest and updateDiscountPrice walk the list in
 * the same product-then-added-add-ons order, so a server lineNumber finds the right model. The
 * list is shared with the caller and changed in place. processResponse leaves serviceResponse as a
 * PromotionData, an error description string, the error JSON object, or the raw reply.
 */
package com.cyvavia.service.oauth.securecheckout;

import android.text.TextUtils;

import app.core2.AppLog;
import app.core2.Constants;
import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.cyvavia.bean.checkout.PromotionData;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONValue;

public class AddPromoCodeService extends AbsService {

    /**
     * mDeliveryDate is set in the constructor, while each request line takes its delivery date
     * from its product.
     */
    private String mPromotionCode, mMemberId, mDeliveryDate;
    private ArrayList<ProductCheckoutModel> mListProductCheckout;
    /**
     * This flag is set the first time the extra fixed amount is added. It is never reset, so a
     * second processResponse on the same instance adds nothing more.
     */
    private boolean isTMobile = false;
    private String paymentType = "";

    /**
     * The list is kept by reference, so the discounts written later by updateDiscountPrice are
     * visible through the caller's own models.
     */
    public AddPromoCodeService(String promotionCode, String memberId, String deliveryDate, ArrayList<ProductCheckoutModel> listProductCheckout,
                               ServiceCallback callback) {

        this.mServiceCallback = callback;
        this.mPromotionCode = promotionCode;
        this.mMemberId = memberId;

        // A blank member id is stored as an empty string.
        if (!StringUtils2.isBlank(memberId))
            this.mMemberId = memberId;
        else mMemberId = "";

        // A blank delivery date is replaced by a fixed default.
        if (!StringUtils2.isBlank(deliveryDate))
            this.mDeliveryDate = deliveryDate;
        else
            this.mDeliveryDate = "10-FEB-15";


        this.mListProductCheckout = listProductCheckout;

    }


    @Override
    public String getActionName() {
        return "SaltaService/process/PromotionService/json";
    }

    @Override
    public String getHost() {
        return Constants.ApiConfig.serviceHost;
    }

    @Override
    public String getJsonRequest() {

        // The stored payment type is mapped as follows: CD gives CC, PP gives PAL, and VC and MP
        // pass through. Any other non-empty code leaves paymentType at its earlier value, which
        // starts as an empty string. A null or empty preference gives an empty string.
        if (AppPreference.getInstance().getPaymentType() != null && !AppPreference.getInstance().getPaymentType().equalsIgnoreCase("")) {
            if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase("CD"))
                paymentType = "CC";
            else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase("PP"))
                paymentType = "PAL";
            else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase("VC"))
                paymentType = "VC";
            else if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase("MP"))
                paymentType = "MP";
        } else paymentType = "";

        JSONObject jsonObject = new JSONObject();

        // The header fields are serialized with json-simple and then parsed back into an org.json
        // JSONObject, so that the recipients object can be added to it afterwards.
        Map requestFields = new LinkedHashMap();
        JSONObject jsonGetRecipientPromotionRequest = null;
        try {
            requestFields.put("customerId", "12345");
            // mPromotionCode must be non-null; a NullPointerException here is not caught by the
            // JSONException handler.
            requestFields.put("promotionCode", mPromotionCode.toUpperCase());
            requestFields.put("customerType", AppPreference.getInstance().getPassportCode());
            requestFields.put("paymentType", paymentType);
            requestFields.put("siteId", "18F");
            requestFields.put("memberID", mMemberId);

            jsonGetRecipientPromotionRequest = new JSONObject(JSONValue.toJSONString(requestFields));

            JSONObject jsonRecipients = new JSONObject();

            JSONArray jsonArrayRecpient = new JSONArray();

            // lineNumber starts at 1 and logicalOrder at 0, and both advance once per emitted
            // line. For example, product A with two added add-ons, followed by product B, gives A
            // as 1/0, the add-ons as 2/1 and 3/2, and B as 4/3.
            int lineNumber = 1;
            int logicalOrder = 0;
            for (ProductCheckoutModel productCheckoutModel : mListProductCheckout) {
                JSONObject jsonRecipient = new JSONObject();
                jsonRecipient.put("lineNumber", lineNumber + "");
                jsonRecipient.put("logicalOrder", logicalOrder + "");
                jsonRecipient.put("productSku", productCheckoutModel.getProductSKU());
                jsonRecipient.put("brandCode", productCheckoutModel.getBrandCode());
                jsonRecipient.put("qty", String.valueOf(productCheckoutModel.getQuantity()));
                jsonRecipient.put("itemPrice", String.valueOf(productCheckoutModel.getPrice()));

                // Falls back to the shipping charge when the service charge starts with "0"
                String serviceCharge = "";
                // The test is on the text form of the service charge, so a charge written as 0.99
                // also takes this branch. For example, a service charge of 0.0 with a shipping
                // charge of 7.5 sends "7.50".
                if (String.valueOf(productCheckoutModel.getServiceCharge()).startsWith("0")) {
                    serviceCharge = String.format(Locale.US, "%.2f", Double.parseDouble(String.valueOf(productCheckoutModel.getShipppingCharge())));
                }else {
                    serviceCharge = String.valueOf(productCheckoutModel.getServiceCharge());
                }
                jsonRecipient.put("shippingCharge", serviceCharge);

                jsonRecipient.put("itemDeliveryDate", productCheckoutModel.getDeliveryDate());


                jsonArrayRecpient.put(jsonRecipient);
                lineNumber++;
                logicalOrder++;

                // Only SKUs marked as added produce a line. Each such line has qty fixed at "1",
                // the SKU's offer price, the shipping charge of the parent add-on model, and the
                // product's delivery date.
                for (int addon = 0; addon < productCheckoutModel.getAddOnsModels().size(); addon++) {

                    AddOnsModel addOnsModel = productCheckoutModel.getAddOnsModels().get(addon);

                    for (int addOnPosition = 0; addOnPosition < addOnsModel.getSkuList().size(); addOnPosition++) {

                        AddOnsSKUModel addOnsSKUModel = addOnsModel.getSkuList().get(addOnPosition);

                        if (addOnsSKUModel.isAdded()) {
                            JSONObject jsonAddOn = new JSONObject();
                            jsonAddOn.put("lineNumber", lineNumber + "");
                            jsonAddOn.put("logicalOrder", logicalOrder + "");

                            String addOnSKuCode = addOnsSKUModel.getSkuCode();

                            jsonAddOn.put("productSku", addOnSKuCode);
                            jsonAddOn.put("brandCode", addOnsModel.getBrandCode());
                            jsonAddOn.put("qty", "1");
                            jsonAddOn.put("itemPrice", addOnsSKUModel.getSkuOfferPrice());
                            jsonAddOn.put("shippingCharge", addOnsModel.getShippingCharge());
                            jsonAddOn.put("itemDeliveryDate", productCheckoutModel.getDeliveryDate());

                            jsonArrayRecpient.put(jsonAddOn);
                            lineNumber++;
                            logicalOrder++;
                        }


                    }

                }


            }
            jsonRecipients.put("recipient", jsonArrayRecpient);

            jsonGetRecipientPromotionRequest.put("recipients", jsonRecipients);
            jsonObject.put("getRecipientPromotionRequest", jsonGetRecipientPromotionRequest);
            AppLog.logMessage("Promocode request>>>>>>>>>>" + jsonObject.toString());
            // The full request is logged before it is returned. On a JSONException the method
            // falls through and returns null.
            return jsonObject.toString();


        } catch (JSONException e) {
            AppLog.logException(e);
        }

        return null;
    }

    // Line numbers from the server count each product followed by its added add-on SKUs, starting at 1
    private void updateDiscountPrice(String lineNumber, String discountPrice) {
        try {
            int appLineItem = Integer.parseInt(lineNumber) - 1;

            int serverLineItem = 0;

            for (int i = 0; i < mListProductCheckout.size(); i++) {
                if (appLineItem == serverLineItem) {
                    mListProductCheckout.get(i).setDiscountAmount(discountPrice);
                }

                serverLineItem++;

                int j;
                for (j = 0; j < mListProductCheckout.get(i).getAddOnsModels().size(); j++) {
                    for (AddOnsSKUModel addOnsSKUModel : mListProductCheckout.get(i).getAddOnsModels().get(j).getSkuList()) {
                        if (!addOnsSKUModel.isAdded()) {
                            continue;
                        }
                        if (appLineItem == serverLineItem) {
                            mListProductCheckout.get(i).getAddOnsModels().get(j).setDiscountAmount(discountPrice);
                        }
                        serverLineItem++;
                    }
                }


            }

        } catch (Exception ex) {
            AppLog.logException(ex);
        }
    }

    @Override
    protected void processResponse(String response) {
        // The raw reply stays in serviceResponse if parsing fails before a result object is built.
        this.serviceResponse = response;

        try {
            AppLog.logMessage("========promo code response : " + response);
            JSONObject jsonObject = new JSONObject(response);

            // The branch depends only on whether the result carries a flwsErrors key; per-line
            // error codes are handled further down.
            Boolean flwsErrors = jsonObject.optJSONObject("getRecipientPromotionResponse").optJSONObject("getRecipientPromotionResult").has("flwsErrors");

            if (!flwsErrors) {
                isValidResponse = true;
                JSONObject getRecipientPromotionResponse = jsonObject.optJSONObject("getRecipientPromotionResponse");
                JSONObject getRecipientPromotionResult = getRecipientPromotionResponse.optJSONObject("getRecipientPromotionResult");

                PromotionData promotionData = new PromotionData();

                String totalDiscount = getRecipientPromotionResult.optString("totalDiscount");
                // A non-numeric totalDiscount throws here, before serviceResponse is replaced. The
                // catch then marks the response invalid and leaves the raw reply in
                // serviceResponse.
                Double totalDiscountPrice = Double.parseDouble(totalDiscount);
                String promotionDesc = getRecipientPromotionResult.optString("promotionDescription");

                promotionData.setTotalDiscount(totalDiscount);
                promotionData.setPromotionDescription(promotionDesc);
                String optPromoCode = getRecipientPromotionResult.optString("promotionCode");
                promotionData.setPromotionCode(getRecipientPromotionResult.optString("promotionCode"));

                serviceResponse = promotionData;

                JSONArray recipientResults = getRecipientPromotionResult.optJSONObject("recipientsResult").optJSONArray("recipientResult");

                // If any recipient has a blank errorCode, the whole reply stays valid, even when
                // other lines carry errors.
                boolean isCarouselPromo = false;

                // At least one recipient without an error code
                for (int i = 0; i < recipientResults.length(); i++) {
                    if (StringUtils2.isBlank(recipientResults.getJSONObject(i).optString("errorCode"))) {
                        isCarouselPromo = true;
                    }

                }

                for (int i = 0; i < recipientResults.length(); i++) {

                    JSONObject recipient = recipientResults.getJSONObject(i);
                    String lineNumber = recipient.optString("lineNumber");
                    String itemDiscount = recipient.optString("itemDiscount");
                    String errorCode = recipient.optString("errorCode");
                    String shippingCharge = recipient.optString("shippingCharge");
                    String errorDescription = recipient.optString("errorDescription");

                    // A missing or non-numeric shippingCharge throws here and ends the loop.
                    // Discounts already written for earlier lines remain on the models.
                    Double totalDiscountPrice1 = Double.valueOf(shippingCharge);


                    if (TextUtils.isEmpty(errorCode)) {
                        // For one particular promotion code, 15.00 is added to the item discount
                        // of the first error-free recipient only. For example, an itemDiscount of
                        // "5.0" becomes "20.0".
                        if (optPromoCode.equalsIgnoreCase("TMOBILE") && !isTMobile) {
                            isTMobile = true;
                            Double d = 15.00;
                            Double total = Double.parseDouble(itemDiscount) + d;
                            itemDiscount = String.valueOf(total);
                        }
                    }
                    // The discount is applied for every recipient, including those with an error
                    // code, before validity is decided.
                    updateDiscountPrice(lineNumber, itemDiscount);

                    // When no recipient is error-free, the first recipient's discount is still
                    // applied. The loop then stops, and that recipient's errorDescription becomes
                    // the response.
                    if (isCarouselPromo) {
                        continue;
                    } else {
                        isValidResponse = false;
                        this.serviceResponse = errorDescription;
                        break;
                    }
                }

            } else {
                // Here serviceResponse becomes the flwsError JSONObject rather than a String, so
                // the callback receives a different type on this path.
                isValidResponse = false;
                JSONObject getRecipientPromotionResponse = jsonObject.optJSONObject("getRecipientPromotionResponse");
                JSONObject getRecipientPromotionResult = getRecipientPromotionResponse.optJSONObject("getRecipientPromotionResult");
                JSONObject optJSONObject = getRecipientPromotionResult.optJSONObject("flwsErrors");
                JSONObject flwsError = optJSONObject.optJSONObject("flwsError");
                this.serviceResponse = flwsError;
            }


        } catch (Exception ex) {
            AppLog.logException(ex);
            isValidResponse = false;
        }
    }

    /**
     * No name-value or multipart body is supplied for this request.
     */
    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }
}
