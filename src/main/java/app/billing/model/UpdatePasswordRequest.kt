/*
 * Holds a logon id with its old and new password, unmapped.
 */
package app.billing.model

data class UpdatePasswordRequest(val logonId: String, val oldPassword: String, val password: String)
