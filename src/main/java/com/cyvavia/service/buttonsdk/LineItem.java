/*
 * Holds one order line, an identifier and an amount, as a Gson-mapped bean whose fields serialize
 * under the names identifier and amount.
 */
package com.cyvavia.service.buttonsdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineItem {

	@SerializedName("identifier")
	@Expose
	private String identifier;
	@SerializedName("amount")
	@Expose
	private double amount;

	/**
	 * The int amount widens to double, so 5 is stored as 5.0, while the setter also accepts
	 * fractional amounts.
	 */
	public LineItem(int amount,String identifier) {
		this.amount = amount;
		this.identifier = identifier;
	}

	/**
	 * 
	 * @return The identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * 
	 * @param identifier
	 *            The identifier
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * 
	 * @return The amount
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * 
	 * @param amount
	 *            The amount
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

}
