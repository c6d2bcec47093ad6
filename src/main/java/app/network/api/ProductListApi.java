/*
 * Declares one Retrofit POST that sends the request body as JSON, with client id and secret
 * headers, and converts the reply into a ProductListAvailabilityResponse.
 */
package app.network.api;

import app.billing.model.ProductListAvailabilityRequest;

import payment.wallet.response.ProductListAvailabilityResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Whether products can be delivered to a zip code on a date.
 */
public interface ProductListApi {

    /**
     * The path is relative, so it resolves under the client's base URL.
     */
    @POST("rest/GetProductListAvailability")
    @Headers("Content-Type: application/json")
    Call<ProductListAvailabilityResponse> fetchProductListAveAndDeliveryDate(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Body ProductListAvailabilityRequest body
    );
}
