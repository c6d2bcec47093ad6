/*
 * Describes one passport product offer, with its id, SKU, description, price, duration and active
 * flag all held as strings. Most accessors add a Product prefix to the field name.
 */
package com.cyvavia.bean.cms.passport;

import java.io.Serializable;

public class PassportProductModel implements Serializable {
    /**
     * An explicit version of 4 keeps serialized copies compatible for as long as this number stays
     * unchanged.
     */
    private static final long serialVersionUID = 4;
    private String description;
    private String duration;
    private String id;
    private String is_active;
    /**
     * Price is text, so callers that compute with it must parse it themselves and handle null or
     * malformed values.
     */
    private String price;
    private String product_sku;

    public String getDuration() {
        return this.duration;
    }

    public String getProductDescription() {
        return this.description;
    }

    public String getProductId() {
        return this.id;
    }

    public String getProductPrice() {
        return this.price;
    }

    public String getProductSKU() {
        return this.product_sku;
    }

    /**
     * Returns the raw is_active string rather than a boolean, despite the is prefix.
     */
    public String isProductStatus() {
        return this.is_active;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setProductDescription(String description) {
        this.description = description;
    }

    public void setProductId(String id) {
        this.id = id;
    }

    public void setProductPrice(String price) {
        this.price = price;
    }

    public void setProductSKU(String product_sku) {
        this.product_sku = product_sku;
    }

    public void setProductStatus(String is_active) {
        this.is_active = is_active;
    }
}
