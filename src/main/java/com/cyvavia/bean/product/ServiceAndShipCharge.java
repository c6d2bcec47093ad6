/*
 * Holds service and shipping charges, each paired with a separate strike value, as four strings
 * with plain accessors.
 */
package com.cyvavia.bean.product;

/**
 * Fields are package-private, so code in com.cyvavia.bean.product can write them directly,
 * bypassing the setters.
 */
public class ServiceAndShipCharge {
    /**
     * All four start null; a strike value can be set without its charge, and no relation between a
     * charge and its strike value is checked.
     */
    String serviceCharge;
    String serviceChargeStrike;
    String shippingCharge;
    String shippingChargeStrike;

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getServiceChargeStrike() {
        return serviceChargeStrike;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public String getShippingChargeStrike() {
        return shippingChargeStrike;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setServiceChargeStrike(String serviceChargeStrike) {
        this.serviceChargeStrike = serviceChargeStrike;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public void setShippingChargeStrike(String shippingChargeStrike) {
        this.shippingChargeStrike = shippingChargeStrike;
    }
}
