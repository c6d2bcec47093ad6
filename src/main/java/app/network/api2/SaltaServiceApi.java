/*
 * Declares a Retrofit service for a group of backend endpoints: location types per product, order
 * lookup, deep links, zip checks, card tokenization, ship-now dates and address processing. Every
 * call takes the X-IBM-Client-Id and X-IBM-Client-Secret headers from the caller, so credentials
 * must be supplied on each call. Requests go out in one of two ways. Some take an okhttp
 * RequestBody that the caller has already serialized, which is sent as is. Others take a typed
 * object that Retrofit's converter serializes. Responses are either typed models or raw
 * ResponseBody for the caller to parse.
 */
package app.network.api2;

import app.billing.model.VerifyAddressRequest;
import app.billing.model.ShipNowDateEnvelope;

import com.cyvavia.bean.response.locationbyproduct.LocationTypeByProductFinalResponse;
import com.cyvavia.service.order.OrderDetailByEmailIdResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import payment.wallet.response.TokenizeCCResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SaltaServiceApi {

    @GET("SaltaService/process/LocationTypesByProductService/json?siteId=18F")
    @Headers({"Content-Type: application/json"})
    Call<LocationTypeByProductFinalResponse> getLocationTypesByProduct(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Query("storeId") String storeId,
            @Query("brandCode") String brandCode,
            @Query("productSku") String productSku,
            @Query("prodType") String prodType
    );

    /**
     * Shares the wismo/Service endpoint with sendWismoRequest. This one deserializes the reply
     * into an order-detail model, while the other returns it raw.
     */
    @POST("wismo/Service")
    @Headers("Content-Type: application/json")
    Call<OrderDetailByEmailIdResponse> getOrderDetailByEmail(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Body RequestBody body
    );

    /**
     * There is no Content-Type annotation here, so the media type comes from the RequestBody the
     * caller builds.
     */
    @POST("product/v1/getDeepLink")
    Call<ResponseBody> getDeepLink(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Body RequestBody body
    );

    /**
     * The caller's postcode is sent under the query name zipCode.
     */
    @GET("SaltaService/process/checkZipService/json")
    Call<ResponseBody> checkZip(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Query("zipCode") String postcode
    );

    /**
     * Same endpoint and headers as getOrderDetailByEmail, but the reply is left raw so any wismo
     * request shape can be sent.
     */
    @POST("wismo/Service")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> sendWismoRequest(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Body RequestBody body
    );

    /**
     * Returns a typed tokenization result. The caller supplies the JSON body and its media type
     * through the RequestBody.
     */
    @Headers("Content-Type: application/json")
    @POST("Token/jsonServices/process")
    Call<TokenizeCCResponse> processTokenService(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Body RequestBody body
    );

    /**
     * The typed ShipNowDateEnvelope is serialized by the configured converter, while the reply
     * stays raw.
     */
    @POST("QA1/rest/GetShipNowDate")
    Call<ResponseBody> getShipNowDate(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Body ShipNowDateEnvelope body
    );

    /**
     * Takes a typed VerifyAddressRequest body, unlike the RequestBody calls above. Its response is
     * left raw for the caller.
     */
    @POST("QAS/jsonServices/process")
    Call<ResponseBody> processJsonService(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Body VerifyAddressRequest body
    );
}
