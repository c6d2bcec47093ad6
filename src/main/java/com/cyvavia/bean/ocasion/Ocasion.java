/*
 * Describes one occasion entry from the list in Data, mapped field for field from JSON keys of the
 * same names.
 */
package com.cyvavia.bean.ocasion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ocasion {
    /**
     * The explicit null initialisers change nothing: a missing key leaves the list null, while an
     * empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("cardCategory")
    private List<String> cardCategory = null;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("displayType")
    private String displayType;
    @Expose
    @SerializedName("messageText")
    private List<String> messageText = null;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Kept as a String, so sorting on it directly is lexical: "10" sorts before "9"; parse it to a
     * number first if numeric order is needed.
     */
    @Expose
    @SerializedName("rank")
    private String rank;
    @Expose
    @SerializedName("uid")
    private String uid;

    public List<String> getCardCategory() {
        return cardCategory;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayType() {
        return displayType;
    }

    public List<String> getMessageText() {
        return messageText;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getUid() {
        return uid;
    }

    public void setCardCategory(List<String> cardCategory) {
        this.cardCategory = cardCategory;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setMessageText(List<String> messageText) {
        this.messageText = messageText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
