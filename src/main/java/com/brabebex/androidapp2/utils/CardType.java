/*
 * Each constant carries a fixed code string, read back through getCode: five use two-letter codes
 * and four use lowercase names.
 */
package com.brabebex.androidapp2.utils;

public enum CardType {
	PAYPAL_TYPE("py"),
	DISCOVER_CARD_TYPE("di"),
	MASTERCARD_TYPE("mi"),
	AMEX_CARD_TYPE("ax"),
	VISA_CARD_TYPE("vi"),
	VISA("visa"),
	AMEX("amex"),
	MASTER_CARD("master card"),
	DISCOVER("discover");

	private final String code;
	CardType(String code) {
	    this.code = code;
    }
	
	public final String getCode() {
		return code;
	}
}
