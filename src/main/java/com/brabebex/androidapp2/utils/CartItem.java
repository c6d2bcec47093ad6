/*
 * Immutable holder for one cart line's name, description, prices, quantity, note and sku, which
 * the wallet request code reads.
 */
package com.brabebex.androidapp2.utils;

/**
 * Simple wrapper to structure the data
 */
public class CartItem {

    public final String name;
    public final String description;
    public final double price;

    public final int quantity;
    public final double shippingPrice;
    public final String note;
    public final String sku;

    /**
     * These are final and set to zero where they are declared, so every instance reports zero for
     * all three timestamps.
     */
    public final long createdAt = 0;
    public final long updatedAt = 0;
    public final long expiresAt = 0;

    /**
     * The options argument is stored in the note field.
     */
    public CartItem(String name, String description, double price, double shippingPrice, String options, String sku, int quantity) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.shippingPrice = shippingPrice;
        this.note = options;
        this.sku = sku;
        this.quantity = quantity;
    }

    public double getItemPrice() {
        return price;
    }

    @Override
    public String toString() {
        return name;
    }
}
