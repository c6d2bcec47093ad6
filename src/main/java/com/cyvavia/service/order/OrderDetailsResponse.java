package com.cyvavia.service.order;

import java.util.List;

/**
 * The orders found for one e-mail. getOrderDetail returns the stored list itself, and it is null
 * until set.
 */
public class OrderDetailsResponse {
    private List<OrderDetail> orderDetail;

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<OrderDetail> orderDetail) {
        this.orderDetail = orderDetail;
    }
}
