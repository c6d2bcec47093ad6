/*
 * A serializable holder for six string attributes of a flower type entry, with plain getters and
 * setters and no validation or defaults, so every field reads null until its setter runs.
 */
package com.cyvavia.bean.cms.flowertype;

import java.io.Serializable;

public class FlowerTypeModel implements Serializable {

    /**
     * Fixed id compared during Java deserialization; changing it makes streams written with the
     * old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8234725986143484813L;

    private String brand_id;
    private String collection_id;
    private String image;
    private String label;
    private String store_id;
    private String title;

    public String getBrand_id() {
        return brand_id;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getTitle() {
        return title;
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
