/*
 * Describes one address-book contact and their addresses, sitting between BillingAddress and
 * Addresses in the parsed tree.
 */
package app.model.billing

import com.google.gson.annotations.SerializedName

/**
 * numberOfAddresses is a separate JSON value and is not computed from the addresses list, and
 * lastUpdateDate stays an unparsed String.
 */
data class BillingAddresses(
    @SerializedName("AddressBookEntryId")
    val addressBookEntryId: Int,
    @SerializedName("Addresses")
    val addresses: List<Addresses>,
    @SerializedName("ContactId")
    val contactId: Long,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String,
    @SerializedName("LastUpdateDate")
    val lastUpdateDate: String,
    @SerializedName("NumberOfAddresses")
    val numberOfAddresses: Int,
    @SerializedName("PhoneNumber")
    val phoneNumber: String
)
