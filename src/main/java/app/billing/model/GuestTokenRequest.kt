package app.billing.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the guest-token call: the guest id sent as "guid".
 */
data class GuestTokenRequest(
    @SerializedName("guid")
    val guid: String
)
