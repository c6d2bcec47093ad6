package com.cyvavia.bean.response.productdetails;

/**
 * The product inside a product-detail result: identifiers, text, shipping flags, alternate images
 * and SKUs. Every field is a plain value with no checks, so callers get exactly what was stored,
 * including null.
 */
public class ProductDetailProductResponse {

	private String catentryId;
	/**
	 * country and countryCode are independent fields; setting one does not change the other.
	 */
	private String country;
	private String countryCode;
	private String description;
	private String longDescription;
	private String parentCollectionId;
	private String partNumber;
	/**
	 * prodType is free text; no set of allowed values is enforced here.
	 */
	private String prodType;
	/**
	 * Null unless set. ProductAltImagesList's path helpers also need its own image list to be set.
	 */
	private ProductAltImagesList productAltImagesList;
	private String productBase;
	private String productName;
	/**
	 * shipAlone and shipNow are kept as strings, not booleans, so any test on them compares text.
	 */
	private String shipAlone;
	private String shipNow;
	/**
	 * Wrapper whose getSku list holds the ProductDetailsSKUModel entries; either level can be
	 * null.
	 */
	private ProductDetailSkuListResponse skuList;
	/**
	 * timeStamp and views are primitives that read as 0 if never set, never null, so 0 cannot be
	 * told apart from missing.
	 */
	private long timeStamp;
	private String title;
	private int views;

	/**
	 * @return the catentryId
	 */
	public String getCatentryId() {
		return catentryId;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the longDescription
	 */
	public String getLongDescription() {
		return longDescription;
	}

	/**
	 * @return the parentCollectionId
	 */
	public String getParentCollectionId() {
		return parentCollectionId;
	}

	/**
	 * @return the partNumber
	 */
	public String getPartNumber() {
		return partNumber;
	}

	/**
	 * @return the prodType
	 */
	public String getProdType() {
		return prodType;
	}

	/**
	 * @return the productAltImagesList
	 */
	public ProductAltImagesList getProductAltImagesList() {
		return productAltImagesList;
	}

	/**
	 * @return the productBase
	 */
	public String getProductBase() {
		return productBase;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @return the shipAlone
	 */
	public String getShipAlone() {
		return shipAlone;
	}

	/**
	 * @return the shipNow
	 */
	public String getShipNow() {
		return shipNow;
	}

	/**
	 * @return the skuList
	 */
	public ProductDetailSkuListResponse getSkuList() {
		return skuList;
	}

	/**
	 * @return the timeStamp
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the views
	 */
	public int getViews() {
		return views;
	}

	/**
	 * @param catentryId
	 *            the catentryId to set
	 */
	public void setCatentryId(String catentryId) {
		this.catentryId = catentryId;
	}

	/**
	 * @param country
	 *            the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * @param countryCode
	 *            the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param longDescription
	 *            the longDescription to set
	 */
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	/**
	 * @param parentCollectionId
	 *            the parentCollectionId to set
	 */
	public void setParentCollectionId(String parentCollectionId) {
		this.parentCollectionId = parentCollectionId;
	}

	/**
	 * @param partNumber
	 *            the partNumber to set
	 */
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	/**
	 * @param prodType
	 *            the prodType to set
	 */
	public void setProdType(String prodType) {
		this.prodType = prodType;
	}

	/**
	 * @param productAltImagesList
	 *            the productAltImagesList to set
	 */
	public void setProductAltImagesList(
			ProductAltImagesList productAltImagesList) {
		this.productAltImagesList = productAltImagesList;
	}

	/**
	 * @param productBase
	 *            the productBase to set
	 */
	public void setProductBase(String productBase) {
		this.productBase = productBase;
	}

	/**
	 * @param productName
	 *            the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * @param shipAlone
	 *            the shipAlone to set
	 */
	public void setShipAlone(String shipAlone) {
		this.shipAlone = shipAlone;
	}

	/**
	 * @param shipNow
	 *            the shipNow to set
	 */
	public void setShipNow(String shipNow) {
		this.shipNow = shipNow;
	}

	/**
	 * @param skuList
	 *            the skuList to set
	 */
	public void setSkuList(ProductDetailSkuListResponse skuList) {
		this.skuList = skuList;
	}

	/**
	 * @param timeStamp
	 *            the timeStamp to set
	 */
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param views
	 *            the views to set
	 */
	public void setViews(int views) {
		this.views = views;
	}

}
