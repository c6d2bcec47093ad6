package com.cyvavia.bean;

/**
 * One loyalty offer: name and description (HTML) and an image URL.
 */
public class MyOffer {
    String name;
    String description;
    String image_url;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
