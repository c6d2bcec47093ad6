/*
 * Shared holder for one payment event's status, type, total, transaction id and currency. It works
 * like the order model: a private constructor and one eagerly created static instance, read
 * through getInstance and replaceable through setOurInstance.
 */
package com.cyvavia.bean.visa_checkout_bean;

public class PayInfoModel {

    String eventStatus;
    String eventType;
    double total;
    String payTransId;
    String currencyCode;


    private PayInfoModel() {
    }

    /**
     * Replacing this through setOurInstance changes what every later getInstance call returns.
     */
    private static PayInfoModel ourInstance = new PayInfoModel();

    public static PayInfoModel getInstance() {
        return ourInstance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static PayInfoModel getOurInstance() {
        return ourInstance;
    }

    public static void setOurInstance(PayInfoModel ourInstance) {
        PayInfoModel.ourInstance = ourInstance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public String getEventType() {
        return eventType;
    }

    public String getPayTransId() {
        return payTransId;
    }

    public double getTotal() {
        return total;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPayTransId(String payTransId) {
        this.payTransId = payTransId;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
