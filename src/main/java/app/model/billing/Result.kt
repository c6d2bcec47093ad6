/*
 * Pairs the billing address data with the wallet details inside the response.
 */
package app.model.billing

data class Result(
    val billingAddress: BillingAddress,
    val walletResponse: BillingWalletInfo
)
