/*
 * Top-level shape that OrderDetailByEmailIdService parses responses into; its one field carries
 * the complete lookup response.
 */
package com.cyvavia.service.order;

public class OrderDetailByEmailIdResponse {
    private OrderDetailByEmailIdCompleteResponse orderDetailByEmailIdResponse;

    public OrderDetailByEmailIdCompleteResponse getOrderDetailByEmailIdResponse() {
        return orderDetailByEmailIdResponse;
    }

    public void setOrderDetailByEmailIdResponse(OrderDetailByEmailIdCompleteResponse orderDetailByEmailIdResponse) {
        this.orderDetailByEmailIdResponse = orderDetailByEmailIdResponse;
    }
}
