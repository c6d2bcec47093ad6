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
}
