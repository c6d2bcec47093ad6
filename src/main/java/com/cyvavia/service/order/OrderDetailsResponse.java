package com.cyvavia.service.order;

import java.util.List;

/**
 * The orders found for one e-mail; getOrderDetail is null when the reply lacks them.
 */
public class OrderDetailsResponse {
    private List<OrderDetail> orderDetail;

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }
}
