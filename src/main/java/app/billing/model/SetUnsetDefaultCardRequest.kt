/*
 * Wraps a DefaultCardWallet under the JSON key "wallet".
 */
package app.billing.model

import com.google.gson.annotations.SerializedName

data class SetUnsetDefaultCardRequest(
    @SerializedName("wallet")
    val wallet: DefaultCardWallet
)
