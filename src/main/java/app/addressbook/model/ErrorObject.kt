/*
 * Wraps a single error message that may be null.
 */
package app.addressbook.model

data class ErrorObject(
    val ErrorMessage:String?
)
