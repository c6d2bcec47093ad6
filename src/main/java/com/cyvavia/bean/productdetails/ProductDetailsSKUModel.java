package com.cyvavia.bean.productdetails;

import app.core2.AppLog;
import app.core2.StringUtils2;

import com.cyvavia.bean.AbsBindObject;

/**
 * Every field is kept as the String it was given, flags and dates included. Only the two price
 * getters change a value on the way out. Every other getter returns exactly what was set.
 */
public class ProductDetailsSKUModel extends AbsBindObject{

	private String  ageVerificationRequired,
	catentryId,
	isDefaultSKU,
	isPersonalized,
	parentCatentryId,
	personalizeDetail,
	productSku,
	shipAlone,
	shipNow,
	skuAvailabilityEndDate,
	skuAvailabilityStartDate,
	skuCode,
	skuEarliestShipDate,
	skuImageName,
	skuImagePath,
	skuLatestShipDate,
	skuListPrice,
	skuName,
	skuOfferPrice,
	skuRank,
	skuXImagePath;


	/**
	 * @return the ageVerificationRequired
	 */
	public String getAgeVerificationRequired() {
		return ageVerificationRequired;
	}
	/**
	 * @return the catentryId
	 */
	public String getCatentryId() {
		return catentryId;
	}
	/**
	 * @return the isDefaultSKU
	 */
	public String getIsDefaultSKU() {
		return isDefaultSKU;
	}
	/**
	 * @return the isPersonalized
	 */
	public String getIsPersonalized() {
		return isPersonalized;
	}
	/**
	 * @return the parentCatentryId
	 */
	public String getParentCatentryId() {
		return parentCatentryId;
	}
	/**
	 * @return the personalizeDetail
	 */
	public String getPersonalizeDetail() {
		return personalizeDetail;
	}
	/**
	 * @return the productSku
	 */
	public String getProductSku() {
		return productSku;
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
	 * @return the skuAvailabilityEndDate
	 */
	public String getSkuAvailabilityEndDate() {
		return skuAvailabilityEndDate;
	}
	/**
	 * @return the skuAvailabilityStartDate
	 */
	public String getSkuAvailabilityStartDate() {
		return skuAvailabilityStartDate;
	}
	/**
	 * @return the skuCode
	 */
	public String getSkuCode() {
		return skuCode;
	}
	/**
	 * @return the skuEarliestShipDate
	 */
	public String getSkuEarliestShipDate() {
		return skuEarliestShipDate;
	}
	/**
	 * @return the skuImageName
	 */
	public String getSkuImageName() {
		return skuImageName;
	}
	/**
	 * @return the skuImagePath
	 */
	public String getSkuImagePath() {
		return skuImagePath;
	}
	/**
	 * @return the skuLatestShipDate
	 */
	public String getSkuLatestShipDate() {
		return skuLatestShipDate;
	}
	/**
	 * @return the skuListPrice
	 */
	public String getSkuListPrice() {
		// The price is parsed as a double and handed to formatNumber. If anything throws, the
		// exception is logged and the raw text is returned instead. Non-numeric text makes
		// parseDouble throw NumberFormatException, and null makes it throw NullPointerException,
		// so null comes back as null. For "12.5", the value 12.5 is passed on for formatting.
		try {
			return StringUtils2.formatNumber(Double.parseDouble(skuListPrice));
		} catch (Exception e) {
			AppLog.logException(e);
			return skuListPrice;
		}
	}
	/**
	 * @return the skuName
	 */
	public String getSkuName() {
		return skuName;
	}
	/**
	 * @return the skuOfferPrice
	 */
	public String getSkuOfferPrice() {
		// Follows the same rule as the list price. Valid numeric text comes back formatted, and
		// anything that fails to parse or format is logged and returned unchanged.
		try {
			return StringUtils2.formatNumber(Double.parseDouble(skuOfferPrice));
		} catch (Exception e) {
			AppLog.logException(e);
			return skuOfferPrice;
		}
	}
	/**
	 * @return the skuRank
	 */
	public String getSkuRank() {
		return skuRank;
	}
	/**
	 * @return the skuXImagePath
	 */
	public String getSkuXImagePath() {
		return skuXImagePath;
	}
	/**
	 * @param ageVerificationRequired the ageVerificationRequired to set
	 */
	public void setAgeVerificationRequired(String ageVerificationRequired) {
		this.ageVerificationRequired = ageVerificationRequired;
	}
	/**
	 * @param catentryId the catentryId to set
	 */
	public void setCatentryId(String catentryId) {
		this.catentryId = catentryId;
	}
	/**
	 * @param isDefaultSKU the isDefaultSKU to set
	 */
	public void setIsDefaultSKU(String isDefaultSKU) {
		this.isDefaultSKU = isDefaultSKU;
	}
	/**
	 * @param isPersonalized the isPersonalized to set
	 */
	public void setIsPersonalized(String isPersonalized) {
		this.isPersonalized = isPersonalized;
	}
	/**
	 * @param parentCatentryId the parentCatentryId to set
	 */
	public void setParentCatentryId(String parentCatentryId) {
		this.parentCatentryId = parentCatentryId;
	}
	/**
	 * @param personalizeDetail the personalizeDetail to set
	 */
	public void setPersonalizeDetail(String personalizeDetail) {
		this.personalizeDetail = personalizeDetail;
	}
	/**
	 * @param productSku the productSku to set
	 */
	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}
	/**
	 * @param shipAlone the shipAlone to set
	 */
	public void setShipAlone(String shipAlone) {
		this.shipAlone = shipAlone;
	}
	/**
	 * @param shipNow the shipNow to set
	 */
	public void setShipNow(String shipNow) {
		this.shipNow = shipNow;
	}
	/**
	 * @param skuAvailabilityEndDate the skuAvailabilityEndDate to set
	 */
	public void setSkuAvailabilityEndDate(String skuAvailabilityEndDate) {
		this.skuAvailabilityEndDate = skuAvailabilityEndDate;
	}
	/**
	 * @param skuAvailabilityStartDate the skuAvailabilityStartDate to set
	 */
	public void setSkuAvailabilityStartDate(String skuAvailabilityStartDate) {
		this.skuAvailabilityStartDate = skuAvailabilityStartDate;
	}
	/**
	 * @param skuCode the skuCode to set
	 */
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	/**
	 * @param skuEarliestShipDate the skuEarliestShipDate to set
	 */
	public void setSkuEarliestShipDate(String skuEarliestShipDate) {
		this.skuEarliestShipDate = skuEarliestShipDate;
	}
	/**
	 * @param skuImageName the skuImageName to set
	 */
	public void setSkuImageName(String skuImageName) {
		this.skuImageName = skuImageName;
	}
	/**
	 * @param skuImagePath the skuImagePath to set
	 */
	public void setSkuImagePath(String skuImagePath) {
		this.skuImagePath = skuImagePath;
	}
	/**
	 * @param skuLatestShipDate the skuLatestShipDate to set
	 */
	public void setSkuLatestShipDate(String skuLatestShipDate) {
		this.skuLatestShipDate = skuLatestShipDate;
	}
	/**
	 * @param skuListPrice the skuListPrice to set
	 */
	public void setSkuListPrice(String skuListPrice) {
		// Stores the raw text. Formatting is done again on every get, so the getter can return a
		// different string from the one set here.
		this.skuListPrice = skuListPrice;
	}
	/**
	 * @param skuName the skuName to set
	 */
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}
	/**
	 * @param skuOfferPrice the skuOfferPrice to set
	 */
	public void setSkuOfferPrice(String skuOfferPrice) {
		// Stores the raw text. getSkuOfferPrice formats it on each read and falls back to this
		// exact value on failure.
		this.skuOfferPrice = skuOfferPrice;
	}
	/**
	 * @param skuRank the skuRank to set
	 */
	public void setSkuRank(String skuRank) {
		this.skuRank = skuRank;
	}
	/**
	 * @param skuXImagePath the skuXImagePath to set
	 */
	public void setSkuXImagePath(String skuXImagePath) {
		this.skuXImagePath = skuXImagePath;
	}




}
