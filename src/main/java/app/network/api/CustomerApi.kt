package app.network.api

import com.cyvavia.bean.response.CustomerDetailResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loyalty customer details (balance, enrolment date, tier) looked up by e-mail.
 */
interface CustomerApi {

    @GET("customer/details")
    fun getCustomerDetails(@Query("email") userEmail: String): Call<CustomerDetailResponse>
}
