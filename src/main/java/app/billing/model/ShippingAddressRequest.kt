package app.billing.model

data class ShippingAddressRequest(
    val address: Address2,
    val addressEntry: AddressEntry
)
