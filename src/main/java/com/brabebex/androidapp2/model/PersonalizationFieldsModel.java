/*
 * Pairs a personalization message with its character limit, both given at construction.
 */
package com.brabebex.androidapp2.model;

public class PersonalizationFieldsModel {
    private String personalizationMessage;
    /**
     * The limit is kept as a String, so any length check must parse it first, for example with
     * Integer.parseInt, which throws NumberFormatException on a non-numeric value.
     */
    private String messageCharLimit;

    public PersonalizationFieldsModel(String personalizationMessage, String messageCharLimit) {
        this.personalizationMessage = personalizationMessage;
        this.messageCharLimit = messageCharLimit;
    }



    public String getMessageCharLimit() {
        return messageCharLimit;
    }

    public void setMessageCharLimit(String messageCharLimit) {
        this.messageCharLimit = messageCharLimit;
    }

    public String getPersonalizationMessage() {
        return personalizationMessage;
    }

    public void setPersonalizationMessage(String personalizationMessage) {
        this.personalizationMessage = personalizationMessage;
    }
}
