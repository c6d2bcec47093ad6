/*
 * Serializable holder for one reminder, with every field kept as a String, including day, month
 * and year. Beyond the fields AddSmileReminder sends, it carries customerOccasionName and
 * reminderId, and each field has a plain getter and setter with no checks.
 */
package com.cyvavia.service.smilereminders;

import java.io.Serializable;

public class ReminderModel implements Serializable {

	/**
	 * Fixed at 1L, so serialized instances stay readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String customerOccasionCode;
	private String customerOccasionName;
	private String shortDescription;
	private String month;
	private String reminderId;
	private String year;
	private String day;
	private String lastName;
	private String firstName;

	/**
	 * Arguments follow field declaration order, with reminderId between month and year and
	 * lastName before firstName. Because all nine are Strings, a swapped pair still compiles
	 * without error.
	 */
	public ReminderModel(String customerOccasionCode, String customerOccasionName, String shortDescription,
			String month, String reminderId, String year, String day, String lastName, String firstName) {
		this.customerOccasionCode = customerOccasionCode;
		this.customerOccasionName = customerOccasionName;
		this.shortDescription = shortDescription;
		this.month = month;
		this.reminderId = reminderId;
		this.year = year;
		this.day = day;
		this.lastName = lastName;
		this.firstName = firstName;
	}

	public String getCustomerOccasionCode() {
		return customerOccasionCode;
	}

	public String getCustomerOccasionName() {
		return customerOccasionName;
	}

	public String getDay() {
		return day;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMonth() {
		return month;
	}

	public String getReminderId() {
		return reminderId;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getYear() {
		return year;
	}

	public void setCustomerOccasionCode(String customerOccasionCode) {
		this.customerOccasionCode = customerOccasionCode;
	}

	public void setCustomerOccasionName(String customerOccasionName) {
		this.customerOccasionName = customerOccasionName;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setReminderId(String reminderId) {
		this.reminderId = reminderId;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
