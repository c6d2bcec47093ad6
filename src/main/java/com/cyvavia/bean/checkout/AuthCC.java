/*
 * Holds the values of a credit-card authorization, including card details and response codes, all
 * as plain Strings reached through getters and setters. Unlike the other checkout beans in this
 * package, it has no getXML method, so anything that needs these values as text must read them
 * through the getters. No value is parsed, checked or formatted when it is set or read.
 */
package com.cyvavia.bean.checkout;

public class AuthCC {
	
	/**
	 * These fields have package access, not private. Other classes in com.cyvavia.bean.checkout
	 * can read and write them directly, bypassing the accessors, so logic added to a setter would
	 * not cover those writes.
	 */
	String authCode;
	/**
	 * cardNumber, securityCode and cardExpDate are stored and returned exactly as set.
	 * transactionAmount and responseDate are text too, so nothing here checks their format.
	 */
	String authVerificationCode;
	String avsResponseCode;
	String cardExpDate;
	String cardNumber;
	String cardType;
	String creditCard;
	String divisionNumber;
	String methodOfPayment;
	String nameOnCard;
	String orderId;
	String responseDate;
	String responseReasonCode;
	String securityCode;
	String sourceId;
	String transactionAmount;
	/**
	 * Each getter returns the field as it stands, including any value written straight to the
	 * field by another class in the package.
	 */
	public String getAuthCode() {
		return authCode;
	}
	public String getAuthVerificationCode() {
		return authVerificationCode;
	}
	public String getAvsResponseCode() {
		return avsResponseCode;
	}
	public String getCardExpDate() {
		return cardExpDate;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCreditCard() {
		return creditCard;
	}
	public String getDivisionNumber() {
		return divisionNumber;
	}
	public String getMethodOfPayment() {
		return methodOfPayment;
	}
	public String getNameOnCard() {
		return nameOnCard;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getResponseDate() {
		return responseDate;
	}
	public String getResponseReasonCode() {
		return responseReasonCode;
	}
	public String getSecurityCode() {
		return securityCode;
	}
	public String getSourceId() {
		return sourceId;
	}
	public String getTransactionAmount() {
		return transactionAmount;
	}
	/**
	 * The setters do no checks, so storing null or empty text is accepted.
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public void setAuthVerificationCode(String authVerificationCode) {
		this.authVerificationCode = authVerificationCode;
	}
	public void setAvsResponseCode(String avsResponseCode) {
		this.avsResponseCode = avsResponseCode;
	}
	public void setCardExpDate(String cardExpDate) {
		this.cardExpDate = cardExpDate;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}
	public void setDivisionNumber(String divisionNumber) {
		this.divisionNumber = divisionNumber;
	}
	public void setMethodOfPayment(String methodOfPayment) {
		this.methodOfPayment = methodOfPayment;
	}
	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setResponseDate(String responseDate) {
		this.responseDate = responseDate;
	}
	public void setResponseReasonCode(String responseReasonCode) {
		this.responseReasonCode = responseReasonCode;
	}
	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	public void setTransactionAmount(String transactionAmount) {
		this.transactionAmount = transactionAmount;
	}
	
	
	

}
