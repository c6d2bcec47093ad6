/*
 * Holds one postal address as plain strings, with a flag marking billing use.
 */
package app.billing.model

data class Address(
    val addressLineOne: String,
    val addressLineTwo: String,
    val addressType: String,
    val city: String,
    val country: String,
    val isBillingAddress: Boolean,
    val postalCode: String,
    val stateProvince: String
)
