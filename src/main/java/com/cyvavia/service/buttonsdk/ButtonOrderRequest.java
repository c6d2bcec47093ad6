package com.cyvavia.service.buttonsdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ButtonOrderRequest {

	@SerializedName("order_id")
	@Expose
	private String orderId;
	@SerializedName("currency")
	@Expose
	private String currency;
	@SerializedName("btn_ref")
	@Expose
	private String btnRef;
	/**
	 * Gson leaves null fields out by default, so "line_items" is omitted until setLineItems is
	 * called.
	 */
	@SerializedName("line_items")
	@Expose
	private List<LineItem> lineItems = null;

	/**
	 * 
	 * @return The orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * 
	 * @param orderId
	 *            The order_id
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 
	 * @return The currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * 
	 * @param currency
	 *            The currency
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * 
	 * @return The btnRef
	 */
	public String getBtnRef() {
		return btnRef;
	}

	/**
	 * 
	 * @param btnRef
	 *            The btn_ref
	 */
	public void setBtnRef(String btnRef) {
		this.btnRef = btnRef;
	}

	/**
	 * 
	 * @return The lineItems
	 */
	public List<LineItem> getLineItems() {
		return lineItems;
	}

	/**
	 * 
	 * @param lineItems
	 *            The line_items
	 */
	public void setLineItems(List<LineItem> lineItems) {
		this.lineItems = lineItems;
	}

}
