/*
 * Pairs an Address with an AddressEntry, and neither one can be null.
 */
package app.billing.model

data class ShippingAddressRequest(
    val address: Address,
    val addressEntry: AddressEntry
)
