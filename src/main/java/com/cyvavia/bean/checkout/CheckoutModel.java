/*
 * Root of the checkout request: getXML wraps the order header XML, the order details XML and the
 * error flag between XmlHelper's document start and end tags. A missing header or details object
 * is replaced by a new empty one that stays on the model, so both sections are always written.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class CheckoutModel {
    /**
     * Package-private fields; other classes in this package can set them directly without going
     * through the setters.
     */
    OrderDetails orderDetails;
    OrderHeader orderHeader;
    String errorFlag;

    public String getErrorFlag() {
        return errorFlag;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public OrderHeader getOrderHeader() {
        return orderHeader;
    }

    public String getXML() {
        String strModelXML = "";
        strModelXML = strModelXML + XmlHelper.getStartTag();

        // The header is written before the details; a replacement header created here stays on the
        // model.
        if (getOrderHeader() == null)
            orderHeader = new OrderHeader();

        strModelXML = strModelXML + getOrderHeader().getXML();

        if (getOrderDetails() == null)
            orderDetails = new OrderDetails();

        strModelXML = strModelXML + getOrderDetails().getXML();

        // The error flag is always the last element, after the details block.
        strModelXML = strModelXML
                + XmlHelper.getElement("errorFlag", getErrorFlag());
        strModelXML = strModelXML + XmlHelper.getendTag();
        return strModelXML;
    }

    public void setErrorFlag(String errorFlag) {
        this.errorFlag = errorFlag;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setOrderHeader(OrderHeader orderHeader) {
        this.orderHeader = orderHeader;
    }
}
