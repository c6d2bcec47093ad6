/*
 * Wraps the saved wallet, nullable when the reply carries none.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

data class SaveResult (@SerializedName("wallet") val wallet: Wallet?)
