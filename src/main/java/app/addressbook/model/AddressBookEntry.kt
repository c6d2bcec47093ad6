/*
 * Groups a contact's details with its nested list of Address records.
 */
package app.addressbook.model

/**
 * Only NickName and Relationship are nullable.
 */
data class AddressBookEntry(
    val AddressBookEntryId: String,
    val ContactId: String,
    val FirstName: String,
    val LastName: String,
    val LastUpdateDate: String,
    val PhoneNumber:String,
    val EmployerName:String,
    val NumberOfAddresses:Int,
    val Addresses:List<Address>,
    val NickName:String?,
    val Relationship:String?
)
