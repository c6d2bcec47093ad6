package app.lib.service;

import app.account.RawBodyCallback;
import app.core2.AppConfig;
import app.network.api.ApiClient;

import com.cyvavia.service.ServiceCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Checks whether a zip code is served (checkZipService); the callback gets the raw reply text.
 * The returned call can be cancelled.
 */
public final class ZipCodeService {

    public static final ZipCodeService instance = new ZipCodeService();

    private ZipCodeService() {
    }

    public Call<ResponseBody> checkZip(String zipCode, ServiceCallback callback) {
        Call<ResponseBody> call = ApiClient.factory.getVerificationApi().checkZip(AppConfig.NEW_ID, AppConfig.NEW_SECRET, zipCode);
        call.enqueue(new RawBodyCallback(callback, call, callback));
        return call;
    }
}
