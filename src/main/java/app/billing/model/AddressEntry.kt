/*
 * Holds name, employer and phone number strings that accompany an address.
 */
package app.billing.model

data class AddressEntry(
    val employerName: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String
)
