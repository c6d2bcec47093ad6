/*
 * Holds one find-a-gift entry as a serializable bean: an occasion name, an order value, and the
 * collection, brand and store identifiers, all kept as Strings and passed through unchanged by
 * their accessors.
 */
package com.cyvavia.bean.cms.findagift;

import java.io.Serializable;

public class FindAGiftModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private String brand_id;
    private String collection_id;
    private String occassion_name;
    /**
     * Kept as text, so sorting on it compares characters, and "10" sorts before "2".
     */
    private String order;
    private String store_id;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public String getOccassion_name() {
        return occassion_name;
    }

    public void setOccassion_name(String occassion_name) {
        this.occassion_name = occassion_name;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
