package com.cyvavia.bean.deliverycalendar;

import com.cyvavia.bean.AbsBindObject;

/**
 * The surcharge of a delivery date: its description and amount, as the calendar service sends
 * them.
 */
public class SurchargeModel extends AbsBindObject {

	private String description;
	private String amount;

	public String getDescription() {
		return description;
	}

	public String getAmount() {
		return amount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
