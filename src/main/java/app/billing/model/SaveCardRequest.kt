/*
 * Wraps a RequestWallet under the JSON key "wallet" for saving a card.
 */
package app.billing.model

import com.google.gson.annotations.SerializedName

data class SaveCardRequest(
    @SerializedName("wallet")
    val wallet: RequestWallet
)
