/*
 * Pairs one address with its address-book entry as a single result.
 */
package app.addressbook.model

data class ShippingAddress(
    val address: Address,
    val addressEntry: AddressEntry
)
