/*
 * Wraps the list of address-book entries that a response returns.
 */
package app.addressbook.model

data class Result(
    val AddressBookEntries: List<AddressBookEntry>
)
