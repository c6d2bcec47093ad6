/*
 * Builds a JSON tax request from the checkout products and their added add-on SKUs, posts it, and
 * writes the returned per-line tax back onto the same model objects. getJsonRequestForOAuth
 * numbers line items from 1: each product is followed by one item per added SKU of its add-on
 * models. processResponse parses the reply and hands every positive line tax to updateTax, which
 * walks the list in that same order to map a cart item id back to its model. Because the list is
 * changed in place, the caller sees the tax amounts on the objects it passed in. The callback then
 * receives either the summed tax as text or the raw response.
 */
package com.cyvavia.service.oauth.securecheckout;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.CountryDao;
import app.core2.ApiConfig;
import app.core2.StringUtils2;
import app.core2.AppLog;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.order.GetTaxesRequestModel;
import com.cyvavia.service.order.GetTaxesResponseModel;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;

public class NewGetTaxesService extends AbsService {

    /**
     * List owned by the caller and shared with it; the request is built from it, and updateTax
     * later writes tax amounts into its products and add-on models.
     */
    private ArrayList<ProductCheckoutModel> mListProductCheckout;
    private String orderNumber = "";
    private String orderId ;
    /**
     * Chooses the action path in getActionName; host, method and body are the same for both.
     */
    private boolean isProssessInvoice;


    public NewGetTaxesService(boolean isProssessInvoice, String orderId, ArrayList<ProductCheckoutModel> mListProductCheckout,
                              ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
        this.mListProductCheckout = mListProductCheckout;
        this.orderId=orderId;
        this.isProssessInvoice = isProssessInvoice;
    }

    @Override
    public String getActionName() {
        if(isProssessInvoice){
            return "vertex/processInvoice";
        }
        return "vertex/calculateTax";
    }

    @Override
    public String getHost() {
        return ApiConfig.Endpoints.apiHost;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    /**
     * No form pairs or multipart body are built here; the only payload this class produces is the
     * JSON from getJsonRequestForOAuth.
     */
    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }

