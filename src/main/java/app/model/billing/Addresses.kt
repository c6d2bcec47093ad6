/*
 * Holds one postal address from the billing address book. Gson fills each field from the JSON key
 * named in its @SerializedName, and the model is reached only through the Addresses list of a
 * BillingAddresses entry.
 */
package app.model.billing

import com.google.gson.annotations.SerializedName

/**
 * addressBookEntryId can match the parent entry's id. contactId is an Int here but a Long on
 * BillingAddresses, and latitude and longitude are read as Double degrees.
 */
data class Addresses(
    @SerializedName("AddressBookEntryId")
    val addressBookEntryId: Int,
    @SerializedName("AddressId")
    val addressId: Int,
    @SerializedName("AddressLineOne")
    val addressLineOne: String,
    @SerializedName("AddressLineTwo")
    val addressLineTwo: String,
    @SerializedName("AddressType")
    val addressType: String,
    @SerializedName("City")
    val city: String,
    @SerializedName("ContactId")
    val contactId: Int,
    @SerializedName("Country")
    val country: String,
    @SerializedName("IsBillingAddress")
    val isBillingAddress: Boolean,
    @SerializedName("IsPartialMatch")
    val isPartialMatch: Boolean,
    @SerializedName("IsUnknownAddress")
    val isUnknownAddress: Boolean,
    @SerializedName("Latitude_degrees")
    val latitudeDegrees: Double,
    @SerializedName("Longitude_degrees")
    val longitudeDegrees: Double,
    @SerializedName("PostalCode")
    val postalCode: String,
    @SerializedName("StateProvince")
    val stateProvince: String
)
