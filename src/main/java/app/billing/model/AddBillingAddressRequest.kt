/*
 * Bundles contact details and an address into one Gson-serialized request body.
 */
package app.billing.model

import com.google.gson.annotations.SerializedName

data class AddBillingAddressRequest(
    @SerializedName("addressEntry")
    val addressEntry: AddressEntry,
    @SerializedName("address")
    val address: Address
)
