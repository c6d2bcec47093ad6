/*
 * Groups the two shared holders: each getter returns the current static order or payment instance
 * itself, not a copy.
 */
package com.cyvavia.bean.visa_checkout_bean;

public class UpdateVisaCheckoutInfoModel {

    public OrderInfoModel getOrderInfo(){
        return  OrderInfoModel.getInstance();
    }

    public PayInfoModel getPayInfo(){
        return  PayInfoModel.getInstance();
    }


}
