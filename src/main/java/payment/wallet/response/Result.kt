/*
 * Holds a nullable list of credit cards under the "wallet" key.
 */
package payment.wallet.response

import com.cyvavia.bean.CreditCard
import com.google.gson.annotations.SerializedName

data class Result(@SerializedName("wallet") val wallet: List<CreditCard>?)
