/*
 * Holds collection text, link and image strings for one grid entry, filled only through setters.
 */
package com.brabebex.androidapp2.model;

/**
 * No constructor is declared, so the implicit no-argument one leaves all three fields null until
 * each setter runs.
 */
public class NewHomeGridCollectionData {

    private String collectionText,collectionLink,collectionImage;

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
