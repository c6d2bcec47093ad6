/*
 * Holds a product's availability, shipping and tax fields as Gson maps them from the JSON keys
 * named in each @SerializedName. Most getters return the raw field, but four substitute defaults.
 * deliveryMessage and productDeliveryType fall back to an empty string when StringUtils2.isEmpty
 * reports them empty, shipNow reads "0" for null or empty, and shipAlone becomes "N" when null. It
 * implements Serializable, so instances can be written with Java serialization.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import app.core2.StringUtils2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Availability implements Serializable {

    @SerializedName("availabilityIndicator")
    @Expose
    private String availabilityIndicator;
    @SerializedName("defaultDeliveryMethod")
    @Expose
    private String defaultDeliveryMethod;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds: a string, a Double for numbers,
     * a map or a list. Callers must check the runtime type before casting; taxCode works the same
     * way.
     */
    @SerializedName("deliveryDateType")
    @Expose
    private Object deliveryDateType;
    @SerializedName("deliveryMessage")
    @Expose
    private String deliveryMessage;
    @SerializedName("displayEndDate")
    @Expose
    private String displayEndDate;
    @SerializedName("displayStartDate")
    @Expose
    private String displayStartDate;
    @SerializedName("earliestShipDate")
    @Expose
    private String earliestShipDate;
    @SerializedName("latestShipDate")
    @Expose
    private String latestShipDate;
    @SerializedName("perishable")
    @Expose
    private String perishable;
    @SerializedName("productDeliveryType")
    @Expose
    private String productDeliveryType;
    @SerializedName("shipAlone")
    @Expose
    private String shipAlone;
    @SerializedName("shipNow")
    @Expose
    private String shipNow;
    @SerializedName("taxCode")
    @Expose
    private Object taxCode;
    /**
     * Primitive boolean: a missing key, or a JSON null, leaves it false, so "absent" cannot be
     * told apart from an explicit false.
     */
    @SerializedName("taxIndicator")
    @Expose
    private boolean taxIndicator;

    public String getAvailabilityIndicator() {
        return availabilityIndicator;
    }

    public String getDefaultDeliveryMethod() {
        return defaultDeliveryMethod;
    }

    public Object getDeliveryDateType() {
        return deliveryDateType;
    }

    /**
     * Returns the stored message unless StringUtils2.isEmpty reports it empty, in which case it
     * returns ""; the field itself is left unchanged, and productDeliveryType below follows the
     * same rule.
     */
    public String getDeliveryMessage() {
        if (!StringUtils2.isEmpty(deliveryMessage))
            return deliveryMessage;
        else
            return "";
    }

    public String getDisplayEndDate() {
        return displayEndDate;
    }

    public String getDisplayStartDate() {
        return displayStartDate;
    }

    public String getEarliestShipDate() {
        return earliestShipDate;
    }

    public String getLatestShipDate() {
        return latestShipDate;
    }

    public String getPerishable() {
        return perishable;
    }

    public String getProductDeliveryType() {
        if (!StringUtils2.isEmpty(productDeliveryType))
            return productDeliveryType;
        else
            return "";
    }

    /**
     * Unlike the other defaulting getters, this writes "N" back into the field the first time a
     * null is read, so later serialization of this object carries "N" too. An empty string is
     * returned as is.
     */
    public String getShipAlone() {
        if (shipAlone == null) {
            shipAlone = "N";
        }
        return shipAlone;
    }

    /**
     * Null and "" both read as "0" without touching the field; any other text, including blanks
     * such as " ", is returned unchanged. Example: after setShipNow(""), getShipNow() gives "0".
     */
    public String getShipNow() {
        if (shipNow == null || shipNow.equals(""))
            return "0";
        return shipNow;
    }

    public Object getTaxCode() {
        return taxCode;
    }

    public boolean isTaxIndicator() {
        return taxIndicator;
    }

    /**
     * Setters store values unchecked; the defaults above apply only on read, so setShipNow(null)
     * is accepted and later reads back as "0".
     */
    public void setAvailabilityIndicator(String availabilityIndicator) {
        this.availabilityIndicator = availabilityIndicator;
    }

    public void setDefaultDeliveryMethod(String defaultDeliveryMethod) {
        this.defaultDeliveryMethod = defaultDeliveryMethod;
    }

    public void setDeliveryDateType(Object deliveryDateType) {
        this.deliveryDateType = deliveryDateType;
    }

    public void setDeliveryMessage(String deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }

    public void setDisplayEndDate(String displayEndDate) {
        this.displayEndDate = displayEndDate;
    }

    public void setDisplayStartDate(String displayStartDate) {
        this.displayStartDate = displayStartDate;
    }

    public void setEarliestShipDate(String earliestShipDate) {
        this.earliestShipDate = earliestShipDate;
    }

    public void setLatestShipDate(String latestShipDate) {
        this.latestShipDate = latestShipDate;
    }

    public void setPerishable(String perishable) {
        this.perishable = perishable;
    }

    public void setProductDeliveryType(String productDeliveryType) {
        this.productDeliveryType = productDeliveryType;
    }

    public void setShipAlone(String shipAlone) {
        this.shipAlone = shipAlone;
    }

    public void setShipNow(String shipNow) {
        this.shipNow = shipNow;
    }

    public void setTaxCode(Object taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxIndicator(boolean taxIndicator) {
        this.taxIndicator = taxIndicator;
    }
}
