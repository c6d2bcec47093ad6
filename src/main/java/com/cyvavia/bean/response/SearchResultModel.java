package com.cyvavia.bean.response;

import com.cyvavia.bean.AbsBindObject;

/**
 * Search hit with every value, prices included, kept as unparsed text. Nothing here formats,
 * parses or validates a value.
 */
public class SearchResultModel extends AbsBindObject {

	String catentryId		,

	partNumber		,

	baseCode		,

	productName		,

	productImageName ,

	productImagePath ,

	snipeImageName	,

	minSKUPrice	,

	maxSKUPrice	,

	minSKUSalePrice	,

	maxSKUSalePrice	,
    deliveryMessage,
	brandID ;

	/**
	 * 
	 * @param catentryId
	 * @param partNumber
	 * @param baseCode
	 * @param productName
	 * @param productImageName
	 * @param productImagePath
	 * @param snipeImageName
	 * @param minSKUPrice
	 * @param maxSKUPrice
	 * @param minSKUSalePrice
	 * @param maxSKUSalePrice
	 * @param deliveryMessage
	 */
	public SearchResultModel(String catentryId, String partNumber,
			String baseCode, String productName, String productImageName,
			String productImagePath, String snipeImageName, String minSKUPrice,
			String maxSKUPrice, String minSKUSalePrice,
			String maxSKUSalePrice, String deliveryMessage, String brandID) {
		// All thirteen parameters are Strings, so swapping two arguments still compiles and
		// silently stores each value in the other's field. deliveryMessage and brandID come last.
		super();
		this.catentryId = catentryId;
		this.partNumber = partNumber;
		this.baseCode = baseCode;
		this.productName = productName;
		this.productImageName = productImageName;
		this.productImagePath = productImagePath;
		this.snipeImageName = snipeImageName;
		// The min and max prices are stored as given. Nothing here checks that min is not above
		// max or that the sale prices are numeric.
		this.minSKUPrice = minSKUPrice;
		this.maxSKUPrice = maxSKUPrice;
		this.minSKUSalePrice = minSKUSalePrice;
		this.maxSKUSalePrice = maxSKUSalePrice;
        this.deliveryMessage = deliveryMessage;
        this.brandID = brandID;
	}

	/**
	 * @return the baseCode
	 */
	public String getBaseCode() {
		return baseCode;
	}
	/**
	 * @return the brandID
	 */
	public String getBrandID() {
		return brandID;
	}
	/**
	 * @return the catentryId
	 */
	public String getCatentryId() {
		return catentryId;
	}
    public String getDeliveryMessage() {
        return deliveryMessage;
    }
	/**
	 * @return the maxSKUPrice
	 */
	public String getMaxSKUPrice() {
		// Returns the stored text without the parse-and-format step that ProductDetailsSKUModel
		// applies to its prices.
		return maxSKUPrice;
	}
	/**
	 * @return the maxSKUSalePrice
	 */
	public String getMaxSKUSalePrice() {
		return maxSKUSalePrice;
	}
	/**
	 * @return the minSKUPrice
	 */
	public String getMinSKUPrice() {
		return minSKUPrice;
	}
	/**
	 * @return the minSKUSalePrice
	 */
	public String getMinSKUSalePrice() {
		return minSKUSalePrice;
	}
	/**
	 * @return the partNumber
	 */
	public String getPartNumber() {
		return partNumber;
	}
	/**
	 * @return the productImageName
	 */
	public String getProductImageName() {
		return productImageName;
	}
	/**
	 * @return the productImagePath
	 */
	public String getProductImagePath() {
		return productImagePath;
	}
	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}
	/**
	 * @return the snipeImageName
	 */
	public String getSnipeImageName() {
		return snipeImageName;
	}
	/**
	 * @param baseCode the baseCode to set
	 */
	public void setBaseCode(String baseCode) {
		this.baseCode = baseCode;
	}
	/**
	 * @param brandID the brandID to set
	 */
	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}
	/**
	 * @param catentryId the catentryId to set
	 */
	public void setCatentryId(String catentryId) {
		this.catentryId = catentryId;
	}
    public void setDeliveryMessage(String deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }
	/**
	 * @param maxSKUPrice the maxSKUPrice to set
	 */
	public void setMaxSKUPrice(String maxSKUPrice) {
		this.maxSKUPrice = maxSKUPrice;
	}
	/**
	 * @param maxSKUSalePrice the maxSKUSalePrice to set
	 */
	public void setMaxSKUSalePrice(String maxSKUSalePrice) {
		this.maxSKUSalePrice = maxSKUSalePrice;
	}
	/**
	 * @param minSKUPrice the minSKUPrice to set
	 */
	public void setMinSKUPrice(String minSKUPrice) {
		this.minSKUPrice = minSKUPrice;
	}
	/**
	 * @param minSKUSalePrice the minSKUSalePrice to set
	 */
	public void setMinSKUSalePrice(String minSKUSalePrice) {
		this.minSKUSalePrice = minSKUSalePrice;
	}
	/**
	 * @param partNumber the partNumber to set
	 */
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}
	/**
	 * @param productImageName the productImageName to set
	 */
	public void setProductImageName(String productImageName) {
		this.productImageName = productImageName;
	}
	/**
	 * @param productImagePath the productImagePath to set
	 */
	public void setProductImagePath(String productImagePath) {
		this.productImagePath = productImagePath;
	}
	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * @param snipeImageName the snipeImageName to set
	 */
	public void setSnipeImageName(String snipeImageName) {
		this.snipeImageName = snipeImageName;
	}
}
