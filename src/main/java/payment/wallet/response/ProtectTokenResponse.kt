/*
 * Pairs token details with a nullable error, the only mutable property here.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

data class ProtectTokenResponse(
        @SerializedName("tokenDetails")
        val tokenDetails: TokenDetails,
        @SerializedName("error")
        var error: Error?)
