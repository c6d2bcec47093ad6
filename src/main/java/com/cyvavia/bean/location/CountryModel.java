/*
 * Serializable holder for a country's two codes and its name, built either empty or with all three
 * values at once.
 */
package com.cyvavia.bean.location;

import java.io.Serializable;

public class CountryModel implements Serializable{
	private static final long	serialVersionUID	= -6342522926742784394L;
	private String				country_code;
	private String				country_name;
	private String				country_code_3digit;
	
	public CountryModel() {
		super();
	}
	public String getCountry_code() {
		return this.country_code;
	}
	
	public String getCountry_code_3digit() {
		return this.country_code_3digit;
	}
	public String getCountry_name() {
		return this.country_name;
	}
	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}
	
	public void setCountry_code_3digit(String country_code_3digit) {
		this.country_code_3digit = country_code_3digit;
	}
	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}
	
	/**
	 * The parameter order is code, name, then 3-digit code, unlike the accessor order. Since all
	 * three are Strings, swapped arguments still compile and silently store values in the wrong
	 * fields.
	 */
	public CountryModel(String country_code, String country_name,
			String country_code_3digit) {
		super();
		this.country_code = country_code;
		this.country_name = country_name;
		this.country_code_3digit = country_code_3digit;
	}
}
