/*
 * Plain holder for the result of an express-checkout lookup: identifiers, a session status and a
 * nested billing address. It has no Gson annotations, so a default Gson parser matches JSON keys
 * to the field names themselves, and one built to require @Expose would skip every field.
 */
package com.cyvavia.bean.paypal;

public class GetExpressCheckoutResponse {
    private String paymentMethodID;
    private PaypalBillToAddressResponse paypalBillToAddress;
    private String sessionID;
    /**
     * Status is a free-form string; no allowed values are checked here.
     */
    private String sessionStatus;
    private String transactionID;

    public String getPaymentMethodID() {
        return paymentMethodID;
    }

    public PaypalBillToAddressResponse getPaypalBillToAddress() {
        return paypalBillToAddress;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setPaymentMethodID(String paymentMethodID) {
        this.paymentMethodID = paymentMethodID;
    }

    public void setPaypalBillToAddress(PaypalBillToAddressResponse paypalBillToAddress) {
        this.paypalBillToAddress = paypalBillToAddress;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
