/*
 * Wraps the list of billing address-book entries held in Result.
 */
package app.model.billing

data class BillingAddress(
    val billingAddresses: List<BillingAddresses>?
)
