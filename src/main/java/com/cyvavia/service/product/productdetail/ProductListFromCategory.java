/*
 * Requests one page of products in a category by POST to the product host and parses the reply
 * into a ProductByCategoryGuidedNavResponse. The three constructors differ in how the start and
 * end indexes are set and in which filters the caller supplies. Each one falls back to the
 * CheckoutConstant primary brand and store when those are empty, and normalises the remaining
 * filters before getJsonRequest writes them all into a fixed JSON body.
 */
package com.cyvavia.service.product.productdetail;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;
import app.core2.StringUtils2;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;
import com.google.gson.JsonParseException;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;

@Deprecated
public class ProductListFromCategory extends AbsService {

	private String mSortBy;
	private int mPageStratIndex;
	private int mPageEndIndex;
	private String mZipCode;
	private String mCategoryId;
	private String mLocationType;
	private String mDeliveryDate;
	private String mBrandCode;
	private String mStoreId;

	public ProductListFromCategory(int pageStartIndex, String categoryId, String brandCode, String storeId, String locationtype, String date, String sortBy, String zipCode, ServiceCallback serviceCallback) {
		mServiceCallback = serviceCallback;
		mCategoryId = categoryId;
		mBrandCode = brandCode;
		mLocationType = locationtype;
		mDeliveryDate = date;
		mSortBy = sortBy;
		mZipCode = zipCode;
		mStoreId = storeId;
		mPageStratIndex = pageStartIndex;
		// The page always spans 20 positions counted inclusively: a start of 21 gives an end of
		// 40.
		mPageEndIndex =pageStartIndex+19;

        if(StringUtils2.isEmpty(mBrandCode)){
            mBrandCode= CheckoutConstant.primaryBrand;
        }

        if (StringUtils2.isEmpty(mStoreId)) {
            mStoreId= CheckoutConstant.primaryStoreId;
        }

		// Optional filters are set to empty text because a null concatenated into the request
		// would be written as the word null.
		if (StringUtils2.isEmpty(mLocationType)) {
			mLocationType="";
		}
		if (StringUtils2.isEmpty(mDeliveryDate)) {
			mDeliveryDate="";
		}
		if (StringUtils2.isEmpty(mSortBy)) {
			mSortBy="";
		}
		if (StringUtils2.isEmpty(mZipCode)) {
			mZipCode="";
		}
	}

	public ProductListFromCategory(int pageEndIndex, String categoryId, String brandCode, String storeId, ServiceCallback serviceCallback) {
		mServiceCallback = serviceCallback;
		mCategoryId = categoryId;
		// This form always starts at position 1, so the end index is also the number of products
		// requested. Location type, delivery date, sort and zip code are not parameters here and
		// go through the checks from their default null.
		mPageStratIndex = 1;
		mPageEndIndex =pageEndIndex;
		mBrandCode = brandCode;
		mStoreId = storeId;
		if(StringUtils2.isEmpty(mBrandCode)){
			mBrandCode= CheckoutConstant.primaryBrand;
		}
		if (StringUtils2.isEmpty(mStoreId)) {
			mStoreId= CheckoutConstant.primaryStoreId;
		}
		if (StringUtils2.isEmpty(mLocationType)) {
			mLocationType="";
		}
		if (StringUtils2.isEmpty(mDeliveryDate)) {
			mDeliveryDate="";
		}
		if (StringUtils2.isEmpty(mSortBy)) {
			mSortBy="";
		}
		if (StringUtils2.isEmpty(mZipCode)) {
			mZipCode="";
		}
	}

	public ProductListFromCategory(int pageStartIndex, int pageEndIndex, String categoryId, ServiceCallback serviceCallback) {
		mServiceCallback = serviceCallback;
		mCategoryId = categoryId;
		mPageStratIndex = pageStartIndex;
		mPageEndIndex =pageEndIndex;
		// Brand and store are not parameters here; they start null and reach the request only
		// through these checks.
		if(StringUtils2.isEmpty(mBrandCode)){
			mBrandCode= CheckoutConstant.primaryBrand;
		}
		if (StringUtils2.isEmpty(mStoreId)) {
			mStoreId= CheckoutConstant.primaryStoreId;
		}
		if (StringUtils2.isEmpty(mLocationType)) {
			mLocationType="";
		}
		if (StringUtils2.isEmpty(mDeliveryDate)) {
			mDeliveryDate="";
		}
		if (StringUtils2.isEmpty(mSortBy)) {
			mSortBy="";
		}
		if (StringUtils2.isEmpty(mZipCode)) {
			mZipCode="";
		}	}

	@Override
	public String getActionName() {
		return "product/v1/getProductsByCategory"+ApiConfig.getUrlSuffix(false);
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
		// Customer id and type, site id, source system and an empty productCount are fixed, and
		// the start and end indexes are written as quoted strings.
		String request = "{\"getGuidedNavRequest\":" +
				"{\"customerId\":\"12345\"," +
				"\"customerType\": \"R\"," +
				"\"storeId\": \""+mStoreId+"\"," +
				"\"siteId\": \"18F\", " +
				"\"sourceSystem\": \"mobile\"," +
				"\"brandCode\": \""+mBrandCode+"\"," +
				"\"locationType\": \""+mLocationType+"\"," +
				"\"deliveryDate\": \""+mDeliveryDate+"\"," +
				"\"productCount\": \"\"," +
				"\"sortBy\": \""+mSortBy+"\"," +
				"\"categoryId\": \""+mCategoryId+"\"," +
				"\"startIndex\": \""+mPageStratIndex+"\"," +
				"\"endIndex\": \""+mPageEndIndex+"\"," +
				"\"zipCode\": \""+mZipCode+"\"}}";
		AppLog.logMessage("========== request string alpha numeric: " + request);
		return request;
	}


	@Override
	protected void processResponse(String response) {
		this.serviceResponse = response;
		AppLog.logMessage("response " + response);
		try {
			// When JsonParseException is thrown, the raw reply stays in serviceResponse and the
			// call is marked invalid.
			ProductByCategoryGuidedNavResponse jsonData = JsonParser.fromJson(response, ProductByCategoryGuidedNavResponse.class);
			this.serviceResponse = jsonData;
		} catch (JsonParseException e) {
			AppLog.logException(e);
			 isValidResponse=false;
		}
	}
}
