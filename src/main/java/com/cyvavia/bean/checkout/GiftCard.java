package com.cyvavia.bean.checkout;

import java.io.Serializable;

/**
 * Gift card state, kept Serializable without any XML output. serialVersionUID is fixed at 1, so
 * data saved before a compatible change such as adding a field still loads, with the new field
 * left null.
 */
public class GiftCard implements Serializable {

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

    public void setAuthCode(String paramString) {
        this.authCode = paramString;
    }

    public void setCardNumber(String paramString) {
        this.cardNumber = paramString;
    }

    public void setCurrentBalance(String paramString) {
        this.currentBalance = paramString;
    }

    public void setRedemBalance(String paramString) {
        this.redemBalance = paramString;
    }

    public void setSecurityCode(String paramString) {
        this.securityCode = paramString;
    }

    public void setTransactionAmount(String paramString) {
        this.transactionAmount = paramString;
    }

    public void setTxRefNum(String paramString) {
        this.txRefNum = paramString;
    }

}
