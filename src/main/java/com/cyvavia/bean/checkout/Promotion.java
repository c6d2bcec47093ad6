/*
 * Holds one promotion's code, member id and discount values and writes them as an XML element
 * named after the class. getXML emits promotionCode, promotionMemberId, promotionDiscountAmount
 * and promotionDiscountPercent in that order, which differs from the field order.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class Promotion {
	private String promotionCode;
	private String promotionDiscountAmount;
	private String promotionDiscountPercent;
	private String promotionMemberId;
	
	public String getPromotionCode() {
		return promotionCode;
	}
	public String getPromotionDiscountAmount() {
		return promotionDiscountAmount;
	}
	public String getPromotionDiscountPercent() {
		return promotionDiscountPercent;
	}
	public String getPromotionMemberId() {
		return promotionMemberId;
	}
	
	/**
	 * No field is checked for null: each getter's value, set or not, is handed to
	 * XmlHelper.getElement. Both discount forms are written side by side, and neither is derived
	 * from the other.
	 */
	public String getXML()
	{
		String xml = "";
		xml += XmlHelper.getOpenTag(getClass().getSimpleName());
		xml += XmlHelper.getElement("promotionCode", getPromotionCode());
		xml += XmlHelper.getElement("promotionMemberId", getPromotionMemberId());
		xml += XmlHelper.getElement("promotionDiscountAmount", getPromotionDiscountAmount());
		xml += XmlHelper.getElement("promotionDiscountPercent", getPromotionDiscountPercent());
		xml += XmlHelper.getCloseTag(getClass().getSimpleName());
		return xml;
	}
	
	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}
	public void setPromotionDiscountAmount(String promotionDiscountAmount) {
		this.promotionDiscountAmount = promotionDiscountAmount;
	}
	public void setPromotionDiscountPercent(String promotionDiscountPercent) {
		this.promotionDiscountPercent = promotionDiscountPercent;
	}
	public void setPromotionMemberId(String promotionMemberId) {
		this.promotionMemberId = promotionMemberId;
	}

}
