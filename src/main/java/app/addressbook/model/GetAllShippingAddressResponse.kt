/*
 * Holds address-book entries together with a status code and an optional error.
 */
package app.addressbook.model

data class GetAllShippingAddressResponse(
val Result: Result,
val StatusCode: Int,
val ErrorObject: ErrorObject?
)
