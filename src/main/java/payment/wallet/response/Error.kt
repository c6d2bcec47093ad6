/*
 * Reads an error as an integer code and text detail.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

data class Error(
        @SerializedName("errorCode")
        val errorCode : Int,
        @SerializedName("errorDetails")
        val errorDetails : String
)
