/*
 * Wraps a single nested ProtectTokenResponse that Gson reads from the protectTokenResponse key.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

data class TokenizeCCResponse(
    @SerializedName("protectTokenResponse")
    val protectTokenResponse:ProtectTokenResponse
)
