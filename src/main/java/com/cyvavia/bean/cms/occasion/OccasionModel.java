/*
 * Carries display data for an occasion, an image, title and label, plus brand, collection and
 * store ids as text, with plain accessors and no logic.
 */
package com.cyvavia.bean.cms.occasion;

import java.io.Serializable;

public class OccasionModel implements Serializable {
    /**
     * Fixed explicitly, so adding or removing fields keeps earlier serialized copies readable,
     * with fields new to the class left null; changing this number makes those copies unreadable.
     */
    private static final long serialVersionUID = 8234725986143484813L;
    private String brand_id;
    private String collection_id;
    private String image;
    private String label;
    private String store_id;
    private String title;

    public String getBrand_id() {
        return this.brand_id;
    }

    public String getCollection_id() {
        return this.collection_id;
    }

    public String getImage() {
        return this.image;
    }

    public String getLabel() {
        return this.label;
    }

    public String getStore_id() {
        return this.store_id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
