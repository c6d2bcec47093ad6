/*
 * Holds one promo code rule as a plain mutable bean: the code and key name, a discount type with a
 * whole-number discount value, brand, collection and device type, a record id, and creation and
 * update timestamps kept as text. Each getter and setter reads or writes its field directly, with
 * no checks or conversion.
 */
package com.cyvavia.bean.cms;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes instances serialized before that change unreadable.
 */
public class PromoCodeRulesModel implements Serializable {

    private String brand_id;
    private int collection_id;
    private String created_at;
    private String device_type;
    private String discount_type;
    /**
     * Held as an int, so only whole numbers fit, and an unset value reads as 0.
     */
    private int discount_value;
    private int id;
    private String key_name;
    private String promo_code;
    private String updated_at;


    public String getBrand_id() {
        return brand_id;
    }

    public int getCollection_id() {
        return collection_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public int getDiscount_value() {
        return discount_value;
    }

    public int getId() {
        return id;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCollection_id(int collection_id) {
        this.collection_id = collection_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public void setDiscount_value(int discount_value) {
        this.discount_value = discount_value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
