/*
 * Declares a Retrofit service for app configuration with three calls: page settings fetched with
 * an access-token header, a form-encoded token request built from client credentials and a device
 * token, and a UTC timestamp fetch. Each method only returns a Call, which the caller must execute
 * or enqueue.
 */
package app.network.api2;

import com.cyvavia.bean.response.cms.PageSettingResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AppConfigApi {

    /**
     * The brand query parameter is fixed in the path, so every call asks for the same brand's
     * settings.
     */
    @GET("api/get/android/pagesettings?brand=948850")
    Call<PageSettingResponse> getPageSettings(@Header("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("api/generate_token")
    Call<ResponseBody> generateToken(
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Field("device_token") String deviceToken
    );

    @GET("api/utctimestamp")
    Call<ResponseBody> getTimeStamp();
}
