/*
 * Three strings for one collection, its text, link and image, set by the constructor and
 * replaceable through the m-prefixed setters.
 */
package com.brabebex.androidapp2.model;

public class NewHomeCollectionData {

    private String collectionText,collectionLink,collectionImage;

    /**
     * The order is text, link, image; since all three are strings, mixing up link and image still
     * compiles.
     */
    public NewHomeCollectionData(String collectionText, String collectionLink, String collectionImage) {
        this.collectionText = collectionText;
        this.collectionLink = collectionLink;
        this.collectionImage = collectionImage;
    }

    /**
     * Getter order here is unrelated to constructor order; getmCollectionImage returns the third
     * constructor argument.
     */
    public String getmCollectionImage() {
        return collectionImage;
    }

    public void setmCollectionImage(String collectionImage) {
        this.collectionImage = collectionImage;
    }

    public String getmCollectionLink() {
        return collectionLink;
    }

    public void setmCollectionLink(String collectionLink) {
        this.collectionLink = collectionLink;
    }

    public String getmCollectionText() {
        return collectionText;
    }

    public void setmCollectionText(String collectionText) {
        this.collectionText = collectionText;
    }
}
