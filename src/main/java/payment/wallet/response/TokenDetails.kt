/*
 * Gson-mapped token reply; token is nullable and var, so it may be absent or reassigned after
 * parsing.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

data class TokenDetails(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("token")
    var token: String?,
    @SerializedName("timing")
    val timing: Int
)
