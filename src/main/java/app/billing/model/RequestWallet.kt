/*
 * Holds one card record for a request body. Each @SerializedName fixes the JSON key Gson uses, so
 * renaming a Kotlin property does not change the key sent.
 */
package app.billing.model

import com.google.gson.annotations.SerializedName

/**
 * tokenFlag and subsIndicator are Int; every other field, including expiryDate and the digit
 * fragments, is a String.
 */
data class RequestWallet(
    @SerializedName("tokenFlag")
    val tokenFlag: Int,
    
    @SerializedName("walletId")
    val walletId: String,
    
    @SerializedName("cardType")
    val cardType: String,
    
    @SerializedName("payType")
    val payType: String,
    
    @SerializedName("cardHolderName")
    val cardHolderName: String,
    
    @SerializedName("cardNumber")
    val cardNumber: String,
    
    @SerializedName("firstTwoDigits")
    val firstTwoDigits: String,
    
    @SerializedName("lastFourDigits")
    val lastFourDigits: String,
    
    @SerializedName("expiryDate")
    val expiryDate: String,
    
    @SerializedName("status")
    val status: String,
    
    @SerializedName("user")
    val user: String,
    
    @SerializedName("subsIndicator")
    val subsIndicator: Int,
    
    @SerializedName("sourceID")
    val sourceID: String
)
