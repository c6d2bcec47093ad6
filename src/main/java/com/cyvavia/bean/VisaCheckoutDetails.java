/*
 * Carries payment data for one checkout: a card, a wallet id, two billing-address holders of
 * different types and two call ids. Each value sits behind a plain getter and setter with no
 * checks, so unset values read as null. Because it implements Serializable, writing an instance
 * out only succeeds if the CreditCard, PaypalBillToAddressResponse and FullWalletBean objects it
 * references are serializable too.
 */
package com.cyvavia.bean;

import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;

import java.io.Serializable;

public class VisaCheckoutDetails implements Serializable {

    private CreditCard creditCard;

    private String walletId;

    /**
     * This holder and userBillingAddress exist side by side, and nothing here prevents both from
     * being set at once.
     */
    private PaypalBillToAddressResponse paypalBillToAddress;

    private FullWalletBean userBillingAddress;

    private String visaCallID;

    private String masterPassCallID;

    public FullWalletBean getUserBillingAddress() {
        return userBillingAddress;
    }

    public void setUserBillingAddress(FullWalletBean userBillingAddress) {
        this.userBillingAddress = userBillingAddress;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public PaypalBillToAddressResponse getPaypalBillToAddress() {
        return paypalBillToAddress;
    }

    public void setPaypalBillToAddress(PaypalBillToAddressResponse paypalBillToAddress) {
        this.paypalBillToAddress = paypalBillToAddress;
    }

    public String getVisaCallID() {
        return visaCallID;
    }

    public void setVisaCallID(String visaCallID) {
        this.visaCallID = visaCallID;
    }

    public String getMasterPassCallID() {
        return masterPassCallID;
    }

    public void setMasterPassCallID(String masterPassCallID) {
        this.masterPassCallID = masterPassCallID;
    }
}