    @Override
    public String getJsonRequestForOAuth() {

        try {
            // With orderId 123 the cart id becomes the configured prefix followed by 123; a null
            // or empty orderId gives the fixed string 00000 instead.
            if(this.orderId!=null && !this.orderId.isEmpty()) {
                this.orderNumber = ApiConfig.Endpoints.orderNumberPrefix + this.orderId;
            }else{
                this.orderNumber = "00000";
            }
            String formatedDate = "";
            // Document date is today in the device's default time zone, in year-month-day form.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            formatedDate = df.format(new Date());
            GetTaxesRequestModel requestModel = new GetTaxesRequestModel();
            requestModel.setCartId(orderNumber);
            requestModel.setDocumentDate(formatedDate);
            requestModel.setEntryBrand(CheckoutConstant.primaryBrand);
            List<GetTaxesRequestModel.LineItem> items = new ArrayList<>();
            // Running line number shared by products and add-ons across the whole list; updateTax
            // relies on this exact order to map tax back.
            int count = 0;
            for (ProductCheckoutModel product : mListProductCheckout) {
                String countryCode = product.getCountryCode();
                // A value longer than two characters is looked up by name in the local country
                // table, and its stored code's first two characters are used. Without a match or a
                // stored code, the value's own first two characters are used, so "USA" becomes
                // "US". A null country code throws, and the whole method returns null.
                if(countryCode.length()>2){
                    CountryDao countryDao = new CountryDao(BerriesDatabaseHelper.getDatabase());
                    CountryModel countryModel  = countryDao.findByName(countryCode);
                    if(countryModel!=null){
                        String code = countryModel.getCountry_code();
                        if(code!=null && !StringUtils2.isEmpty(code)){
                            countryCode = code.substring(0,2);
                        }else{
                            countryCode = countryCode.substring(0,2);
                        }
                    }else{
                        countryCode = countryCode.substring(0,2);
                    }
                }
                GetTaxesRequestModel.LineItem item = requestModel.new LineItem();
                count++;
                // Just the running count as a long, so the first product is 1, its first added
                // add-on SKU 2, and so on.
                item.setCartItemId(Long.parseLong(count + ""));
                item.setBrandId(product.getBrandCode());
                item.setStreetAddress1(product.getAddressOne());
                item.setStreetAddress2(product.getAddressTwo());
                item.setCity(product.getCity());
                item.setMainDivision(product.getState());
                item.setPostalCode(product.getDeliverZipCode());
                item.setCountry(countryCode);
                item.setSku(product.getProductSKU());
                // Quantity is always 1, so the extended price is the single discounted price.
                item.setQuantity(1);
                // Discounted price is the float price minus the string discount, e.g. 25.0 minus
                // "5" gives "20.0" before formatAmount. A non-numeric discount throws and makes
                // the whole request null.
                String price = product.getPrice() - Float.valueOf(product.getDiscountAmount())+"";
                price = StringUtils2.formatAmount(price);
                item.setExtendedPrice(Double.parseDouble(price));
                // A "GPT" product sends its shipping charge; every other type sends its service
                // charge, parsed from text.
                if(product.getProdType().equalsIgnoreCase("GPT")){
                    item.setShipingAmount(Double.parseDouble(product.getShipppingCharge() + ""));
                }else{
                    item.setShipingAmount(Double.parseDouble(product.getServiceCharge()));
                }
                List<GetTaxesRequestModel.FlexibleNumericFields> numericFields = new ArrayList<>();
                // Numeric field 3 repeats the same running count used as the cart item id.
                numericFields.add(requestModel.new FlexibleNumericFields(3, count));
                List<GetTaxesRequestModel.FlexibleCodeField> codeFields = new ArrayList<>();
                codeFields.add(requestModel.new FlexibleCodeField(1, "Original"));
                codeFields.add(requestModel.new FlexibleCodeField(2, "APPS"));
                codeFields.add(requestModel.new FlexibleCodeField(8, product.getProductSKU()));
                codeFields.add(requestModel.new FlexibleCodeField(9, product.getBrandCode()));

                codeFields.add(requestModel.new FlexibleCodeField(15, product.getState()));
                // A "MEM" product is reported as "GPT" in code field 11; add-on lines below always
                // send the product's own type unchanged.
                if("MEM".equalsIgnoreCase(String.valueOf(product.getProdType()))){
                    codeFields.add(requestModel.new FlexibleCodeField(11, "GPT"));
                }else{
                    codeFields.add(requestModel.new FlexibleCodeField(11, product.getProdType()));
                }

                // Concatenated as first name, a space, then last name; the add-on lines reuse it.
                String fName = product.getFirstName()+" "+product.getLastName();
                codeFields.add(requestModel.new FlexibleCodeField(20, fName));
                codeFields.add(requestModel.new FlexibleCodeField(21, product.getBusinessName()));
                codeFields.add(requestModel.new FlexibleCodeField(22, product.getCity()));
                codeFields.add(requestModel.new FlexibleCodeField(23, product.getState()));
                item.setFlexibleCodeFields(codeFields);
                item.setflexibleNumericFields(numericFields);
                items.add(item);
                // Only SKUs marked as added produce a line, and each consumes the next count; SKUs
                // not added take no id. Add-on lines reuse the parent product's address and
                // resolved country code.
                for (int i = 0; i < product.getAddOnsModels().size(); i++) {
                    AddOnsModel addOnsModel = product.getAddOnsModels().get(i);
                    for (int j = 0; j < addOnsModel.getSkuList().size(); j++) {
                        if (addOnsModel.getSkuList().get(j).isAdded()) {

                            GetTaxesRequestModel.LineItem item_addon = requestModel.new LineItem();
                            count++;

                            item_addon.setCartItemId(Long.parseLong(count + ""));
                            item_addon.setBrandId(addOnsModel.getBrandCode());
                            item_addon.setStreetAddress1(product.getAddressOne());
                            item_addon.setStreetAddress2(product.getAddressTwo());
                            item_addon.setCity(product.getCity());
                            item_addon.setMainDivision(product.getState());
                            item_addon.setPostalCode(product.getDeliverZipCode());
                            item_addon.setCountry(countryCode);
                            item_addon.setSku(addOnsModel.getSkuList().get(j).getSkuCode());
                            item_addon.setQuantity(1);
                            // A null SKU discount counts as zero.
                            String discountAmt = "0";
                            if(product.getAddOnsModels().get(i).getSkuList().get(j).getDiscountAmount() !=null){
                                discountAmt = product.getAddOnsModels().get(i).getSkuList().get(j).getDiscountAmount();
                            }
                            // Offer price minus discount in float, e.g. "10" minus "2.5" gives
                            // "7.5".
                            String offerPrice = Float.valueOf(addOnsModel.getSkuList().get(j).getSkuOfferPrice())-Float.valueOf(discountAmt)+"";
                            offerPrice = StringUtils2.formatAmount(offerPrice);
                            item_addon.setExtendedPrice(Double.parseDouble(offerPrice));
                            // Parent product type picks between the add-on model's shipping and
                            // service charge, so every added SKU of one model carries the same
                            // amount.
                            if(product.getProdType().equalsIgnoreCase("GPT")){
                                item_addon.setShipingAmount(Double.parseDouble(addOnsModel.getShippingCharge()));
                            }else{
                                item_addon.setShipingAmount(Double.parseDouble(addOnsModel.getServiceCharge()));
                            }


                            List<GetTaxesRequestModel.FlexibleNumericFields> addOnNumericFields = new ArrayList<>();
                            addOnNumericFields.add(requestModel.new FlexibleNumericFields(3, count));
                            List<GetTaxesRequestModel.FlexibleCodeField> addOnCodeFields = new ArrayList<>();
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(1, "Original"));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(2, "APPS"));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(8, addOnsModel.getSkuList().get(j).getSkuCode()));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(9, addOnsModel.getBrandCode()));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(15, product.getState()));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(20, fName));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(21, product.getBusinessName()));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(22, product.getCity()));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(23, product.getState()));
                            addOnCodeFields.add(requestModel.new FlexibleCodeField(11, product.getProdType()));
                            item_addon.setFlexibleCodeFields(addOnCodeFields);
                            item_addon.setflexibleNumericFields(addOnNumericFields);
                            items.add(item_addon);

                        }
                    }
                }
            }
            requestModel.setLineItems(items);
            // A serialization failure is logged and yields null; any earlier exception reaches the
            // outer catch and also yields null.
            String jsondata=null;
            try {
                jsondata = new Gson().toJson(requestModel, GetTaxesRequestModel.class);
            }catch (Exception e){
                AppLog.logException(e);
            }
            return  jsondata;

        } catch (Exception e) {
            AppLog.logException(e);
            return null;
        }
    }
    /**
     * Maps a one-based cart item id back onto the list. Each product takes one slot, followed by
     * one slot per added SKU of its add-on models. Take a product with two added add-on SKUs
     * followed by a second product: ids 1, 2, 3 and 4 go to the first product, the models holding
     * those two SKUs and the second product. A parse or index error skips only this item.
     */
    private void updateTax(String cartItemId, String taxAmount) {
        try {
            int cartID = Integer.parseInt(cartItemId)-1;
            int count = 0;
            for (int i = 0; i < mListProductCheckout.size(); i++) {
                if (cartID == count) {
                    mListProductCheckout.get(i).setTaxAmount(taxAmount);
                }
                count++;
                for (int j = 0; j < mListProductCheckout.get(i).getAddOnsModels().size(); j++) {
                    AddOnsModel addOnsModel = mListProductCheckout.get(i).getAddOnsModels().get(j);
                    for (int k = 0; k < addOnsModel.getSkuList().size(); k++) {
                        if (addOnsModel.getSkuList().get(k).isAdded()) {
                            if (cartID == count) {
                                addOnsModel.setTaxAmount(taxAmount);
                            }
                            count++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    @Override
    protected void processResponse(String response) {
        // Defaults to the raw response, so after a parse failure the callback receives the
        // unparsed text.
        serviceResponse = response;
        try {

            AppLog.logMessage("======== tax response : " + response);
            // A reply without a line item list throws on the loop below and is handled as invalid.
            GetTaxesResponseModel modelResponse = new Gson().fromJson(response, GetTaxesResponseModel.class);
            isValidResponse = true;
            Double totalTax = 0.0;
            for (GetTaxesResponseModel.LineItem item : modelResponse.getLineItems()) {
                // Lines with null or zero tax are neither summed nor written, so those models keep
                // whatever tax they held before. Lines of 3.5 and 1.25 give a total of 4.75.
                if (item.getTotalTax() != null && item.getTotalTax() > 0.0) {
                    totalTax = totalTax + item.getTotalTax();
                    updateTax(item.getCartItemId().toString(), item.getTotalTax().toString());
                }
            }
            // Reached only after parsing succeeded, so the callback then receives the summed tax
            // as text, e.g. "4.75".
            if(isValidResponse){
                serviceResponse = ""+totalTax;
            }
        }catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        } finally {
            // handleOnSuccess runs even after an exception, carrying the raw response in that
            // case.
            mServiceCallback.handleOnSuccess(serviceResponse);
        }
    }
}
