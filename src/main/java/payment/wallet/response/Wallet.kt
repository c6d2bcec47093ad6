/*
 * Gson-mapped record of one stored card: the IDs, holder name, card number, expiry date and status
 * are strings, while lastFourDigits and the three indicator fields are integers.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

/**
 * lastFourDigits is an Int, so leading zeros are not kept: the digits 0042 are held as 42 and need
 * zero padding to show as four digits.
 */
data class Wallet(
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
    @SerializedName("lastFourDigits")
    val lastFourDigits: Int,
    @SerializedName("expiryDate")
    val expiryDate: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("subsIndicator")
    val subsIndicator: Int,
    @SerializedName("tokenFlag")
    val tokenFlag: Int,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("hideFlag")
    val hideFlag: Int
)
