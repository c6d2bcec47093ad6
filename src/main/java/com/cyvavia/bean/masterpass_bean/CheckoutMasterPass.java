/*
 * Innermost checkout record, reached by CheckoutMPResponse.getCheckoutResponse().getCheckout();
 * each field binds to a capitalised JSON key through @SerializedName, and Gson fills the nested
 * card, contact and authentication objects from their own annotated classes.
 */
package com.cyvavia.bean.masterpass_bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutMasterPass {
    @Expose
    @SerializedName("AuthenticationOptions")
    private AuthenticationOptionsMasterPass authenticationOptions;
    @Expose
    @SerializedName("Card")
    private CardMasterPass card;
    @Expose
    @SerializedName("Contact")
    private ContactMasterPass contact;
    /**
     * Identifiers stay as raw strings; a missing key leaves the field null rather than empty, so
     * callers must null-check before use.
     */
    @Expose
    @SerializedName("TransactionId")
    private String transactionId;
    /**
     * The JSON key is "WalletID" with capital ID; Gson matches keys case-sensitively, so a payload
     * using "WalletId" would leave this null.
     */
    @Expose
    @SerializedName("WalletID")
    private String walletID;

    public AuthenticationOptionsMasterPass getAuthenticationOptions() {
        return authenticationOptions;
    }

    public CardMasterPass getCard() {
        return card;
    }

    public ContactMasterPass getContact() {
        return contact;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setAuthenticationOptions(AuthenticationOptionsMasterPass authenticationOptions) {
        this.authenticationOptions = authenticationOptions;
    }

    public void setCard(CardMasterPass card) {
        this.card = card;
    }

    public void setContact(ContactMasterPass contact) {
        this.contact = contact;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

}
