/*
 * Models one address record read from JSON, with Gson's SerializedName mapping each PascalCase
 * key, such as AddressLineOne, onto a camelCase Kotlin property.
 */
package app.addressbook.model

import com.google.gson.annotations.SerializedName

/**
 * Links back to its entry and contact through addressBookEntryId and contactId; coordinates are
 * Double degrees, and the three Is flags are plain Booleans.
 */
data class Address(
    @SerializedName("AddressBookEntryId")
    val addressBookEntryId: String,
    @SerializedName("AddressId")
    val addressId: String,
    @SerializedName("AddressLineOne")
    val addressLineOne: String,
    @SerializedName("AddressLineTwo")
    val addressLineTwo: String,
    @SerializedName("AddressType")
    val addressType: String,
    @SerializedName("City")
    val city: String,
    @SerializedName("ContactId")
    val contactId: String,
    @SerializedName("Country")
    val country: String,
    @SerializedName("IsBillingAddress")
    val isBillingAddress: Boolean,
    @SerializedName("IsPartialMatch")
    val isPartialMatch: Boolean,
    @SerializedName("IsUnknownAddress")
    val isUnknownAddress: Boolean,
    @SerializedName("LatitudeDegrees")
    val latitudeDegrees: Double,
    @SerializedName("LongitudeDegrees")
    val longitudeDegrees: Double,
    @SerializedName("PostalCode")
    val postalCode: String,
    @SerializedName("StateProvince")
    val stateProvince: String
)
