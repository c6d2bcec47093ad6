/*
 * Describes one delivery date for a product SKU: charge amounts as strings, a surcharge object,
 * and a list of OptionModel entries that each carry FlexModel messages, forming a three-level
 * tree. The accessors only store and return values, and no amount is computed here.
 */
package com.cyvavia.bean.deliverycalendar;

import com.cyvavia.bean.AbsBindObject;

import java.util.List;

public class DeliveryCalendarModel extends AbsBindObject {
	private String			baseCharge;
	private String			deliveryDate;
	private String			deliverySLA;
	/**
	 * setOption keeps the caller's list reference and getOption returns that same list, so edits
	 * made through either side change this model; null stays null.
	 */
	private List<OptionModel>	option;
	private String			productSku;
	/**
	 * The charge values and their strike counterparts are plain strings, so this class does no
	 * rounding or currency handling.
	 */
	private String			strikeBaseCharge;
	private String			strikeSurcharge;
	private String			strikeUpCharge;
	private SurchargeModel	surcharge;
	/**
	 * Not derived from surcharge or the other charge fields; each setter is independent, so
	 * whoever fills the model must keep totSurcharge consistent with them.
	 */
	private String			totSurcharge;
	private String			upCharge;

	public String getBaseCharge() {
		return this.baseCharge;
	}

	public String getDeliveryDate() {
		return this.deliveryDate;
	}

	public String getDeliverySLA() {
		return this.deliverySLA;
	}

	public List<OptionModel> getOption() {
		return this.option;
	}

	public String getProductSku() {
		return this.productSku;
	}

	public String getStrikeBaseCharge() {
		return this.strikeBaseCharge;
	}

	public String getStrikeSurcharge() {
		return this.strikeSurcharge;
	}

	public String getStrikeUpCharge() {
		return this.strikeUpCharge;
	}

	public SurchargeModel getSurcharge() {
		return this.surcharge;
	}

	public String getTotSurcharge() {
		return this.totSurcharge;
	}

	public String getUpCharge() {
		return this.upCharge;
	}

	public void setBaseCharge(String baseCharge) {
		this.baseCharge = baseCharge;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setDeliverySLA(String deliverySLA) {
		this.deliverySLA = deliverySLA;
	}

	public void setOption(List<OptionModel> option) {
		this.option = option;
	}

	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	public void setStrikeBaseCharge(String strikeBaseCharge) {
		this.strikeBaseCharge = strikeBaseCharge;
	}

	public void setStrikeSurcharge(String strikeSurcharge) {
		this.strikeSurcharge = strikeSurcharge;
	}

	public void setStrikeUpCharge(String strikeUpCharge) {
		this.strikeUpCharge = strikeUpCharge;
	}

	public void setSurcharge(SurchargeModel surcharge) {
		this.surcharge = surcharge;
	}

	public void setTotSurcharge(String totSurcharge) {
		this.totSurcharge = totSurcharge;
	}

	public void setUpCharge(String upCharge) {
		this.upCharge = upCharge;
	}

}
