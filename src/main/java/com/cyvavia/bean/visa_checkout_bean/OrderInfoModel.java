/*
 * Process-wide holder for one order's details: amounts, currency, codes and identifiers. They live
 * in a single static instance that callers reach through getInstance. The constructor is private,
 * so setOurInstance is the only way to put another object in its place, and every later
 * getInstance caller then sees that replacement. The fields are package-private, so classes in
 * this package can read or write them directly as well as through the setters.
 */
package com.cyvavia.bean.visa_checkout_bean;

public class OrderInfoModel {

    String approvalCode;
    /**
     * Amounts are doubles, so sums such as 0.1 + 0.2 are not exact, and nothing here keeps total
     * in step with subtotal, tax, shipping and discount.
     */
    double subtotal;
    String currencyCode;
    double tax;
    double total;
    double discount;
    double shippingHandling;
    String promoCode;
    String eventType;
    long orderId;
    String callId;

    private OrderInfoModel() {
    }

    /**
     * Created eagerly when the class loads, so getInstance returns a usable object unless
     * setOurInstance has been passed null.
     */
    private static OrderInfoModel ourInstance = new OrderInfoModel();

    public static OrderInfoModel getInstance() {
        return ourInstance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static OrderInfoModel getOurInstance() {
        return ourInstance;
    }

    /**
     * Replaces the shared instance for all later getInstance calls, while references fetched
     * earlier keep pointing at the old object.
     */
    public static void setOurInstance(OrderInfoModel ourInstance) {
        OrderInfoModel.ourInstance = ourInstance;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getCallId() {
        return callId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getDiscount() {
        return discount;
    }

    public String getEventType() {
        return eventType;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public double getShippingHandling() {
        return shippingHandling;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getTax() {
        return tax;
    }

    public double getTotal() {
        return total;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setShippingHandling(double shippingHandling) {
        this.shippingHandling = shippingHandling;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
