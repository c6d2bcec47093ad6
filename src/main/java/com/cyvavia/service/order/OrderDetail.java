/*
 * Links an order's customer first name and two order number strings to a single OrderItemDetail
 * object. The reference is stored as given, so holders of the same object see each other's
 * changes.
 */
package com.cyvavia.service.order;

public class OrderDetail {

    private String customerFirstName;

    private String intOrderNumber;

    /**
     * Holds one OrderItemDetail, not a list.
     */
    private OrderItemDetail orderItemDetail;

    private String orderNumber;

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getIntOrderNumber() {
        return intOrderNumber;
    }

    public OrderItemDetail getOrderItemDetail() {
        return orderItemDetail;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public void setIntOrderNumber(String intOrderNumber) {
        this.intOrderNumber = intOrderNumber;
    }

    public void setOrderItemDetail(OrderItemDetail orderItemDetail) {
        this.orderItemDetail = orderItemDetail;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
