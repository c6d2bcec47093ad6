/*
 * Response for a single address. The Gson names map capitalised JSON keys to camel-case
 * properties, and errorObject may be null.
 */
package app.addressbook.model

import com.google.gson.annotations.SerializedName

data class ShippingAddressResponse(
    @SerializedName("Result") val result: ShippingAddress,
    @SerializedName("StatusCode") val statusCode: Int,
    @SerializedName("ServiceTime") val serviceTime: String,
    @SerializedName("ErrorObject") val errorObject: ErrorObject?
)
