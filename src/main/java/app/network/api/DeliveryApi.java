package app.network.api;

import app.billing.model.DeliveryCalendarEnvelope;
import app.network.api2.SaltaServiceApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The Salta product services (location types, deep links, ship-now date) with the delivery
 * calendar, which the Salta interface lacks.
 */
public interface DeliveryApi extends SaltaServiceApi {

    /**
     * The reply stays raw; its getDlvrCalResponse is read by the caller.
     */
    @POST("rest/GetDeliveryCalendar")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> fetchDeliveryCalendar(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Body DeliveryCalendarEnvelope body
    );
}
