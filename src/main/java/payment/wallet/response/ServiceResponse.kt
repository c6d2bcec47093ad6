/*
 * Holds a Gson-mapped response envelope: a user agent and version string, a numeric status code
 * and service time, and a nested Result payload.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

data class ServiceResponse(
    @SerializedName("user_agent")
    val user_agent: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("serviceTime")
    val serviceTime: Int,
    @SerializedName("result")
    val result: Result

) {
    /**
     * Replaces the generated toString with a fixed label; the nested result is printed through its
     * own toString.
     */
    override fun toString(): String {
        return "SavedCardList(user_agent=$user_agent, version=$version, statusCode=$statusCode, serviceTime=$serviceTime, result=$result)"
    }
}
