/*
 * Serializable holder for a gift card's number, security code, balances, transaction amount,
 * authorization code and reference number. Unlike the payment classes, it has no XML output. Every
 * value is a string and none is validated.
 */
package com.cyvavia.bean.checkout;

import java.io.Serializable;

public class GiftCard implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes;
     * changing this value makes data already serialized fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String authCode;
    private String cardNumber;
    private String currentBalance;
    private String redemBalance;
    private String securityCode;
    private String transactionAmount;
    private String txRefNum;

    public String getAuthCode() {
        return authCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getRedemBalance() {
        return redemBalance;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTxRefNum() {
        return txRefNum;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setRedemBalance(String redemBalance) {
        this.redemBalance = redemBalance;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTxRefNum(String txRefNum) {
        this.txRefNum = txRefNum;
    }

}
