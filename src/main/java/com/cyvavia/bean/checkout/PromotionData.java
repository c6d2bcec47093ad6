/*
 * Carries a promotion's code, description and total discount as strings. Unlike Promotion it has
 * no XML output. Since every field is a String, instances can go through Java serialization.
 */
package com.cyvavia.bean.checkout;

import java.io.Serializable;

public class PromotionData implements Serializable{

	private String promotionCode;
	private String promotionDescription;
	private String totalDiscount;
	public String getPromotionCode() {
		return promotionCode;
	}
	public String getPromotionDescription() {
		return promotionDescription;
	}
	public String getTotalDiscount() {
		return totalDiscount;
	}
	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}
	public void setPromotionDescription(String promotionDescription) {
		this.promotionDescription = promotionDescription;
	}
	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}
	
	
	
	

}
