/*
 * Top-level customer detail reply, parsed by Gson, that carries the Result payload plus status
 * fields.
 */
package app.model.billing

import app.addressbook.model.ErrorObject
import com.google.gson.annotations.SerializedName

/**
 * Only errorObject is nullable, and the user_agent key is the one key in snake_case.
 */
data class CustomerDetailResponse(
    @SerializedName("Result")
    val result: Result,
    @SerializedName("ServiceTime")
    val serviceTime: Int,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("Version")
    val version: String,
    @SerializedName("user_agent")
    val userAgent: String,
    @SerializedName("ErrorObject")
    val errorObject: ErrorObject? = null
)
