/*
 * Holds one status string; unlike its sibling response classes, it carries no serialized-name
 * annotation.
 */
package payment.wallet.response

data class UpdatePasswordResponse(
    val status: String,
)
