/*
 * Fetches one product's details by POST to the product host, parses them into a
 * ProductDetailResponse and records the product through RecentlyViewedDao. The constructor keeps
 * the caller's collection id, product base, brand, store, prices, image path and zip flag.
 * getJsonRequest sends the base, brand and store. processResponse saves the product and sets its
 * view count before the parsed response reaches the caller.
 */
package com.cyvavia.service.product.productdetail;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.RecentlyViewedDao;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;

import com.cyvavia.bean.response.productdetails.ProductDetailProductResponse;
import com.cyvavia.bean.response.productdetails.ProductDetailResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;
import com.google.gson.JsonParseException;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;

@Deprecated
public class ProductDetailService extends AbsService {

	private String mClientId;
    private String mParentCollectionId;
	private String mproductBase;
	private String mbrandCode;
	private String mStoreId; 
	private String mImagePath;
	private String mproductMinSalePrice;
	private String mproductMinPrice;
	private String isZipcode;

    public ProductDetailService(String parentCollectionId, String productBase, String brandCode, String storeId, String productMinSalePrice, String productMinPrice, String imagePath, String iszipcode, ServiceCallback serviceCallback) {
		mServiceCallback=serviceCallback;
        mParentCollectionId=parentCollectionId;
		mproductBase=productBase;
		mbrandCode=brandCode;
		mproductMinSalePrice=productMinSalePrice;
		mImagePath=imagePath;
		mproductMinPrice=productMinPrice;
		isZipcode=iszipcode;
		mStoreId=storeId;
	}

	@Override
	public String getActionName() {
		return "product/v1/getProductDetail" +ApiConfig.getUrlSuffix(false);
	}

	@Override
	public String getHost() {
		return ApiConfig.Hosts.productHost;
	}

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

	@Override
	public String getJsonRequest() {
        // Customer id, customer type, site id and source system are fixed, and productSku is
        // always empty, so the product is identified by its base code alone.
        String reqJson= "{\"getProductDetailsRequest\":" +
				"{\"customerId\":\"123\"," +
				"\"customerType\": \"P\"," +
				"\"storeId\": \""+mStoreId+"\"," +
				"\"siteId\": " +
				"\"18F\", " +
				"\"sourceSystem\": \"MOBILE\"," +
				"\"brandCode\": \""+mbrandCode+"\"," +
				"\"productSku\": \"\"," +
				"\"productBase\": \""+mproductBase+"\"}}";
		AppLog.logMessage("detail request "+reqJson);
		return reqJson;
	}

	@Override
	protected void processResponse(String response) {
		this.serviceResponse = response;
		try {
			AppLog.logMessage("===== product detail response : " + response);
			ProductDetailResponse jsonData = JsonParser.fromJson(response, ProductDetailResponse.class);
			this.serviceResponse = jsonData;
			/*--- Save product details ---*/
			RecentlyViewedDao dbAdapter = new RecentlyViewedDao(BerriesDatabaseHelper.getDatabase());
			// JsonParseException and NullPointerException are caught here. This chain expects every
			// nested level of the reply to be present.
			ProductDetailProductResponse prodModel = jsonData.getGetProductDetailResponse().getGetProductDetailResult().getProduct();
			// The time stamp and parent collection id are set on the model before it is saved, so
			// saveWithDetails receives them.
			prodModel.setTimeStamp(System.currentTimeMillis());
            prodModel.setParentCollectionId(mParentCollectionId);


			// When the SKU list is empty, nothing is saved and the view count is left untouched.
			if (prodModel.getSkuList().getSku().size()>0){
				// The caller's image path and prices are replaced: the image and the sale price come
				// from the first SKU, the list price from the last SKU.
				mImagePath = prodModel.getSkuList().getSku().get(0).getSkuImagePath();
				mproductMinSalePrice=prodModel.getSkuList().getSku().get(0).getSkuOfferPrice();
				mproductMinPrice=prodModel.getSkuList().getSku().get(prodModel.getSkuList().getSku().size()-1).getSkuListPrice();

				dbAdapter.saveWithDetails(prodModel,mbrandCode,mproductMinSalePrice,mproductMinPrice,mImagePath,isZipcode,AppPreference.getInstance().getProductDeliveryMessage());
				/*--- set views ---*/
				int views = dbAdapter.getViewCount(prodModel.getCatentryId());
				if (views < 50)
					prodModel.setViews(views + 1);
				else
					prodModel.setViews(views);
			}
			/*--- ! Save product details ---*/


		} catch (JsonParseException | NullPointerException e) {
			// A failure after parsing leaves the parsed object, not the raw text, in
			// serviceResponse while isValidResponse is false.
			AppLog.logException(e);
			 isValidResponse=false;
		}
	}

	

}
