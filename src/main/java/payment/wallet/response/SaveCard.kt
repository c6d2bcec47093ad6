/*
 * Reads a card-save reply: agent, version, integer status and service time, and result.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

data class SaveCard(
        @SerializedName(value = "user_agent")
        val user_agent: String
       ,@SerializedName(value = "version")
         val version: String
        ,@SerializedName(value = "statusCode")
        val statusCode: Int,
        @SerializedName(value = "serviceTime")
        val serviceTime: Int,
        @SerializedName(value = "result")
        val result: SaveResult)
