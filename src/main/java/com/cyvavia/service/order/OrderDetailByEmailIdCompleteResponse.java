/*
 * Holds the brand id and email of an order lookup by email, together with an Error value and an
 * OrderDetailsResponse. Error has no fields, so from it a caller can tell only whether it is null
 * or not.
 */
package com.cyvavia.service.order;

public class OrderDetailByEmailIdCompleteResponse {

    private String brandId;

    private String emailId;

    private Error error;

    private OrderDetailsResponse orderDetailsResponse;

    public String getBrandId() {
        return brandId;
    }

    public String getEmailId() {
        return emailId;
    }

    public Error getError() {
        return error;
    }

    public OrderDetailsResponse getOrderDetailsResponse() {
        return orderDetailsResponse;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setOrderDetailsResponse(OrderDetailsResponse orderDetailsResponse) {
        this.orderDetailsResponse = orderDetailsResponse;
    }
}
