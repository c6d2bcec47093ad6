/*
 * Describes a contact summary whose JSON keys are mapped through SerializedName.
 */
package app.addressbook.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike AddressBookEntry, holds no Addresses list, stores NumberOfAddresses as a String, and
 * reads the nullable nickname from the key Nickname.
 */
data class AddressEntry(
    @SerializedName("AddressBookEntryId")
    val addressBookEntryId: String,
    @SerializedName("ContactId")
    val contactId: String,
    @SerializedName("EmployerName")
    val employerName: String,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String,
    @SerializedName("LastUpdateDate")
    val lastUpdateDate: String,
    @SerializedName("NumberOfAddresses")
    val numberOfAddresses: String,
    @SerializedName("PhoneNumber")
    val phoneNumber: String,
    @SerializedName("Nickname")
    val nickname: String?,
    )
